/*
 * Stand-in for the MiMo ad SDK's app "five elements" line (outside code): app name, developer and version,
 * with privacy and permission links that report a tap to the listener with their URL.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public abstract static class g {
        public abstract void a(View view, String url);

        public abstract void b(View view, String url);
    }

    private final TextView infoView;
    private final TextView privacyView;
    private final TextView permissionView;
    private g listener;
    private String privacyUrl;
    private String permissionUrl;

    public MimoTemplateFiveElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoView = new TextView(context);
        privacyView = new TextView(context);
        permissionView = new TextView(context);
        addView(infoView);
        addView(privacyView);
        addView(permissionView);
        privacyView.setOnClickListener(v -> {
            if (listener != null) listener.a(v, privacyUrl);
        });
        permissionView.setOnClickListener(v -> {
            if (listener != null) listener.b(v, permissionUrl);
        });
    }

    public void a(String appName, String developer, String version, String privacy, String permission,
                  boolean showLinks, boolean shadow) {
        infoView.setText(appName + " " + developer + " " + version);
        privacyUrl = privacy;
        permissionUrl = permission;
        privacyView.setVisibility(showLinks ? VISIBLE : GONE);
        permissionView.setVisibility(showLinks ? VISIBLE : GONE);
        if (shadow) infoView.setShadowLayer(1f, 1f, 1f, 0x80000000);
    }

    public void setTextColor(int color) {
        infoView.setTextColor(color);
        privacyView.setTextColor(color);
        permissionView.setTextColor(color);
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }
}

/*
 * Stand-in for the MiMo ad SDK's minified H5 template view (c.a.a.a.a.c.g.b, outside code): shows the template it is
 * given; a tap on it reports a click on the picture area, its close button reports a close.
 */
package c.a.a.a.a.c.g;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import adsdk.core.base.impl.module.template.controller.ResultCallback;

public class b extends EventRecordFrameLayout {
    private ResultCallback.StateCallback listener;
    private final TextView content;
    public final ImageView closeView;

    public b(Context context) {
        super(context);
        content = new TextView(context);
        addView(content);
        closeView = new ImageView(context);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(ClickAreaType.TYPE_PICTURE.getTag());
            }
        });
        closeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    public void setTemplateUIControllerAdListener(ResultCallback.StateCallback listener) {
        this.listener = listener;
    }

    public void a(String template) {
        content.setText(template);
    }
}

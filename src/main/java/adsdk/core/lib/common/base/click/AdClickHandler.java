/*
 * Decides whether a click counts, and opens the landing page in the SDK's web activity. canClick
 * refuses after close, for a null ad, or on the ad mark. onClick does not repeat these checks.
 */
package adsdk.core.lib.common.base.click;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.core.lib.common.base.event.AdEventTracker;

/** Handles a click on an ad: the ad mark is not a click; others open the ad's landing page. */
public class AdClickHandler<T extends BaseAdInfo> {
    /**
     * Keys under which onClick puts the URL and ad id into the intent.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_AD_ID = "adId";
    private final Context context;
    private final AdEventTracker<T> tracker;
    private boolean closed;

    public AdClickHandler(Context context, AdEventTracker<T> tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public boolean canClick(T info, ClickAreaType type) {
        return !closed && info != null && type != ClickAreaType.TYPE_ADMARK;
    }

    public void onClick(T info, ClickAreaType type) {
        // Prefers the action URL; an empty one falls back to the deeplink, which may also be
        // empty.
        String url = !TextUtils.isEmpty(info.getActionUrl()) ? info.getActionUrl() : info.getDeeplink();
        Intent intent = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_AD_ID, info.getId());
        context.startActivity(intent);
    }

    /**
     * One-way: nothing here sets the flag back.
     */
    public void close() {
        closed = true;
    }
}

/*
 * canClick gates a click, handleClick launches a VIEW intent, and release nulls the context so
 * canClick returns false afterwards. handleClick does not check the context itself, so it relies
 * on canClick having passed.
 */
package adsdk.core.common.shared.internal.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.common.shared.internal.tracker.AdEventTracker;

// Opens the clicked ad's deeplink or landing page; a released handler takes no more clicks
public class AdClickHandler<T extends BaseAdInfo> {
    public Context context;
    public final AdEventTracker<T> tracker;

    public AdClickHandler(Context context, AdEventTracker<T> tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public boolean canClick(T adInfo, ClickAreaType type) {
        return context != null && adInfo != null && type != null;
    }

    public void handleClick(T adInfo, ClickAreaType type) {
        // A non-empty deeplink wins; otherwise the action url is used, and if both are empty
        // nothing happens.
        String url = !TextUtils.isEmpty(adInfo.getDeeplink()) ? adInfo.getDeeplink() : adInfo.getActionUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the launch work from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can handle the link, the exception is swallowed.
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public void release() {
        context = null;
    }
}

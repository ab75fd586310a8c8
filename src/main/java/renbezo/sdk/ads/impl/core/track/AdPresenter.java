/*
 * Generic event tracker typed by the ad info class; it only passes the context and tag to the
 * shared AdTracker constructor.
 */
package renbezo.sdk.ads.impl.core.track;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The interstitial template's event tracker. */
public class AdPresenter<T extends BaseAdInfo> extends ads.sdk.core.internal.base.track.AdTracker<T> {
    public AdPresenter(Context context, String tag) {
        super(context, tag);
    }
}

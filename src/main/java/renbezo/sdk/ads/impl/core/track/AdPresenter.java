package renbezo.sdk.ads.impl.core.track;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.lib.common.base.event.AdEventTracker;

/** The interstitial template's event tracker. */
public class AdPresenter<T extends BaseAdInfo> extends AdEventTracker<T> {
    public AdPresenter(Context context, String tag) {
        super(context, tag);
    }

    public void trackEvent(AdEvent event, T info) {
        reportEvent(event, info);
    }
}

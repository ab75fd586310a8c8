/*
 * Maps the template banner's calls onto its inherited presenter. show binds the ad to an activity,
 * container, scale and listener; render attaches the ad; destroy releases it; and getView returns
 * the container. Each method forwards one call and adds no checks, so the superclass sets the
 * order and null rules.
 */
package adsdk.core.internal.impl.base.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.internal.impl.ad.banner.presenter.ResultCallback;
import adsdk.core.internal.impl.base.cache.DataCache;

/** The template banner (BannerAdView2) as BannerAdImpl drives it. */
public class TemplateBannerView extends ResultCallback {
    public TemplateBannerView(Context context, DataCache<BaseAdInfo> tracker) {
        super(context, tracker);
    }

    public void show(Activity activity, BaseAdInfo info, ViewGroup container, float scale,
                     BannerAd.BannerInteractionListener listener) {
        bind(activity, info, container, scale, listener);
    }

    public void render(BaseAdInfo info) {
        attachBanner(info);
    }

    public void destroy() {
        release();
    }

    public ViewGroup getView() {
        return getContainer();
    }
}

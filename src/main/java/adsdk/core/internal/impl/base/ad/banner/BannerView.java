/*
 * Maps render, destroy and getView onto the inherited banner controller's show, close and
 * container calls. Each method forwards one call and adds no checks of its own.
 */
package adsdk.core.internal.impl.base.ad.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.internal.impl.base.cache.DataCache;
import adsdk.core.lib.common.base.banner.controller.BannerAdController;

/** The picture/text banner (BannerAdView) as BannerAdImpl drives it. */
public class BannerView extends BannerAdController {
    public BannerView(Context context, DataCache<BaseAdInfo> tracker) {
        super(context, tracker);
    }

    public void render(BaseAdInfo info) {
        showBanner(info);
    }

    public void destroy() {
        close();
    }

    public ViewGroup getView() {
        return getContainer();
    }
}

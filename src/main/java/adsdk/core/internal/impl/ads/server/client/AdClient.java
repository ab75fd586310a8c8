/*
 * Turns a reward video request into a banner request for the ad server and relays the answer back.
 * Ads go to onSuccess unchanged, and errors are converted to this package's error type. The
 * callback runs on the server's worker thread, not the caller's.
 */
package adsdk.core.internal.impl.ads.server.client;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.core.internal.impl.ads.server.request.AdRequest;
import adsdk.core.internal.impl.ads.util.error.AdError;
import adsdk.core.internal.impl.base.net.AdLoadListener;
import adsdk.core.internal.impl.base.net.server.AdServer;

/** Reward video requests, answered by the ad source like banner requests. */
public class AdClient {
    private static final AdClient instance = new AdClient();

    public static AdClient getInstance() {
        return instance;
    }

    public void load(final AdRequest request) {
        // Copies count, slot and version into the banner request's fields; request.callback is
        // read only when the answer arrives, so it must be set before load.
        adsdk.core.internal.impl.base.net.request.AdRequest banner = new adsdk.core.internal.impl.base.net.request.AdRequest();
        banner.adCount = request.adCount;
        banner.positionId = request.slotId;
        banner.requestFlag = request.adVersion;
        banner.listener = new AdLoadListener() {
            @Override
            public void onLoaded(List<BaseAdInfo> ads) {
                request.callback.onSuccess(ads);
            }

            @Override
            public void onFailed(adsdk.core.internal.impl.base.util.error.AdError error) {
                // Keeps the code and message; only the type changes.
                request.callback.onError(new AdError(error.getErrorCode(), error.getMessage()));
            }
        };
        AdServer.getInstance().requestAd(banner);
    }
}

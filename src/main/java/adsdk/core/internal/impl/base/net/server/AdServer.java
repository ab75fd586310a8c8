package adsdk.core.internal.impl.base.net.server;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.internal.impl.base.net.request.AdRequest;
import adsdk.core.internal.impl.base.util.ThreadPools;
import adsdk.core.internal.impl.base.util.error.AdError;

/**
 * The ad source's answer to a banner request: ads made from the request (its position, the asset image
 * and template set here), answered off the main thread; a request without a position gets no ad.
 */
public class AdServer {
    private static final AdServer instance = new AdServer();
    private static long nextId;
    public String assetImageUrl;
    public String templateType;
    public long refreshInterval;
    public int circulationMaxTime;

    public static AdServer getInstance() {
        return instance;
    }

    public void requestAd(final AdRequest request) {
        ThreadPools.EXECUTOR.submit(() -> {
            if (TextUtils.isEmpty(request.positionId)) {
                request.listener.onFailed(new AdError(MimoAdError.ERROR_2001));
                return;
            }
            List<BaseAdInfo> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, request.adCount); i++) {
                BaseAdInfo info = new BaseAdInfo();
                synchronized (AdServer.class) {
                    info.id = ++nextId;
                }
                info.upId = request.positionId;
                info.templateType = templateType;
                info.summary = request.positionId;
                info.assetImageUrl = assetImageUrl;
                info.setRefreshInterval(refreshInterval);
                info.setCirculationMaxTime(circulationMaxTime);
                ads.add(info);
            }
            request.listener.onLoaded(ads);
        });
    }
}

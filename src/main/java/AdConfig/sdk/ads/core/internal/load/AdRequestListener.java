package AdConfig.sdk.ads.core.internal.load;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AdConfig.sdk.ads.core.internal.util.error.AdError;

public abstract class AdRequestListener {
    public abstract void onAdsLoaded(List<BaseAdInfo> ads);

    public abstract void onAdError(AdError error);
}

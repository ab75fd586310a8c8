package ad.sdk.core.core;

import ad.sdk.core.dispatch.AdContentHolder;
import ad.sdk.core.dispatch.AdInfo2;

public class BaseBannerAgent extends FeeItem {
    public void showAd(AdInfo2 info) {
        refuse(info);
    }

    public void openAd(AdInfo2 info, AdContentHolder holder) {
        refuse(info);
    }

    public void closeAd(AdInfo2 info) {
        clearAd(info.getAdId());
    }

    public int getBannerHeight(String position) {
        return 0;
    }
}

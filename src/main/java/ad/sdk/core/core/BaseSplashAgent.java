package ad.sdk.core.core;

import ad.sdk.core.dispatch.AdContentHolder;
import ad.sdk.core.dispatch.AdInfo2;

public class BaseSplashAgent extends FeeItem {
    public BaseInitAgent initAgent;

    public void loadAd(AdInfo2 info) {
        refuse(info);
    }

    public void openAd(AdInfo2 info, AdContentHolder holder) {
        refuse(info);
    }

    public void showAd(String sourceAdId, String adType, String placeHolder, String userEntity) {
        new AdInfo2(adType, placeHolder, sourceAdId).reportError("", getClass().getSimpleName());
    }

    public void closeAd() {
        ads.clear();
    }
}

package ad.sdk.core.core;

import ad.sdk.core.dispatch.AdInfo2;

public class BaseInterstitialAgent extends FeeItem {
    public void loadAd(AdInfo2 info) {
        refuse(info);
    }

    public void showAd(AdInfo2 info) {
        refuse(info);
    }

    public void openAd(AdInfo2 info) {
        refuse(info);
    }

    public void openFullScreen(AdInfo2 info) {
        refuse(info);
    }

    public void playAd(AdInfo2 info) {
        refuse(info);
    }

    public void closeAd(AdInfo2 info) {
        clearAd(info.getAdId());
    }
}

package ad.sdk.core.core;

import ad.sdk.core.dispatch.AdInfo2;
import app.sdk.bridge.AdManager;
import app.sdk.bridge.EventMessage;

/** Message (native) ads: tells the game whether one starts (message 20) and how it ended (message 21). */
public class BaseMsgAgent extends FeeItem {
    public static final int MSG_AD_START = 20;
    public static final int MSG_AD_RESULT = 21;

    public void openAd(AdInfo2 info) {
        start(info);
    }

    public void loadAd(AdInfo2 info) {
        hold(info);
    }

    public void showAd(AdInfo2 info) {
        start(info);
    }

    public void playAd(AdInfo2 info) {
        start(info);
    }

    public void closeAd(AdInfo2 info) {
        clearAd(info.getAdId());
        AdManager.getInstance().post(new EventMessage(MSG_AD_RESULT, info.getAdType()));
    }

    protected boolean supports(AdInfo2 info) {
        return false;
    }

    private void start(AdInfo2 info) {
        boolean supported = supports(info);
        AdManager.getInstance().post(new EventMessage(MSG_AD_START, supported, info.getAdType()));
        if (supported) hold(info);
        else refuse(info);
    }
}

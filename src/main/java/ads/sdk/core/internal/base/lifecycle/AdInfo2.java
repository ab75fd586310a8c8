package ads.sdk.core.internal.base.lifecycle;

import android.app.Activity;

import ads.sdk.platform.core.app.AppManager;

public class AdInfo2 {
    private static final AdInfo2 instance = new AdInfo2();

    public static AdInfo2 getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return AppManager.getInstance().getCurrentActivity();
    }
}

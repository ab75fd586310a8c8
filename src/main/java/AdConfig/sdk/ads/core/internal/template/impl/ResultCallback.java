package AdConfig.sdk.ads.core.internal.template.impl;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class ResultCallback extends adsdk.core.base.impl.module.template.controller.ResultCallback {

    public void performShow(BaseAdInfo adInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        bind(adInfo, container, listener);
    }

    public void onResult() {
        destroy();
    }
}

package adsdk.core.base.common.shared.request.model;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.core.base.common.shared.util.error.AdError;

// One queued ad request: its position id (key), environment (value) and who hears the answer
public class RetryInfo {
    public interface Callback {
        void onLoadSuccess(List<BaseAdInfo> ads);

        void onLoadFailed(AdError error);
    }

    public String key;
    public String value;
    public Callback callback;

    public RetryInfo(String key, String value, Callback callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }
}

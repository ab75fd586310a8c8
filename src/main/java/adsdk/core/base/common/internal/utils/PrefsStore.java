package adsdk.core.base.common.internal.utils;

public class PrefsStore extends sdk.ads.core.lib.base.util.PrefsStore {
    public PrefsStore(String name) {
        super(name);
    }

    public String getString(String key, String defValue) {
        return adInfo(key, defValue);
    }
}

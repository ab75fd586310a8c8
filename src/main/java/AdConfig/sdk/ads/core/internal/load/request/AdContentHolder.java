package AdConfig.sdk.ads.core.internal.load.request;

import AdConfig.sdk.ads.core.internal.load.AdRequestListener;

public class AdContentHolder {
    public int adCount;
    public String tagId;
    public String adType;
    public AdRequestListener listener;
}

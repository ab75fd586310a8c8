package ad.sdk.core.core;

import android.util.SparseArray;

import ad.sdk.core.dispatch.AdInfo2;

/** Base of the dispatcher's agents: the ad requests each one holds, by ad id. */
public class FeeItem {
    protected final SparseArray<AdInfo2> ads = new SparseArray<>();

    protected void hold(AdInfo2 info) {
        ads.put(info.getAdId(), info);
    }

    public boolean holds(String adType) {
        for (int i = 0; i < ads.size(); i++) {
            if (ads.valueAt(i).getAdType().equals(adType)) return true;
        }
        return false;
    }

    public void clearAd(int adId) {
        ads.remove(adId);
    }

    protected void refuse(AdInfo2 info) {
        info.reportError("", getClass().getSimpleName());
    }
}

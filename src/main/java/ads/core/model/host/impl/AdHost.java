package ads.core.model.host.impl;

import java.util.HashSet;
import java.util.Set;

import ads.core.model.info.AdInfo;

/** Reward videos waiting to be shown; one leaves the list once it is on screen. */
public class AdHost {
    private static final Set<Integer> PENDING = new HashSet<>();

    public static synchronized void hold(AdInfo info) {
        PENDING.add(info.getAdId());
    }

    public static synchronized boolean isPending(int adId) {
        return PENDING.contains(adId);
    }

    public static synchronized void destroyAd(AdInfo info) {
        PENDING.remove(info.getAdId());
    }
}

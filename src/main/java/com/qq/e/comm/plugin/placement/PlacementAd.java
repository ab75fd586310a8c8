package com.qq.e.comm.plugin.placement;

import com.qq.e.comm.plugin.model.AdData;

// A served ad bound to its placement request.
public interface PlacementAd {
    AdData getAdData();

    int getAdType();

    String getTargetId();

    String getTraceId();

    boolean isSkipped();
}

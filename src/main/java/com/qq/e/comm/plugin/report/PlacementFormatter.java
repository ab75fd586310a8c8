/*
 * Renders a placement as "posId|typeCode". A null ad type leaves the part after the bar empty, and
 * a null config gives an empty string.
 */
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.PlacementConfig;

public class PlacementFormatter {
    public static String format(PlacementConfig config) {
        if (config == null) {
            return "";
        }
        return config.getPosId() + "|" + (config.getAdType() == null ? "" : config.getAdType().getCode());
    }
}

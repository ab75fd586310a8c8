/*
 * Counts shows per unit id in a static map, under the class lock: each recordShow adds one
 * (0→1→2). getShowCount gives 0 for a unit never recorded, and no code here ever clears a count.
 */
package ads.sdk.ad.stats.display;

import java.util.HashMap;
import java.util.Map;

import ads.sdk.ad.model.AdInfo;

/** How many times each ad unit was shown. */
public class DisplayTracker {
    private static final Map<String, Integer> SHOWS = new HashMap<>();

    public static synchronized void recordShow(AdInfo info) {
        Integer count = SHOWS.get(info.getUnitId());
        SHOWS.put(info.getUnitId(), count == null ? 1 : count + 1);
    }

    public static synchronized int getShowCount(String unitId) {
        Integer count = SHOWS.get(unitId);
        return count == null ? 0 : count;
    }
}

/*
 * Counts opens and retries, holds string values read as placement keys or ints, and records
 * failures per instance and reports in a static list shared by all instances. prepare clears only
 * this instance's failures.
 */
package ads.video.view.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdInfo2 {
    public static final List<String> reports = new ArrayList<>();
    public int adSource;
    public int errorCode;
    public int opens;
    public int retries;
    public Map<String, String> values = new HashMap<>();
    public final List<String> failures = new ArrayList<>();

    public static class PayResultCallback {
        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_SHOW = 2;
    }

    /**
     * Joins the parts with no separator, so key "a" with type 1 and code 0 is stored as "a10".
     */
    public static void report(String key, int type, int errorCode) {
        reports.add(key + type + errorCode);
    }

    public int getAdSource() {
        return adSource;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlacementKey(String key) {
        return values.get(key);
    }

    /**
     * Gives -1 when the key is missing or its value is not an integer; "7" gives 7.
     */
    public int getIntValue(String key) {
        try {
            return Integer.parseInt(values.get(key));
        } catch (Exception e) {
            return -1;
        }
    }

    public void reportFailure(String status, String code, String message, String detail) {
        failures.add(status + code + message + detail);
    }

    public void open() {
        opens++;
    }

    /**
     * Clears only the recorded failures; counters and values are kept.
     */
    public void prepare() {
        failures.clear();
    }

    public void retry() {
        retries++;
    }
}

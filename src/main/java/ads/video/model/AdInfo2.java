/*
 * setParams fills the current map. commit appends that same map object to committed and starts a
 * fresh one, so later setParams calls never change a record that is already committed.
 */
package ads.video.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// An ad's show report: parameters are collected, then committed as one record
public class AdInfo2 {
    public final int type;
    public final boolean valid;
    public Map<String, String> params = new HashMap<>();
    public final List<Map<String, String>> committed = new ArrayList<>();

    public AdInfo2(int type, boolean valid) {
        this.type = type;
        this.valid = valid;
    }

    public int getType() {
        return type;
    }

    public boolean isValid() {
        return valid;
    }

    public void setParams(String key, String value) {
        params.put(key, value);
    }

    public void commit() {
        committed.add(params);
        params = new HashMap<>();
    }

    public void prepare() {
        // Clears only the pending map; committed records stay.
        params.clear();
    }

    public void destroy() {
        // Drops the committed records but leaves any pending params in place.
        committed.clear();
    }
}

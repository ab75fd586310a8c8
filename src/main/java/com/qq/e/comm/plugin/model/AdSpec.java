package com.qq.e.comm.plugin.model;

// An ad's requirements: its dedup key, the accepted network type range, and whether the extra check applies.
public class AdSpec {
    public String key;
    public int min;
    public int max;
    public boolean enabled;

    public String getKey() {
        return key;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

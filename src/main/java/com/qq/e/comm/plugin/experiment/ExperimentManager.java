package com.qq.e.comm.plugin.experiment;

import com.qq.e.comm.plugin.manager.PluginManager;

// Values of running experiments, per placement.
public class ExperimentManager {
    private static final ExperimentManager instance = new ExperimentManager();

    public static ExperimentManager getInstance() {
        return instance;
    }

    /**
     * getConfig().getInt takes the key first and the placement second, the reverse of this
     * method's parameter order.
     */
    public int getInt(String placementId, String key, int defValue) {
        return PluginManager.getInstance().getConfig().getInt(key, placementId, defValue);
    }
}

/*
 * Runnable that passes its single key to ResponseHandler.uploadKey, so that call happens on the
 * executor's thread rather than the caller's.
 */
package com.xiaomi.onetrack.config;

public class ConfigRequestTask implements Runnable {
    private final String key;

    public ConfigRequestTask(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        ResponseHandler.uploadKey(key);
    }
}

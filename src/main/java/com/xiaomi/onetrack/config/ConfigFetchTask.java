/*
 * Runnable that calls ConfigManager.fetchIfNeeded on whatever thread runs it.
 */
package com.xiaomi.onetrack.config;

public class ConfigFetchTask implements Runnable {
    @Override
    public void run() {
        ConfigManager.fetchIfNeeded();
    }
}

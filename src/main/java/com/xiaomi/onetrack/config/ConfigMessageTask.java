package com.xiaomi.onetrack.config;

/** Fetches the config of a key that a pending message named, then clears its pending mark. */
public class ConfigMessageTask implements Runnable {
    private final ResponseHandler.MessageHandler handler;
    private final String key;

    public ConfigMessageTask(ResponseHandler.MessageHandler handler, String key) {
        this.handler = handler;
        this.key = key;
    }

    @Override
    public void run() {
        ResponseHandler.uploadKey(key);
        ResponseHandler.getFlags().remove(key);
    }
}

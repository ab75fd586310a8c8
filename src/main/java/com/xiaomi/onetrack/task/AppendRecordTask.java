/*
 * Runnable that passes its key and data to FileCache.submitRecord on the thread that runs it.
 */
package com.xiaomi.onetrack.task;

public class AppendRecordTask implements Runnable {
    private final String key;
    private final String data;

    public AppendRecordTask(String key, String data) {
        this.key = key;
        this.data = data;
    }

    @Override
    public void run() {
        FileCache.submitRecord(key, data);
    }
}

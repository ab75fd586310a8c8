/*
 * Runnable that logs the item list when debug logging is on, then passes the list and manager to
 * ConfigManager2's static writeConfigs on whichever thread executes it.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

public class BatchInsertTask implements Runnable {
    public final ArrayList items;
    public final ConfigManager2 manager;

    public BatchInsertTask(ConfigManager2 manager, ArrayList items) {
        this.manager = manager;
        this.items = items;
    }

    @Override
    public void run() {
        if (Logger.debug) {
            Logger.log(HexDecryptUtils.decrypt(new byte[0], 253), HexDecryptUtils.decrypt(new byte[0], 14) + this.items);
        }
        // The list is passed by reference, so a caller that changes it before this runs changes
        // what is written.
        ConfigManager2.writeConfigs(this.manager, this.items);
    }
}

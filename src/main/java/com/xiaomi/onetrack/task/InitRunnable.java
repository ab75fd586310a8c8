/*
 * Starts an upload pass through the owner's RetryHandler. If the network is connected, it then
 * arms one delayed upload message for each of positions 0, 1 and 2, using that position's
 * configured retry interval as the delay. Any exception from the network check or the scheduling
 * is caught and logged, so run never throws to its caller.
 */
package com.xiaomi.onetrack.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger;

public class InitRunnable implements Runnable{
    public final ActionReceiver owner;

    public InitRunnable(ActionReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This runs before the network check, so the flush task is queued even when the device is
        // offline.
        this.owner.retryHandler.runTask();
        try {
            boolean available = NetworkUtils.isNetworkConnected();
            byte[] tagBytes = {119, 55, 80, 102, 115, 78, 71, 49, 52, 89, 106, 108, 103, 80, 73, 61, 10};
            Logger.log(Base64DecryptUtils.decrypt(tagBytes, 150),
                    Base64DecryptUtils.decrypt(new byte[]{}, 185) + available);
            if (available) {
                for (int item : new int[]{0, 1, 2}) {
                    // check retry message(delay send) is exist, only send message once
                    int delay = UploadConfig.getRetryInterval(item);
                    // Skipping positions that already have a pending message stops repeated runs
                    // from stacking duplicate timers for the same position.
                    if (!owner.retryHandler.hasMessages(item)) {
                        owner.retryHandler.sendEmptyMessageDelayed(item, delay);
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 15),
                    Base64DecryptUtils.decrypt(new byte[]{}, 29) + e);
        }
    }
}

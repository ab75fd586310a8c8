/*
 * Sends stored events in batches and records the outcome of each event back in the event store.
 * upload first checks canUpload, then repeatedly purges expired events and fetches a batch. It
 * deletes the records that succeeded and passes the ids of the failed ones to updateByIds. It
 * stops on an empty batch, on a batch marked last, or after a fixed number of batches.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cleanup.EventStore;
import com.xiaomi.onetrack.model.EventRecord;
import com.xiaomi.onetrack.network.HttpHelper;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

public class UploadWorker {

    private static final String TAG = null;

    /**
     * Called from the scheduler's handler thread. Every exit is a return or a logged Throwable, so
     * nothing propagates to the caller.
     */
    public static void upload() {
        try {
            if (!canUpload()) return;
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 22),
                    HexDecryptUtils.decrypt(new byte[]{}, 64));
            int sendCount = 0;
            // sendCount starts at 0 and rises once per non-empty batch, so it allows at most 21
            // batches per call: the check 20 <= 20 still passes, and 21 ends the loop.
            while (sendCount <= 20) {
                // Expired events are purged before each query so that they are never fetched for
                // sending.
                EventStore.getInstance().deleteExpired();
                EventBatch eventBatch = EventStore.getInstance().queryEvents();
                if (eventBatch == null || eventBatch.events == null || eventBatch.events.size() <= 0) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 19),
                            HexDecryptUtils.decrypt(new byte[]{}, 121));
                    return;
                }
                sendCount++;
                ArrayList<Integer> successIds = new ArrayList<>();
                ArrayList<Integer> failIds = new ArrayList<>();
                for (EventRecord record : eventBatch.events) {
                    // This reachability result alone decides whether a record counts as sent; the
                    // record's id for the store comes from getType.
                    boolean success = HttpHelper.isReachable(record.getName());
                    int id = record.getType();
                    if (success) {
                        successIds.add(id);
                    } else {
                        failIds.add(id);
                    }
                }
                if (successIds.size() > 0) {
                    EventStore.getInstance().deleteByIds(successIds);
                }
                if (failIds.size() > 0) {
                    // Failed ids stay in the store via updateByIds, not deleteByIds, so a later
                    // run can fetch them again.
                    EventStore.getInstance().updateByIds(failIds);
                }
                // The last batch ends the run before the 21-batch cap.
                if (eventBatch.isLast) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 40),
                            Base64DecryptUtils.decrypt(new byte[]{}, 5));
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Catching Throwable keeps errors, including Errors, from escaping onto the handler
            // thread; only the message is logged.
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 221),
                    Base64DecryptUtils.decrypt(new byte[]{}, 82) + throwable.getMessage());
        }
    }

    /**
     * Checks the blocked state, then the network, then the stored count; the first check that
     * fails logs and returns false.
     */
    private static boolean canUpload() {
        if (DeviceInfoUtil.isBlocked(HexDecryptUtils.decrypt(new byte[]{}, 175))) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 21),
                    HexDecryptUtils.decrypt(new byte[]{}, 78));
            return false;
        }
        // 判断网络状态
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 20),
                    HexDecryptUtils.decrypt(new byte[]{}, 216));
            return false;
        }
        //判断事件数量
        long counts = EventStore.getInstance().getCount();
        // Only an exact count of zero stops the upload here; an empty batch later in upload also
        // ends the loop.
        if (counts == 0) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 210),
                    Base64DecryptUtils.decrypt(new byte[]{}, 105));
            return false;
        }
        return true;
    }
}

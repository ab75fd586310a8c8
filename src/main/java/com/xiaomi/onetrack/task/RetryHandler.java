/*
 * Drives batched uploads on a Looper. Each message's what value is either an upload position,
 * which is passed to UploadScheduler.flushBatch, or the retry id 1000, which runs a backoff loop.
 * When a flush returns false, a retry message is posted after currentDelay. Each retry flushes
 * position 2 and doubles the delay up to a cap until a flush returns true, which resets the delay.
 * The constructor registers an ActionReceiver with this handler as its scheduler, so the
 * receiver's callbacks run on the same looper thread as handleMessage.
 */
package com.xiaomi.onetrack.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handler to upload records,
 * if an upload fails, it retries after a delay that doubles up to 20 minutes
 */
public class RetryHandler extends Handler {
    private static final String TAG = null;

    private static final int MAX_DELAY_MS = 20 * 60 * 1000; // 20 minutes
    private static final int SHORT_DELAY_MS = 5 * 1000; // 5 seconds
    private static final int MEDIUM_DELAY_MS = 15 * 1000; // 15 seconds

    /**
     * Kept apart from the positions 0 to 2 that InitRunnable posts, so retry messages and position
     * messages never share a what value.
     */
    private final int retryMessageId = 1000;
    private final int initialDelay = 10 * 1000; // 10 seconds
    private final int maxDelay = MAX_DELAY_MS;
    /**
     * Backoff state, read and written only in handleMessage and scheduleRetry, both of which run
     * on the looper thread.
     */
    private int currentDelay = initialDelay;
    private BroadcastReceiver receiver;
    /**
     * getRunning returns this same instance rather than a copy, so every caller shares one flag.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    public RetryHandler(Looper looper) {
        super(looper);
        this.receiver = new ActionReceiver(this);
        // If no application context is available yet, registration is skipped and the receiver
        // never fires.
        registerReceiver(AppContextHolder.getContext());
    }

    public static AtomicBoolean getRunning(RetryHandler handler) {
        return handler.running;
    }

    private void scheduleRetry() {
        // Each retry tick flushes position 2 only.
        boolean hasRemaining = UploadScheduler.getInstance().flushBatch(2);
        if (!hasRemaining) {
            // clear retry message
            removeMessages(retryMessageId);
            // increase delay time for next retry
            currentDelay *= 2;
            if (currentDelay > maxDelay) {
                currentDelay = maxDelay;
            }
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 16),
                    HexDecryptUtils.decrypt(new byte[]{}, 69) + currentDelay);
            // Reposting keeps the loop alive, and the removal above ensures only one retry message
            // is ever queued.
            sendEmptyMessageDelayed(retryMessageId, currentDelay);
        } else {
            // A true result ends the loop: no retry is reposted, and the next chain of retries
            // starts again at 10 seconds.
            currentDelay = initialDelay; // reset delay
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 128),
                    HexDecryptUtils.decrypt(new byte[]{}, 177));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (UploadConfig.isUploadReady() && UploadConfig.isServiceRunning()
                && !UploadConfig.isEnabled()) {
            int action = msg.what;
            // Retry ticks skip the per-position flush and its logging.
            if (action == retryMessageId) {
                scheduleRetry();
                return;
            }
            boolean hasRemaining = UploadScheduler.getInstance().flushBatch(action);
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 54),
                    HexDecryptUtils.decrypt(new byte[]{}, 205) + hasRemaining
                    + HexDecryptUtils.decrypt(new byte[]{}, 52) + action);
            if (!hasRemaining) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 186),
                        HexDecryptUtils.decrypt(new byte[]{}, 0));
                // If a retry loop is already pending, it keeps its current delay rather than being
                // restarted.
                if (!hasMessages(retryMessageId)) {
                    sendEmptyMessageDelayed(retryMessageId, currentDelay);
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 38),
                            HexDecryptUtils.decrypt(new byte[]{}, 136) + currentDelay);
                }
            }
        } else {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 31),
                    Base64DecryptUtils.decrypt(new byte[]{}, 229) + UploadConfig.isUploadReady()
                    + HexDecryptUtils.decrypt(new byte[]{}, 167) + UploadConfig.isServiceRunning()
                    + HexDecryptUtils.decrypt(new byte[]{}, 251) + UploadConfig.isEnabled());
        }
    }

    public void scheduleMessage(int position, boolean immediate) {
        // While a retry is pending, position requests are dropped, immediate ones included.
        if (hasMessages(retryMessageId)) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 135),
                    HexDecryptUtils.decrypt(new byte[]{}, 70) + position);
            return;
        }
        if (immediate){
            // Clearing first lets the check below pass, so an immediate request replaces a pending
            // delayed one with zero delay. A non-immediate request leaves any existing timer as it
            // is.
            removeMessages(position);
        }
        if (!hasMessages(position)) {
            long delay = immediate ? 0 : UploadConfig.getRetryInterval(position);
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 21),
                    Base64DecryptUtils.decrypt(new byte[]{}, 204) + position
                    + HexDecryptUtils.decrypt(new byte[]{}, 84) + delay);
            sendDelayedMessage(position, delay);
        }
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 129));
            String permission = null;
            // Passing this handler as the scheduler runs onReceive on this looper, and a null
            // permission means no sender permission is required.
            context.registerReceiver(receiver, intentFilter, permission, this);
        } catch (Exception e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 240),
                    Base64DecryptUtils.decrypt(new byte[]{}, 211) + e);
        }
    }

    private void sendDelayedMessage(int position, long delay) {
        // Removing before posting leaves at most one queued message per position.
        removeMessages(position);
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 183),
                HexDecryptUtils.decrypt(new byte[]{}, 252) + position
                + HexDecryptUtils.decrypt(new byte[]{}, 225) + delay);
        this.sendEmptyMessageDelayed(position, delay);
    }

    public void runTask() {
        // The flush runs on TaskExecutor rather than on this handler's looper.
        TaskExecutor.execute(new FlushTask(this));
    }

}

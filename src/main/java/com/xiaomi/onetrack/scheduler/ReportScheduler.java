/*
 * Runs upload work on a dedicated background thread, using a single process-wide scheduler.
 * getInstance creates the scheduler once; the constructor starts a HandlerThread, builds a
 * SchedulerHandler on its looper and registers a broadcast receiver. scheduleUpload queues message
 * 0 with a configured delay, and handleMessage then calls UploadWorker.upload. A message with id
 * 10 instead checks connectivity and, if connected, queues message 0 again one second later.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger;

public class ReportScheduler {
    private static final String TAG = null;
    private SchedulerHandler handler;
    /**
     * Id 10 sends handleMessage down the connectivity-check branch instead of starting an upload.
     */
    private static final int MSG_CHECK = 0xa;
    /**
     * It is volatile so that the double-checked locking in getInstance hands other threads a fully
     * built scheduler.
     */
    private static volatile ReportScheduler instance = null;
    private BroadcastReceiver receiver;

    /**
     * The receiver is created before it is registered, and the looper must be running before the
     * handler is built on it.
     */
    private ReportScheduler() {
        receiver = new NetworkReceiver(this);
        HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 64));
        handlerThread.start();
        handler = new SchedulerHandler(handlerThread.getLooper());
        registerReceiver(AppContextHolder.getContext());
    }

    public static SchedulerHandler getHandler(ReportScheduler scheduler) {
        return scheduler.handler;
    }

    /**
     * Uses id 0, the upload message; while one is already pending, this only logs.
     */
    public void scheduleUpload() {
        handler.schedule(0);
    }

    public static ReportScheduler getInstance() {
        // 双重检查锁
        if (instance == null) {
            synchronized (ReportScheduler.class) {
                if (instance == null) {
                    instance = new ReportScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * A null context skips registration silently, and registration errors are logged, not thrown,
     * so construction still finishes.
     */
    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 247));
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 252),
                    Base64DecryptUtils.decrypt(new byte[]{}, 206) + e);
        }
    }

    public static final class SchedulerHandler extends Handler {
        public SchedulerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Queues a message only if none with this id is pending, so repeated calls never push back
         * an upload that is already waiting; the delay comes from UploadConfig for this id.
         */
        public void schedule(int id) {
            if (!hasMessages(id)) {
                long interval = UploadConfig.getRetryInterval(id);
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 187),
                        Base64DecryptUtils.decrypt(new byte[]{}, 174) + id
                        + Base64DecryptUtils.decrypt(new byte[]{}, 53) + interval);
                sendDelayed(id, interval);
            } else {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 38),
                        HexDecryptUtils.decrypt(new byte[]{}, 71) + id);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 122),
                    HexDecryptUtils.decrypt(new byte[]{}, 0) + msg.what);
            // For example, with id 10 and a connected network, message 0 fires 1000 ms later; with
            // no network nothing is queued.
            if (msg.what == MSG_CHECK) {
                boolean connected = NetworkUtils.isNetworkConnected();
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 63),
                        HexDecryptUtils.decrypt(new byte[]{}, 141) + connected);
                if (connected) {
                    sendDelayed(0, 1000);
                }
                return;
            }
            // Every other id, including 0, runs the upload synchronously on this handler's thread,
            // so one upload finishes before the next message is handled.
            UploadWorker.upload();
        }

        /**
         * A null token removes every queued message and callback of this handler.
         */
        public void cancelAll() {
            removeCallbacksAndMessages(null);
        }

        /**
         * Removing first leaves at most one pending message per id, so the new delay replaces any
         * older one.
         */
        private void sendDelayed(int id, long delay) {
            removeMessages(id);
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 220),
                    HexDecryptUtils.decrypt(new byte[]{}, 132) + id
                    + HexDecryptUtils.decrypt(new byte[]{}, 185) + delay);
            sendEmptyMessageDelayed(id, delay);
        }
    }
}

/*
 * Runs posted Runnables one at a time, in post order, on a single HandlerThread started lazily and
 * shared by every caller in the process.
 */
package com.xiaomi.onetrack.worker;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class BackgroundExecutor {
	private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 159);
	private static Handler handler;
	private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 55);

	private static void ensureHandler() {
		if (handler == null) {
			synchronized (BackgroundExecutor.class) {
				// The second null check inside the lock stops concurrent first callers from each
				// starting a thread.
				if (handler == null) {
					HandlerThread handlerThread = new HandlerThread(threadName);
					handlerThread.start();
					handler = new Handler(handlerThread.getLooper());
				}
			}
		}
	}

	public static void post(Runnable runnable) {
		// Ensures the handler exists before posting.
		ensureHandler();
		handler.post(runnable);
	}
}

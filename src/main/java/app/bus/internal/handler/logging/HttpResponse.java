/*
 * Fans each log call out to two sinks held by one lazily created shared instance. A
 * caller-supplied customLogger, if set, gets the message unchanged. The default ResultCallback
 * then gets it in pieces small enough for Android's log buffer. setEnabled reaches only the
 * default sink.
 */
package app.bus.internal.handler.logging;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public class HttpResponse {
    public AdError customLogger;
    public ResultCallback defaultLogger = new ResultCallback();
    public static volatile HttpResponse instance;
    public static ReentrantLock lock = new ReentrantLock();

    /**
     * Double-checked creation: the volatile field lets the unlocked fast path see a fully built
     * instance, and the second null test under the lock stops two racing threads from each
     * creating one.
     */
    public static HttpResponse getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpResponse();
            }
            lock.unlock();
        }
        return instance;
    }

    public void log(int priority, String tag, String message, Throwable throwable) {
        if (customLogger != null) {
            customLogger.log(priority, tag, message, throwable);
        }
        if (defaultLogger != null) {
            // A null or empty message still reaches customLogger above but is dropped here.
            if (!TextUtils.isEmpty(message)) {
                // Log long messages in chunks of 3000 characters; the last chunk takes the remainder
                int chunkCount = message.length() / 3000;
                if (chunkCount >= 1) {
                    for (int i = 0; i < chunkCount; ++i) {
                        // For a 7000-character message, chunkCount is 2: chunk 0 is characters 0
                        // to 2999 and chunk 1 is substring(3000), all 4000 remaining characters. A
                        // 2999-character message gives chunkCount 0 and is logged whole.
                        String chunk = (i == chunkCount - 1) ? message.substring(3000 * i) : message.substring(3000 * i, 3000 * (i + 1));
                        defaultLogger.log(priority, tag, chunk, throwable);
                    }
                } else {
                    defaultLogger.log(priority, tag, message, throwable);
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        if (defaultLogger != null) {
            defaultLogger.setEnabled(enabled);
        }
    }
}

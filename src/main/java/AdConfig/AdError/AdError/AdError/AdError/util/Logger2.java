/*
 * Wraps android.util.Log with a numeric threshold: each method logs only when level is at least
 * its rank (error 0, warn 1, info 2, debug 3), so the default of 1 passes warnings and errors, and
 * setDebug(true) passes all of them. Tags come from formatTag, which adds a prefix, extraInfo, the
 * global tag and the thread name. Plain messages go through printLong to be split into chunks,
 * while calls with a Throwable go straight to Log after formatThrowable masks IP addresses.
 */
package AdConfig.AdError.AdError.AdError.AdError.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Matcher;

public class Logger2 {

    /**
     * Threshold compared against each method's rank; raising it enables more verbose levels.
     */
    public static int level = 1;
    public static volatile String tag;
    /**
     * Captured at class load so that formatTag can tell the main thread apart by id.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
    public static String prefix = HexDecryptUtils.decrypt(new byte[]{}, 77);
    public static String extraInfo;

    public static void setDebug(boolean isDebug) {
        level = isDebug ? 1000 : 1;
    }

    public static void d(String tag, String msg) {
        if (level >= 3) {
            printLong(formatTag(tag), msg, 3);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (level >= 3) {
            Log.d(formatTag(tag), formatThrowable(msg, tr));
        }
    }

    /**
     * Null entries are skipped and the rest are joined without separators, so ("a", null, 5) logs
     * "a5"; a null array logs nothing.
     */
    public static void dObjects(String tag, Object... objects) {
        if (level >= 3 && objects != null) {
            StringBuilder builder = new StringBuilder();
            for (Object in : objects) {
                if (in != null)
                    builder.append(in.toString());
            }
            d(tag, builder.toString());
        }
    }

    public static void i(String tag, String msg) {
        if (level >= 2) {
            printLong(formatTag(tag), msg, 2);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (level >= 2) {
            Log.i(formatTag(tag), formatThrowable(msg, tr));
        }
    }

    public static void w(String tag, String msg) {
        if (level >= 1) {
            printLong(formatTag(tag), msg, 1);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (level >= 1) {
            Log.w(formatTag(tag), formatThrowable(msg, tr));
        }
    }

    public static void e(String tag, String msg) {
        if (level >= 0) {
            printLong(formatTag(tag), msg, 0);
        }
    }

    public static void printLong(String tag, String msg, int method) {
        // A null or empty message prints nothing, because TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The message is cut into 3000-character pieces: length 6500 gives max 2 and pieces
        // 0–3000, 3000–6000 and 6000–6500; for length 6000 the third pass has start equal to end
        // and is skipped.
        int maxLogLength = 3000;
        int max = msg.length() / maxLogLength;
        for (int i = 0; i <= max; i++) {
            int start = i * maxLogLength;
            int end = Math.min(msg.length(), (i + 1) * maxLogLength);
            if (start < end) {
                String child = msg.substring(start, end);
                // Codes 0 to 4 map to error, warn, info, debug and verbose; any other code prints
                // nothing.
                switch (method) {
                    case 0:
                        Log.e(tag, child);
                        break;
                    case 1:
                        Log.w(tag, child);
                        break;
                    case 2:
                        Log.i(tag, child);
                        break;
                    case 3:
                        Log.d(tag, child);
                        break;
                    case 4:
                        Log.v(tag, child);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (level >= 0) {
            Log.e(formatTag(tag), formatThrowable(msg, tr));
        }
    }

    public static String formatTag(String tag) {
        String threadName;
        // Main-thread calls get a fixed label, and other threads use their name, or their numeric
        // id when the name is empty.
        if (mainThreadId == Thread.currentThread().getId()) {
            threadName = HexDecryptUtils.decrypt(new byte[]{}, 63);
        } else {
            threadName = TextUtils.isEmpty(Thread.currentThread().getName()) ?
                    String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(prefix)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 33))
                .append(tag)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 250));
        // extraInfo and the global tag are each added only when non-empty, so an unset field
        // leaves no separator behind.
        if (!TextUtils.isEmpty(extraInfo)) {
            builder.append(extraInfo)
                    .append(HexDecryptUtils.decrypt(new byte[]{}, 253));
        }
        if (!TextUtils.isEmpty(Logger2.tag)) {
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 47))
                    .append(Logger2.tag)
                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 199))
                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 127));
        }
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 218))
                .append(threadName)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 202));
        return builder.toString();
    }

    public static String formatThrowable(String msg, Throwable tr) {
        String stackTraceString = Log.getStackTraceString(tr);
        // Every match of Patterns.IP_ADDRESS in the stack trace text is replaced before logging,
        // and the message is placed ahead of that trace.
        Matcher matcher = Patterns.IP_ADDRESS.matcher(stackTraceString);
        String modified = matcher.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 174));
        return msg + HexDecryptUtils.decrypt(new byte[]{}, 134) + modified;
    }
}

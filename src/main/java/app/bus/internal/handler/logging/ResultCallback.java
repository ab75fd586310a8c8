/*
 * Writes one message to android.util.Log, adding tagPrefix to the tag and picking the Log method
 * from the priority. When Log.isLoggable allows the prefix at that priority, the message is first
 * prefixed with the caller's short class name, method and line number. The enabled flag only
 * decides whether messages the platform does not mark loggable are still written.
 */
package app.bus.internal.handler.logging;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ResultCallback implements AdError {
    public boolean enabled = true;
    public String tagPrefix = HexDecryptUtils.decrypt(new byte[] {}, 96);

    @Override public void log(int priority, String tag, String message, Throwable throwable) {
        boolean loggable = Log.isLoggable(tagPrefix, priority);
        // Returns only when the instance is disabled and the platform filter also rejects the
        // prefix. Either one alone lets the message through, but caller details are added only in
        // the loggable case.
        if (!enabled && !loggable) {
            return;
        }
        if (loggable) {
            // Prefix the message with the calling class, method and line number
            StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
            String callerClassName = caller.getClassName();
            String callerMethodName = caller.getMethodName();
            int callerLineNum = caller.getLineNumber();
            // Keeps the text after the last separator in the class name. If there is no separator,
            // lastIndexOf returns -1 and the whole name is kept.
            message = callerClassName.substring(callerClassName.lastIndexOf(Base64DecryptUtils.decrypt(new byte[] {}, 90)) + 1)
                    + Base64DecryptUtils.decrypt(new byte[] {}, 167) + callerMethodName + HexDecryptUtils.decrypt(new byte[] {}, 229) + callerLineNum
                    + HexDecryptUtils.decrypt(new byte[] {}, 171) + message;
        }
        tag = tagPrefix + tag;
        switch (priority) {
            case Log.DEBUG:
                Log.d(tag, message, throwable);
                break;
            case Log.ERROR:
                Log.e(tag, message, throwable);
                break;
            case Log.INFO:
                Log.i(tag, message, throwable);
                break;
            case Log.VERBOSE:
                Log.v(tag, message, throwable);
                break;
            case Log.WARN:
                Log.w(tag, message, throwable);
                break;
            // Any priority not listed, such as Log.ASSERT, is logged at info level and the
            // throwable is dropped.
            default:
                Log.i(tag, message);
                break;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

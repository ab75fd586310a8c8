package game.core.main.update.common;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}

/*
 * Keeps one process-wide AdHolder bound to the application context. Through it, an "agreed" flag
 * in a private preferences file is set or removed. getAdHolder builds a new holder whenever the
 * stored context is not the caller's application context.
 */
package sdk.ad;

import android.content.Context;
import android.content.SharedPreferences;

public class AdHolderRegistry {
    private static AdHolder holder;

    public interface ConsentListener {
        void cancel();

        void release();
    }

    public static class AdHolder {
        /**
         * Public field, never assigned in this code; callers set it.
         */
        public ConsentListener consentListener;
        private final Context context;
        private final SharedPreferences prefs;

        AdHolder(Context context) {
            this.context = context;
            prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
        }

        public void dismiss() {
            // apply writes in the background; the flag stays set until clear removes it.
            prefs.edit().putBoolean("agreed", true).apply();
        }

        public void clear() {
            prefs.edit().remove("agreed").apply();
        }
    }

    public static synchronized AdHolder getAdHolder(Context context) {
        // Compares by identity, so any different application context object replaces the holder;
        // synchronization keeps concurrent callers from building two holders.
        if (holder == null || holder.context != context.getApplicationContext()) {
            holder = new AdHolder(context.getApplicationContext());
        }
        return holder;
    }
}

package app.storage.prefs;

import android.content.SharedPreferences;

/** The preference store that keeps the resource cache's last cleanup time. */
public class _Pref {
    private final SharedPreferences prefs;

    public _Pref(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public long getLastTime() {
        return prefs.getLong("last_time", 0L);
    }

    public void setLastTime(long time) {
        prefs.edit().putLong("last_time", time).apply();
    }
}

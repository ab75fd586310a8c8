/*
 * Counts events in PrefsStore2 and forwards selected ones to a single listener. trackEvent is the
 * entry point. When the event matches one decoded name and the argument map is non-null, it bumps
 * a plain counter, then a counter that is skipped for an empty or one particular check value.
 * Last, it calls the listener only if the event is in the list stored by setWhitelist. The
 * listener and whitelist are shared state on one lazily created instance, so both must be set
 * before trackEvent for forwarding to happen.
 */
package app.cache.model;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.cache.core.base.util.Logger;
import app.cache.core.base.util.PrefsStore2;

public class AdCache {
    public static AdCache instance;
    public StatsManager.ExposureListener listener;
    public ArrayList<String> whitelist;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdCache getInstance() {
        if (instance == null)
            instance = new AdCache();
        return instance;
    }

    /**
     * The key is a fixed prefix plus the id read from params; a missing id gives null, which
     * concatenation turns into the text "null". Nothing stored reads as 0, so the first call
     * stores 1.
     */
    public final void incrementCounter(HashMap<String, String> params) {
        String s = HexDecryptUtils.decrypt(new byte[]{}, 196) + params;
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 62), s);
        String counterId = params.get(HexDecryptUtils.decrypt(new byte[]{}, 127));
        // Read and write keys differ
        PrefsStore2.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 193) + counterId,
                PrefsStore2.getInt(HexDecryptUtils.decrypt(new byte[]{}, 10) + counterId, 0) + 1);
    }

    public final void incrementCheckedCounter(HashMap<String, String> params) {
        String s = Base64DecryptUtils.decrypt(new byte[]{}, 54) + params;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 151), s);
        String counterId = params.get(HexDecryptUtils.decrypt(new byte[]{}, 11));
        String checkValue = params.get(HexDecryptUtils.decrypt(new byte[]{}, 196));
        // A null or empty check value leaves the counter untouched, and so does the one value
        // compared on the next line.
        if (TextUtils.isEmpty(checkValue)) return;
        if (HexDecryptUtils.decrypt(new byte[]{}, 235).equals(checkValue))
            return;
        // Read and write keys differ
        PrefsStore2.putInt(HexDecryptUtils.decrypt(new byte[]{}, 197) + counterId,
                PrefsStore2.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 9) + counterId, 0) + 1);
    }

    public void setListener(StatsManager.ExposureListener listener) {
        String s = Base64DecryptUtils.decrypt(new byte[]{}, 6) + listener;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 55), s);
        // A null argument is ignored and the earlier listener stays, so this method cannot clear
        // it.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void trackEvent(String event, HashMap<String, String> arg) {
        String s = HexDecryptUtils.decrypt(new byte[]{}, 76) + event + Base64DecryptUtils.decrypt(new byte[]{}, 17) + arg;
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 87), s);
        if (Base64DecryptUtils.decrypt(new byte[]{}, 39).equals(event) && arg != null) {
            incrementCounter(arg);

            incrementCheckedCounter(arg);

            // Forwarding needs a non-null whitelist containing the event and a set listener. The
            // listener is read into a local so the null check and the call use the same reference.
            if (whitelist != null && whitelist.contains(event)) {
                StatsManager.ExposureListener temp = listener;
                if (temp != null) {
                    temp.onEvent(event, arg);
                }
            }
        }
    }

    public void setWhitelist(ArrayList<String> whitelist) {
        String s = Base64DecryptUtils.decrypt(new byte[]{}, 62) + whitelist;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 124), s);
        // Null or empty lists are ignored and any earlier whitelist is kept. A non-empty list is
        // stored by reference.
        if (whitelist != null && whitelist.size() > 0) {
            this.whitelist = whitelist;
        }
    }
}

/*
 * A String key-value pair that rejects null parts, with plain getters for both halves.
 */
package AdConfig.AdError.AdError.AdError.AdError.network.api;

import android.util.Pair;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class ResultCallback extends Pair<String, String> {
    public ResultCallback(String newKey, String newValue) {
        super(newKey, newValue);
        // A null key is checked before a null value, so when both are null the key's message is
        // the one thrown.
        if (newKey == null)
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 12));
        if (newValue == null)
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 176));
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}

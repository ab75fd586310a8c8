/*
 * Holds three int settings, each starting at 60, plus a string map, and prints them all in
 * toString by joining decrypted fragments with the field values.
 */
package app.bus.internal.handler.TelleLio;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ResultCallback {
    public int classRef01 = 60;
    /**
     * A LinkedHashMap keeps insertion order, so toString lists entries in the order they were
     * added.
     */
    public Map<String, String> classRef02 = new LinkedHashMap<>();
    public int adInfo = 60;
    public int classRef04 = 60;

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 178) + this.classRef01
                + Base64DecryptUtils.decrypt(new byte[]{}, 78) + this.classRef02
                + Base64DecryptUtils.decrypt(new byte[]{}, 59) + this.adInfo
                + HexDecryptUtils.decrypt(new byte[]{}, 113) + this.classRef04 + "}";
    }
}

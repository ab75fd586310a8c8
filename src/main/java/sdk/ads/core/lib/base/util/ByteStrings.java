/*
 * Keeps an on/off switch as a string value in a lazily created preferences store. setNoSport
 * writes one of two values, and isSwitchOn reads a key back and compares it with an expected
 * value.
 */
package sdk.ads.core.lib.base.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public final class ByteStrings {
    public static PrefsStore prefs;

    public static void setNoSport(boolean noSport) {
        // The shared store is created only on first use, so whichever method runs first fixes the
        // preferences file that both methods use.
        if (ByteStrings.prefs == null) {
            ByteStrings.prefs = new PrefsStore(Base64DecryptUtils.decrypt(new byte[]{}, 149));
        }
        ByteStrings.prefs.putString(Base64DecryptUtils.decrypt(new byte[]{}, 127), noSport ? Base64DecryptUtils.decrypt(new byte[]{}, 136) : HexDecryptUtils.decrypt(new byte[]{}, 22));
    }

    public static boolean isSwitchOn() {
        if (ByteStrings.prefs == null) {
            ByteStrings.prefs = new PrefsStore(Base64DecryptUtils.decrypt(new byte[]{}, 77));
        }
        // A missing key yields the default value, which is then compared with the expected value.
        return TextUtils.equals(ByteStrings.prefs.getString(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 152)), Base64DecryptUtils.decrypt(new byte[]{}, 151)) ? true : false;
    }

    /**
     * When forced is true, the method returns without reading the stored switch.
     */
    public static boolean isSwitchOnOrForced(boolean forced) {
        if (forced) {
            return true;
        }
        if (ByteStrings.isSwitchOn()) return true;
        return false;
    }
}

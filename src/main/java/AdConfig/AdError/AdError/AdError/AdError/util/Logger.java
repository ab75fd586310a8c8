/*
 * Works out, once at class load, flags describing the running system build from
 * Build.VERSION.INCREMENTAL, Build.TYPE and system properties read through PropertyReader. The
 * flags are final, so their values hold for the life of the process and callers just read the
 * public fields.
 */
package AdConfig.AdError.AdError.AdError.AdError.util;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdConfig.AdError.AdError.AdError.AdError.util.AdError.PropertyReader;

public class Logger extends Build {

    public static final boolean isDevVersion;
    public static final boolean isUserBuild;
    public static final boolean isMiui;
    public static final boolean isCustomRom;

    static {
        isDevVersion = !TextUtils.isEmpty(Build.VERSION.INCREMENTAL) && Build.VERSION.INCREMENTAL.matches(Base64DecryptUtils.decrypt(new byte[]{}, 3));
        // isUserBuild can only be true when isDevVersion is false.
        isUserBuild = !isDevVersion && Base64DecryptUtils.decrypt(new byte[]{}, 70).equals(Build.TYPE);
        isMiui = PropertyReader.get(Base64DecryptUtils.decrypt(new byte[]{}, 176), "").endsWith(HexDecryptUtils.decrypt(new byte[]{}, 106)) || PropertyReader.get(HexDecryptUtils.decrypt(new byte[]{}, 245), "").endsWith(HexDecryptUtils.decrypt(new byte[]{}, 37));
        String os = PropertyReader.get(HexDecryptUtils.decrypt(new byte[]{}, 12));
        HexDecryptUtils.decrypt(new byte[]{}, 92).equals(os);
        isCustomRom = PropertyReader.get(HexDecryptUtils.decrypt(new byte[]{}, 30), "").contains(Base64DecryptUtils.decrypt(new byte[]{}, 114));
        hasDevFlag();
    }


    /**
     * Unlike the fields, this reads the property again on every call instead of caching it.
     */
    public static boolean hasDevFlag() {
        String devFlag = PropertyReader.get(Base64DecryptUtils.decrypt(new byte[]{}, 176));
        return devFlag.contains(HexDecryptUtils.decrypt(new byte[]{}, 111));
    }

}

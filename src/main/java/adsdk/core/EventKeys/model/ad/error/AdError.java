/*
 * Holds one ad error built from a string map. The constructor looks up each field under a computed
 * key, falling back to a default when the key is absent, and parses three of the values as
 * integers. The shown and handled flags start false and change only through their setters.
 */
package adsdk.core.EventKeys.model.ad.error;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class AdError {
    public String cacheCallback;
    public String errorCode;
    public String adInfo;
    public int retryCount;
    public int retryDelay;
    public int certificationCallback;
    public boolean shown;
    public boolean handled;
    public String errorMessage;
    public String ad_code;

    /**
     * When values is null, every field keeps its Java default: strings stay null, the counts stay
     * zero and the flags stay false.
     */
    public AdError(HashMap<String, String> values) {
        if (values != null) {

            this.errorCode = getValue(values, Base64DecryptUtils.decrypt("".getBytes(), 29), "");
            this.errorMessage = getValue(values, HexDecryptUtils.decrypt("".getBytes(), 233), "");
            this.ad_code = getValue(values, Base64DecryptUtils.decrypt("".getBytes(), 59), "");
            this.cacheCallback = getValue(values, HexDecryptUtils.decrypt("".getBytes(), 247), "");
            this.adInfo = getValue(values, Base64DecryptUtils.decrypt("".getBytes(), 145), "");
            // Integer.parseInt throws NumberFormatException when the looked-up value or its
            // default is not a decimal integer, so one bad entry aborts the whole constructor. The
            // same holds for the next two lines.
            this.retryCount = Integer.parseInt(getValue(values, HexDecryptUtils.decrypt("".getBytes(), 106), HexDecryptUtils.decrypt("".getBytes(), 156)));
            this.retryDelay = Integer.parseInt(getValue(values, Base64DecryptUtils.decrypt("".getBytes(), 216), HexDecryptUtils.decrypt("".getBytes(), 28)));
            this.certificationCallback = Integer.parseInt(getValue(values, HexDecryptUtils.decrypt("".getBytes(), 231), Base64DecryptUtils.decrypt("".getBytes(), 194)));

        }
    }

    public String getAdInfo() {
        return adInfo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getCertificationCallback() {
        return certificationCallback;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isShown() {
        return shown;
    }

    // Returns the mapped value, or the default when the key is absent
    public final String getValue(HashMap<String, String> map, String key, String defaultValue) {
        // Checking containsKey rather than testing for null means a key present with a null value
        // returns null, not the default, and parseInt would then reject that null.
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return defaultValue;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getAdCode() {
        return ad_code;
    }

    public String getCacheCallback() {
        return cacheCallback;
    }

    public boolean isHandled() {
        return handled;
    }

    /**
     * No other code shown here sets handled, so it stays false until this setter is called.
     */
    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void setTimestamp(long timestamp) {

    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}

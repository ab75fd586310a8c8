/*
 * Carries the outcome of a failed ad operation: an integer code, a message, a detail text, a
 * cache-callback string and an adInfo flag. Values are collected on the nested AdLoadListener
 * through chained setters. build() then copies them into a new AdError through the listener's
 * static accessors. After that, the listener and the AdError hold separate fields, so later setter
 * calls on the listener do not reach an error already built.
 */
package TelleLio.ads.AdCore.AdError;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdError {

    /**
     * Defaults to -1 only if the builder's own code was never set, because the constructor copies
     * the builder's value, which also starts at -1.
     */
    public int code = -1;
    public boolean adInfo = false;
    public String message;
    public String detail;
    public String cacheCallback;

    /**
     * Each value is read through a static getter on the builder. A null builder throws
     * NullPointerException at the first read.
     */
    public AdError(AdLoadListener builder) {
        this.code = AdLoadListener.getCode(builder);
        this.message = AdLoadListener.getMessage(builder);
        this.adInfo = AdLoadListener.isAdInfo(builder);
        this.detail = AdLoadListener.getDetail(builder);
        this.cacheCallback = AdLoadListener.getCacheCallback(builder);
    }

    // Field labels are kept as encrypted strings
    @Override
    public String toString() {
        // Appends each field after a decrypted label and wraps message, detail and cacheCallback
        // in single quotes, then closes with a brace. Null fields print as null.
        return Base64DecryptUtils.decrypt(new byte[]{}, 244) + code + HexDecryptUtils.decrypt(new byte[]{}, 79)
                + message + '\'' + HexDecryptUtils.decrypt(new byte[]{}, 26)
                + adInfo + Base64DecryptUtils.decrypt(new byte[]{}, 81) + detail + '\''
                + Base64DecryptUtils.decrypt(new byte[]{}, 84) + cacheCallback + '\'' + '}';
    }

    public int getCode() {
        return code;
    }

    public String getCacheCallback() {
        return cacheCallback;
    }

    public void setCacheCallback(String cacheCallback) {
        this.cacheCallback = cacheCallback;
    }

    public boolean isAdInfo() {
        return adInfo;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Acts as the builder for AdError, with each setter returning this so calls chain. For
     * example, new AdLoadListener().setCode(3).setMessage("x").build() gives code 3, adInfo false
     * and detail null.
     */
    public static class AdLoadListener {

        public String detail;
        public String message;
        public String cacheCallback;
        public int code = -1;
        public boolean adInfo = false;

        public AdLoadListener() {
        }

        public static boolean isAdInfo(AdLoadListener builder) {
            return builder.adInfo;
        }

        public static int getCode(AdLoadListener builder) {
            return builder.code;
        }

        public static String getCacheCallback(AdLoadListener builder) {
            return builder.cacheCallback;
        }

        public static String getMessage(AdLoadListener builder) {
            return builder.message;
        }

        public static String getDetail(AdLoadListener builder) {
            return builder.detail;
        }

        public AdLoadListener setMessage(String message) {
            this.message = message;
            return this;
        }

        public AdLoadListener setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        /**
         * Every call creates a fresh AdError, so one listener can produce several independent
         * errors.
         */
        public AdError build() {
            return new AdError(this);
        }

        public AdLoadListener setAdInfo(boolean adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdLoadListener setCode(int code) {
            this.code = code;
            return this;
        }
    }
}

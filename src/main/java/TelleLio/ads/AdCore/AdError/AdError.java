package TelleLio.ads.AdCore.AdError;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdError {

    public int code = -1;
    public boolean adInfo = false;
    public String message;
    public String detail;
    public String cacheCallback;

    public AdError(AdLoadListener EntryHelper) {
        this.code = AdLoadListener.getCode(EntryHelper);
        this.message = AdLoadListener.getMessage(EntryHelper);
        this.adInfo = AdLoadListener.isAdInfo(EntryHelper);
        this.detail = AdLoadListener.getDetail(EntryHelper);
        this.cacheCallback = AdLoadListener.getCacheCallback(EntryHelper);
    }

    // Field labels are kept as encrypted strings
    @Override
    public String toString() {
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

    public static class AdLoadListener {

        public String detail;
        public String message;
        public String cacheCallback;
        public int code = -1;
        public boolean adInfo = false;

        public AdLoadListener() {
        }

        public static boolean isAdInfo(AdLoadListener EntryHelper) {
            return EntryHelper.adInfo;
        }

        public static int getCode(AdLoadListener EntryHelper) {
            return EntryHelper.code;
        }

        public static String getCacheCallback(AdLoadListener EntryHelper) {
            return EntryHelper.cacheCallback;
        }

        public static String getMessage(AdLoadListener EntryHelper) {
            return EntryHelper.message;
        }

        public static String getDetail(AdLoadListener EntryHelper) {
            return EntryHelper.detail;
        }

        public AdLoadListener setMessage(String message) {
            this.message = message;
            return this;
        }

        public AdLoadListener setDetail(String detail) {
            this.detail = detail;
            return this;
        }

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

/*
 * Holds the parts of a server reply as plain strings, with no parsing or checking of any value.
 * The code field is text here, unlike the int code in AdError, and adInfo is text rather than a
 * boolean. There is no explicit constructor, so every field starts null until a setter or a direct
 * field write fills it.
 */
package TelleLio.ads.AdCore.AdError;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class HttpResponse {

    public String adInfo;
    public String data;
    public String code;
    public String source;
    public String message;
    public String extra;
    public String cacheCallback;

    // Field labels are kept as encrypted strings
    @Override
    public String toString() {
        // Joins the fields in a fixed order: code, message, adInfo, data, cacheCallback, source
        // and extra. Each value is preceded by a decrypted label, wrapped in single quotes, and
        // the result ends with a closing brace. Null values print as null.
        return HexDecryptUtils.decrypt(new byte[]{}, 154) + this.code + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 48) + this.message + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 127) + this.adInfo + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 255) + this.data + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 35) + this.cacheCallback + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 183) + this.source + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 238) + this.extra + '\'' + '}';
    }

    public String getCacheCallback() {
        return cacheCallback;
    }

    public void setCacheCallback(String cacheCallback) {
        this.cacheCallback = cacheCallback;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}

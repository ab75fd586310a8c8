/*
 * Extracts the host from a URL and tests it against three fixed host suffixes. isMatchingHost
 * relies on getHost, which logs the parsed host at debug level and falls back to an empty host
 * when parsing fails, so a malformed URL never matches.
 */
package sdk.ads.core.lib.base.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URL;

public class ApiClient {
    public static boolean isMatchingHost(String url) {
        String host = getHost(url);
        if (TextUtils.isEmpty(host)) return false;
        // endsWith matches any subdomain of a listed suffix as well as the suffix itself, and the
        // first suffix that matches returns true.
        if (host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 95))) return true;
        if (host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 134))) return true;
        if (host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 184))) return true;
        return false;
    }

    public static String getHost(String url) {
        String host;
        try {
            URL parsed = new URL(url);
            host = parsed.getHost();
        } catch (Exception ex) {
            // A malformed or null URL makes the URL constructor throw, so the error is logged and
            // the host becomes empty.
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 181), ex);
            host = "";
        }
        String tag = Base64DecryptUtils.decrypt(new byte[]{}, 186);
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 47) + host;
        Logger2.logDebug(tag, msg);
        return host;
    }
}

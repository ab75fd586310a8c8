/*
 * Sends bidding-outcome notices by HTTP GET and keeps process-wide state so each bidding is not
 * reported twice. reportEvent handles outcome reasons: reason 1 fills and sends the ad's
 * loss-notice URL, and reasons 2, 3, 4 or 10001 with no ad data send a fallback URL carrying code
 * 5051 or 5052. reportSimpleEvent sends the ad's win-notice URL instead. Both record an
 * error-report event first, then skip sending only when the config switch is on and the id plus
 * bidding-object key is already in reportedKeys. pendingParams separately holds encoded values per
 * key until a caller removes them.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.ads.comm.plugin.util.CipherUtils;
import com.qq.ads.comm.plugin.util.HttpGetUtil;
import com.qq.ads.comm.plugin.util.ReportParamUtil;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.report.ErrorReporter;
import com.qq.e.comm.plugin.report.ReportContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BiddingReporter {
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 25);

    public static String encodeType(int value) throws CipherUtils.CryptoException {
        return ReportParamUtil.encodeParams(String.valueOf(value));
    }

    /**
     * Shared by all callers in the process; storeEncodedParam writes entries and
     * removePendingParam takes them out, and nothing else here reads it.
     */
    public static final Map<String, String> pendingParams = new HashMap();
    /**
     * Both report methods add to this set, and nothing here removes from it, so a key stays marked
     * for the life of the process.
     */
    public static final Set<String> reportedKeys = new HashSet();

    /**
     * The key is the id with the object's hash code appended as text, e.g. id "a1" and hash 57
     * give "a157".
     */
    public static String buildKey(String id, IBidding iBidding) {
        return id + iBidding.hashCode();
    }

    public static void reportEvent(int value, int reason, String param, String id, AdData adData, ReportContext reportContext, IBidding iBidding) {
        // Recorded before the duplicate check, so this event is counted even when the notice
        // itself is skipped.
        ErrorReporter.report(1408005, reportContext, Integer.valueOf(reason));
        // Skip when deduplication is enabled and this bidding was already reported
        if (!(isEnabled() && isReported(id, iBidding))) {
            Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 221), value, Integer.valueOf(reason), param, id);
            // Reason 1 with null ad data sends nothing, yet the key is still marked below.
            if (reason == 1) {
                if (adData != null) {
                    sendReplacedUrl(adData.getLossNoticeUrl(), param, value);
                }
            } else if (reason == 2) {
                if (adData == null) {
                    sendFallbackUrl(id, 5051);
                }
            } else if (reason == 10001 || reason == 3 || reason == 4) {
                if (adData == null) {
                    sendFallbackUrl(id, 5052);
                }
            }
            // Runs for every reason, including ones that sent nothing, and also while
            // deduplication is off, so turning the switch on later suppresses biddings already
            // seen.
            reportedKeys.add(buildKey(id, iBidding));
            return;
        }
        Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 251));
    }

    /**
     * Win path: unlike reportEvent, the choice depends only on whether ad data is present.
     */
    public static void reportSimpleEvent(int value, AdData adData, String id, ReportContext reportContext, IBidding iBidding) {
        ErrorReporter.report(1408004, reportContext);
        if (isEnabled() && isReported(id, iBidding)) {
            Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 139));
            return;
        }
        if (adData != null) {
            sendReplacedUrlForType(adData.getWinNoticeUrl(), value);
        }
        reportedKeys.add(buildKey(id, iBidding));
    }

    /**
     * Returns null when the key has no stored value.
     */
    public static String removePendingParam(String key) {
        return pendingParams.remove(key);
    }

    /**
     * A null or empty key is ignored, and if encoding fails the map is left unchanged and only a
     * log line is written.
     */
    public static void storeEncodedParam(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            try {
                String encodedValue = encodeType(value);
                Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 82), encodedValue);
                pendingParams.put(key, encodedValue);
            } catch (CipherUtils.CryptoException e) {
                Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 225) + e.getMessage(), e);
            }
        }
    }

    public static boolean isReported(String id, IBidding iBidding) {
        return reportedKeys.contains(buildKey(id, iBidding));
    }

    public static boolean isEnabled() {
        // The config value defaults to 0 when unset, and only exactly 1 turns deduplication on.
        return SdkContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 2), 0) == 1;
    }

    public static void sendReplacedUrl(String url, String param, int value) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String encodedValue = encodeType(value);
                Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 96), Integer.valueOf(value), encodedValue, param);
                // String.replace swaps every literal occurrence of each placeholder in turn, and a
                // null param would make it throw NullPointerException.
                HttpGetUtil.sendGet(url.replace(HexDecryptUtils.decrypt(new byte[]{}, 61), encodedValue).replace(Base64DecryptUtils.decrypt(new byte[]{}, 99), param).replace(Base64DecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 138)), true);
            } catch (CipherUtils.CryptoException e) {
                Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 2) + e.getMessage(), e);
            }
        }
    }

    public static void sendFallbackUrl(String id, int code) {
        // The URL comes from a fixed template: the id is inserted first, then the numeric code.
        String urlWithId = StringUtils.replacePlaceholder(Base64DecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 217), id);
        String url = StringUtils.replacePlaceholder(urlWithId, HexDecryptUtils.decrypt(new byte[]{}, 124), String.valueOf(code));
        Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 11), url);
        HttpGetUtil.sendGet(url, true);
    }

    public static void sendReplacedUrlForType(String url, int value) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String encodedValue = encodeType(value);
                Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 39), Integer.valueOf(value), encodedValue);
                // Only one placeholder is filled here, with the encoded value.
                HttpGetUtil.sendGet(url.replace(HexDecryptUtils.decrypt(new byte[]{}, 193), encodedValue), true);
            } catch (CipherUtils.CryptoException e) {
                Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 124) + e.getMessage(), e);
            }
        }
    }
}

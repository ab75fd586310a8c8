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

    public static String encodeType(int i10) throws CipherUtils.CryptoException {
        return ReportParamUtil.encodeParams(String.valueOf(i10));
    }

    public static final Map<String, String> pendingParams = new HashMap();
    public static final Set<String> reportedKeys = new HashSet();

    public static String buildKey(String str, IBidding iBidding) {
        return str + iBidding.hashCode();
    }

    public static void reportEvent(int i10, int i11, String str, String str2, AdData adData, ReportContext reportContext, IBidding iBidding) {
        ErrorReporter.report(1408005, reportContext, Integer.valueOf(i11));
        // Skip when deduplication is enabled and this bidding was already reported
        if (!(isEnabled() && isReported(str2, iBidding))) {
            Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 221), i10, Integer.valueOf(i11), str, str2);
            if (i11 == 1) {
                if (adData != null) {
                    sendReplacedUrl(adData.getLossNoticeUrl(), str, i10);
                }
            } else if (i11 == 2) {
                if (adData == null) {
                    sendFallbackUrl(str2, 5051);
                }
            } else if (i11 == 10001 || i11 == 3 || i11 == 4) {
                if (adData == null) {
                    sendFallbackUrl(str2, 5052);
                }
            }
            reportedKeys.add(buildKey(str2, iBidding));
            return;
        }
        Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 251));
    }

    public static void reportSimpleEvent(int i10, AdData adData, String str, ReportContext reportContext, IBidding iBidding) {
        ErrorReporter.report(1408004, reportContext);
        if (isEnabled() && isReported(str, iBidding)) {
            Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 139));
            return;
        }
        if (adData != null) {
            sendReplacedUrlForType(adData.getWinNoticeUrl(), i10);
        }
        reportedKeys.add(buildKey(str, iBidding));
    }

    public static String removePendingParam(String str) {
        return pendingParams.remove(str);
    }

    public static void storeEncodedParam(String str, int i10) {
        if (!TextUtils.isEmpty(str)) {
            try {
                String encodeType = encodeType(i10);
                Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 82), encodeType);
                pendingParams.put(str, encodeType);
            } catch (CipherUtils.CryptoException e10) {
                Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 225) + e10.getMessage(), e10);
            }
        }
    }

    public static boolean isReported(String str, IBidding iBidding) {
        return reportedKeys.contains(buildKey(str, iBidding));
    }

    public static boolean isEnabled() {
        return SdkContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 2), 0) == 1;
    }

    public static void sendReplacedUrl(String str, String str2, int i10) {
        if (!TextUtils.isEmpty(str)) {
            try {
                String encodeType = encodeType(i10);
                Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 96), Integer.valueOf(i10), encodeType, str2);
                HttpGetUtil.sendGet(str.replace(HexDecryptUtils.decrypt(new byte[]{}, 61), encodeType).replace(Base64DecryptUtils.decrypt(new byte[]{}, 99), str2).replace(Base64DecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 138)), true);
            } catch (CipherUtils.CryptoException e10) {
                Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 2) + e10.getMessage(), e10);
            }
        }
    }

    public static void sendFallbackUrl(String str, int i10) {
        String str2 = StringUtils.replacePlaceholder(Base64DecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 217), str);
        String valueOf = String.valueOf(i10);
        String str3 = StringUtils.replacePlaceholder(str2, HexDecryptUtils.decrypt(new byte[]{}, 124), valueOf);
        Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 11), str3);
        HttpGetUtil.sendGet(str3, true);
    }

    public static void sendReplacedUrlForType(String str, int i10) {
        if (!TextUtils.isEmpty(str)) {
            try {
                String encodeType = encodeType(i10);
                Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 39), Integer.valueOf(i10), encodeType);
                HttpGetUtil.sendGet(str.replace(HexDecryptUtils.decrypt(new byte[]{}, 193), encodeType), true);
            } catch (CipherUtils.CryptoException e10) {
                Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 124) + e10.getMessage(), e10);
            }
        }
    }
}

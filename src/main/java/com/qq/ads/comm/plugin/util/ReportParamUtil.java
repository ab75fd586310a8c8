/*
 * Builds JSON report payloads and turns them into transport strings with encodeParams: the JSON
 * text is charset-encoded, encrypted by CipherUtils, then URL-safe Base64 encoded without line
 * wraps. buildPosReport gathers stored values, config, position flags, app version and the flags
 * from buildAdTypeFlags. buildReport gathers session, device and error-count fields. Both builders
 * log the plain and encoded text and return the empty string on any exception. decodeParams
 * reverses the Base64 and cipher steps.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.adcheck.AdChecker;
import com.qq.e.comm.plugin.apkmanager.storage.ApkStorage;
import com.qq.e.comm.plugin.config.ConfigHelper;
import com.qq.e.comm.plugin.context.SdkContext;
import com.qq.e.comm.plugin.device.DeviceIdType;
import com.qq.e.comm.plugin.encoding.CharsetConstants;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressUtil;
import com.qq.e.comm.plugin.intersitial2.InterstitialUtil;
import com.qq.e.comm.plugin.report.EventReporter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportParamUtil {

    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 243);


    public static String buildPosReport(String posId) {
        try {
            JSONObject object = new JSONObject();
            // Keys are decoded strings; the JSON key order carries no meaning.
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 65)
                    , ApkStorage.getStoredValue(SdkContext.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 88)));
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 234)
                    , ConfigHelper.getConfig());

            // buildAdTypeFlags can throw JSONException, which the catch below turns into an empty
            // return.
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 170)
                    , AdFlags.buildPosFlagsWithUser(posId));
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 214)
                    , PackageUtils.getAppVersion());
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 227)
                    , buildAdTypeFlags(posId));
            String jsonString = object.toString();
            String content = encodeParams(jsonString);
            Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 40), jsonString, content);
            return content;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return "";
    }

    public static String buildReport(Map<String, Object> map) {
        // The event is reported before any field is built, so it fires even when building later
        // fails.
        EventReporter.report(1408000, null);

        try {
            Object posIdObject = null;
            int errorCount = 0;
            // errorCount stays 0 unless the map holds a String under the position key.
            if (map != null) {
                posIdObject = map.get(HexDecryptUtils.decrypt(new byte[]{}, 73));
                if (posIdObject instanceof String) {
                    errorCount = ErrorReporter.getInstance().indexOf((String) posIdObject);
                }
            }
            int size = ErrorReporter.getInstance().size();

            JSONObject object = new JSONObject();
            // The setting defaults to 0, and only the value 1 switches on the extra identifier
            // fields.
            int appIdSwitch = SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 90), 0);
            boolean isAppIdUnify = appIdSwitch == 1;
            Pair pair = SessionStore.getPair();
            // With no stored pair, neither pair field is written; pair.second is added only in the
            // unified mode.
            if (pair != null) {
                object.put(Base64DecryptUtils.decrypt(new byte[]{}, 57), pair.first);
                if (isAppIdUnify) {
                    object.put(Base64DecryptUtils.decrypt(new byte[]{}, 168), pair.second);
                }
            }
            if (isAppIdUnify) {
                object.put(HexDecryptUtils.decrypt(new byte[]{}, 213)
                        , DeviceIdType.ANDROIDID.getId(SdkContext.getInstance().getContext()));
            }
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 66)
                    , DeviceInfo.getDeviceId());
            // Sums the ErrorReporter size and the position's index, e.g. size 5 and errorCount 2
            // give 7.
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 238)
                    , size + errorCount);


            String jsonString = object.toString();
            String content = encodeParams(jsonString);
            Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 233), jsonString, content);
            return content;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        return "";
    }


    /**
     * Maps each ad type's id, as a string key, to the value 2. Splash is always present; the other
     * types are added only when their checks pass.
     */
    public static JSONObject buildAdTypeFlags(String posId) throws JSONException {
        JSONObject object = new JSONObject();
        object.put(String.valueOf(AdType.SPLASH.typeId), 2);
        if (InterstitialUtil.isAdSupported(posId)) {
            object.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL.typeId), 2);
        }
        if (NativeExpressUtil.isNativeExpressAd(posId)) {
            object.put(String.valueOf(AdType.NATIVEEXPRESSAD.typeId), 2);
        }
        Context context = SdkContext.getInstance().getContext();
        // Both AdChecker.check and isSingleCount must pass before the fullscreen interstitial
        // entry is added.
        if (AdChecker.check(HexDecryptUtils.decrypt(new byte[]{}, 136), context, posId)) {
            if (AdSourceHelper.isSingleCount(HexDecryptUtils.decrypt(new byte[]{}, 81), posId)) {
                object.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.typeId), 2);
            }
        }
        // The reward video entry uses the same two-stage gate.
        if (AdChecker.check(HexDecryptUtils.decrypt(new byte[]{}, 56), context, posId)) {
            if (AdSourceHelper.isSingleCount(Base64DecryptUtils.decrypt(new byte[]{}, 24), posId)) {
                object.put(String.valueOf(AdType.REWARDVIDEOAD.typeId), 2);
            }
        }
        return object;
    }

    public static String encodeParams(String param) throws CipherUtils.CryptoException {
        String content = "";
        // Null or empty input logs an error and returns the empty string without encrypting.
        if (TextUtils.isEmpty(param)) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 114));
        } else {
            // NO_WRAP keeps the output on a single line. Matches of the decoded pattern are then
            // stripped, and decodeParams does not put them back. CryptoException propagates to the
            // caller.
            content = Base64.encodeToString(CipherUtils.encryptChecked(param.getBytes(CharsetConstants.DEFAULT_CHARSET)), Base64.URL_SAFE | Base64.NO_WRAP).replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 216), "");
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 244) + param + Base64DecryptUtils.decrypt(new byte[]{}, 188) + content);
        }
        return content;
    }


    public static String decodeParams(String content) throws CipherUtils.CryptoException {
        if (!TextUtils.isEmpty(content)) {
            // Base64 decoding must use the same URL_SAFE | NO_WRAP flags that encodeParams used.
            byte[] data = CipherUtils.decryptChecked(Base64.decode(content, Base64.URL_SAFE | Base64.NO_WRAP));
            // A null result from decryption falls through to the empty string, the same as empty
            // input.
            if (data != null) {
                return new String(data, CharsetConstants.DEFAULT_CHARSET);
            }
        }
        return "";
    }

}

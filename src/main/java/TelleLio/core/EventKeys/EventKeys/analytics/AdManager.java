/*
 * Builds string maps of event parameters and passes them to EventSdk.onEvent, logging each event
 * id first. report and reportPair wrap a single key/value pair and go through track to trackEvent.
 * fetchAd runs an AdRequest on the AdExecutor and hands the response body to the callback, or an
 * empty string when the status is not 200. updateStage keeps static state: the highest stage seen
 * and the time the first stage was accepted. It reports only when the stage rises.
 */
package TelleLio.core.EventKeys.EventKeys.analytics;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.eventsdk.EventSdk;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import TelleLio.core.EventKeys.analytics.util.Logger;
import TelleLio.core.EventKeys.analytics.util.Logger2;
import TelleLio.core.EventKeys.analytics.util.PrefsStore2;
import TelleLio.core.EventKeys.analytics.TelleLio.AdRequest;
import TelleLio.core.EventKeys.analytics.TelleLio.AppConfig;
import TelleLio.core.EventKeys.analytics.thread.AdExecutor;

public final class AdManager {

    /**
     * The name serves as event id, map key and map value, so report("x") sends id "x" with {x=x}.
     */
    public static void report(String evName) {
        reportPair(evName, evName);
    }

    public static void reportPair(String evIdx, String method) {
        Map<String, String> map = new ArrayMap<>(1);
        map.put(evIdx, method);
        track(evIdx, map);
    }

    public interface AdError {
        void onError(String error);
    }

    /**
     * Returns at once; the request and the callback both run on the executor's thread, so the
     * callback must not assume the caller's thread.
     */
    public static void fetchAd(final String adId, final AdError callback) {
        String s = HexDecryptUtils.decrypt(new byte[]{}, 65) + adId;
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 216), s);
        AdExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppConfig appConfig = new AdRequest().request(adId, "");

                // onError receives the body on HTTP 200 as well, so callers tell success from
                // failure by the string itself; any other status gives "".
                if (appConfig.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String resp = appConfig.getBody();
                    String logMsg = HexDecryptUtils.decrypt(new byte[]{}, 118) + resp;
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 26), logMsg);
                    if (callback != null) {
                        callback.onError(appConfig.getBody());
                    }
                } else {
                    if (callback != null) {
                        callback.onError("");
                    }
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 90),
                            HexDecryptUtils.decrypt(new byte[]{}, 119));
                }
            }
        });
    }

    public static void track(String module, Map<String, String> ext) {
        trackEvent(module, ext, false);
    }

    /**
     * 事件上报
     *
     * @param id       事件id
     * @param exts     上报信息
     * @param tokenIfy 未使用
     */
    public static void trackEvent(String id, Map<String, String> exts, boolean tokenIfy) {

        // Copies each entry into a raw HashMap for onEvent; a null exts sends an empty map instead
        // of failing. tokenIfy is never read.
        HashMap extObjs = new HashMap<>();
        if (exts != null) {
            for (String key : exts.keySet()) {
                Object value = exts.get(key);
                extObjs.put(key, value);
            }
        }
        String dbg = Base64DecryptUtils.decrypt(new byte[]{}, 108) + id;
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 219), dbg);

        EventSdk.onEvent(id, extObjs);

    }

    // 应用运行开始
    public static long sTimeStampStart = 0;
    // 已上报的最高启动阶段
    public static int sAppStage = -1;

    public static long getStartTime() {
        return sTimeStampStart;
    }

    /**
     * 根据阶段上报的信息
     */
    public static void updateStage(int stage) {
        // Stages equal to or below the last accepted one are dropped. A call with 2 after 3 does
        // nothing, so each of stages 1 to 3 reports at most once. Because sAppStage starts at -1,
        // any stage of 0 or more passes the first time.
        if (stage <= sAppStage)
            return;
        else
            sAppStage = stage;

        // Set only on the first accepted stage, so every later elapsed time is measured from that
        // call.
        if (sTimeStampStart == 0)
            sTimeStampStart = System.currentTimeMillis();

        String module = "";
        switch (sAppStage) {
            case 1:
                module = HexDecryptUtils.decrypt(new byte[]{}, 189);
                break;
            case 2:
                module = HexDecryptUtils.decrypt(new byte[]{}, 149);
                break;
            case 3:
                module = HexDecryptUtils.decrypt(new byte[]{}, 104);
                break;
            // Stages outside 1 to 3 still raise sAppStage, but module stays empty, so nothing is
            // sent for them.
            default:
                break;
        }

        if (module.length() > 0) {
            Map<String, String> ext = new ArrayMap<>(1);
            String cpu = Build.CPU_ABI;
            ext.put(Base64DecryptUtils.decrypt(new byte[]{}, 246), cpu);
            // 距开始的耗时：按100ms取整，最多10分钟，时间回拨时为-1
            long diff = System.currentTimeMillis() - sTimeStampStart;
            // For example, 1234 ms becomes 1200, and 700000 ms is capped at 600000.
            if (diff > 10 * 60 * 1000)
                diff = 10 * 60 * 1000;
            else if (diff < 0)
                diff = -1;
            else
                diff = 100 * (diff / 100);

            String timeout = "" + diff;
            ext.put(Base64DecryptUtils.decrypt(new byte[]{}, 184), timeout);
            // When the module matches this key, an extra event carrying the same ext map is sent
            // before the stage event.
            if (module.equals(Base64DecryptUtils.decrypt(new byte[]{}, 109))) {
                track(HexDecryptUtils.decrypt(new byte[]{}, 254), ext);
            }

            track(module, ext);

            // The log-level event goes out only when the stored int read here is 0. Afterwards 1
            // is written under a key from the helpers.
            if (TextUtils.equals(module, Base64DecryptUtils.decrypt(new byte[]{}, 24))
                    && PrefsStore2.getInt(HexDecryptUtils.decrypt(new byte[]{}, 141), 0) == 0) {
                Map<String, String> params = new HashMap<>();
                String logLevel = "" + Logger2.logLevel().getLevel();
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 85), logLevel);
                PrefsStore2.putInt(HexDecryptUtils.decrypt(new byte[]{}, 122), 1);
                track(Base64DecryptUtils.decrypt(new byte[]{}, 110), params);
            }
        }
    }

}

package app.cache.store.event.util;

import android.app.Activity;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.cache.store.event.EventModule;
import app.cache.store.event.data.EventStore;
import app.cache.store.event.report.EventReporter;
import app.cache.util.AdError.holder.DeviceClock;
import app.cache.util.AdError.holder.Logger;
import app.cache.util.AdError.holder.PrefsStore;

public class AdTracker {
    public static AdTracker instance;
    public Context context;
    public long adStartTime = 0L; // 广告开始时间
    public long lastUpdateTime = 0L;

    public static AdTracker getInstance() {
        if (instance == null) {
            instance = new AdTracker();
        }
        return instance;
    }

    public void pauseTimer() {
        ReportScheduler.getInstance().stop();
    }

    public void trackEvent(int type, String id, String extra) {
        HashMap<String, Object> map = ResultCallback.getInstance().buildMap(type, id, extra);
        this.sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 165), map);
    }

    public void persistEvent(Map<String, Object> map) {
        EventStore.getInstance().save(map);
    }

    public void onActivityResumed(Activity activity) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 139) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 91) + adStartTime);
            synchronized (this) {
                if (adStartTime > 0L) {
                    // 广告时间
                    int millis = (int) (DeviceClock.getInstance().getDate().getTime() - adStartTime);
                    adStartTime = 0L;
                    if (millis > 0) {
                        ResultCallback.getInstance().addDuration(millis);
                    }
                }
            }
            EventReporter.getInstance().upload();
        }
    }

    public String getReportState() {
        long now = DeviceClock.getInstance().getDate().getTime() - PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 47),
                0L);
        // at least one day since the stored time
        return now >= 3600L * 24 * 1000 ? HexDecryptUtils.decrypt(new byte[]{}, 189) :
                Base64DecryptUtils.decrypt(new byte[]{}, 16);
    }

    public void init(Context context) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 186));
        this.context = context;
        try {
            EventStore.getInstance().setInt(HexDecryptUtils.decrypt(new byte[]{}, 43), 0);
            EventRules.getInstance().init();
            DeviceClock.getInstance().init();
            EventReporter.getInstance().init(context);
            EventModule.getInstance().start();
            ResultCallback.getInstance().load();
            ReportScheduler.getInstance().start();
            EventStore.getInstance().flush();
            EventStore.getInstance().sync();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 45) + e);
        }
    }

    public void flushStore() {
        EventStore.getInstance().flushAll();
    }

    public void saveFirstRun() {
        long storedTime = PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 9), 0L);
        if (storedTime == 0L) {
            PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 146), DeviceClock.getInstance().getDate().getTime());
        }
    }

    public void addDefaultParams(String eventName, Map<String, Object> map) {
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 129), eventName);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), DeviceClock.getInstance().getDate().getTime());
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 101), UUID.randomUUID().toString());
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 74), EventStore.getInstance().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 156), 1));
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 215), EventStore.getInstance().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 108), 1));
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 212), DeviceClock.getInstance().enabled ? 1 : 0);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 188), PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 161), ""));
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 7), DeviceClock.getInstance().getNetworkType());
        HashMap extraParams = EventStore.getInstance().extraParams;
        if (extraParams != null && extraParams.size() > 0) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 30) + extraParams);
            map.putAll(extraParams);
        }
    }

    public synchronized void sendEvent(String eventName, Map<String, Object> data) {
        try {
            if (this.shouldDrop(eventName, data)) return;
            if (data == null) {
                data = new HashMap<>();
            }
            if (Base64DecryptUtils.decrypt(new byte[]{}, 9).equals(eventName) || HexDecryptUtils.decrypt(new byte[]{}, 201).equals(eventName)) {
                data.putAll(EventStore.getInstance().getCount(eventName, 0));
            }
            this.addDefaultParams(eventName, data);
            ResultCallback.getInstance().record(eventName, data);
            if (!this.handleBlocked(eventName, data)) {
                EventReporter.getInstance().reportJson(eventName, new JSONObject(data).toString());
            }
            if (EventReporter.getInstance().getSize() >= 30) {
                EventReporter.getInstance().upload();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final boolean handleBlocked(String eventName, Map<String, Object> map) {
        if (EventRules.getInstance().check(eventName)) {
            EventReporter.getInstance().handle(eventName, map);
            return true;
        } else return false;
    }

    public void updateTime() {
        this.lastUpdateTime = DeviceClock.getInstance().getDate().getTime();
        if (this.adStartTime == 0L) {
            this.adStartTime = DeviceClock.getInstance().getDate().getTime();
        }
    }

    public boolean shouldDrop(String eventName, Map<String, Object> params) {
        if (EventStore.getInstance().getSize() == 0) {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 70), Base64DecryptUtils.decrypt(new byte[]{}, 229));
            return true;
        }
        final String uuid = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 185), "");
        if (HexDecryptUtils.decrypt(new byte[]{}, 34).equals(uuid)
                && !EventRules.getInstance().has(eventName)) {
            Logger.logDebug(
                    HexDecryptUtils.decrypt(new byte[]{}, 182), eventName + Base64DecryptUtils.decrypt(new byte[]{}, 251) + uuid + Base64DecryptUtils.decrypt(new byte[]{}, 133));
            return true;
        }
        final int offset = EventRules.getInstance().find(eventName);
        if (offset != -1) {
            Logger.logDebug(
                    HexDecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 31) + eventName + Base64DecryptUtils.decrypt(new byte[]{}, 181) + params);
            EventRules.getInstance().process(offset, eventName, params);
            return true;
        }
        return false;
    }

    public void onActivityPaused(Activity activity) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 35) + activity.getLocalClassName());
        if (activity instanceof IBase && adStartTime == 0L) {
            adStartTime = DeviceClock.getInstance().getDate().getTime();
        }
    }

    public void removeKey(String key) {
        EventStore.getInstance().remove(key);
    }

    public void saveValue(String value) {
        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 162), value);
    }

    public void updateStore(String key, HashMap<String, String> values) {
        EventStore.getInstance().merge(key, values);
    }
}

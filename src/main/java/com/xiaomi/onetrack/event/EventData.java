/*
 * Holds one tracked event (name, category, source, priority, payload data and two timestamps) and
 * builds the JSON headers of device and app fields that go with events. Instances come either from
 * the nested Builder, whose fields the private constructor copies through static getters, or from
 * the no-argument constructor plus setters, as the EventPayload subclass does. The two static
 * header builders each fill a fresh JSONObject on every call from Configuration, device utilities
 * and stored preferences, keyed by the names in Keys. isValid is the check for whether an instance
 * has enough filled in to be used.
 */
package com.xiaomi.onetrack.event;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.ApiEvent;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.ExtraInfoProvider;
import com.xiaomi.onetrack.util.FormatUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.PrefStore;
import com.xiaomi.onetrack.util.UserIdProvider;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EventData {
    /**
     * The priority field is 0, TYPE_NORMAL, whenever neither the builder nor a setter sets it.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PRIORITY = 1;
    public static final int TYPE_DEBUG = 2;
    private static final String TAG = null;
    /**
     * Event time set by the caller, kept apart from sendTime, which EventPayload sets to the
     * current clock when it is created.
     */
    private long timestamp;
    private String eventName;
    private String category;
    private String source;
    private int priority;
    private JSONObject data;
    private long sendTime;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * App id and category are one field, so setCategory or withCategory also changes what this
     * returns.
     */
    public String getAppId() {
        return this.category;
    }

    /**
     * Package name and source share one field in the same way.
     */
    public String getPackageName() {
        return this.source;
    }

    public String getSource() {
        return this.source;
    }

    public int getPriority() {
        return this.priority;
    }

    public JSONObject getData() {
        return this.data;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    /**
     * Valid only when data is present and holds both decoded keys, and both eventName and category
     * are non-empty; for example, an event with full data but an empty category is rejected. Any
     * exception during the checks is logged and reported as invalid rather than thrown.
     */
    public boolean isValid() {
        try {
            return this.data != null &&
                    this.data.has(HexDecryptUtils.decrypt(new byte[]{},108)) &&
                    this.data.has(Base64DecryptUtils.decrypt(new byte[]{},2))
                    && !TextUtils.isEmpty(this.eventName)
                    && !TextUtils.isEmpty(this.category);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{},15),HexDecryptUtils.decrypt(new byte[]{},94),e);
            return false;
        }
    }

    public EventData() {
    }

    /**
     * Copies every builder field, so later calls on the builder do not change this instance,
     * though the data JSONObject itself is shared by reference.
     */
    private EventData(EventData.Builder builder) {
        this.timestamp = EventData.Builder.getTimestamp(builder);
        this.eventName = EventData.Builder.getEventName(builder);
        this.category = EventData.Builder.getCategory(builder);
        this.source = EventData.Builder.getSource(builder);
        this.priority = EventData.Builder.getPriority(builder);
        this.data = EventData.Builder.getData(builder);
        this.sendTime = EventData.Builder.getSendTime(builder);
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    public void setSource(String source) {
        this.source = source;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /**
     * Passes an empty plugin id, so addPluginId falls back to the plugin id from the
     * configuration.
     */
    public static JSONObject buildEventJson(String eventName, Configuration configuration, OneTrack.IEventHook hook, ExtraInfoProvider extraInfo,
                                            boolean isInternational, boolean isCloudControl) throws JSONException {
        return buildEventJsonWithPlugin(eventName, configuration, hook, "", extraInfo, isInternational, isCloudControl);
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * JSON key names used by both header builders, each decoded once when the class is first used.
     * The fields are public and not final, so reassigning one changes the key written for every
     * later event.
     */
    public static class Keys {
        public static String EVENT_NAME = Base64DecryptUtils.decrypt(new byte[]{},105);
        public static String IMEI = HexDecryptUtils.decrypt(new byte[]{},239);
        public static String OAID = Base64DecryptUtils.decrypt(new byte[]{},170);
        public static String DEVICE_MODEL = HexDecryptUtils.decrypt(new byte[]{},21);
        public static String RECOMMEND_ID = Base64DecryptUtils.decrypt(new byte[]{},254);
        public static String SESSION_ID = HexDecryptUtils.decrypt(new byte[]{},122);
        public static String USER_ID = Base64DecryptUtils.decrypt(new byte[]{},217);
        public static String OS_VERSION = Base64DecryptUtils.decrypt(new byte[]{},2);
        public static String MANUFACTURER = Base64DecryptUtils.decrypt(new byte[]{},60);
        public static String SDK_TYPE = HexDecryptUtils.decrypt(new byte[]{},36);
        public static String ANDROID_VERSION = Base64DecryptUtils.decrypt(new byte[]{},137);
        public static String CPU_ABI = Base64DecryptUtils.decrypt(new byte[]{},62);
        public static String NETWORK_TYPE = HexDecryptUtils.decrypt(new byte[]{},232);
        public static String APP_ID = Base64DecryptUtils.decrypt(new byte[]{},188);
        public static String PROCESS_NAME = HexDecryptUtils.decrypt(new byte[]{},135);
        public static String SDK_VERSION = Base64DecryptUtils.decrypt(new byte[]{},155);
        public static String CHANNEL = HexDecryptUtils.decrypt(new byte[]{},221);
        public static String EVENT_TIME = Base64DecryptUtils.decrypt(new byte[]{},192);
        public static String LOCALE = HexDecryptUtils.decrypt(new byte[]{},153);
        public static String NETWORK_INFO = HexDecryptUtils.decrypt(new byte[]{},194);
        public static String TIMEZONE = Base64DecryptUtils.decrypt(new byte[]{},173);
        public static String PLUGIN_ID = Base64DecryptUtils.decrypt(new byte[]{},15);
        public static String REGION = Base64DecryptUtils.decrypt(new byte[]{},79);
        public static String VERSION_NAME = HexDecryptUtils.decrypt(new byte[]{},133);
        public static String VERSION_CODE = Base64DecryptUtils.decrypt(new byte[]{},161);
        public static String ROM_VERSION = HexDecryptUtils.decrypt(new byte[]{},5);
        public static String MODE = HexDecryptUtils.decrypt(new byte[]{},108);
        public static String SCREEN_SIZE = Base64DecryptUtils.decrypt(new byte[]{},9);
        public static String DEBUG = HexDecryptUtils.decrypt(new byte[]{},163);
        public static String EXTRA_INFO = HexDecryptUtils.decrypt(new byte[]{},135);
        public static String SERIAL = HexDecryptUtils.decrypt(new byte[]{},245);
        public static String ENCRYPTED = Base64DecryptUtils.decrypt(new byte[]{},241);
        public static String IS_INTERNATIONAL = HexDecryptUtils.decrypt(new byte[]{},23);
        public static String RESERVED = HexDecryptUtils.decrypt(new byte[]{},155);
        public static String CLIENT_ID = Base64DecryptUtils.decrypt(new byte[]{},89);
    }

    /**
     * Builds the header for an event raised inside the app. When isInternational is false,
     * identity fields come first: the device's region info, if present, decides between the global
     * and local path, otherwise the configuration decides. The global path adds only a recommend
     * id, and only for events the hook marks; the local path adds IMEI and OAID. Both paths then
     * add user id, plugin id, version info and ROM version. When isInternational is true that
     * whole block is skipped. extraInfo must be non-null, since it is dereferenced
     * unconditionally.
     */
    public static JSONObject buildEventJsonWithPlugin(String eventName, Configuration configuration, OneTrack.IEventHook hook,
                                                       String pluginId, ExtraInfoProvider extraInfo, boolean isInternational, boolean isCloudControl) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AppContextHolder.getContext();
        json.put(Keys.EVENT_NAME, eventName);

        if (!isInternational) {
            // Example: hasRegionInfo() true and isInternational() false gives the local path, so
            // IMEI and OAID are written and no recommend id, whatever
            // configuration.isInternational() says.
            boolean isGlobalVersion = DeviceInfoUtil.hasRegionInfo() ?  DeviceInfoUtil.isInternational() :  configuration.isInternational();
            if (isGlobalVersion) {
                // With a null hook no recommend id is ever written.
                if (hook != null && hook.isRecommendEvent(eventName)) {
                    String recommendId =  DeviceUtil.getRecommendId(context);
                    // A null or empty recommend id is left out rather than written as an empty
                    // value.
                    if (!TextUtils.isEmpty(recommendId)) {
                        json.put(Keys.RECOMMEND_ID, recommendId);
                    }
                }
            } else {
                String imei =  DeviceUtil.getImei(context);
                json.put(Keys.IMEI, imei);
                json.put(Keys.OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(Keys.USER_ID,  UserIdProvider.getInstance().getUserId());
            addPluginId(json, configuration, pluginId);
            addVersionInfo(json, context);
            json.put(Keys.ROM_VERSION,  DeviceInfoUtil.getRomVersion());
        }
        json.put(Keys.OS_VERSION,  DeviceUtil.getOsVersion());
        json.put(Keys.MANUFACTURER,  DeviceUtil.getManufacturer());
        json.put(Keys.SDK_TYPE, HexDecryptUtils.decrypt(new byte[]{},30));
        json.put(Keys.ANDROID_VERSION,  DeviceInfoUtil.getAndroidVersion());
        json.put(Keys.CPU_ABI,  DeviceInfoUtil.getCpuAbi());
        json.put(Keys.NETWORK_TYPE,  DeviceInfoUtil.getNetworkType());
        json.put(Keys.PROCESS_NAME,  AppContextHolder.getProcessName());
        // The event time is the clock when the header is built, not any timestamp stored on an
        // event.
        json.put(Keys.EVENT_TIME, System.currentTimeMillis());
        json.put(Keys.LOCALE,  DeviceInfoUtil.getLocale());
        json.put(Keys.NETWORK_INFO,  NetworkUtils.getNetworkType(context).toString());
        json.put(Keys.TIMEZONE,  DeviceInfoUtil.getTimezone());
        json.put(Keys.REGION, Base64DecryptUtils.decrypt(new byte[]{},237));

        
        // Cloud-control events are reported under the configuration's ad-event app id, and
        // ENCRYPTED below records the same flag.
        if (isCloudControl) {
            json.put(Keys.APP_ID, configuration.getAdEventAppId());
        } else {
            json.put(Keys.APP_ID, configuration.getAppId());
        }
        json.put(Keys.ENCRYPTED, isCloudControl);
        json.put(Keys.SDK_VERSION,  AppContextHolder.getSdkVersion());
        // A null or empty configured channel falls back to a fixed decoded default.
        String channel = !TextUtils.isEmpty(configuration.getChannel()) ?
                 configuration.getChannel() : HexDecryptUtils.decrypt(new byte[]{},239);
        json.put(Keys.CHANNEL, channel);
        // A configuration with no mode is reported as OneTrack.Mode.APP.
        String modeTypes =  configuration.getMode() != null ? configuration.getMode().getType() :  OneTrack.Mode.APP.getType();
        json.put(Keys.MODE, modeTypes);
        json.put(Keys.SCREEN_SIZE, FormatUtil.format( PrefStore.getScreenSize()));

        // Add debug keys only for debug logs.
        if (Logger.debugEnabled) {
            json.put(Keys.DEBUG, true);
        }
        json.put(Keys.EXTRA_INFO, extraInfo.getExtraInfo());
        json.put(Keys.SERIAL, DeviceUtil.getSerial());
        json.put(Keys.IS_INTERNATIONAL, isInternational);
        return json;
    }

    /**
     * Builds the header for an ApiEvent with the same identity rules as buildEventJsonWithPlugin,
     * but takes event name, event time, app id, channel and version info from the event itself.
     * Other differences: plugin id always comes from the configuration, app id does not depend on
     * isCloudControl (the flag only sets ENCRYPTED), the SDK type and default channel use other
     * decoded values, and CLIENT_ID is added at the end.
     */
    public static JSONObject buildApiEventJson(ApiEvent event, Configuration configuration, OneTrack.IEventHook hook, ExtraInfoProvider extraInfo,
                                               boolean isInternational, boolean isCloudControl) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AppContextHolder.getContext();
        json.put(Keys.EVENT_NAME, event.getEventName());
        if (!isInternational) {
            boolean isGlobalVersion =  DeviceInfoUtil.hasRegionInfo() ?  DeviceInfoUtil.isInternational() :  configuration.isInternational();
            if (isGlobalVersion) {
                if (hook != null && hook.isRecommendEvent(event.getEventName())) {
                    String recommendId =  DeviceUtil.getRecommendId(context);
                    if (!TextUtils.isEmpty(recommendId)) {
                        json.put(Keys.RECOMMEND_ID, recommendId);
                    }
                }
            } else {
                String imei =  DeviceUtil.getImei(context);
                json.put(Keys.IMEI, imei );
                json.put(Keys.OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(Keys.USER_ID,  UserIdProvider.getInstance().getUserId());
            json.put(Keys.PLUGIN_ID,  configuration.getPluginId());
            // Version fields are written only as a pair; if either is empty on the event, neither
            // appears, and unlike addVersionInfo no stored version is used instead.
            if (!TextUtils.isEmpty(event.getVersionName()) && !TextUtils.isEmpty(event.getVersionCode())) {
                json.put(Keys.VERSION_NAME, event.getVersionName() );
                json.put(Keys.VERSION_CODE, event.getVersionCode() );
            }
            json.put(Keys.ROM_VERSION,  DeviceInfoUtil.getRomVersion());
        }
        json.put(Keys.ENCRYPTED, isCloudControl);
        json.put(Keys.OS_VERSION,  DeviceUtil.getOsVersion());
        json.put(Keys.MANUFACTURER,  DeviceUtil.getManufacturer());
        json.put(Keys.SDK_TYPE, Base64DecryptUtils.decrypt(new byte[]{},79));
        json.put(Keys.ANDROID_VERSION,  DeviceInfoUtil.getAndroidVersion());
        json.put(Keys.CPU_ABI,  DeviceInfoUtil.getCpuAbi());
        json.put(Keys.NETWORK_TYPE,  DeviceInfoUtil.getNetworkType());
        json.put(Keys.PROCESS_NAME,  AppContextHolder.getProcessName());
        // Uses the event's own timestamp, unlike the app-event builder, which uses the current
        // clock.
        json.put(Keys.EVENT_TIME, event.getTimestamp());
        json.put(Keys.LOCALE,  DeviceInfoUtil.getLocale());
        json.put(Keys.NETWORK_INFO,  NetworkUtils.getNetworkType(context).toString());
        json.put(Keys.TIMEZONE,  DeviceInfoUtil.getTimezone());
        json.put(Keys.REGION, Base64DecryptUtils.decrypt(new byte[]{},161));

        json.put(Keys.APP_ID, event.getAppId());
        json.put(Keys.SDK_VERSION,  AppContextHolder.getSdkVersion());
        String channel = !TextUtils.isEmpty(event.getChannel()) ?
                 event.getChannel() : Base64DecryptUtils.decrypt(new byte[]{},235) ;
        json.put(Keys.CHANNEL, channel);
        String modeTypes =  configuration.getMode() != null ? configuration.getMode().getType() :  OneTrack.Mode.APP.getType();
        json.put(Keys.MODE, modeTypes);
        json.put(Keys.SCREEN_SIZE, FormatUtil.format( PrefStore.getScreenSize()));

        // Add debug keys only for debug logs.
        if (Logger.debugEnabled) {
            json.put(Keys.DEBUG, true);
        }
        json.put(Keys.EXTRA_INFO, extraInfo.getExtraInfo());
        json.put(Keys.SERIAL, DeviceUtil.getSerial());
        json.put(Keys.IS_INTERNATIONAL, isInternational);
        json.put(Keys.CLIENT_ID, HexDecryptUtils.decrypt(new byte[]{},221));
        return json;
    }


    /**
     * Adds version name and code from PrefStore only when both are non-empty, so the header never
     * carries one without the other.
     */
    private static void addVersionInfo(JSONObject json, Context context) throws JSONException {
        String versionName =  PrefStore.getVersionName();
        String versionCode =  PrefStore.getVersionCode();
        if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(versionCode)) {
            json.put(Keys.VERSION_NAME, versionName );
            json.put(Keys.VERSION_CODE, versionCode );
        }
    }

    /**
     * A non-empty pluginId wins; null or empty falls back to the configuration's plugin id.
     */
    private static void addPluginId(JSONObject json, Configuration configuration, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            json.put(Keys.PLUGIN_ID, pluginId);
        } else {
            json.put(Keys.PLUGIN_ID, configuration.getPluginId());
        }
    }

    /**
     * Fluent builder in which each with-method stores one value and returns the same builder, so
     * calls chain in any order and unset fields stay 0 or null. build performs no checks, so call
     * isValid on the result.
     */
    public static class Builder {
        private long timestamp;
        private String eventName;
        private String category;
        private String source;
        private int priority;
        private JSONObject data;
        private long sendTime;


        public Builder() {
        }

        public EventData.Builder withTimestamp(long timestamp){
            this.timestamp = timestamp;
            return this;
        }

        public EventData.Builder withCategory(String category){
            this.category = category;
            return this;
        }

        public EventData.Builder withSource(String source){
            this.source = source;
            return this;
        }

        public EventData.Builder withEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public EventData.Builder withSendTime(long sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        public EventData.Builder withPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public EventData.Builder withData(JSONObject data) {
            this.data = data;
            return this;
        }

        public EventData build() {
            return new EventData(this);
        }

        /**
         * These static accessors let the enclosing class's private constructor read the builder's
         * private fields.
         */
        public static long getTimestamp(Builder builder) {
            return builder.timestamp;
        }
        public static String getEventName(Builder builder) {
            return builder.eventName;
        }
        public static String getCategory(Builder builder) {
            return builder.category;
        }
        public static String getSource(Builder builder) {
            return builder.source;
        }
        public static int getPriority(Builder builder) {
            return builder.priority;
        }
        public static JSONObject getData(Builder builder) {
            return builder.data;
        }
        public static long getSendTime(Builder builder) {
            return builder.sendTime;
        }
    }
}

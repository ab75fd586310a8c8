/*
 * Static device values for analytics events. Four getters delegate straight to AppData, and
 * computeHashedId hashes AppData's Android ID. The battery, volume and Wi-Fi readers call methods
 * on the context from ResultCallback without a null check, so that context must be set before they
 * are used. Failed lookups give -1 for numbers and an empty string for the SSID and the hash.
 */
package com.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.appdata.AppData;

import java.security.MessageDigest;

import app.sdk.base.runtime.manager.ResultCallback;

/** Device values that analytics events carry. */
public class DeviceInfo {
    private static Context context() {
        return ResultCallback.getInstance().getAppContext();
    }

    public static String getAppId() {
        return AppData.getAppId();
    }

    public static String getSavedAdId() {
        return AppData.getSavedAdId();
    }

    public static String readStoredText() {
        return AppData.readStoredText();
    }

    public static String getSystemInfo() {
        return AppData.getSystemInfo();
    }

    public static String computeHashedId() {
        try {
            // Takes the MD5 of the Android ID's UTF-8 bytes. String.valueOf means a null ID is
            // hashed as the text "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(AppData.getAndroidId()).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masks each byte to 0..255 and writes it as two lowercase hex digits, so byte -1
                // becomes "ff" and the whole digest is 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure while hashing gives an empty string.
            return "";
        }
    }

    // Battery percentage from the sticky battery broadcast.
    public static int getBatteryLevel() {
        // With a null receiver, registerReceiver registers nothing and returns the last sticky
        // battery intent, or null if there is none.
        Intent battery = context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division truncates, so level 45 with scale 50 gives 90, and 1 of 3 gives 33. A
        // missing extra or a scale of 0 or less gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    // Battery percentage from the battery service.
    public static int getBatteryCapacity() {
        BatteryManager manager = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
        // Returns -1 only when the service is unavailable; otherwise it returns whatever the
        // capacity property reports.
        return manager == null ? -1 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static int getMusicVolume() {
        AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        // Returns the music stream's volume index, not a percentage; its range depends on the
        // device's maximum for that stream.
        return audio == null ? -1 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static String getWifiSsid() {
        try {
            // Gets WifiManager from the application context, not from another context.
            WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // getSSID wraps a name that decodes as UTF-8 in double quotes, so callers strip the
            // quotes if they need the bare name.
            return info == null ? "" : info.getSSID();
        } catch (Exception e) {
            // Any exception while reading Wi-Fi state gives an empty string.
            return "";
        }
    }
}

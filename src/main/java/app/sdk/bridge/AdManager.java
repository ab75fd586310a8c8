package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import org.greenrobot.eventbus.EventBus;

// imports: screens
// imports: web
// imports: paylimit
// imports: game-server
// imports: exit-update
// imports: ads-dispatch-banner
// imports: analytics
// imports: misc
// imports: game-bridge
import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;
import app.sdk.bridge.util.DebugHelper;
import app.sdk.core.core.config.ConfigStore;

/**
 * The bridge that the game screen calls: each method is joined to the part of the app for its purpose,
 * and results go back to the game as EventMessage or AdError posts on EventBus.
 */
public class AdManager implements LifecycleObserver {
    private static final AdManager instance = new AdManager();
    public Activity activity;

    public interface ExitCallBack {
        void onExit();
    }

    public interface ResultCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void initContext(Activity activity) {
        this.activity = activity;
    }

    public Context context() {
        return activity == null ? null : activity.getApplicationContext();
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    // region screens
    // endregion screens

    // region web
    // endregion web

    // region paylimit
    // endregion paylimit

    // region game-server
    // endregion game-server

    // region exit-update
    // endregion exit-update

    // region ads-dispatch-banner
    // endregion ads-dispatch-banner

    // region analytics
    // endregion analytics

    // region misc
    // endregion misc

    // region game-bridge
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExitCallBack exitCallBack;
    private boolean keyEnable = true;
    public int domainType;

    private SharedPreferences prefs() {
        return context().getSharedPreferences("game_bridge", Context.MODE_PRIVATE);
    }

    private String config(String key) {
        return ConfigStore.getInstance().getConfig(key);
    }

    private PackageInfo packageInfo(int flags) {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public boolean isSupportExit() {
        return true;
    }

    public void openExitGame() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(getAppName())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> applicationExit())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void applicationExit() {
        if (exitCallBack != null) {
            exitCallBack.onExit();
        }
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public boolean isKey() {
        return !"false".equals(config("keyEnable"));
    }

    public void setKeyEnable(final boolean enable, long delay) {
        if (delay <= 0) {
            keyEnable = enable;
        } else {
            handler.postDelayed(() -> keyEnable = enable, delay);
        }
    }

    public boolean isExistModule(String name) {
        return config("modules").contains(name);
    }

    public void initGameConfig(int isServer) {
        post(new EventMessage(4, ConfigStore.getInstance().toString(), isServer));
    }

    public String getConfigValue(String key) {
        return config(key);
    }

    public String getConfigVigameValue(String key) {
        return config(key);
    }

    public String getCustomSwitch(String name) {
        return config(name);
    }

    public boolean getAuditSwitch() {
        return Boolean.parseBoolean(config("audit"));
    }

    public String nativeGetConfigString() {
        return ConfigStore.getInstance().toString();
    }

    public String getAppid() {
        return config("appid");
    }

    public String getAppKey() {
        return config("appkey");
    }

    public String getChannel() {
        return config("channel");
    }

    public String getPrjid() {
        return config("prjid");
    }

    public String getLsn() {
        return config("lsn");
    }

    public String getDnid() {
        return config("dnid");
    }

    public String getBuyChannel() {
        return config("buyChannel");
    }

    public String getBuyUserId() {
        return config("buyUserId");
    }

    public String getCity() {
        return config("city");
    }

    public String getAutoNodeInfo() {
        return prefs().getString("nodeInfo", "");
    }

    public void setNodeInfo(String nodeInfo) {
        prefs().edit().putString("nodeInfo", nodeInfo).apply();
    }

    public void setDomainType(int type) {
        domainType = type;
    }

    public void setLogFlag(boolean enable) {
        Logger2.setDebug(enable);
    }

    public String getUuid() {
        String uuid = prefs().getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs().edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public String getPkgName() {
        return context().getPackageName();
    }

    public String getAppName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    public String getVerName() {
        PackageInfo info = packageInfo(0);
        return info == null ? "" : info.versionName;
    }

    public void getVerForNet() {
        post(new EventMessage(17, getVerName()));
    }

    public String getSignature() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getImei() {
        try {
            String id = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getImsi() {
        try {
            String id = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getOaid() {
        return config("oaid");
    }

    public String getIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public int getIsHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand)) ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getCurBatteryLev() {
        BatteryManager manager = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public int getMusicVolume() {
        return ((AudioManager) context().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** 0 no network, 1 Wi-Fi, 2 mobile, 3 other. */
    public int getNetState() {
        NetworkInfo info = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    public String getWifiSSID() {
        WifiManager wifi = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getSSID();
    }

    public String getOpenGLVersion() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public String getAssetsFileData(String path) {
        try {
            return ConfigStore.readAsset(context(), path);
        } catch (Exception e) {
            return "";
        }
    }

    public boolean grantedPermission(String name) {
        return context().checkPermission(name, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(String name) {
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[]{name}, 1);
        }
    }

    public boolean openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context().getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void notifyNotification(final int notifyId, final String message, long delay, int type,
                                   HashMap<String, String> params) {
        final Context context = context();
        handler.postDelayed(() -> {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel("game", getAppName(),
                        NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, "game");
            } else {
                builder = new Notification.Builder(context);
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                builder.setContentIntent(android.app.PendingIntent.getActivity(context, notifyId, launch,
                        android.app.PendingIntent.FLAG_IMMUTABLE));
            }
            manager.notify(notifyId, builder.setSmallIcon(android.R.drawable.sym_def_app_icon)
                    .setContentTitle(getAppName()).setContentText(message).setAutoCancel(true).build());
        }, Math.max(0, delay));
    }

    public void openDB() {
        DebugHelper.getInstance().showDebugDialog();
    }

    public void shockPhone() {
        shockPhoneTime(500);
    }

    public void shockPhoneTime(long time) {
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && grantedPermission(Manifest.permission.VIBRATE)) {
            vibrator.vibrate(time);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
    }
    // endregion game-bridge
}

/*
 * Starts an installed app by package name through its launcher intent and reports success as a
 * boolean, logging and swallowing any exception.
 */
package app.launch2;

import app.launch.Logger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 负责处理应用启动
 */
public final class AppLauncher {

    /**
     * 通过包名启动已安装的应用
     *
     * @param context   上下文
     * @param appAppPkg 目标应用包名
     * @return 是否成功启动应用
     */
    public static boolean launchApp(Context context, String appAppPkg) {
        try {
            PackageManager pm = context.getPackageManager();
            // Null when the package is not installed or has no launchable activity, which returns
            // false without logging.
            Intent intent = pm.getLaunchIntentForPackage(appAppPkg);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger.logException(HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 205), e);
        }
        return false;
    }
}

/*
 * Looks up an installed package's version name through the SDK context's PackageManager and
 * reports failures to ErrorReporter under id 100192 with an error code. getAppVersion reads a
 * sampling rate from the SDK settings (default 1000) and queries one fixed package. Codes 1 to 4
 * are reported every time; a not-found package (code 5) is reported only for a random sample of
 * errorRate out of 10000, e.g. 1000 means about 10%. The result is either the version name or
 * null.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.SdkContext;
import com.qq.e.comm.plugin.stat.ErrorReporter;
import com.qq.e.comm.plugin.stat.ReportData;

import java.util.Random;

public class PackageUtils {

    public static String getAppVersion() {
        int errorRate = SdkContext.getInstance().getSettings().getInteger(HexDecryptUtils.decrypt(new byte[] {}, 237),
                1000);
        return getPackageVersionName(HexDecryptUtils.decrypt(new byte[] {}, 232), errorRate);
    }

    public static String getPackageVersionName(String packageName, int errorRate) {
        // For code 1 no package name is added, so that report carries an empty reportData.
        ReportData reportData = new ReportData();
        String versionName = null;
        Integer errCode = null;
        if (!TextUtils.isEmpty(packageName)) {
            reportData.put(Base64DecryptUtils.decrypt(new byte[] {}, 134),
                    packageName);
            Context context = SdkContext.getInstance().getContext();
            if (context != null) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager == null) {
                        Logger.logMessage(Base64DecryptUtils.decrypt(new byte[] {}, 126)
                                + packageName);
                        errCode = 3; // 1：无法获取包名，2：无法获取上下文，3：包管理器获取失败，4：包信息对象为空，5：版本号获取失败
                    } else {
                        PackageInfo packageInfo =
                                packageManager.getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            versionName = packageInfo.versionName;
                        } else {
                            Logger.logMessage(
                                    Base64DecryptUtils.decrypt(new byte[] {}, 111) + packageName);
                            errCode = 4;
                        }
                    }
                    // A null errCode here means the lookup reached a PackageInfo, so nothing is
                    // reported.
                    if (errCode != null) {
                        ErrorReporter.report(100192,
                                null,
                                errCode,
                                reportData);
                    }
                    // Returning inside the try keeps the success path away from the final report
                    // below, whose errCode would be null.
                    return versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    String err = e.toString();
                    Logger.logError(HexDecryptUtils.decrypt(new byte[] {}, 181),
                            err);
                    // nextInt(10000) yields 0 to 9999, so an errorRate of 0 or less never reports
                    // and 10000 or more always does.
                    boolean report = new Random()
                            .nextInt(10000) < errorRate; // 控制异常上报采样率
                    if (report) {
                        ErrorReporter.report(100192, null, Integer.valueOf(5), reportData);
                    }
                    return versionName;
                }
            } else {
                Logger.logMessage(Base64DecryptUtils.decrypt(new byte[] {}, 55)
                        + packageName);
                errCode = 2;
            }
        } else {
            Logger.logMessage(Base64DecryptUtils.decrypt(new byte[] {}, 77));
            errCode = 1;
        }
        // Shared report for codes 1 and 2, the cases where no lookup was attempted.
        ErrorReporter.report(100192,
                null,
                errCode,
                reportData);
        return versionName;
    }
}

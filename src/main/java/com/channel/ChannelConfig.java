/*
 * Looks up one key in the application's manifest meta-data, reaching the package manager through
 * SdkHelper.application.
 */
package com.channel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

/** The channel settings given in the application's meta-data. */
public class ChannelConfig {

    public static String getValue(String key) {
        Context context = SdkHelper.application;
        if (context == null) {
            // Returns null when SdkHelper.application has not been set yet.
            return null;
        }
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle or a missing key both give null.
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            // Non-string values are turned into text, so an integer entry of 5 gives "5".
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            // getApplicationInfo declares this checked exception, and here it also gives null.
            return null;
        }
    }
}

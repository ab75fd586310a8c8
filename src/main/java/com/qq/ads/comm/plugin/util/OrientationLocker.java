/*
 * Pins activities to their current physical orientation and later restores what they had
 * requested. lockToCurrentOrientation acts only when the requested orientation is a free-rotating
 * value in SUPPORTED_ORIENTATIONS. It picks a fixed portrait or landscape value, or its reverse,
 * from the configuration and display rotation, and stores the previous request in a weak-keyed
 * map. restoreOrientations reapplies every stored value and empties the map. The safe variants
 * catch IllegalStateException from either path and only log it.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class OrientationLocker {

    /**
     * Requested-orientation values that let the system rotate freely; FULL_USER is included only
     * from API 18, where that constant exists.
     */
    public static final Set<Integer> SUPPORTED_ORIENTATIONS;

    /**
     * Weak keys let an activity that is no longer referenced drop out without a restore; the value
     * is the orientation it requested before locking.
     */
    public Map<Activity, Integer> activityOrientations = new WeakHashMap<Activity, Integer>(1);

    static {
        Set<Integer> orientations;

        if (Build.VERSION.SDK_INT >= 18) {
            orientations = new HashSet<Integer>(Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_USER, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, ActivityInfo.SCREEN_ORIENTATION_SENSOR, ActivityInfo.SCREEN_ORIENTATION_FULL_USER));
        } else {
            orientations = new HashSet<Integer>(Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_USER, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, ActivityInfo.SCREEN_ORIENTATION_SENSOR));
        }

        SUPPORTED_ORIENTATIONS = Collections.unmodifiableSet(orientations);

    }

    /**
     * The reverse portrait and reverse landscape constants exist from API 9, so below that only
     * plain portrait or landscape is requested.
     */
    private boolean isApiAbove8() {
        return Build.VERSION.SDK_INT > 8;
    }

    public void safeLock(Activity activity) {
        try {
            lockToCurrentOrientation(activity);
        } catch (IllegalStateException e) {
            LogUtil.d(Base64DecryptUtils.decrypt(new byte[]{}, 79), e);
        }
    }

    public void safeRestore() {
        try {
            restoreOrientations();
        } catch (IllegalStateException e) {
            LogUtil.d(HexDecryptUtils.decrypt(new byte[]{}, 9), e);
        }
    }

    /**
     * Acts only on free-rotating activities, so a second call sees the fixed orientation the first
     * one set, skips, and leaves the first stored value intact.
     */
    public void lockToCurrentOrientation(Activity activity) {

        int requestedOrientation = activity.getRequestedOrientation();
        if (SUPPORTED_ORIENTATIONS.contains(requestedOrientation)) {
            Configuration configuration = activity.getResources().getConfiguration();
            int deviceOrientation = configuration.orientation;
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            LogUtil.d(new StringBuilder().append(HexDecryptUtils.decrypt(new byte[]{}, 186))
                    .append(deviceOrientation == Configuration.ORIENTATION_LANDSCAPE ? Base64DecryptUtils.decrypt(new byte[]{}, 40)
                            : HexDecryptUtils.decrypt(new byte[]{}, 160))
                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 142))
                    .append(rotation).toString());
            // In a landscape configuration, ROTATION_180 or ROTATION_270 gives REVERSE_LANDSCAPE
            // and ROTATION_0 or ROTATION_90 gives LANDSCAPE. In portrait, ROTATION_90 or
            // ROTATION_180 gives REVERSE_PORTRAIT and the rest give PORTRAIT.
            if (deviceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isApiAbove8() && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            } else {
                if (isApiAbove8() && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_90)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }

            activityOrientations.put(activity, requestedOrientation);
        }

    }

    /**
     * Reapplies each stored value and clears the map, so a second call does nothing. More than one
     * entry means several activities were locked; all of them are restored and a message is
     * logged.
     */
    public void restoreOrientations() {
        if (activityOrientations == null) {
            LogUtil.d(Base64DecryptUtils.decrypt(new byte[]{}, 248));
        } else {
            if (activityOrientations.size() > 1) {
                LogUtil.d(Base64DecryptUtils.decrypt(new byte[]{}, 250));
            }

            for (Activity activity : activityOrientations.keySet()) {
                if (activity != null) {
                    activity.setRequestedOrientation(activityOrientations.get(activity));
                }
            }

            activityOrientations.clear();
        }

    }
}

/*
 * Drives screen rotation of one activity from the orientation sensor and from a manual toggle. The
 * listener built in the constructor sorts angles into three bands (portrait, landscape, reverse
 * landscape). When a system setting read on every event equals 1, it notifies the
 * OrientationCallback and requests the matching orientation. toggleOrientation flips between
 * portrait and landscape and sets orientationLocked, so the sensor path waits until the device
 * physically matches before resuming automatic rotation. setEnabled(true) must be called before
 * any event arrives, and release stops listening and drops the activity.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

/**
 * 横竖屏切换辅助类
 */

public class OrientationHelper {

    public OrientationEventListener orientationListener;
    /**
     * Held weakly so the helper does not keep a finished activity alive; release clears it, and
     * every orientation request checks it first.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Set by toggleOrientation; while it is set, sensor readings only clear it once the device
     * reaches a band the manual choice allows.
     */
    public boolean orientationLocked;
    public int pendingState;
    public OrientationCallback callback;
    public boolean enabled;
    /**
     * 0 portrait, 1 landscape, 2 reverse landscape; shared by the sensor path and
     * toggleOrientation.
     */
    public int orientationState;
    /**
     * flipLandscape and flipPortrait record that a lock was released by a landscape-band or
     * portrait-band reading; toggleOrientation clears the one matching its new orientation.
     */
    public boolean flipLandscape;
    public boolean flipPortrait;

    public OrientationHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
        createListener(activity.getApplicationContext());
    }

    private void createListener(Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int degree) {
                    // Read on every event; unless this system setting equals 1 (a missing setting
                    // counts as 0), the reading is ignored.
                    int settingValue = Settings.System.getInt(context.getContentResolver(),
                            HexDecryptUtils.decrypt(new byte[]{}, 33), 0);
                    boolean settingEnabled = (settingValue == 1);

                    if (settingEnabled) {

                        // && binds tighter than ||, so this band is 0 to 30 or 330 to 359.
                        // Readings in the gaps (31 to 60, 120 to 239, 301 to 329) and -1, which
                        // the listener reports when the device lies flat, reach the final else and
                        // change nothing.
                        if (degree >= 0 && degree <= 30 || degree >= 330) {

                            if (orientationLocked) {

                                // Worked case: after toggling from portrait, state is 1 and
                                // flipLandscape is false, so a reading of 0 returns here. A later
                                // reading in 240 to 300 sets flipLandscape, unlocks, and keeps
                                // state 1.
                                if (orientationState > 0 && !flipLandscape) {
                                    return;
                                }
                                flipPortrait = true;
                                orientationLocked = false;
                                orientationState = 0;
                                return;

                            } else {

                                // Already portrait, so there is nothing to do. Otherwise the
                                // callback fires before the request, and the state only moves to 0
                                // if the activity is still alive.
                                if (orientationState <= 0) {
                                    return;
                                }
                                pendingState = 1;
                                if (callback != null) {
                                    callback.onPortrait();
                                }
                                if (activityRef != null && activityRef.get() != null) {
                                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    orientationState = 0;
                                }

                            }
                        } else if (degree >= 240 && degree <= 300) {

                            if (orientationLocked) {

                                if (orientationState != 1 && !flipPortrait) {
                                    return;
                                }
                                flipLandscape = true;
                                orientationLocked = false;
                                orientationState = 1;
                                return;

                            } else {

                                if (orientationState == 1) {
                                    return;
                                }
                                pendingState = 0;
                                if (callback != null) {
                                    callback.onLandscape();
                                }

                                if (activityRef != null && activityRef.get() != null) {
                                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    orientationState = 1;
                                }

                            }

                        } else if (degree > 60 && degree < 120) {

                            if (orientationLocked) {

                                if (orientationState != 2 && !flipPortrait) {
                                    return;
                                }
                                flipLandscape = true;
                                orientationLocked = false;
                                orientationState = 2;
                                return;

                            } else {

                                if (orientationState == 2) {
                                    return;
                                }
                                pendingState = 0;
                                if (callback != null) {
                                    callback.onReversed();
                                }
                                if (activityRef != null && activityRef.get() != null) {
                                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                    orientationState = 2;
                                }

                            }
                        } else {
                            return;
                        }

                        orientationLocked = false;

                    }
                }
            };
        }

    }

    /**
     * Disables the listener but not the callback; with activityRef null, no orientation is
     * requested afterwards and toggleOrientation returns early.
     */
    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            activityRef = null;
        }
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置监听开始 or 暂停
     */
    public void setEnabled(boolean enabled) {
        // The listener is created in the constructor, so it is non-null here; no events arrive
        // until this is called with true.
        this.enabled = enabled;
        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * 手动旋转屏幕
     */
    public void toggleOrientation() {
        if (activityRef == null) {
            LogUtil.d(HexDecryptUtils.decrypt(new byte[]{}, 143));
            return;
        }

        // The lock is set before the activity check, so it holds even if the activity is gone. Any
        // state other than 0, including 2, flips to portrait.
        orientationLocked = true;
        if (orientationState == 0) { //竖屏翻转横屏
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (callback != null) {
                    callback.onLandscape();
                }
                orientationState = 1;
                flipLandscape = false;
            }
        } else {//横屏翻转竖屏
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    callback.onPortrait();
                }
                orientationState = 0;
                flipPortrait = false;
            }
        }

    }

    public interface OrientationCallback {
        public void onPortrait();

        public void onLandscape();

        public void onReversed();
    }
}

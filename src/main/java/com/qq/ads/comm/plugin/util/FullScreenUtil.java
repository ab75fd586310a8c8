/*
 * Reads and changes an activity's full-screen state as a bit set covering three parts: the
 * ActivityBinder's controller, the action bar, and the window's FLAG_FULLSCREEN.
 * getFullScreenFlags captures that state, applyFullScreenFlags puts a captured value back, and
 * enterFullScreen hides everything. An activity is found by unwrapping ContextWrapper layers. The
 * remaining helpers report whether a named class can be loaded on API 14 or later.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.controller.ActionBarController;
import com.qq.e.comm.plugin.controller.ActivityBinder;

public class FullScreenUtil {

    @TargetApi(11)
    public static void applyFullScreenFlags(Context context, int flags) {
        ActivityBinder binder = ActivityBinder.from(context);
        if (binder != null) {
            // Within each pair one bit wins: controller shown beats hidden, action bar hidden
            // beats shown, and clearing the full-screen flag beats adding it. A part with neither
            // bit is left unchanged, so flags 38 (4|2|32) shows the controller, hides the action
            // bar and adds the full-screen flag.
            if ((flags & 4) > 0) {
                setControllerVisible(binder, true);
            } else if ((flags & 8) > 0) {
                setControllerVisible(binder, false);
            }
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                if ((flags & 2) > 0) {
                    actionBar.hide();
                } else if ((flags & 1) > 0) {
                    actionBar.show();
                }
            }
            if ((flags & 16) > 0) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if ((flags & 32) > 0) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public static boolean isSecondaryClassAvailable() {
        String className = Base64DecryptUtils.decrypt(new byte[]{}, 82);
        try {
            // Returns false only when the class cannot be found; forName also initializes the
            // class.
            Class.forName(className);
            return Build.VERSION.SDK_INT >= 14;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isControllerShowing(ActivityBinder activityBinder) {
        ActionBarController controller = activityBinder.getController();
        // A binder without a controller counts as not showing.
        return controller == null ? false : controller.isShowing();
    }

    public static boolean isPrimaryClassAvailable() {
        String className = Base64DecryptUtils.decrypt(new byte[]{}, 231);
        try {
            Class.forName(className);
            return Build.VERSION.SDK_INT >= 14;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @TargetApi(11)
    public static void enterFullScreen(Context context) {
        ActivityBinder binder = ActivityBinder.from(context);
        if (binder != null) {
            setControllerVisible(binder, false);
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            // Equivalent to adding FLAG_FULLSCREEN; other window flags are untouched.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Walks down base contexts until an Activity appears; a chain ending in a plain Context,
        // such as an application context, yields null.
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Bits: 1/2 action bar shown/hidden, 4/8 controller shown/hidden,
     * 16/32 window without/with the fullscreen flag (1024).
     */
    @TargetApi(11)
    public static int getFullScreenFlags(Context context) {
        // At most one bit per part is set, and the controller bits only when a binder exists. A
        // showing controller, hidden action bar and full-screen window give 4|2|32 = 38, which
        // applyFullScreenFlags restores exactly.
        int flags = 0;
        ActivityBinder binder = ActivityBinder.from(context);
        if (binder != null) {
            if (isControllerShowing(binder)) {
                flags = 4;
            } else {
                flags = 8;
            }
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            return flags;
        }
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            if (actionBar.isShowing()) {
                flags |= 1;
            } else {
                flags |= 2;
            }
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Without layout params the window bits 16 and 32 are both left out.
        if (params == null) {
            return flags;
        }
        if ((params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {
            return flags | 32;
        }
        return flags | 16;
    }

    public static boolean isSdkVersionSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static void setControllerVisible(ActivityBinder binder, boolean visible) {
        ActionBarController controller = binder.getController();
        if (controller != null) {
            // Auto-hide is switched off before the explicit show or hide.
            controller.setAutoHide(false);
            if (visible) {
                controller.show();
            } else {
                controller.hide();
            }
        }
    }
}

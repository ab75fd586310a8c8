package sdk.ads.core.lib.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class EventMessage {
    public static Activity findActivity(View view) {
        View view2 = view;
        while (view2 != null) {
            Context context = view2.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
            ViewParent parentView = view2.getParent();
            view2 = (parentView instanceof View) ? (View) parentView : null;
        }
        return null;
    }

    public static boolean isFinishingOrDestroyed(Activity adInfo) {
        if (adInfo == null || adInfo.isFinishing()) return true;
        if (adInfo.isDestroyed()) return true;
        return false;
    }
}

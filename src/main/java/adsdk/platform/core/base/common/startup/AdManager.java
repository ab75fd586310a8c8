package adsdk.platform.core.base.common.startup;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import adsdk.platform.core.base.common.util.BackgroundExecutor;
import adsdk.platform.core.base.common.util.LogUtils;
import adsdk.platform.core.base.common.util.MainThreadUtils;

public class AdManager {
    public static List<Class<? extends AdError>> errorClasses;

    public static void adInfo(final AdError control, final Application application) {
        MainThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (control != null) {
                    control.init(application);
                }
            }
        });
    }

    public static void initInBackground(final AdError control, final Application application) {
        BackgroundExecutor.executor.execute
                (new Runnable() {
                    @Override
                    public void run() {
                        if (control != null) {
                            control.init(application);
                        }
                    }
                });
    }

    public static List<Class<? extends AdError>> getClassRefs() {
        if (errorClasses == null) {
            errorClasses = new ArrayList<>();
            errorClasses.add(PrimaryAdError.class);
            errorClasses.add(SecondaryAdError.class);
            errorClasses.add(TertiaryAdError.class);
            errorClasses.add(QuaternaryAdError.class);
            errorClasses.add(QuinaryAdError.class);
            errorClasses.add(SenaryAdError.class);
            errorClasses.add(SeptenaryAdError.class);
        }
        return errorClasses;
    }

    public static void initAll(final Application application) {
        List<Class<? extends AdError>> classRefs = getClassRefs();
        for (Class<? extends AdError> classRef : classRefs) {
            if (classRef == null) {
                continue;
            }
            AdError control = null;
            try {
                control = classRef.newInstance();
            } catch (Exception e) {
                String message = e.getMessage();
                LogUtils.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 153), message);
            }
            if (control == null) {
                continue;
            }
            // Enabled components are initialized on the main thread, the rest in the background.
            if (control.isEnabled()) {
                adInfo(control, application);
            } else {
                initInBackground(control, application);
            }
        }
    }
}

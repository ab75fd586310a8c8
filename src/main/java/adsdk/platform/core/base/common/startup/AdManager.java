/*
 * Creates each of a fixed set of initializer classes by reflection and runs its init(application)
 * either on the main thread or on a shared background executor. initAll is the entry point: it
 * walks the list from getInitializerClasses, which is built once and cached in a public static
 * field. Classes that cannot be instantiated are logged and skipped, so one failure does not stop
 * the rest.
 */
package adsdk.platform.core.base.common.startup;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import adsdk.platform.core.base.common.util.BackgroundExecutor;
import adsdk.platform.core.base.common.util.LogUtils;
import adsdk.platform.core.base.common.util.MainThreadUtils;

public class AdManager {
    /**
     * Lazily filled on the first getInitializerClasses call; assigning a list here beforehand
     * replaces the default seven classes.
     */
    public static List<Class<? extends AdError>> initializerClasses;

    /**
     * The null check runs inside the posted runnable, so a null initializer still posts a task
     * that does nothing.
     */
    public static void initOnMain(final AdError initializer, final Application application) {
        MainThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (initializer != null) {
                    initializer.init(application);
                }
            }
        });
    }

    /**
     * Runs on the shared executor, so there is no ordering guarantee against tasks posted to the
     * main thread.
     */
    public static void initInBackground(final AdError initializer, final Application application) {
        BackgroundExecutor.executor.execute
                (new Runnable() {
                    @Override
                    public void run() {
                        if (initializer != null) {
                            initializer.init(application);
                        }
                    }
                });
    }

    public static List<Class<? extends AdError>> getInitializerClasses() {
        // Built only once; later calls return the same list instance, so changes made to it
        // persist.
        if (initializerClasses == null) {
            initializerClasses = new ArrayList<>();
            initializerClasses.add(PrimaryAdError.class);
            initializerClasses.add(SecondaryAdError.class);
            initializerClasses.add(TertiaryAdError.class);
            initializerClasses.add(QuaternaryAdError.class);
            initializerClasses.add(QuinaryAdError.class);
            initializerClasses.add(SenaryAdError.class);
            initializerClasses.add(SeptenaryAdError.class);
        }
        return initializerClasses;
    }

    public static void initAll(final Application application) {
        for (Class<? extends AdError> initializerClass : getInitializerClasses()) {
            // Null entries can appear only if the public field was set externally.
            if (initializerClass == null) {
                continue;
            }
            AdError initializer = null;
            try {
                // Needs an accessible no-argument constructor; any exception is logged and leaves
                // initializer null, which skips this class.
                initializer = initializerClass.newInstance();
            } catch (Exception e) {
                String message = e.getMessage();
                LogUtils.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 153), message);
            }
            if (initializer == null) {
                continue;
            }
            // Enabled components are initialized on the main thread, the rest in the background.
            if (initializer.isEnabled()) {
                initOnMain(initializer, application);
            } else {
                initInBackground(initializer, application);
            }
        }
    }
}

/*
 * Stand-in for the Xiaomi ad mediation SDK's entry (com.xiaomi.ad.mediation.mimonew.MiMoNewSdk, outside code):
 * init keeps its settings and answers on the main thread; it fails only without a context.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static Context context;
    private static MIMOAdSdkConfig config;
    private static int initCount;

    public static void init(Context ctx, String appId, String appName, MIMOAdSdkConfig cfg,
                            final IMediationConfigInitListener listener) {
        initCount++;
        context = ctx;
        config = cfg;
        final boolean ok = ctx != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (ok) listener.onSuccess();
                else listener.onFailed(-1);
            }
        });
    }

    public static int getInitCount() {
        return initCount;
    }

    public static Context getContext() {
        return context;
    }

    public static MIMOAdSdkConfig getConfig() {
        return config;
    }
}

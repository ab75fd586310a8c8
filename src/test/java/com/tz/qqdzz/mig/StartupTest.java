package com.tz.qqdzz.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.market.sdk.utils.AppGlobal;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;
import com.miui.zeus.mimo.sdk.MimoSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;
import AdConfig.sdk.ads.platform.core.client.SdkClient;
import AdConfig.sdk.ads.platform.core.event.EventManager;
import AdConfig.sdk.ads.platform.core.event.EventReceiver;
import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;
import AdConfig.sdk.ads.platform.core.ui.LaunchActivity;
import app.bus.internal.handler.bus.ServiceLocator;
import app.cache.base.common.registry.ads.AdDispatcher;
import app.core.delegate.DelegateServiceImpl;
import app.core.service.api.spi.net.HttpClient;
import impl.ads.dispatch.core.DefaultAdDispatcher;
import lib.core.ads.registry.core.lib.ActivityHolder;
import app.cache.model.AdManager;
import lib.core.lib.cache.AdCache;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private static void awaitBackground(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRunsInitialisersAndForwardsHooks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        // Enabled initialisers ran on the main thread during onCreate.
        assertSame(app, SdkHelper.application);
        assertTrue(SdkClient.getInstance().isStarted());
        assertTrue(EventManager.getInstance().started);
        assertSame(app, LandingPageSDK.getContext());
        // The others run in the background.
        awaitBackground(() -> AppGlobal.getContext() == app);
        assertSame(app, AppGlobal.getContext());

        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertSame(activity, AdManager.getInstance().currentActivity);
    }

    @Test
    public void registeredReceiversReceiveTheirBroadcasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        awaitBackground(() -> !shadowOf(app).getRegisteredReceivers().isEmpty());
        awaitBackground(() -> shadowOf(app).getRegisteredReceivers().size() >= 2);

        // The debug receiver: its first action switches debug off (the hidden actions are all empty here).
        Logger2.setDebug(true);
        MimoSdk.setDebugOn(true);
        app.sendBroadcast(new Intent(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Logger2.level);
        assertFalse(MimoSdk.isDebugOn());

        // The package receiver keeps what it was sent.
        app.sendBroadcast(new Intent("", Uri.fromParts("", "com.example.pkg", null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.pkg", EventReceiver.lastPackage);
    }

    @Test
    public void locatorHandsBackEachRegisteredImplementation() {
        ServiceLocator locator = ServiceLocator.getInstance();
        assertTrue(locator.get(AdDispatcher.class) instanceof DefaultAdDispatcher);
        assertTrue(locator.get(HttpClient.class) instanceof DelegateServiceImpl);
        assertTrue(locator.get(ActivityHolder.class) instanceof AdCache);
        assertEquals(null, locator.get(String.class));
    }
}

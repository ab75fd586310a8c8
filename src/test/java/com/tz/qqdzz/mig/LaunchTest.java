/*
 * Builds the package's launcher Activity from the intent the package manager resolves, after
 * Robolectric has already created the manifest's Application. It then checks that the launcher
 * screen is the game activity, asks for sensor landscape, is registered on the default EventBus
 * and is the activity the AdManager bridge holds. Finally it runs the rest of the lifecycle
 * through destroy.
 */
package com.tz.qqdzz.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.dorvebex.UnityGameActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.sdk.bridge.AdManager;

/** Starts the program as a launcher would: the manifest's Application, then its launcher Activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchStartsTheApplicationAndTheGameScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, so the checks below see the state those callbacks
        // leave behind.
        ActivityController<Activity> controller = Robolectric.buildActivity(loadClass(launch), launch).setup();
        Activity activity = controller.get();
        System.out.println("Started application: " + app.getClass().getName());
        System.out.println("Started launcher activity: " + activity.getClass().getName());

        assertTrue(activity instanceof UnityGameActivity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(EventBus.getDefault().isRegistered(activity));
        assertSame(activity, AdManager.getInstance().activity);
        // Pausing, stopping and destroying the activity afterwards runs its teardown callbacks
        // inside the test instead of leaving it resumed.
        controller.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> loadClass(Intent launch) {
        try {
            return (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

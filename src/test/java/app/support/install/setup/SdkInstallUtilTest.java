/*
 * Checks that SdkInstallUtil.initialize installs the SDK from values stored in a shared
 * preferences file, installs only once per process and tries again after a failed attempt. setUp
 * clears the static flags and install counter that SdkInstallUtil, InstallPrefs and SdkInstaller
 * keep, since they would otherwise carry over between tests.
 */
package app.support.install.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.install.SdkInstaller;
import app.support.install.prefs.InstallPrefs;

@RunWith(RobolectricTestRunner.class)
public class SdkInstallUtilTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("__helpshift_sdkx_unity_prefs", 0);
        // Static state outlives each test, so it is cleared here to make every test start
        // uninstalled.
        InstallPrefs.instance = null;
        SdkInstallUtil.initialized = false;
        SdkInstaller.installCount = 0;
    }

    @Test
    public void firstInstallRecordedOnce() {
        prefs.edit().putString("domainName", "support.local").putString("platformId", "p1")
                .putString("installConfig", "{\"enableLogging\":true}").commit();
        assertTrue(SdkInstallUtil.initialize(app));
        // The second call also answers true but does not install again, so the count stays at 1.
        assertTrue(SdkInstallUtil.initialize(app));
        assertEquals(1, SdkInstaller.installCount);
        assertSame(app, SdkInstaller.application);
        assertEquals("support.local", SdkInstaller.domainName);
        // installConfig is parsed as JSON, so its enableLogging value arrives as a Boolean.
        assertEquals(true, SdkInstaller.config.get("enableLogging"));
    }

    @Test
    public void failedInstallIsRetriedLater() {
        assertFalse(SdkInstallUtil.initialize(app));
        // Without domainName and platformId the install fails and the initialized flag stays
        // false, so a later call tries again.
        assertFalse(SdkInstallUtil.initialized);
        prefs.edit().putString("domainName", "support.local").putString("platformId", "p1").commit();
        assertTrue(SdkInstallUtil.initialize(app));
        // With no installConfig stored, the installer receives an empty config map.
        assertTrue(SdkInstaller.config.isEmpty());
        assertEquals(1, SdkInstaller.installCount);
    }
}

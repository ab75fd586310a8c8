/*
 * Checks AdManager's deep-link opening against a package manager that Robolectric has been set up
 * with. A fake viewer activity handles VIEW intents for the gamelink scheme. A link it handles is
 * started as an intent aimed at that package, while unknown or empty links return 0 and start
 * nothing.
 */
package sdk.intent.api.core.impl.opener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.sdk.bridge.AdManager;

@RunWith(RobolectricTestRunner.class)
public class OpenerTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The viewer's filter covers VIEW with the BROWSABLE and DEFAULT categories and the
        // gamelink scheme, so gamelink links resolve to com.example.viewer.
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.Main");
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("gamelink");
        pm.addIntentFilterForActivity(viewer, filter);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // With checkActivities on, Robolectric throws from startActivity when no activity resolves
        // the intent, so an unresolvable link cannot pass merely by being recorded.
        shadowOf(app).checkActivities(true);
        AdManager.getInstance().initContext(game);
    }

    @After
    public void tearDown() {
        // Passes null to the shared manager, so the game activity from setUp is not left set for
        // other tests.
        AdManager.getInstance().initContext(null);
    }

    @Test
    public void deepLinkOpensInTheAppThatHandlesIt() {
        // openDeepLink returns 1 when it starts the link. The started intent must name the
        // resolving package, keep the link and the BROWSABLE category, and carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(1, AdManager.getInstance().openDeepLink("gamelink://shop/1"));
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals("com.example.viewer", started.getPackage());
        assertEquals("gamelink://shop/1", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void linkNoAppHandlesIsRefused() {
        // The call returns 0, and starts no activity, both for a scheme nothing handles and for an
        // empty link. ResultCallback.open returns false for an unhandled link aimed at a missing
        // package.
        assertEquals(0, AdManager.getInstance().openDeepLink("nolink://x"));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(0, AdManager.getInstance().openDeepLink(""));
        assertFalse(ResultCallback.create().open(game, "nolink://x", "com.example.missing"));
    }
}

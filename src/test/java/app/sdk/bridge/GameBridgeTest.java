/*
 * Robolectric tests for the AdManager bridge singleton, which answers the game with device state
 * (package, version, uuid, volume, network), config values and asset text. It also posts EventBus
 * events, sets key input on after a delay, shows toasts and posts delayed notifications. setUp
 * gives the bridge a set-up LaunchActivity as context and registers this test on the default
 * EventBus, so that events it posts land in the events list.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import AdConfig.sdk.ads.platform.core.ui.LaunchActivity;
import app.sdk.core.core.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /**
     * Collects every EventMessage posted while the test is registered in setUp; tearDown
     * unregisters it so the bus holds no stale subscriber.
     */
    private final List<EventMessage> events = new ArrayList<>();
    private Activity activity;
    private final AdManager bridge = AdManager.getInstance();

    @Subscribe
    public void on(EventMessage message) {
        events.add(message);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        bridge.initContext(activity);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void deviceAndConfigInfoComeFromThePlatformAndTheConfig() {
        assertEquals(activity.getPackageName(), bridge.getPkgName());
        assertEquals("1.0", bridge.getVerName());
        // Two calls return the same uuid.
        assertEquals(bridge.getUuid(), bridge.getUuid());
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // getMusicVolume reads the STREAM_MUSIC level, so the 7 set here comes straight back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        assertEquals(7, bridge.getMusicVolume());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network gives 1, and no active network gives 0.
        assertEquals(1, bridge.getNetState());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, bridge.getNetState());

        // The config shipped in assets, and values set on it later.
        assertEquals("{\"orientation\": \"landscape\"}".replace(" ", ""), bridge.nativeGetConfigString().replace(" ", ""));
        // getAppid reads the live ConfigStore, so it is empty until a value is put there and then
        // returns that value.
        assertEquals("", bridge.getAppid());
        ConfigStore.getInstance().put("appid", "42");
        assertEquals("42", bridge.getAppid());
        assertTrue(bridge.getAssetsFileData("config.json").contains("orientation"));
        // A missing asset gives an empty string rather than an exception.
        assertEquals("", bridge.getAssetsFileData("missing.json"));

        bridge.setNodeInfo("node-1");
        assertEquals("node-1", bridge.getAutoNodeInfo());

        bridge.initGameConfig(1);
        // initGameConfig posts an event of type 4 whose second argument is the value passed in.
        assertEquals(4, events.get(0).getType());
        assertEquals(1, events.get(0).getArgs()[1]);
    }

    @Test
    public void keysFollowDelayAndToastsAndNotificationsShow() {
        bridge.setKeyEnable(false, 0L);
        assertFalse(bridge.getKeyEnable());
        // Disabling takes effect at once, but enabling with a 600 ms delay leaves keys off until
        // 600 ms of looper time have passed.
        bridge.setKeyEnable(true, 600L);
        assertFalse(bridge.getKeyEnable());
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertTrue(bridge.getKeyEnable());

        bridge.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        // Notification 7 is posted only after its 1000 ms delay, so none exists before the looper
        // advances one second.
        bridge.notifyNotification(7, "come back", 1000L, 0, new HashMap<>());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNotNull(shadowOf(nm).getNotification(7));
    }
}

/*
 * Robolectric tests for the reward video loader (HttpResponse here), with AdServer's assetImageUrl
 * pointed at a local temp file used as the ad's image. Load and interaction callbacks all go into
 * calls, and the tests check their exact order. A load reports requested, then loaded once the
 * asset has been copied to a local cache. Running the reward activity through its lifecycle then
 * gives present, skip and dismissed. A second load through a new loader must bring no extra
 * callbacks, and an asset path that cannot be read fails the load with ERROR_3000. tearDown clears
 * the URL on the shared AdServer singleton so one test's file does not reach the next.
 */
package adsdk.core.internal.impl.ads.reward.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.core.internal.impl.base.net.server.AdServer;

@RunWith(RobolectricTestRunner.class)
public class RewardLoaderTest {
    private final List<String> calls = new CopyOnWriteArrayList<>(); // the request callback comes from a pool thread

    private final RewardVideoAd.RewardVideoLoadListener loadListener = new RewardVideoAd.RewardVideoLoadListener() {
        public void onAdRequestSuccess() {
            calls.add("requested");
        }

        public void onAdLoadSuccess() {
            calls.add("loaded");
        }

        public void onAdLoadFailed(int code, String msg) {
            calls.add("failed " + code);
        }
    };

    private final RewardVideoAd.RewardVideoInteractionListener interaction = new RewardVideoAd.RewardVideoInteractionListener() {
        public void onAdPresent() {
            calls.add("present");
        }

        public void onAdClick() {
            calls.add("click");
        }

        public void onAdDismissed() {
            calls.add("dismissed");
        }

        public void onAdFailed(String msg) {
            calls.add("show failed");
        }

        public void onVideoComplete() {
            calls.add("complete");
        }

        public void onVideoSkip() {
            calls.add("skip");
        }

        public void onReward() {
            calls.add("reward");
        }
    };

    @After
    public void tearDown() {
        AdServer.getInstance().assetImageUrl = null;
    }

    /**
     * Polls for up to about three seconds (300 rounds of 10 ms), idling the main looper each round
     * so callbacks posted there run. Matching by prefix lets "failed" find "failed <code>". On
     * timeout it returns quietly and the asserts that follow fail instead.
     */
    private void await(String call) throws InterruptedException {
        for (int i = 0; i < 300 && calls.stream().noneMatch(c -> c.startsWith(call)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void assetsAreCachedBeforeTheAdCanBeShown() throws Exception {
        File image = File.createTempFile("reward", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Three known bytes let the test check below that the cached copy has the same length.
            out.write(new byte[]{7, 7, 7});
        }
        AdServer.getInstance().assetImageUrl = image.getAbsolutePath();
        HttpResponse loader = new HttpResponse();
        loader.load("reward-slot", loadListener);
        await("loaded");
        assertEquals("requested", calls.get(0));
        assertEquals("loaded", calls.get(1));
        // The cached path must be a new file, not the source path, and must hold all 3 bytes,
        // which shows the asset was copied before loaded was reported.
        String cached = loader.adInfo.getImgLocalPath();
        assertNotNull(cached);
        assertFalse(cached.equals(image.getAbsolutePath()));
        assertEquals(3, new File(cached).length());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // show starts RewardVideoAdActivity rather than drawing in the caller's activity; the
        // started intent is taken from the shadow and used to build that activity.
        loader.show(activity, interaction);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoAdActivity.class.getName(), intent.getComponent().getClassName());
        // Running the activity from setup straight to destroy, without the video finishing, must
        // give present, then skip, then dismissed.
        Robolectric.buildActivity(RewardVideoAdActivity.class, intent).setup().pause().stop().destroy();
        assertEquals(List.of("requested", "loaded", "present", "skip", "dismissed"), calls);
        // Once dismissed, the dispatcher no longer holds an interaction listener under the ad's
        // id, so it is not kept after the activity is gone.
        assertNull(AdDispatcher.getInstance().getInteractionListener(loader.adInfo.getId()));
    }

    @Test
    public void aLoadedAdIgnoresLaterDownloads() throws Exception {
        for (int n = 1; n <= 2; n++) {
            File image = File.createTempFile("reward" + n, ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                // The third byte differs per round, so the two downloads produce distinct files.
                out.write(new byte[]{7, 7, (byte) n});
            }
            AdServer.getInstance().assetImageUrl = image.getAbsolutePath();
            new HttpResponse().load("reward-slot", loadListener);
            // Each round waits until the loaded count reaches n, so the second load starts only
            // after the first has finished.
            for (int i = 0; i < 300 && Collections.frequency(calls, "loaded") < n; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Extra time for any late callback. The exact list below then shows the first loader
        // reported nothing more when the second download finished.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("requested", "loaded", "requested", "loaded"), calls);
    }

    @Test
    public void anAssetThatCannotBeCachedFailsTheLoad() throws Exception {
        // A path under a missing directory cannot be copied, so the load must fail with
        // ERROR_3000's code and never report loaded.
        AdServer.getInstance().assetImageUrl = new File("/nonexistent/ad.png").getAbsolutePath();
        HttpResponse loader = new HttpResponse();
        loader.load("reward-slot", loadListener);
        await("failed");
        assertTrue(calls.contains("failed " + MimoAdError.ERROR_3000.ERROR_CODE));
        assertFalse(calls.contains("loaded"));
    }
}

/*
 * Tests the in-game update flow. DialogRunnable shows a dialog from an HttpResponse whose type
 * string picks the kind: 1 forced, 2 optional and 0 none in these tests. The download button
 * fetches the apk from a local server into the files dir while a progress bar advances, and a
 * second press hands the file to the package installer. The AdManager bridge opens an installed
 * store or falls back to the dialog. UpdateState is a shared singleton the code writes to, so
 * tearDown clears its fields, stops any server and clears the bridge's context.
 */
package game.core.main.main.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tz.qqdzz.mig.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import game.core.main.main.state.UpdateState;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private Activity activity;
    private HttpServer server;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        UpdateState state = UpdateState.getInstance();
        state.info = null;
        state.download = null;
        state.dismissed = false;
        state.forceUpdate = false;
        app.sdk.bridge.AdManager.getInstance().initContext(null);
    }

    /**
     * Runs DialogRunnable synchronously on the test thread with its ready flag true and returns
     * the latest dialog, which is null when none was shown. The download target is u.apk in the
     * files dir.
     */
    private Dialog show(String type, String url) {
        AdError download = new AdError(new File(activity.getFilesDir(), "u.apk").getPath());
        new DialogRunnable(new HttpResponse(new HttpResponse.Info(type, "what is new", url)), true, activity, download).run();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void forcedUpdateOffersDownloadWithProgressAndExit() throws Exception {
        // The server returns 50000 zero bytes, and the downloaded file must have exactly that
        // length.
        final byte[] apk = new byte[50000];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        Dialog dialog = show("1", url);
        assertTrue(dialog.isShowing());
        // A forced-update dialog cannot be cancelled. Its right button has a listener, but this
        // test does not press it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("what is new", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        assertTrue(dialog.findViewById(R.id.tv_right_btn).hasOnClickListeners());

        TextView download = dialog.findViewById(R.id.tv_left_btn);
        ProgressBar bar = dialog.findViewById(R.id.tv_bar);
        assertEquals(0, bar.getProgress());
        download.performClick();
        File file = new File(activity.getFilesDir(), "u.apk");
        // The download runs off the main thread and posts its progress, so the loop sleeps and
        // idles the main looper for up to about three seconds until the bar reaches 100.
        for (int i = 0; i < 300 && bar.getProgress() < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(100, bar.getProgress());
        assertEquals(apk.length, file.length());
        // The finished file's path is left as the button's tag, and the second click below relies
        // on the download having finished.
        assertEquals(file.getPath(), download.getTag());

        // A second click hands the apk to the system installer, whose confirmation screen is then shown.
        download.performClick();
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        // The click opens exactly one installer session.
        assertEquals(1, installer.getAllSessions().size());
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // The broadcast reproduces the installer's status callback: pending user action, with the
        // confirmation intent as EXTRA_INTENT, sent to this package's UPDATE_INSTALL action. The
        // receiver is expected to start that intent.
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".UPDATE_INSTALL")
                .setPackage(activity.getPackageName())
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(confirm.getAction(), started.getAction());
    }

    @Test
    public void optionalUpdateCanBeClosed() {
        Dialog dialog = show("2", "http://127.0.0.1:1/none");
        assertTrue(dialog.isShowing());
        // On an optional dialog the right button closes it and records dismissed in UpdateState.
        dialog.findViewById(R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(UpdateState.getInstance().dismissed);
    }

    @Test
    public void noUpdateOrNotReadyShowsNothing() {
        // Type 0 shows no dialog but still marks the update as dismissed.
        assertNull(show("0", ""));
        assertTrue(UpdateState.getInstance().dismissed);

        // dismissed is reset so the second case starts fresh. With ready set to false, nothing is
        // shown even for type 1.
        UpdateState.getInstance().dismissed = false;
        AdError download = new AdError(new File(activity.getFilesDir(), "u.apk").getPath());
        new DialogRunnable(new HttpResponse(new HttpResponse.Info("1", "d", "")), false, activity, download).run();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void openMarketUsesInstalledMarketElseShowsUpdate() {
        app.sdk.bridge.AdManager bridge = app.sdk.bridge.AdManager.getInstance();
        bridge.initContext(activity);
        // Stored info supplies the notes that openMarket shows when it falls back to the dialog.
        UpdateState.getInstance().info = new HttpResponse(new HttpResponse.Info("0", "notes", "http://127.0.0.1:1/a.apk"));

        // No market app resolves yet, so openMarket("2") shows the update dialog with the stored
        // notes, and getMarketType stays 0.
        bridge.openMarket("2");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("notes", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(0, bridge.getMarketType());
        dialog.dismiss();

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.market";
        info.activityInfo.name = "com.example.market.Details";
        // Registering an activity for the market details intent makes it resolvable.
        // openMarket("1") then starts it with the package's market URI, and getMarketType becomes
        // 1.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, info);
        bridge.openMarket("1");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        assertEquals(1, bridge.getMarketType());
    }

    @Test
    public void forcedUpdateCannotBeHidden() {
        app.sdk.bridge.AdManager bridge = app.sdk.bridge.AdManager.getInstance();
        // While forceUpdate is set, hideUpdateWin leaves dismissed false. Once it is cleared, the
        // same call sets dismissed.
        bridge.setForceUpdate(true);
        bridge.hideUpdateWin();
        assertFalse(UpdateState.getInstance().dismissed);
        bridge.setForceUpdate(false);
        bridge.hideUpdateWin();
        assertTrue(UpdateState.getInstance().dismissed);
    }
}

/*
 * Tests WebViewActivity2 as opened through AdManager.openInnerUrl. They cover loading and the
 * title, finishing when no URL is given, the results set by the JavaScript interface, the freeget
 * button, the load-error panel with retry, and a confirmation before a download goes to
 * DownloadManager. openFromBridge builds a host activity and hands it to AdManager, checks that
 * the started intent names WebViewActivity2, then launches the page from that intent. tearDown
 * clears AdManager's context. The Robolectric WebView shadow only records loads, so the URL is
 * never fetched.
 */
package com.ixvolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tz.qqdzz.mig.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.sdk.bridge.AdManager;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivity2Test {
    private static final String URL = "http://127.0.0.1:1/page.html";

    @After
    public void tearDown() {
        AdManager.getInstance().initContext(null);
    }

    private WebViewActivity2 openFromBridge(String url) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().initContext(game);
        AdManager.getInstance().openInnerUrl(url);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity2.class, started).setup().get();
    }

    private ShadowWebView web(WebViewActivity2 page) {
        return shadowOf((WebView) page.findViewById(R.id.xz9));
    }

    @Test
    public void bridgeOpensPageThatLoadsUrlShowsTitleAndBackCloses() {
        WebViewActivity2 page = openFromBridge(URL);
        assertEquals(URL, web(page).getLastLoadedUrl());
        // No page title ever arrives, so the title view shows the URL itself.
        assertEquals(URL, ((TextView) page.findViewById(R.id.olk)).getText().toString());
        // The c_3 panel starts hidden, and rdw is not in this layout at all.
        assertEquals(View.GONE, page.findViewById(R.id.c_3).getVisibility());
        assertNull(page.findViewById(R.id.rdw));
        // The shadow WebView has no history to go back to, so the back key finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageWithoutUrlToastsAndFinishes() {
        // This intent carries no URL extra, so the page shows a toast and finishes during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity2.class);
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, intent).setup().get();
        assertTrue(page.isFinishing());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void javascriptInterfaceSetsResultsAndGoesBack() {
        WebViewActivity2 page = openFromBridge(URL);
        WebViewActivity2.JsBridge js = (WebViewActivity2.JsBridge) web(page).getJavascriptInterface("");
        js.jumpTo("shop");
        // jumpTo sets result code 3 and puts its argument in the result intent.
        assertEquals(3, shadowOf(page).getResultCode());
        assertEquals("shop", shadowOf(page).getResultIntent().getStringExtra(""));
        js.giveReward("gold");
        // giveReward replaces that result with code 2 and its own argument; neither call finishes
        // the page, and only goback does.
        assertEquals(2, shadowOf(page).getResultCode());
        assertEquals("gold", shadowOf(page).getResultIntent().getStringExtra(""));
        assertFalse(page.isFinishing());
        js.goback();
        assertTrue(page.isFinishing());
    }

    @Test
    public void freegetButtonEndsWithResultTwo() {
        WebViewActivity2 page = openFromBridge(URL);
        page.findViewById(R.id.web_freeget).performClick();
        // The freeget button finishes with result code 2, the same code giveReward sets.
        assertEquals(2, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void loadErrorShowsPanelAndRetryReloads() {
        WebViewActivity2 page = openFromBridge(URL);
        WebView view = page.findViewById(R.id.xz9);
        // The error is simulated by calling the page's WebViewClient directly.
        web(page).getWebViewClient().onReceivedError(view, -2, "down", URL);
        // On error the c_3 panel is shown and y3o is hidden; the ugw retry swaps them back and
        // loads the same URL again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.c_3).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.y3o).getVisibility());
        page.findViewById(R.id.ugw).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.c_3).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.y3o).getVisibility());
        assertEquals(URL, web(page).getLastLoadedUrl());
    }

    @Test
    public void downloadAsksFirstThenGoesToDownloadManager() {
        WebViewActivity2 page = openFromBridge(URL);
        String file = "http://127.0.0.1:1/game.apk";
        web(page).getDownloadListener().onDownloadStart(file, "ua", "", "application/vnd.android.package-archive", 10L);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE));
        // Starting a download only opens a confirmation dialog; nothing reaches DownloadManager
        // until the user agrees.
        assertEquals(0, downloads.getRequestCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, downloads.getRequestCount());

        web(page).getDownloadListener().onDownloadStart(file, "ua", "", "", 10L);
        // Cancelling the dialog counts as the back key; the final count of 1 shows that neither
        // this nor the negative button queued a request.
        ShadowAlertDialog.getLatestAlertDialog().cancel(); // the back key
        shadowOf(Looper.getMainLooper()).idle();

        web(page).getDownloadListener().onDownloadStart(file, "ua", "", "", 10L);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button queues exactly one request for the file's URI, even though the MIME
        // type is empty.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(file, shadowOf(downloads.getRequest(0)).getUri().toString());
    }
}

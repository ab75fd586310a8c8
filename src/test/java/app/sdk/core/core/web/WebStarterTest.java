/*
 * Checks the ResultCallback singleton's two ways of opening web content from a context. launchPage
 * starts WebPageActivity straight away but only when given an Activity, while openUrl posts its
 * start to the main looper and passes the URL and label in an AdError parcel.
 */
package app.sdk.core.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.webpage.WebPageActivity;
import com.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebStarterTest {

    @Test
    public void launchPageStartsThePageActivityFromAnActivityOnly() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ResultCallback.instance().launchPage(game, "http://127.0.0.1:1/a", "title", "x");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), started.getComponent().getClassName());
        // The last argument is passed in the extra under the empty key.
        assertEquals("x", started.getStringExtra(""));

        Application app = RuntimeEnvironment.getApplication();
        ResultCallback.instance().launchPage(app, "http://127.0.0.1:1/a", "title", "x");
        // An Application context cannot host the start, so nothing is launched.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openUrlStartsWebViewActivityWithItsParcel() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ResultCallback.instance().openUrl(game, "http://127.0.0.1:1/b", "label");
        // Nothing is started until the main looper runs the posted task.
        assertNull(shadowOf(game).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        AdError parcel = started.getParcelableExtra("");
        assertEquals("http://127.0.0.1:1/b", parcel.url);
        // The parcel carries the URL and the label in its url and classRef13 fields.
        assertEquals("label", parcel.classRef13);
    }
}

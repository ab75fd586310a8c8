/*
 * Opens in-app web pages through a shared singleton obtained from instance(). openUrl builds an
 * AdError carrying the URL and hands it to WebViewActivity as a Parcelable extra. launchPage
 * instead passes url, title and extra as separate string extras to WebPageActivity.
 */
package app.sdk.core.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.webview.WebViewActivity;
import com.webpage.WebPageActivity;
import app.sdk.core.common.base.BaseSingleton;
import app.sdk.core.common.util.Logger;
import app.sdk.core.common.util.UiHandler;

public class ResultCallback extends BaseSingleton {

    public static ResultCallback instance() {
        return (ResultCallback) BaseSingleton.getInstance(ResultCallback.class);
    }

    public void openUrl(Context context, String url) {
        openUrl(context, url, null);
    }

    public void openUrl(final Context context, final String url, final String classRef11) {
        // openUrl returns immediately, and the intent is built and started only when the posted
        // Runnable runs.
        UiHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                Intent intent = new Intent(context, WebViewActivity.class);
                AdError adError = new AdError();
                adError.url = url;
                // The third argument is stored in classRef13, not classRef11, and every other
                // AdError field keeps its constructor default.
                adError.classRef13 = classRef11;
                // The AdError is written with writeToParcel and restored in the receiving activity
                // through CREATOR.
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 68), adError);
                context.startActivity(intent);
            }
        });
    }

    public void launchPage(Context context, String url, String title, String extra) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, WebPageActivity.class);
            // url, title and extra go in as three separate string extras, so the receiving page
            // reads each under its own key.
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 119), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 3), title);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 134), extra);
            context.startActivity(intent);
            return;
        }
        // Without an Activity context the page is not opened, only logged.
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 122) + url);
    }
}

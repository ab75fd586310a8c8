/*
 * Shows a web page in a WebView, with a loading view, an error panel with a retry button, and a
 * title bar; the page address comes from an intent extra. onCreate configures the view and
 * attaches the handlers. WebViewClientHandler and the retry button toggle the loading view and
 * error panel through the shared errorState flag. WebChromeHandler shows alerts, fills the title
 * and starts the file chooser, whose pick comes back through onActivityResult into
 * filePathCallback. Downloads wait for a confirm dialog before going to Dispatcher, and page
 * script can close the activity or set its result through JsBridge.
 */
package com.ixvolix;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;

import java.math.BigDecimal;

import sdk.core.service.manager.log.Logger;
import sdk.core.service.manager.service.Dispatcher;
import sdk.core.service.service.model.AdError;

public class WebViewActivity2
extends Activity {
    /**
     * Set by onShowFileChooser and answered at most once by onActivityResult, which then clears
     * it; a result that arrives while it is null is ignored.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public View loadingView = null;
    /**
     * Latest page load percentage (0 to 100), written by onProgressChanged.
     */
    public int progress;
    public WebView webView;
    public RelativeLayout contentLayout;
    public TextView retryButton;
    /**
     * 1 after a load error and reset to 0 by the retry button. onPageFinished shows the error
     * panel only while it is 1, so the panel comes back after the error handlers' own loads
     * finish.
     */
    public int errorState = 0;

    /**
     * The OK path answers only request 36865, the code used by launchFileChooser. It passes the
     * picked Uri as a one-element array, holding null if the intent is null. A result code of 0
     * (RESULT_CANCELED) answers null for any request code. Other result codes leave the callback
     * pending.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String logText = Base64DecryptUtils.decrypt(new byte[0], 27) + requestCode + Base64DecryptUtils.decrypt(new byte[0], 216);
        Log.d(HexDecryptUtils.decrypt(new byte[0], 22), logText);
        if (resultCode == RESULT_OK) {
            if (requestCode != 36865) return;
            if (this.filePathCallback == null) {
                return;
            }
            Uri uri = intent == null ? null : intent.getData();
            this.filePathCallback.onReceiveValue(new Uri[]{uri});
            // Cleared so the same callback is never answered twice.
            this.filePathCallback = null;
            return;
        }
        if (resultCode != 0) {
            return;
        }
        if (this.filePathCallback == null) return;
        // A null value tells the WebView the pick was cancelled, so the page's file input can be
        // used again.
        this.filePathCallback.onReceiveValue(null);
        this.filePathCallback = null;
    }

    /**
     * Back always closes the activity and never steps back through the WebView's history.
     */
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Routes through onBackPressed, so the close button, the back key and JsBridge.goback all end
     * the same way.
     */
    public void onCloseButtonClick(View view) {
        this.onBackPressed();
    }

    /**
     * The error panel starts hidden and the loading view starts in its layout state. WebView
     * settings are applied before any load starts.
     */
    @SuppressLint(value={"SetJavaScriptEnabled"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getPackageName();
        this.setContentView(R.layout.xz4);
        this.loadingView = this.findViewById(R.id.y3o);
        this.contentLayout = (RelativeLayout)this.findViewById(R.id.c_3);
        this.retryButton = (TextView)this.findViewById(R.id.ugw);
        this.contentLayout.setVisibility(View.GONE);
        TextView textView = (TextView)this.findViewById(R.id.udm);
        // The text is replaced only when the device language differs from a fixed language code.
        if (textView != null && !this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0], 54))) {
            textView.setText(Base64DecryptUtils.decrypt(new byte[0], 52));
        }
        this.webView = (WebView)this.findViewById(R.id.xz9);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        // Mixed-content mode exists only from API 21, and Safe Browsing below only from API 26,
        // hence the version checks.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        Intent intent = this.getIntent();
        // Three string extras: the page address, one whose mere presence changes the layout
        // further down, and the title.
        String url = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[0], 98));
        String fullscreenExtra = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[0], 161));
        String titleExtra = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[0], 134));
        // Built-in zoom is on only when the title equals one of two fixed strings, and off
        // otherwise.
        if (!TextUtils.isEmpty(titleExtra) && (titleExtra.equals(Base64DecryptUtils.decrypt(new byte[0], 34)) || titleExtra.equals(HexDecryptUtils.decrypt(new byte[0], 59)))) {
            webSettings.setBuiltInZoomControls(true);
        } else {
            webSettings.setBuiltInZoomControls(false);
        }
        int screenOrientation = this.getResources().getConfiguration().orientation;
        // Landscape leaves the text size alone. In portrait, with the title equal to a third fixed
        // string, text zoom scales with screen width relative to 860 px, rounded to two decimals.
        // For example, 1080 px gives 1.2558, which rounds to 1.26 and yields 315%, while 720 px
        // gives 0.84 and 210%.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT && !TextUtils.isEmpty(titleExtra) && titleExtra.equals(HexDecryptUtils.decrypt(new byte[0], 76))) {
            int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
            double scale = new BigDecimal((float)screenWidth / 860.0f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            webSettings.setTextZoom((int)(scale * 250.0));
        }
        // Without an address the activity shows a language-dependent toast and finishes. finish()
        // does not return from onCreate, so the rest of the method still runs with url null.
        if (url != null) {
            this.webView.loadUrl(url);
        } else {
            String message;
            if (this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0], 221))) {
                message = HexDecryptUtils.decrypt(new byte[0], 233);
            } else {
                message = HexDecryptUtils.decrypt(new byte[0], 5);
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            this.finish();
        }
        String loadingText = Base64DecryptUtils.decrypt(new byte[0], 71) + url;
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[0], 25), loadingText);
        // The button fades in over 300 ms, then hides the error panel. If an address exists, it
        // shows the loading view, clears errorState and reloads the original address. An empty
        // address leaves only the panel hidden.
        this.retryButton.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0f, 1.0f}).setDuration(300L).start();
                if (WebViewActivity2.this.webView != null) {
                    WebViewActivity2.this.contentLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if (WebViewActivity2.this.loadingView != null) {
                            WebViewActivity2.this.loadingView.setVisibility(View.VISIBLE);
                        }
                        WebViewActivity2.this.errorState = 0;
                        WebViewActivity2.this.webView.loadUrl(url);
                    }
                }
            }
        });
        this.webView.setWebViewClient(new WebViewClientHandler());
        this.webView.setWebChromeClient(new WebChromeHandler());
        this.webView.setDownloadListener(new DownloadHandler());
        // Page script reaches JsBridge under a name taken from a fixed string.
        this.webView.addJavascriptInterface(new JsBridge(), HexDecryptUtils.decrypt(new byte[0], 187));
        // An intent title takes priority; onReceivedTitle fills the bar only when this extra is
        // empty.
        if (titleExtra != null) {
            TextView titleView = (TextView)this.findViewById(R.id.olk);
            titleView.setText(titleExtra);
        }
        // When the extra is present and the button exists, the button is removed and the WebView
        // is stretched to fill the space below R.id.koi with no margins.
        if (fullscreenExtra != null) {
            ImageButton imageButton = (ImageButton)this.findViewById(R.id.rdw);
            if (imageButton != null) {
                ViewGroup parent = (ViewGroup)imageButton.getParent();
                if (parent != null) {
                    parent.removeView(imageButton);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.koi);
                layoutParams.setMargins(0, 0, 0, 0);
                this.webView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Sets result code 2 without an extra, replacing any result JsBridge set earlier, and closes.
     */
    public void onFreegetButtonClick(View view) {
        this.setResult(2);
        this.finish();
    }

    /**
     * The back key is consumed here and every other key gets the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Action, category and MIME type come from fixed strings. Request code 36865 must match the
     * check in onActivityResult.
     */
    public final void launchFileChooser() {
        Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[0], 216));
        intent.addCategory(HexDecryptUtils.decrypt(new byte[0], 167));
        intent.setType(Base64DecryptUtils.decrypt(new byte[0], 103));
        this.startActivityForResult(Intent.createChooser(intent, Base64DecryptUtils.decrypt(new byte[0], 129)), 36865);
    }

    public class WebViewClientHandler
    extends WebViewClient {
        public WebViewClientHandler() {
        }

        /**
         * The error loads issued by onReceivedError also end here, and onPageStarted hid the panel
         * for them. The errorState check puts the panel back on top of those pages.
         */
        public void onPageFinished(WebView view, String url) {
            Log.d(HexDecryptUtils.decrypt(new byte[0], 8), Base64DecryptUtils.decrypt(new byte[0], 67));
            if (WebViewActivity2.this.loadingView != null) {
                WebViewActivity2.this.loadingView.setVisibility(View.GONE);
            }
            if (WebViewActivity2.this.errorState == 1 && WebViewActivity2.this.contentLayout != null) {
                WebViewActivity2.this.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Each new load hides the error panel and shows the loading view. onPageFinished undoes
         * this only when errorState is still 1.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(Base64DecryptUtils.decrypt(new byte[0], 72), HexDecryptUtils.decrypt(new byte[0], 11));
            WebViewActivity2.this.contentLayout.setVisibility(View.GONE);
            if (WebViewActivity2.this.loadingView != null) {
                WebViewActivity2.this.loadingView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Pre-API 23 error callback. It marks the error, hides the loading view and issues two
         * loads built from fixed strings. This client is attached only to webView, so view and
         * webView are the same object and both loads go to it.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            description = HexDecryptUtils.decrypt(new byte[0], 230) + description;
            Log.d(Base64DecryptUtils.decrypt(new byte[0], 148), description);
            WebViewActivity2.this.errorState = 1;
            if (WebViewActivity2.this.loadingView != null) {
                WebViewActivity2.this.loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                view.loadUrl(HexDecryptUtils.decrypt(new byte[0], 37));
                WebViewActivity2.this.webView.loadUrl(HexDecryptUtils.decrypt(new byte[0], 6) + HexDecryptUtils.decrypt(new byte[0], 243));
            }
            if (WebViewActivity2.this.contentLayout != null) {
                WebViewActivity2.this.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * API 23+ callback that repeats the steps above with other fixed strings. There is no
         * main-frame check, so a failed subresource also sets errorState and triggers the loads.
         */
        @TargetApi(value=23)
        public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            String logText = HexDecryptUtils.decrypt(new byte[0], 46) + webResourceError;
            Log.d(HexDecryptUtils.decrypt(new byte[0], 11), logText);
            WebViewActivity2.this.errorState = 1;
            if (WebViewActivity2.this.loadingView != null) {
                WebViewActivity2.this.loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                view.loadUrl(HexDecryptUtils.decrypt(new byte[0], 157));
                WebViewActivity2.this.webView.loadUrl(Base64DecryptUtils.decrypt(new byte[0], 149) + Base64DecryptUtils.decrypt(new byte[0], 45));
            }
            if (WebViewActivity2.this.contentLayout != null) {
                WebViewActivity2.this.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Addresses starting with either of two fixed prefixes return false, so the WebView loads
         * them itself. Any other address goes to an activity intent with a fixed action and
         * returns true. If parsing or startActivity throws, for example when no app matches, false
         * hands the address back to the WebView.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(Base64DecryptUtils.decrypt(new byte[0], 30), HexDecryptUtils.decrypt(new byte[0], 248));
            WebViewActivity2.this.contentLayout.setVisibility(View.GONE);
            if (url.startsWith(Base64DecryptUtils.decrypt(new byte[0], 62)) || url.startsWith(Base64DecryptUtils.decrypt(new byte[0], 171))) {
                return false;
            }
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[0], 87), uri);
                WebViewActivity2.this.startActivity(intent);
            }
            catch (Exception exception) {
                return false;
            }
            return true;
        }
    }

    /**
     * The WebView calls these methods on its own background thread, not the UI thread.
     */
    public final class JsBridge {

        @JavascriptInterface
        public void goback() {
            WebViewActivity2.this.onBackPressed();
        }

        /**
         * Only sets result 3 with the target string and does not finish. The result is delivered
         * when the activity closes, unless a later setResult replaces it.
         */
        @JavascriptInterface
        public void jumpTo(String target) {
            Intent intent = new Intent();
            intent.putExtra(HexDecryptUtils.decrypt(new byte[0], 252), target);
            WebViewActivity2.this.setResult(3, intent);
        }

        /**
         * Sets result 2 with the reward string but does not close the activity.
         * onFreegetButtonClick would later replace this with result 2 without the extra.
         */
        @JavascriptInterface
        public void giveReward(String reward) {
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[0], 190), reward);
            WebViewActivity2.this.setResult(2, intent);
        }
    }

    /**
     * Keeps at most one confirm dialog at a time. downloadDialog is non-null only while a dialog
     * is open, and pendingUrl holds the address it will download.
     */
    public class DownloadHandler
    implements DownloadListener {
        public Dialog downloadDialog;
        public String pendingUrl;

        public DownloadHandler() {
        }

        /**
         * Only the address is used; user agent, disposition, MIME type and length are ignored.
         */
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            this.showDownloadDialog(url);
        }

        /**
         * pendingUrl is updated even when a dialog is already open, so confirming downloads the
         * most recent address. Every exit path (confirm, decline, cancel) clears downloadDialog so
         * a later download can build a new one.
         */
        public final void showDownloadDialog(String url) {
            this.pendingUrl = url;
            if (this.downloadDialog == null) {
                String title = HexDecryptUtils.decrypt(new byte[0], 17);
                String message = HexDecryptUtils.decrypt(new byte[0], 224);
                String positiveText = Base64DecryptUtils.decrypt(new byte[0], 189);
                String negativeText = Base64DecryptUtils.decrypt(new byte[0], 224);
                // The four texts switch to a second set when the device language differs from a
                // fixed code.
                if (!WebViewActivity2.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[0], 147))) {
                    title = HexDecryptUtils.decrypt(new byte[0], 92);
                    message = HexDecryptUtils.decrypt(new byte[0], 96);
                    positiveText = HexDecryptUtils.decrypt(new byte[0], 106);
                    negativeText = Base64DecryptUtils.decrypt(new byte[0], 154);
                }
                this.downloadDialog = new AlertDialog.Builder(WebViewActivity2.this).setTitle(title).setMessage(message).setPositiveButton(positiveText, new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialogInterface, int which) {
                        DownloadHandler.this.startDownload(DownloadHandler.this.pendingUrl);
                        DownloadHandler.this.downloadDialog = null;
                    }
                }).setNegativeButton(negativeText, new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialogInterface, int which) {
                        DownloadHandler.this.downloadDialog = null;
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener(){

                    public void onCancel(DialogInterface dialogInterface) {
                        DownloadHandler.this.downloadDialog = null;
                    }
                }).show();
                // Taps outside are ignored, but the dialog stays cancelable, so the back key still
                // cancels it through onCancel.
                this.downloadDialog.setCanceledOnTouchOutside(false);
            }
        }

        /**
         * Builds the request with status 0, offset 0, type 1 and mode 0, and a language-dependent
         * name. Only the address and name go into the Holder, plus a ref made of a fixed prefix
         * and the current time in milliseconds, before it is passed to Dispatcher.
         */
        public final void startDownload(String url) {
            AdError downloadRequest = new AdError();
            downloadRequest.status = 0;
            downloadRequest.offset = 0;
            downloadRequest.type = 1;
            downloadRequest.name = WebViewActivity2.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0], 171)) ? Base64DecryptUtils.decrypt(new byte[0], 135) : HexDecryptUtils.decrypt(new byte[0], 242);
            downloadRequest.url = url;
            downloadRequest.mode = 0;
            Dispatcher dispatcher = Dispatcher.getInstance(WebViewActivity2.this);
            Dispatcher.Holder holder = new Dispatcher.Holder(downloadRequest.url);
            holder.setName(downloadRequest.name);
            holder.setRef(HexDecryptUtils.decrypt(new byte[0], 103) + System.currentTimeMillis());
            dispatcher.setRef(holder);
        }
    }

    public class WebChromeHandler
    extends WebChromeClient {
        public WebChromeHandler() {
        }

        /**
         * Returning true replaces the WebView's default alert. The key listener consumes every key
         * and the dialog is not cancelable, so only its button closes it. jsResult.confirm() runs
         * at once, so page script continues without waiting for the user.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
            String logText = HexDecryptUtils.decrypt(new byte[0], 161) + message;
            Log.d(Base64DecryptUtils.decrypt(new byte[0], 190), logText);
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            String title = Base64DecryptUtils.decrypt(new byte[0], 117);
            String buttonText = Base64DecryptUtils.decrypt(new byte[0], 167);
            if (!WebViewActivity2.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[0], 5))) {
                title = Base64DecryptUtils.decrypt(new byte[0], 131);
                buttonText = Base64DecryptUtils.decrypt(new byte[0], 40);
            }
            builder.setTitle(title).setMessage(message).setPositiveButton(buttonText, null);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener(){

                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    String keyText = HexDecryptUtils.decrypt(new byte[0], 64) + keyCode + HexDecryptUtils.decrypt(new byte[0], 232) + keyEvent;
                    Log.v(Base64DecryptUtils.decrypt(new byte[0], 240), keyText);
                    return true;
                }
            });
            builder.setCancelable(false);
            builder.create().show();
            jsResult.confirm();
            return true;
        }

        /**
         * Returning true promises the WebView an answer on valueCallback, which onActivityResult
         * gives once the chooser returns.
         */
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d(HexDecryptUtils.decrypt(new byte[0], 32), Base64DecryptUtils.decrypt(new byte[0], 112));
            WebViewActivity2.this.filePathCallback = valueCallback;
            WebViewActivity2.this.launchFileChooser();
            return true;
        }

        /**
         * The bar shows the page title only when the intent gave no title.
         */
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String logText = Base64DecryptUtils.decrypt(new byte[0], 10) + title;
            Log.d(Base64DecryptUtils.decrypt(new byte[0], 214), logText);
            String titleExtra = WebViewActivity2.this.getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[0], 75));
            TextView textView = (TextView)WebViewActivity2.this.findViewById(R.id.olk);
            if (titleExtra == null || titleExtra.length() == 0) {
                textView.setText(title);
            }
        }

        /**
         * Stores the value in the activity's progress field after the default handling.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            String logText = HexDecryptUtils.decrypt(new byte[0], 220) + newProgress;
            Log.d(HexDecryptUtils.decrypt(new byte[0], 133), logText);
            WebViewActivity2.this.progress = newProgress;
        }
    }
}

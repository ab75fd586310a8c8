/*
 * Shows a message from the launching intent in a slim window pinned to the top of the screen.
 * Outside landscape it sits just below the status bar; in landscape it is full width and flush
 * with the top edge. A touch outside the window or a tap on the close view finishes it. Window
 * flags and attributes are set before super.onCreate and setContentView. A tracking event is
 * recorded once the text is shown.
 */
package com.selnedor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;

import sdk.game.platform.common.util.EventTracker;
import sdk.game.platform.common.util.LogUtils;
import sdk.game.platform.common.ui.AdError;
import sdk.game.platform.core.config.HttpResponse;

public class NoticeActivity extends Activity {
    public String message;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        int orientation = HttpResponse.title().getOrientation();
        // The requested orientation is skipped on Android 8.x when targeting API 28 or higher
        if (targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},72), Base64DecryptUtils.decrypt(new byte[]{},114));
        } else {
            setRequestedOrientation(orientation);
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach what lies behind it.
        // FLAG_WATCH_OUTSIDE_TOUCH makes those touches arrive here as ACTION_OUTSIDE, which
        // onTouchEvent uses to close the activity.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        wlp.horizontalMargin = 0.0f;
        // Any orientation other than SCREEN_ORIENTATION_LANDSCAPE, including sensor or reverse
        // landscape, takes the status-bar offset and keeps the default window width.
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            wlp.y=getStatusBarHeight();
        }else{
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.verticalMargin = 0.0f;
            wlp.y=0;
        }
        window.setAttributes(wlp);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q8q);
        findViewById(R.id.j6p).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // May be null when the extra is absent, in which case the title shows no text.
        message = getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{},165));
        titleView = (TextView) findViewById(R.id.lzw);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            LogUtils.logInfo(Base64DecryptUtils.decrypt(new byte[]{},205), HexDecryptUtils.decrypt(new byte[]{},78));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            titleView.setGravity(Gravity.LEFT);
            // These new params replace the ones from the layout file, so any alignment rules the
            // title had there are dropped.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = AdError.dpToPx(this, 10.0f);
            layoutParams.rightMargin = AdError.dpToPx(this, 10.0f);
            layoutParams.topMargin = AdError.dpToPx(this, 2.0f);
            titleView.setLayoutParams(layoutParams);
        }
        titleView.setText(message);
        EventTracker.recordEvent(HexDecryptUtils.decrypt(new byte[]{},81), HexDecryptUtils.decrypt(new byte[]{},141), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_OUTSIDE is handled here; every other event goes to the default handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Looks up the platform status bar dimension by name. It returns 0 if no resource is found and
     * falls back to 30dp if the lookup throws.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            int resourceId = getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{},179), HexDecryptUtils.decrypt(new byte[]{},39), HexDecryptUtils.decrypt(new byte[]{},15));
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            statusBarHeight = AdError.dpToPx(this, 30.0f);
        }
        return statusBarHeight;
    }
}

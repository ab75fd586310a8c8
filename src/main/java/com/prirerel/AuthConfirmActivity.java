/*
 * Shows a centered, full-width confirmation dialog whose only exit is its confirm button, since
 * back presses do nothing and touches are not consumed. Orientation comes from the shared
 * HttpResponse.title() object, which is also handed this activity before the superclass setup
 * runs.
 */
package com.prirerel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tz.qqdzz.mig.R;

import base.ui.activity.AdManager;

import sdk.game.platform.core.config.HttpResponse;

public class AuthConfirmActivity extends AdManager implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(HttpResponse.title().getOrientation());
        HttpResponse.title().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a88);
        findViewById(R.id.vivo_auth_confirm).setOnClickListener(this);
        // Applied after setContentView so the window spans the screen width while its height
        // follows the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    // Back press is ignored
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vivo_auth_confirm) {
            finish();
        }
    }
}

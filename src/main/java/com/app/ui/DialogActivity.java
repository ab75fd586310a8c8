/*
 * Shows a centered, full-width dialog-style screen that closes only through its two clickable
 * views. Back presses are swallowed and touches that reach the activity are not consumed. The
 * shared HttpResponse instance supplies the screen orientation and gets this activity registered
 * before the base class runs its own onCreate.
 */
package com.app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tz.qqdzz.mig.R;

import sdk.ui.base.AdManager;

import lib.core.sdk.runtime.util.HttpResponse;

public class DialogActivity extends AdManager implements View.OnClickListener {
    /**
     * Empty body, so the back key cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(HttpResponse.getInstance().getOrientation());
        HttpResponse.getInstance().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n40);
        findViewById(R.id.we2).setOnClickListener(this);
        findViewById(R.id.w_e).setOnClickListener(this);
        // Applied after setContentView, so the window spans the screen width but takes its height
        // from the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // Either of the two views wired in onCreate closes the screen.
        if(v.getId() == R.id.we2 || v.getId() == R.id.w_e){
            finish();
        }
    }
}

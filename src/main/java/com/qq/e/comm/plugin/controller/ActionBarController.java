/*
 * Switches the wrapped view between VISIBLE and GONE, so a hidden bar takes no layout space. The
 * autoHide flag defaults to true and is only stored; nothing here acts on it.
 */
package com.qq.e.comm.plugin.controller;

import android.view.View;

// Shows or hides an ad's control bar view.
public class ActionBarController {
    private final View view;
    private boolean autoHide = true;

    public ActionBarController(View view) {
        this.view = view;
    }

    public void show() { view.setVisibility(View.VISIBLE); }
    public void hide() { view.setVisibility(View.GONE); }
    /**
     * A view set to INVISIBLE by other code also counts as not showing.
     */
    public boolean isShowing() { return view.getVisibility() == View.VISIBLE; }
    public void setAutoHide(boolean autoHide) { this.autoHide = autoHide; }
    public boolean isAutoHide() { return autoHide; }
}

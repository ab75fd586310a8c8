/*
 * Stand-in for the MiMo ad SDK's touch-recording frame layout (outside code): records the last tap's down and up
 * points for click tracking.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import AdConfig.AdError.AdError.AdError.AdError.tracker.EventMessage;

public class EventRecordFrameLayout extends FrameLayout {
    private final EventMessage viewEventInfo = new EventMessage();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            viewEventInfo.classRef01 = (int) ev.getX();
            viewEventInfo.classRef02 = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            viewEventInfo.classRef07 = (int) ev.getX();
            viewEventInfo.classRef08 = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    public EventMessage getViewEventInfo() {
        return viewEventInfo;
    }
}

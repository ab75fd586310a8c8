/*
 * Stand-in for the MiMo ad SDK's touch-recording layout (outside code): records the last tap's down and up
 * points, view-relative and on screen, for click tracking.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import AdConfig.AdError.AdError.AdError.AdError.tracker.EventMessage;

public class EventRecordRelativeLayout extends RelativeLayout {
    private final EventMessage viewEventInfo = new EventMessage();

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            viewEventInfo.classRef01 = (int) ev.getX();
            viewEventInfo.classRef02 = (int) ev.getY();
            viewEventInfo.classRef04 = (int) ev.getRawX();
            viewEventInfo.classRef06 = (int) ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            viewEventInfo.classRef07 = (int) ev.getX();
            viewEventInfo.classRef08 = (int) ev.getY();
            viewEventInfo.cacheCallback = (int) ev.getRawX();
            viewEventInfo.adInfo = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    public EventMessage getViewEventInfo() {
        return viewEventInfo;
    }
}

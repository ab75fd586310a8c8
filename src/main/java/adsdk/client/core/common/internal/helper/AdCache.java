/*
 * Turns a short, nearly still press on a view into an onClick call by watching raw touch events
 * instead of the view's own click handling. A press counts as a tap only if the pointer moves less
 * than the touch slop on both axes between down and up and the up comes within the tap timeout.
 * Because setOnTouchListener is used, this replaces any touch listener already on the view, and
 * the consume flag decides whether the view's own touch handling still runs.
 */
package adsdk.client.core.common.internal.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class AdCache {

    /**
     * 为给定 view 添加一个点击监听器
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        // Passing true means every touch event is consumed, so the view's normal click and press
        // handling never sees them.
        AdCache.setClickListener(view, true, listener);
    }

    public static void setClickListener(View view, final boolean consume, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            public float downX;
            public float downY;
            public long downTime;
            // A value of -1 means not yet read; the slop is fetched once from the first event's
            // view context and then reused.
            public int touchSlop = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchSlop < 0) {
                    touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw screen coordinates are used, so the view moving or scrolling under the
                    // finger does not change the measured distance.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float endX = event.getRawX();
                    float endY = event.getRawY();
                    long endTime = System.currentTimeMillis();

                    float x = Math.abs(endX - downX);
                    float y = Math.abs(endY - downY);
                    float time = Math.abs(endTime - downTime);
                    // With a slop of 24 px and a timeout of, say, 100 ms, an up 10 px right and 5
                    // px down after 80 ms fires the click, while 30 px of horizontal movement
                    // fires nothing.
                    if (x < touchSlop && y < touchSlop
                            && time < ViewConfiguration.getTapTimeout()) {
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                }

                // This return applies to every event, down included; with consume false, the up
                // reaches this listener only if the view itself accepts the down, as a clickable
                // view does.
                return consume;
            }
        });
    }

}

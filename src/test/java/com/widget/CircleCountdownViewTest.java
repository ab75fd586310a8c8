/*
 * Checks the countdown circle's drawing as time passes. RecordingCanvas keeps only the last arc
 * sweep and text it was given, draw() calls onDraw directly on a fresh canvas, and the main looper
 * is advanced to move the countdown along. The listener's onFinish sets a flag that the final step
 * checks.
 */
package com.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CircleCountdownViewTest {
    static class RecordingCanvas extends Canvas {
        /**
         * Starts at -1, a value the view never draws, so an unchanged value shows that drawArc was
         * not called.
         */
        float sweep = -1;
        String text;

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            sweep = sweepAngle;
        }

        @Override
        public void drawText(String t, float x, float y, Paint paint) {
            text = t;
        }
    }

    private static RecordingCanvas draw(CircleCountdownView view) {
        RecordingCanvas canvas = new RecordingCanvas();
        view.onDraw(canvas);
        return canvas;
    }

    @Test
    public void arcShowsTheElapsedShareAndTheTextTheSecondsLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleCountdownView view = new CircleCountdownView(activity);
        // The view is measured to exactly 100 by 100 before drawing, so onDraw works with a known
        // size.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        final boolean[] finished = new boolean[1];
        view.setCountDownTimerListener(new CircleCountdownView.CountDownListener() {
            public void onStart() {
            }

            public void onFinish() {
                finished[0] = true;
            }
        });
        // With a total of 5000 ms and 3000 ms left, 2000 ms have elapsed. That gives 2000/5000 of
        // 360, which is 144 degrees, and the text shows the 3 seconds left.
        view.setTimeLength(5000);
        view.startCountDown(3000);
        RecordingCanvas start = draw(view);
        assertEquals(144f, start.sweep, 0.5f);
        assertEquals("3", start.text);

        // One second later, 3000 of 5000 ms have passed, giving 216 degrees and 2 seconds left.
        // The 8-degree tolerance absorbs tick timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecordingCanvas later = draw(view);
        assertEquals(216f, later.sweep, 8f);
        assertEquals("2", later.text);

        // Another 2100 ms takes the countdown past its end, so onFinish has fired and the arc is
        // full at 360 degrees.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(finished[0]);
        assertEquals(360f, draw(view).sweep, 0.01f);
    }
}

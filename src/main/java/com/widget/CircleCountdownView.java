/*
 * Draws a circular countdown: a filled disc sized to the smaller side of the view, a stroked arc
 * that grows clockwise from the top, and centred text showing the remaining whole seconds. The
 * two-argument constructor reads XML attributes once, then builds the paints and a StaticLayout
 * that onMeasure uses for its fallback size. startCountDown starts a CountDownTimer that ticks
 * every 50 ms. Each tick recomputes sweepAngle and text from durationMillis and calls invalidate,
 * so onDraw repaints. An optional CountDownListener is told when a countdown starts and finishes.
 */
package com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;

import app.core.helper.util.log.Logger;

public class CircleCountdownView extends View {

    private String text;
    private String defaultText = "";
    private float textSize;
    private int textColor;

    private int arcColor;
    private int fillColor;
    private float sweepAngle = 0;
    private float strokeWidth;

    private Paint fillPaint;
    private TextPaint textPaint;
    private Paint arcPaint;
    private StaticLayout textLayout;
    private static final float DEFAULT_STROKE_WIDTH = 5;
    private static final int DEFAULT_FILL_COLOR = 0x50555555;
    private static final int DEFAULT_ARC_COLOR = 0xff6adbfe;
    private static final float DEFAULT_TEXT_SIZE = 50;
    private static final int DEFAULT_TEXT_COLOR = Color.WHITE;
    private CountDownListener countDownListener;
    /**
     * Total length and the denominator of every sweep fraction; it stays at 5000 ms unless
     * setTimeLength changes it.
     */
    private long durationMillis = 5000;
    /**
     * Null until the first startCountDown; each later start replaces it.
     */
    public CountDownTimer countDownTimer = null;
    private static final String TAG = CircleCountdownView.class.getSimpleName();


    public CircleCountdownView(Context context) {
        this(context, null);
    }

    public CircleCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The index passed to each ta getter is the position in this array: 0 fill, 1 arc, 2
        // stroke width, 3 text, 4 text colour, 5 text size. The defaults are used as raw pixel
        // values.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.countdownFillColor,
                R.attr.countdownArcColor,
                R.attr.countdownStrokeWidth,
                R.attr.countdownText,
                R.attr.countdownTextColor,
                R.attr.countdownTextSize});

        fillColor = ta.getColor(0, DEFAULT_FILL_COLOR);
        strokeWidth = ta.getDimension(2, DEFAULT_STROKE_WIDTH);
        arcColor = ta.getColor(1, DEFAULT_ARC_COLOR);
        text = ta.getString(3);
        // The attribute is absent when getString returns null, so the empty default keeps
        // measureText and StaticLayout from getting null.
        if (text == null) {
            text = defaultText;
        }
        textSize = ta.getDimension(5, DEFAULT_TEXT_SIZE);
        textColor = ta.getColor(4, DEFAULT_TEXT_COLOR);
        ta.recycle();
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The layout width comes from the constructor-time text only, and later text changes never
        // rebuild it, so onMeasure's fallback size ignores them.
        int textWidth = (int) textPaint.measureText(text);
        textLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Example: in a 300x200 view, radius is 100 and the centre is (150, 100).
        int defaultSize = Math.min(width, height);
        float cx = width / 2;
        float cy = height / 2;
        float radius = defaultSize / 2;
        canvas.drawCircle(cx, cy, radius, fillPaint);

        float auxiliaryRadius;
        RectF arcRect;
        // The arc box is a square around the disc, inset by half the stroke so the stroke stays
        // inside. For 300x200 the box spans x 50 to 250 and y 0 to 200, each edge moved in by
        // strokeWidth/2.
        if (width > height) {
            auxiliaryRadius = cx - radius;
            arcRect = new RectF(auxiliaryRadius + strokeWidth / 2,
                    0 + strokeWidth / 2,
                    cx + radius - strokeWidth / 2,
                    height - strokeWidth / 2);
        } else {
            auxiliaryRadius = cy - radius;
            arcRect = new RectF(0 + strokeWidth / 2,
                    auxiliaryRadius + strokeWidth / 2,
                    width - strokeWidth / 2,
                    cy - strokeWidth / 2 + radius);
        }
        // A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(arcRect, -90, sweepAngle, false, arcPaint);
        // Shifting the baseline by half the text size minus the descent puts the glyphs roughly at
        // the vertical centre.
        canvas.drawText(text, cx, cy - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);
        // The translation comes after every other draw, so it moves only the layout.
        canvas.translate(cx, cy - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In any mode other than EXACTLY the view falls back to the layout size, and the AT_MOST
        // limit is not applied.
        int defaultWidth = textLayout.getWidth();
        int defaultHeight = textLayout.getHeight();

        int width;
        int height;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = defaultWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = defaultHeight;
        }

        setMeasuredDimension(width, height);
    }

    public void setCountDownTimerListener(CountDownListener listener) {
        this.countDownListener = listener;
    }


    /**
     * Replaces the text but leaves sweepAngle alone. The text size drops to 35 only when endText
     * equals the string from Base64DecryptUtils, and that size then stays for all later text.
     */
    public void setEndText(String endText) {
        text = endText;
        if (textPaint != null && !TextUtils.isEmpty(endText) && endText.equals(Base64DecryptUtils.decrypt(new byte[]{}, 111))) {
            textPaint.setTextSize(35f);
        }
        invalidate();
    }

    /**
     * Does not start a timer. Example: 5500 ms is shown as "5".
     */
    public void setTimeLength(long leaveMilliseconds) {
        durationMillis = leaveMilliseconds;
        text = String.valueOf(leaveMilliseconds / 1000);
        invalidate();
    }

    /**
     * CountDownTimer.cancel stops further callbacks, so onFinish is not reached.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * onStart fires before the input is checked, even for non-positive values. Cancelling any
     * running timer first means only one timer updates the view. Example: with durationMillis 5000
     * and 2000 left, the sweep is 3000/5000*360 = 216 degrees and the text is "2".
     */
    public void startCountDown(long leaveMilliseconds) {

        if (countDownListener != null) {
            countDownListener.onStart();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (leaveMilliseconds > 0) {
            sweepAngle = ((float) (durationMillis - leaveMilliseconds) / (float) durationMillis) * 360;
            text = String.valueOf(leaveMilliseconds / 1000);
            // When the seconds text matches one decoded string and at least 50 ms remain, another
            // decoded string replaces it.
            if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 12))
                    && leaveMilliseconds / 50 > 0) {
                text = HexDecryptUtils.decrypt(new byte[]{}, 119);
            }
            invalidate();
        } else {
            // Non-positive input is clamped to zero, and the zero-length timer still runs, so
            // onFinish fills the circle.
            leaveMilliseconds = 0;
            sweepAngle = 0;
        }

        Logger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 63) + durationMillis + HexDecryptUtils.decrypt(new byte[]{}, 213) + leaveMilliseconds);
        // Uses a 50 ms tick interval.
        countDownTimer = new CountDownTimer(leaveMilliseconds, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                // durationMillis is read again on every tick, so a setTimeLength call during the
                // countdown changes the sweep fraction.
                sweepAngle = ((float) (durationMillis - millisUntilFinished) / (float) durationMillis) * 360;
                text = String.valueOf(millisUntilFinished / 1000);
                if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 121))
                        && millisUntilFinished / 50 > 0) {
                    text = Base64DecryptUtils.decrypt(new byte[]{}, 105);
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // Forces a full circle, because the last tick may stop short of 360. The repaint
                // is requested before the listener is notified.
                sweepAngle = 360;
                invalidate();
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }

        }.start();
    }

    public interface CountDownListener {
        public void onStart();

        public void onFinish();
    }
}

/*
 * onMeasure rewrites one measure spec from the other before FrameLayout measures the children.
 * setRatio and setScreenOrientation each store a field and request a new layout pass.
 */
package com.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Keeps width:height at the ratio; in portrait the height follows the width, in landscape the width follows the height
public class RatioFrameLayout extends FrameLayout {
    public float ratio = 16f / 9f;
    public int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or less skips both rules and measures with the incoming specs unchanged.
        if (ratio > 0) {
            // A landscape layout whose height is UNSPECIFIED falls through to the width rule. With
            // a ratio of 16/9, a height of 1080 gives a width of 1920.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY);
            } else if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // The result is truncated and forced to EXACTLY even when the incoming mode was
                // AT_MOST. Example: a width of 1080 at 16/9 gives a height of 607.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

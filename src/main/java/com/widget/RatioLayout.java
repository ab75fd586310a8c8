package com.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The native banner's image box: a RatioFrameLayout. */
public class RatioLayout extends RatioFrameLayout {
    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

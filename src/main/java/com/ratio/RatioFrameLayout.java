/*
 * The widget RatioFrameLayout under this name, with only the XML-inflation constructor.
 */
package com.ratio;

import android.content.Context;
import android.util.AttributeSet;

public class RatioFrameLayout extends com.widget.RatioFrameLayout {
    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A FrameLayout that adds only the two-argument constructor Android uses when inflating from XML.
 */
package com.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaFrameLayout extends FrameLayout {
    public MediaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

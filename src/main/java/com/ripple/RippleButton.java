/*
 * A centred, full-size TextView inside the frame carries both the fill colour and the ripple.
 * setButtonColor paints it and records the colour that setRipplesColor later uses as the ripple's
 * content.
 */
package com.ripple;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

// A button whose text view sits in a frame; presses ripple in the ripple colour
public class RippleButton extends FrameLayout {
    public final TextView buttonView;
    public int buttonColor;

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        addView(buttonView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        buttonView.setBackgroundColor(color);
    }

    public void setRipplesColor(int color) {
        // Uses buttonColor as it is at this moment, so call setButtonColor first; before any such
        // call the content colour is 0, which is transparent. A later setButtonColor call replaces
        // the ripple with a plain colour.
        buttonView.setBackground(new RippleDrawable(ColorStateList.valueOf(color), new ColorDrawable(buttonColor), null));
    }
}

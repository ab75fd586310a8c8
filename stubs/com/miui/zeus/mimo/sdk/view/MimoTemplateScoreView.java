/*
 * Stand-in for the MiMo ad SDK's template score view (outside code, not served here).
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MimoTemplateScoreView extends LinearLayout {
    public MimoTemplateScoreView(Context context) {
        super(context);
    }

    public MimoTemplateScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

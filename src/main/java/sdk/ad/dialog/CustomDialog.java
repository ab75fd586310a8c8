/*
 * Dialog with a given theme and layout whose window size is given in dp.
 */
package sdk.ad.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, float width, float height, int layoutId, int themeId) {
        super(context, themeId);
        setContentView(layoutId);
        getWindow().setLayout(toPx(context, width), toPx(context, height));
    }

    private static int toPx(Context context, float dp) {
        // Negative values pass through unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) still
        // work; other values become rounded pixels.
        return dp < 0 ? (int) dp : (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

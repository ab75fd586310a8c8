package sdk.game.platform.common.ui;

import android.content.Context;

public class AdError {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

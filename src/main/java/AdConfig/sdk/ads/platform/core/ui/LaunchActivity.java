/*
 * Activity that only forwards onCreate to its superclass and sets no content view.
 */
package AdConfig.sdk.ads.platform.core.ui;

import android.app.Activity;
import android.os.Bundle;

public class LaunchActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

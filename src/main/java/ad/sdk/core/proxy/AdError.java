/*
 * Declares the callbacks a UI host provides to native ad code: showing an error and exposing its
 * Activity.
 */
package ad.sdk.core.proxy;

import android.app.Activity;
import android.view.View;

public interface AdError {

    void showError(View v, String msg);

    Activity getActivity();

}

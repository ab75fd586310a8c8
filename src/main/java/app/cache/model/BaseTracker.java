/*
 * Declares the hooks a concrete tracker must supply. There is a boolean init taking a Context,
 * four activity lifecycle callbacks, event and account notices, two payment reports and
 * activity-result forwarding. No behaviour is implemented here.
 */
package app.cache.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/** A vendor analytics tracker that the start-up fan-out hands the app's hooks, events and payments to. */
public abstract class BaseTracker {
    public abstract boolean init(Context context);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onEvent(Context context, String event, HashMap<String, String> map);

    public abstract void onProfileChange(Context context, String provider, String puid);

    public abstract void onAccountChange(Context context, String provider);

    /**
     * The two payment forms differ in shape: this one carries an item type, count and amount,
     * while payWithAmount splits cash and coin. Both carry a providerId.
     */
    public abstract void payWithItem(double cash, String itemType, int itemCount, double productAmount, int providerId);

    public abstract void payWithAmount(double cash, double coin, int providerId);

    public abstract void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);
}

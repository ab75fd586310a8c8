/*
 * Exposes the inherited AdClickHandler under public names: isClickable returns canClick for the ad
 * info and click area type, and release calls close. The context and event tracker go straight to
 * the superclass.
 */
package ads.sdk.core.internal.base.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.lib.common.base.click.AdClickHandler;
import adsdk.core.lib.common.base.event.AdEventTracker;

public class ClickController<T extends BaseAdInfo> extends AdClickHandler<T> {
    public ClickController(Context context, AdEventTracker<T> tracker) {
        super(context, tracker);
    }

    public boolean isClickable(T info, ClickAreaType type) {
        return canClick(info, type);
    }

    public void release() {
        close();
    }
}

/*
 * Adapts the shared click handler to the names this package uses, with each method forwarding to
 * one inherited method. A click is refused on the ad mark, with no ad, or after release.
 */
package adsdk.core.internal.impl.ad.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.lib.common.base.click.AdClickHandler;
import adsdk.core.lib.common.base.event.AdEventTracker;

public class ClickHandler<T extends BaseAdInfo> extends AdClickHandler<T> {
    public ClickHandler(Context context, AdEventTracker<T> tracker) {
        super(context, tracker);
    }

    public boolean canHandleClick(T info, ClickAreaType type) {
        return canClick(info, type);
    }

    public void handleClick(T info, ClickAreaType type) {
        onClick(info, type);
    }

    /**
     * After this, canHandleClick returns false; handleClick does not check the flag, so only
     * canHandleClick reflects it.
     */
    public void release() {
        close();
    }
}

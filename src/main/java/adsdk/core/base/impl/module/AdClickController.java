/*
 * Thin layer over AdClickHandler. checkClick is canClick, which is true only when context, ad and
 * area are all non-null. animateIn calls release, which clears the context, so later checks fail.
 */
package adsdk.core.base.impl.module;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.base.impl.module.tracking.AdContentHolder;
import adsdk.core.common.shared.internal.click.AdClickHandler;

public class AdClickController<T extends BaseAdInfo> extends AdClickHandler<T> {
    public AdClickController(Context context, AdContentHolder<T> tracker) {
        super(context, tracker);
    }

    public boolean checkClick(T adInfo, ClickAreaType type) {
        return canClick(adInfo, type);
    }

    public void animateIn() {
        release();
    }
}

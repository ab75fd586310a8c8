/*
 * Abstract callback for the result of one load. Subclasses get onSuccess with the built ads, or
 * onFailure with the error.
 */
package adsdk.mediation.adapter.core.internal.load;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.mediation.adapter.core.internal.util.error.AdError;

public abstract class AdLoadListener {
    public abstract void onSuccess(List<BaseAdInfo> list);

    public abstract void onFailure(AdError error);
}

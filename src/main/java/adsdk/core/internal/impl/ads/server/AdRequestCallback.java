/*
 * Receives a reward video request's outcome: onSuccess with the loaded ads, or onError with the
 * converted error.
 */
package adsdk.core.internal.impl.ads.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.core.internal.impl.ads.util.error.AdError;

public abstract class AdRequestCallback {
    public abstract void onSuccess(List<BaseAdInfo> ads);

    public abstract void onError(AdError error);
}

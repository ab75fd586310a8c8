/*
 * Result callback for an ad server request; AdServer calls exactly one of the two methods, on its
 * worker thread.
 */
package adsdk.core.internal.impl.base.net;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.core.internal.impl.base.util.error.AdError;

public abstract class AdLoadListener {
    public abstract void onLoaded(List<BaseAdInfo> adInfoList);

    public abstract void onFailed(AdError error);
}

/*
 * Loads one native ad through an HTTP loader and reports the result to a
 * NativeAd.NativeAdLoadListener. load stores the listener, builds an AdRequest whose callback
 * posts success or failure to the UI thread, then starts the loader. On success, onAdListLoaded
 * passes the first ad info's DSP weights to the listener by reflection, binds the ad info into the
 * shared ResultCallback and hands a NativeAdContent to the listener. requestAd and bindInteraction
 * act on that same ResultCallback, so they use whichever ad info was bound last.
 */
package adsdk.mediation.adapter.core.internal.nativead.loader;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.mediation.adapter.core.internal.util.Logger2;
import adsdk.mediation.adapter.core.internal.util.MainThreadHelper;
import adsdk.mediation.adapter.core.internal.util.error.AdError;
import adsdk.mediation.adapter.core.internal.load.AdLoadListener;
import adsdk.mediation.adapter.core.internal.load.http.HttpRequest;
import adsdk.mediation.adapter.core.internal.load.model.AdRequest;

public class HttpResponse {
    /**
     * Set by load; the callbacks that read it check it for null first, so results that arrive
     * before load has run tell nobody.
     */
    public NativeAd.NativeAdLoadListener loadListener;
    /**
     * Created once with the object and reused across loads; each successful load rebinds it rather
     * than replacing it.
     */
    public ResultCallback resultCallback = new ResultCallback();

    public final void onAdListLoaded(List<BaseAdInfo> list) {
        AdError AdContentHolder;
        // A null or empty list and a null first entry both end as ERROR_2001 through
        // notifyFailure.
        if (list == null || list.size() <= 0) {
            AdContentHolder = new AdError(MimoAdError.ERROR_2001);
        } else {
            // Only the first entry is used; any further ads in the list are ignored.
            BaseAdInfo adInfo = list.get(0);
            if (adInfo != null) {
                // Weights are applied before the success callback, so the listener already holds
                // them when onAdLoadSuccess fires.
                applyDspWeight(adInfo);
                this.resultCallback.bind(adInfo);
                NativeAdContent nativeAdContent = new NativeAdContent();
                nativeAdContent.setAdInfo(adInfo);
                if (this.loadListener != null) {
                    this.loadListener.onAdLoadSuccess(nativeAdContent);
                    return;
                }
                // With no listener the ad is still bound into resultCallback, but no one is told
                // it loaded.
                return;
            }
            AdContentHolder = new AdError(MimoAdError.ERROR_2001);
        }
        notifyFailure(AdContentHolder);
    }

    public void requestAd() {
        if (this.resultCallback != null) {
            this.resultCallback.execute();
        }
    }

    public final void applyDspWeight(BaseAdInfo adInfo) {
        // Without weights the method logs and returns without trying reflection.
        if (adInfo.getDspWeight() == null) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 225));
            return;
        }
        try {
            // Hands the DSP weights to the listener by reflection when its class matches
            if (this.loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 12))) {
                Class cls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 14));
                Method method = cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 237), new Class[]{JSONArray.class});
                method.setAccessible(true);
                method.invoke(this.loadListener, new Object[]{adInfo.getDspWeight()});
            }
        } catch (Exception e) {
            Logger2.logException(Base64DecryptUtils.decrypt(new byte[]{}, 63), HexDecryptUtils.decrypt(new byte[]{}, 157), e);
        }
    }

    public void bindInteraction(View view, NativeAd.NativeAdInteractionListener nativeAdInteractionListener) {
        this.resultCallback.bind(view, nativeAdInteractionListener);
    }

    public void load(String str, NativeAd.NativeAdLoadListener nativeAdLoadListener) {
        this.loadListener = nativeAdLoadListener;
        AdRequest adRequest = new AdRequest();
        // The caller's string travels as the request message, and code and type are the same fixed
        // values on every call.
        adRequest.code = 1;
        adRequest.message = str;
        adRequest.type = String.valueOf(1);
        adRequest.callback = new AdLoadListener() {
            @Override
            public void onSuccess(final List<BaseAdInfo> list) {
                // Both outcomes are posted through MainThreadHelper.runOnUiThread, so
                // onAdListLoaded and notifyFailure run on the UI thread whatever thread the loader
                // calls back on.
                MainThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponse.this.onAdListLoaded(list);
                    }
                });
            }

            @Override
            public void onFailure(final AdError adError) {
                MainThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponse.this.notifyFailure(adError);
                    }
                });
            }
        };
        // The loader starts only after the listener is stored and the callback is attached, so a
        // fast reply still finds both in place.
        HttpRequest.createLoader().load(adRequest);
    }

    public final void notifyFailure(AdError adError) {
        if (this.loadListener != null) {
            // The AdError is split into its message and code, which is the form the listener's
            // failure method takes.
            this.loadListener.onAdLoadFailed(adError.getMessage(), adError.getCode());
        }
    }
}

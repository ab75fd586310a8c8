/*
 * Loads one template ad for a tag id, reports the outcome to the caller's load listener, and later
 * shows the stored ad through a result callback. loadAd stores the listener, builds a one-ad
 * request and hands it to the request manager. The request's listener either takes the first
 * returned ad, passes its DSP weight to the load listener, stores it and signals success, or sends
 * every failure through showError. loadListener and adInfo are shared state filled during loading,
 * so showAd passes whatever adInfo holds at that moment and should follow a successful load.
 */
package AdConfig.sdk.ads.core.internal.template.impl;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import AdConfig.sdk.ads.core.internal.load.AdRequestListener;
import AdConfig.sdk.ads.core.internal.load.manager.AdRequestManager;
import AdConfig.sdk.ads.core.internal.load.request.AdContentHolder;
import AdConfig.sdk.ads.core.internal.util.Logger2;
import AdConfig.sdk.ads.core.internal.util.error.AdError;

public class TemplateAdImpl {
    /**
     * Set by loadAd; null before that, which is why each notification checks it first.
     */
    public TemplateAd.TemplateAdLoadListener loadListener;
    /**
     * Holds the first ad of the most recent successful load, read by showAd.
     */
    public BaseAdInfo adInfo;
    /**
     * Created with the object, so showAd calls it without a null check.
     */
    public ResultCallback resultCallback = new ResultCallback();

    public final void setAdInfo(BaseAdInfo info) {
        Logger2.debug(
                HexDecryptUtils.decrypt(new byte[]{}, 30),
                Base64DecryptUtils.decrypt(new byte[]{}, 52));
        // The ad is stored before notifying, so a listener that calls showAd from onAdLoaded
        // already sees the new ad.
        this.adInfo = info;
        if (this.loadListener != null) {
            this.loadListener.onAdLoaded();
        }


    }

    public void callResultCallback() {

        Logger2.debug(
                Base64DecryptUtils.decrypt(new byte[]{}, 52),
                Base64DecryptUtils.decrypt(new byte[]{}, 54));
        if (this.resultCallback != null) {
            this.resultCallback.onResult();
        }


    }

    /**
     * Forwards the code and message unchanged to the load listener's failure callback; adInfo is
     * not cleared, so an earlier ad stays stored.
     */
    public final void showError(AdError error) {
        String message =
                HexDecryptUtils.decrypt(new byte[]{}, 225)
                        + error.getErrorCode() + Base64DecryptUtils.decrypt(new byte[]{}, 158)
                        + error.getErrorMessage();
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 71), message);
        if (this.loadListener != null) {
            this.loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }


    }

    public final void applyDspWeight(BaseAdInfo info) {

        // A missing weight is only logged; loading still goes on to setAdInfo.
        if (info.getDspWeight() == null) {
            Logger2.debug(
                    Base64DecryptUtils.decrypt(new byte[]{}, 16),
                    HexDecryptUtils.decrypt(new byte[]{}, 56));
            return;
        }

        try {

            // Hands the DSP weight to the load listener via reflection, only for the matching listener class
            if (this.loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 91))) {
                Class listenerClass =
                        Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 159));
                Method method =
                        listenerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 247), JSONArray.class);
                method.setAccessible(true);
                method.invoke(this.loadListener, info.getDspWeight());
                return;

            }

        } catch (Exception e) {
            Logger2.logException(
                    Base64DecryptUtils.decrypt(new byte[]{}, 136),
                    Base64DecryptUtils.decrypt(new byte[]{}, 115), e);
        }


    }

    public void showAd(ViewGroup group, TemplateAd.TemplateAdInteractionListener listener) {
        Logger2.debug(
                Base64DecryptUtils.decrypt(new byte[]{}, 87),
                HexDecryptUtils.decrypt(new byte[]{}, 137));
        // Rendering is delegated to the result callback with the stored ad and the caller's
        // interaction listener.
        this.resultCallback.performShow(this.adInfo, group, listener);


    }

    public void loadAd(String tagId, TemplateAd.TemplateAdLoadListener listener) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 152), Base64DecryptUtils.decrypt(new byte[]{}, 149));
        // Stored before the request starts, so the request callbacks can reach it.
        this.loadListener = listener;
        AdContentHolder request = new AdContentHolder();
        // Only one ad is requested, and onAdsLoaded uses only the first element.
        request.adCount = 1;
        request.tagId = tagId;
        request.adType = String.valueOf(0);
        request.listener = new AdRequestListener() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                // A null list, an empty list and a null first element all end in the same error
                // 2001 through showError.
                if (ads != null && ads.size() > 0) {
                    BaseAdInfo info = ads.get(0);
                    if (info == null) {
                        TemplateAdImpl.this.showError(new AdError(MimoAdError.ERROR_2001));
                        return;
                    }

                    Logger2.debug(
                            HexDecryptUtils.decrypt(new byte[]{}, 143),
                            Base64DecryptUtils.decrypt(new byte[]{}, 52));
                    // The weight is applied before setAdInfo, so the listener gets it before
                    // onAdLoaded fires.
                    TemplateAdImpl.this.applyDspWeight(info);
                    TemplateAdImpl.this.setAdInfo(info);
                } else {
                    TemplateAdImpl.this.showError(new AdError(MimoAdError.ERROR_2001));
                }


            }

            @Override
            public void onAdError(AdError error) {
                // Only the code is logged here; showError then reports both code and message to
                // the listener.
                String message = HexDecryptUtils.decrypt(new byte[]{}, 171) + error.getErrorCode();
                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 160), message);
                TemplateAdImpl.this.showError(error);
            }
        };
        // The result arrives later through the listener set above, not as a return value.
        AdRequestManager.create().load(request);


    }
}

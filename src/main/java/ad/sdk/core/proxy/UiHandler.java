/*
 * Forwards native and embedded ad operations to one delegate, an instance of the impl-package
 * class also named AdError, which is distinct from this package's AdError interface that callers
 * pass in. The delegate is created in the constructor. Every forwarding method first checks that
 * the delegate exists and catches any Throwable, so callers never see an exception. They get
 * false, null or nothing instead. getInstance lazily builds one shared UiHandler kept in
 * sMapCache.
 */
package ad.sdk.core.proxy;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import ad.sdk.core.impl.EmbeddedAdInfo;
import ad.sdk.proxy.core.log.Logger;

public class UiHandler {

    public static String TAG = "NativeDispachProxy";
    /**
     * Stays null if the constructor's creation throws an Exception, and every method then skips
     * the call and returns its fallback value.
     */
    public ad.sdk.core.impl.nativead.AdError mNativeAd = null;
    public static UiHandler sMapCache;

    public UiHandler() {
        try {
            mNativeAd = new ad.sdk.core.impl.nativead.AdError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static UiHandler getInstance() {
        if (sMapCache == null) {
            sMapCache = new UiHandler();
        }
        return sMapCache;
    }

    /**
     * Returns false both when there is no delegate and when the delegate throws, so callers cannot
     * tell those cases from a delegate that returned false.
     */
    public boolean openEmbeddedAd(EmbeddedAdInfo embeddedAdInfo, AdError rootView) {
        if (mNativeAd != null) {
            try {
                return mNativeAd.openEmbeddedAd(embeddedAdInfo, rootView);
            } catch (Throwable t) {
                return false;
            }
        }
        return false;
    }

    public void putNativeData(int key, Object value) {
        if (mNativeAd != null) {
            try {
                // Any failure here is dropped without logging, unlike closeNativeAdById, which
                // prints the stack trace.
                mNativeAd.putNativeData(key, value);
            } catch (Throwable t) {
            }
        }
    }

    public void closeNativeAdById(int key) {
        if (mNativeAd != null) {
            try {
                mNativeAd.closeNativeAdById(key);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    // The dispatch result is not passed on; this always returns false.
    public boolean dispatchNativeAd(AdInfo2 adInfo, AdError ad) {
        if (mNativeAd != null) {
            try {
                mNativeAd.dispatchNativeAd(adInfo, ad);
            } catch (Throwable t) {
                Logger.logWarning(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 58) + t.getMessage());
                t.printStackTrace();
            }
        }
        return false;
    }

    public boolean closeEmbeddedAd(AdInfo2 ad) {
        if (mNativeAd != null) {
            try {
                return mNativeAd.closeEmbeddedAd(ad);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Null is also the fallback when there is no delegate or the lookup throws.
     */
    public Object getNativeDataById(int key) {
        if (mNativeAd != null) {
            try {
                return mNativeAd.getNativeDataById(key);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return null;
    }

    public void closeNativeAD(String adKey) {
        if (mNativeAd != null) {
            try {
                mNativeAd.closeNativeAD(adKey);
            } catch (Throwable t) {
            }
        }
    }

    public void eventCallBack(int key) {
        if (mNativeAd != null) {
            try {
                // Always passes 1 and null as the delegate's extra arguments, so callers can
                // supply only the key.
                mNativeAd.eventCallBack(key, 1, null);
            } catch (Throwable t) {
            }
        }
    }

    public void removeNativeData(int key) {
        // The warning is logged before the null check, so it is written even when there is no
        // delegate.
        Logger.logWarning(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 203));
        if (mNativeAd != null) {
            try {
                mNativeAd.removeNativeData(key);
            } catch (Throwable t) {
            }
        }
    }
}

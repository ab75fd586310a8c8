/*
 * Holds the text, images, view and AdInfo2 model of one ad in public mutable fields, and drives
 * showing and tearing it down. Each show path first hands display to a pluggable hook,
 * EventMessage for a container or AdManager for a callback. It then reports on the model by
 * calling setParams with a pair chosen by isValid, followed by commit. The report is skipped when
 * there is no model or its type is -1. release undoes everything: the model gets prepare first and
 * destroy last, the cached bitmap is recycled and the other references are dropped.
 */
package ads.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ads.common.tools.log.Logger;
import ads.video.model.AdInfo2;

public class HttpResponse {


    public ResultCallback resultCallback;
    public ResultCallback2 resultCallback2;
    public String title, description, actionUrl, adCode, iconUrl, extraText;
    public AdAttachment adAttachment;
    public EventMessage eventMessage;
    public List<String> adInfo = new ArrayList<>();
    /**
     * cacheCallback is the only bitmap that release recycles; bitmap is only set to null.
     */
    public Bitmap bitmap, cacheCallback;
    public AdInfo2 mAdInfo;
    public View view;

    public Object tag;

    public AdManager adManager;

    public HttpResponse() {
    }

    /**
     * Only the model is kept; every report step checks it for null.
     */
    public HttpResponse(Context context, AdInfo2 info) {
        mAdInfo = info;
    }

    public String getAdCode() {
        return adCode;
    }

    public List<String> getAdInfo() {
        return adInfo;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setAdAttachment(AdAttachment adAttachment) {
        this.adAttachment = adAttachment;
    }

    public String getExtraText() {
        return extraText;
    }

    public AdInfo2 getAdModel() {
        return mAdInfo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Bitmap getCacheCallback() {
        return cacheCallback;
    }

    public View getView() {
        return view;
    }

    public void setCacheCallback(Bitmap cacheCallback) {
        this.cacheCallback = cacheCallback;
    }


    /**
     * Display through eventMessage runs even without a model; the report on mAdInfo follows only
     * after the hook returns, and commit always comes after setParams.
     */
    public void showInGroup(final ViewGroup container, final List<View> targetView, final FrameLayout.LayoutParams params) {
        if (eventMessage != null) {
            eventMessage.show(container, targetView, params);
        }

        if (mAdInfo == null) {
            return;
        }

        // nothing is reported for an ad type of -1
        if (-1 == mAdInfo.getType()) {
            return;
        }

        if (mAdInfo.isValid()) {
            mAdInfo.setParams(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 36));
        } else {
            mAdInfo.setParams(HexDecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 116));
        }
        mAdInfo.commit();
    }

    /**
     * Converts any layout params to FrameLayout.LayoutParams. Null and FrameLayout params pass
     * through unchanged, MarginLayoutParams are copied with their margins, and anything else is
     * copied by width and height only. For example, LinearLayout.LayoutParams, a
     * MarginLayoutParams subclass, keeps its margins.
     */
    public void showGroup(final ViewGroup container, final List<View> targetView, final ViewGroup.LayoutParams params) {

        showInGroup(container, targetView, params == null || params instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) params
                : params instanceof ViewGroup.MarginLayoutParams ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) params) : new FrameLayout.LayoutParams(params));

    }

    /**
     * Runs the same report sequence as showInGroup but with its own parameter pairs; the callback
     * is passed to the AdManager, not stored in resultCallback.
     */
    public void showWithCallback(final ResultCallback callback, final List<View> targetView, final FrameLayout.LayoutParams params) {
        if (null != this.adManager) {
            this.adManager.show(callback, targetView, params);
        }

        if (mAdInfo == null) {
            return;
        }

        // nothing is reported for an ad type of -1
        if (-1 == mAdInfo.getType()) {
            return;
        }

        if (mAdInfo.isValid()) {
            mAdInfo.setParams(HexDecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 111));
        } else {
            mAdInfo.setParams(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 75));
        }

        mAdInfo.commit();

    }

    /**
     * After this call getAdInfo returns null, so the object should not be reused.
     */
    public void release() {
        if (null != mAdInfo) {
            mAdInfo.prepare();
        }
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 158));

        // The isRecycled check keeps a bitmap that was already recycled from being recycled again.
        if (cacheCallback != null && !cacheCallback.isRecycled()) {
            cacheCallback.recycle();
        }

        cacheCallback = null;
        bitmap = null;

        if (tag != null) {
            tag = null;
        }

        if (adInfo != null) {
            adInfo.clear();
            adInfo = null;
        }
        if (resultCallback2 != null) {
            resultCallback2 = null;
        }
        if (eventMessage != null) {
            eventMessage = null;
        }
        if (adAttachment != null) {
            adAttachment = null;
        }
        if (resultCallback != null) {
            resultCallback = null;
        }
        if (null != mAdInfo) {
            mAdInfo.destroy();
        }
        if (null != this.view) {
            this.view = null;
        }
    }

    public interface AdAttachment {
    }

    public interface AdManager {
        void show(ResultCallback callback, List<View> targetView, FrameLayout.LayoutParams params);
    }

    public interface EventMessage {
        void show(ViewGroup container, List<View> targetView, FrameLayout.LayoutParams params);
    }

    /**
     * Playback lifecycle events for a video ad; errors carry a numeric code and a message.
     */
    public interface ResultCallback {
        void onVideoLoad();

        void onVideoAdComplete();

        void onVideoAdStartPlay();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdError(int errorCode, String errorMsg);
    }

    public interface ResultCallback2 {
    }

}

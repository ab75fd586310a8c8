/*
 * Stand-in for the Xiaomi ad mediation SDK's feed ad loader (outside code): a load answers on the main thread
 * with one feed ad made from the request.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    private final Context context;
    private final String tagId;

    public MMAdFeed(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void load(final MMAdConfig config, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null) {
                listener.onFeedAdLoadError(new MMAdError(MMAdError.LOAD_REQUEST_ERROR, "no context"));
            } else {
                listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(tagId, config)));
            }
        });
    }
}

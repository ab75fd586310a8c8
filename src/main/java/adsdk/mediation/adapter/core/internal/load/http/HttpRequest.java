/*
 * Builds ads for an AdRequest on a new thread and reports the result to the request's listener.
 * One run calls exactly one listener method: onFailure when the tag id is missing, otherwise
 * onSuccess.
 */
package adsdk.mediation.adapter.core.internal.load.http;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.ArrayList;
import java.util.List;

import adsdk.mediation.adapter.core.internal.load.model.AdRequest;
import adsdk.mediation.adapter.core.internal.util.error.AdError;

// Answers a request in the background with the requested number of ads made from it (code = count, message = tag id)
public class HttpRequest {

    public static HttpRequest createLoader() {
        return new HttpRequest();
    }

    public void load(final AdRequest request) {
        // Each load starts its own thread, so the listener runs on that thread and not the
        // caller's. UI work inside the callback needs MainThreadHelper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null or empty tag id fails with ERROR_2001 before any ad is built.
                if (request.message == null || request.message.isEmpty()) {
                    request.callback.onFailure(new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                List<BaseAdInfo> ads = new ArrayList<>();
                // A count of 0 or less skips the loop, so onSuccess gets an empty list.
                for (int i = 0; i < request.code; i++) {
                    BaseAdInfo info = new BaseAdInfo();
                    // Ids are the current milliseconds plus the index. For example, a time of 1000
                    // and three ads gives 1000, 1001 and 1002, which are distinct within one
                    // batch.
                    info.id = System.currentTimeMillis() + i;
                    info.upId = request.message;
                    info.templateType = request.type;
                    ads.add(info);
                }
                request.callback.onSuccess(ads);
            }
        }).start();
    }
}

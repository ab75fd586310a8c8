package AdConfig.sdk.ads.core.internal.load.manager;

import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.ArrayList;
import java.util.List;

import AdConfig.sdk.ads.core.internal.load.request.AdContentHolder;
import AdConfig.sdk.ads.core.internal.util.error.AdError;

// Answers an ad request on the main thread with the requested number of ads made from the request
public class AdRequestManager {

    public static AdRequestManager create() {
        return new AdRequestManager();
    }

    public void load(final AdContentHolder request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (request.tagId == null || request.tagId.isEmpty()) {
                    request.listener.onAdError(new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                List<BaseAdInfo> ads = new ArrayList<>();
                for (int i = 0; i < request.adCount; i++) {
                    BaseAdInfo info = new BaseAdInfo();
                    info.id = System.currentTimeMillis() + i;
                    info.upId = request.tagId;
                    info.templateType = request.adType;
                    ads.add(info);
                }
                request.listener.onAdsLoaded(ads);
            }
        });
    }
}

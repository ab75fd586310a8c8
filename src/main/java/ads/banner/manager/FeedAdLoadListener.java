/*
 * Handles the result of one feed-ad load from the mediation SDK and reports each outcome through
 * the shared AdInfo. On error it logs and reports the SDK's codes. On success it fills an
 * AdContentHolder from the first ad with its logo, texts, icon, image URLs and video view, and
 * attaches the dismiss, click and show listeners. If the ad has some media, it stores the holder
 * in the manager's container map by ad id and calls onAdReady.
 */
package ads.banner.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import ads.common.feed.holder.AdContentHolder;
import ads.common.feed.info.AdInfo;
import ads.common.util.app.context.AppContext;
import ads.common.util.log.core.Logger;

/**
 * 信息流广告加载监听类实现了信息流广告加载的回调接口。
 * 它处理信息流广告加载过程中的不同事件，如广告未填充、加载完成或加载错误。
 */
public class FeedAdLoadListener implements MMAdFeed.FeedAdListener {
    /**
     * Receives every outcome of this load: stopLoading, reportNoAd, reportError, the dismiss
     * listener, and finally onAdReady.
     */
    public final AdInfo adInfo; // 广告信息对象，用于存储和管理广告的加载状态。
    /**
     * Supplies the resources for the fallback logo and the context for the SDK's video view.
     */
    public final Activity activity; // 当前活动上下文，用于在广告加载过程中进行UI操作。
    /**
     * Its container map receives the holder once the ad is ready.
     */
    public final FeedAdManager feedAdManager; // 信息流广告管理器，用于管理广告的加载和展示。

    /**
     * 构造函数，初始化广告信息和上下文。
     *
     * @param feedAdManager 信息流广告管理器实例。
     * @param adInfo 广告信息对象。
     * @param activity 当前活动上下文。
     */
    public FeedAdLoadListener(FeedAdManager feedAdManager, AdInfo adInfo, Activity activity) {
        this.feedAdManager = feedAdManager;
        this.adInfo = adInfo;
        this.activity = activity;
    }

    /**
     * 当广告加载失败时的回调方法。
     * 记录错误信息并报告给上层。
     *
     * @param error 广告加载错误信息。
     */
    @Override
    public void onFeedAdLoadError(MMAdError error) {
        // Log text joins errorCode, externalErrorCode and errorMessage, with decoded separators
        // between them.
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 158) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 213) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 149) + error.errorMessage;
        Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 174), msg);
        // The third argument is the code pair, joined the same way, and the fourth is the prefixed
        // message. The second argument is left empty.
        adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 225), "", error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 73) + error.externalErrorCode, Base64DecryptUtils.decrypt(new byte[]{}, 33) + error.errorMessage);
    }

    /**
     * 当信息流广告加载成功时的回调方法。
     * 此方法处理广告数据的填充和展示逻辑。
     *
     * @param mmFeedAdList 加载完成的信息流广告列表。
     */
    @Override
    public void onFeedAdLoaded(List<MMFeedAd> mmFeedAdList) {
        // This runs before any check, so the loading state is cleared even when the list turns out
        // to be empty.
        adInfo.stopLoading(); // 停止广告加载。
        // 检查广告列表是否为空或没有广告。
        if (mmFeedAdList == null || mmFeedAdList.size() <= 0 || mmFeedAdList.get(0) == null) {
            // This branch covers a null list, an empty list, or a null first entry. Each reports
            // no-fill and returns before any holder is built.
            Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 135));
            adInfo.reportNoAd("", Base64DecryptUtils.decrypt(new byte[]{}, 29));
            return;
        }
        // Only index 0 is used. With three ads loaded, the other two are ignored.
        MMFeedAd mmFeedAd = mmFeedAdList.get(0); // 获取广告列表中的第一个广告。
        // 初始化广告内容持有者实例。
        AdContentHolder adContentHolder = new AdContentHolder(AppContext.getInstance().getApplication(), adInfo);
        adContentHolder.bindAd(mmFeedAd); // 绑定广告数据到持有者。

        // 设置广告logo，如果找不到则使用默认logo。
        Bitmap bitmap = mmFeedAd.getAdLogo() != null ? mmFeedAd.getAdLogo() : ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.mi_adlogo)).getBitmap();
        adContentHolder.setAdLogo(bitmap);
        // 记录广告的CTA（行动号召）文本和品牌信息。
        String adLog = Base64DecryptUtils.decrypt(new byte[]{}, 245) + mmFeedAd.getCTAText() + Base64DecryptUtils.decrypt(new byte[]{}, 78) + mmFeedAd.getBrand();
        Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 157), adLog);
        // 设置广告的CTA文本、标题、描述和图标。
        adContentHolder.setCtaText(mmFeedAd.getCTAText());
        adContentHolder.setTitle(mmFeedAd.getTitle());
        adContentHolder.setDescription(mmFeedAd.getDescription());
        // 检查标题是否为空，如果是，则将描述设置为标题。
        if (TextUtils.isEmpty(adContentHolder.getTitle())) {
            // A null or empty title falls back to the description. For example, title "" with
            // description "Sale" gives the title "Sale".
            adContentHolder.setTitle(mmFeedAd.getDescription());
        }
        adContentHolder.setIconUrl(mmFeedAd.getIcon().getUrl());
        adContentHolder.setSource(Base64DecryptUtils.decrypt(new byte[]{}, 65));

        // 设置广告图片的URL列表。
        List<String> list = new ArrayList<String>();
        // Image URLs keep the SDK's order. An empty image list leaves an empty URL list.
        for (MMAdImage mmAdImage : mmFeedAd.getImageList()) {
            list.add(mmAdImage.getUrl());
        }
        adContentHolder.setImageUrls(list);

        // 为广告信息设置关闭监听器。
        adInfo.setDismissListener(new DismissListener(this));

        // 为广告设置点击和展示监听器。
        adContentHolder.setClickListener(new ClickListener(this, adContentHolder));
        // Both listeners get this listener and the holder, so callbacks can reach adInfo, the
        // activity and the manager.
        adContentHolder.setShowListener(new ShowListener(this, adContentHolder));

        // 尝试获取并设置视频视图。
        View videoView = mmFeedAd.getVideoView(activity);
        // A video view is taken first. Without one, the ad is rejected only when the holder also
        // has zero image URLs and no video URL. One image URL is enough to go on.
        if (videoView != null) {
            adContentHolder.setVideoView(videoView);
        } else if (adContentHolder.getVideoView() == null && adContentHolder.getImageUrls().size() == 0 && TextUtils.isEmpty(adContentHolder.getVideoUrl())) {
            // 如果没有视频或图片内容，则报告错误。
            Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 40));
            adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 141));
            return;
        }

        // 将广告内容持有者添加到容器中，并通知广告已准备就绪。
        FeedAdManager.getContainers(feedAdManager).put(adInfo.getAdId(), adContentHolder);
        adInfo.onAdReady(adContentHolder);
    }
}

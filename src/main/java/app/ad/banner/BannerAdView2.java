/*
 * Renders one banner ad from a BaseAdInfo. bind (or render) picks a template type from the ad,
 * inflates that template's layout, looks up its optional child views, wires their clicks and
 * texts, then loads the ad's local image. Image loading is submitted to ThreadPool.executor, but
 * the task only posts to the main thread, where either a two-page ViewFlipper (template 2) or a
 * single ImageView is filled through Glide before the banner is shown. Touch coordinates captured
 * in onInterceptTouchEvent go into touchPoint, which is passed to the listener with each ad click.
 * release stops the flipper and the button animator, and destroy calls it.
 */
package app.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.core.internal.common.base.anim.HttpResponse;
import adsdk.core.internal.common.base.model.EventMessage;
import adsdk.core.internal.common.base.report.AdReporter;
import adsdk.core.internal.common.base.utils.ActivityUtils;
import adsdk.core.internal.common.base.utils.AdCache;
import adsdk.core.internal.common.base.utils.AdError;
import adsdk.core.internal.common.base.utils.ConfigModule;
import adsdk.core.internal.common.base.utils.LogUtils;
import adsdk.core.internal.common.base.utils.ResourceHelper;
import app.ad.banner.ThreadPool;
import adsdk.core.internal.common.base.utils.UiThreadHelper;

public final class BannerAdView2 extends FrameLayout {

    public Context context;
    public BaseAdInfo adInfo;
    public ImageView imageView;
    public ViewFlipper flipper;
    public ViewGroup templateRoot;
    public ViewGroup bannerRoot;
    public TextView downLoadView;
    public TextView adMarkView;
    public TextView summaryView;
    public ImageView closeView;
    public ImageView forwardView;
    public MimoTemplateFiveElementsView fiveElementsView;
    public BannerAdTemplateType templateType;
    public BannerViewListener viewListener;
    /**
     * Created lazily in startAnimation and reused on later calls; release stops it and sets it
     * back to null.
     */
    public HttpResponse animator;
    public Activity activity;

    /**
     * -1 means the scaled touch slop has not been read yet; onInterceptTouchEvent fills it on its
     * first event.
     */
    public int touchSlop = -1;
    public long downTime;
    /**
     * Replaced by a new object on every ACTION_DOWN, so a listener keeping an older reference
     * still sees the previous gesture's values.
     */
    public EventMessage touchPoint = new EventMessage();


    public BannerAdView2(Context context) {
        this(context, null);
    }

    public BannerAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for inflating the template in bind.
        this.context = context;
    }

    public void setViewListener(BannerViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Each call builds a new listener, but it reads viewListener and touchPoint only when clicked,
     * so a listener set after bindViews still gets clicks with the latest gesture.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onAdClick(v, touchPoint);
                }
            }
        };
    }

    private void setImage(final String url) {
        // The background task does no view work itself; everything below runs on the main thread
        // via postToMain.
        ThreadPool.executor.submit(new Runnable() {
            @Override
            public void run() {
                UiThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {
                            flipper.setOnClickListener(bannerClickListener(BannerAdView2.this));
                            // Clearing first keeps a repeated bind from piling up extra pages in
                            // the flipper.
                            flipper.removeAllViews();
                            // Two pages with the same image are added; the error and placeholder
                            // drawables are looked up by resource name through ResourceHelper.
                            for (int i = 0; i < 2; i++) {
                                ImageView iv = new ImageView(getContext());
                                Glide.with(getContext()).load(url).centerCrop().error(ResourceHelper.getDrawableRes(HexDecryptUtils.decrypt(new byte[]{}, 134))).placeholder(ResourceHelper.getDrawableRes(HexDecryptUtils.decrypt(new byte[]{}, 115))).into(iv);
                                flipper.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            }

                            // Outline clipping needs API 21, so on older devices the flipper keeps
                            // square corners; the radius is 2.18 dp converted to pixels.
                            if (android.os.Build.VERSION.SDK_INT >= 21) {
                                // 通过 clip 实现圆角
                                flipper.setOutlineProvider(new ConfigModule(AdError.dpToPx(getContext(), 2.18f)));
                                flipper.setClipToOutline(true);
                            }

                            // Each page stays 3000 ms before the flipper moves to the next.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            // Also starts the download-button animation; the other template branch
                            // never does.
                            startFlipperOf(BannerAdView2.this);
                        } else {
                            // This branch sets no placeholder or error drawable, so a failed load
                            // leaves the ImageView empty.
                            Glide.with(getContext()).load(url).into(imageView);
                            imageView.setOnClickListener(bannerClickListener(BannerAdView2.this));
                        }
                        // Called as soon as the Glide request is queued, not when the image
                        // finishes loading, so onShow fires even if loading later fails.
                        showBanner();
                    }
                });
            }
        });
    }

    /**
     * These static helpers only read fields or forward calls on the given view; they add no logic
     * of their own.
     */
    public static ViewFlipper getFlipper(BannerAdView2 adView) {
        return adView.flipper;
    }

    public static View.OnClickListener bannerClickListener(BannerAdView2 adView) {
        return adView.getBannerViewClickListener();
    }

    public static BannerAdTemplateType getTemplateType(BannerAdView2 adView) {
        return adView.templateType;
    }

    public static void startFlipperOf(BannerAdView2 adView) {
        adView.startAnimation();
    }

    public static ImageView getImageView(BannerAdView2 adView) {
        return adView.imageView;
    }

    public static BannerViewListener getViewListener(BannerAdView2 adView) {
        return adView.viewListener;
    }

    public static EventMessage getTouchPoint(BannerAdView2 adView) {
        return adView.touchPoint;
    }

    /**
     * Does nothing when the template has no download view. A running animator is stopped before
     * start so a repeated call restarts it on the same target.
     */
    public final void startAnimation() {
        if (downLoadView == null) return;
        if (animator != null && animator.isRunning()) {
            animator.stop();
        }
        if (animator == null) animator = new HttpResponse(false);
        animator.setTarget(downLoadView);
        animator.start();
    }


    /**
     * adInfo must be non-null; bindViews reads both templateRoot and adInfo, so it has to run
     * after they are set.
     */
    public void bind(Activity activity, BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        this.activity = activity;
        templateType = BannerAdTemplateType.typeOf(adInfo);
        templateRoot = (ViewGroup) AdCache.inflate(context, templateType.getLayoutId(adInfo.isUseAppElements()), this);
        bindViews();
        String url = adInfo.getImgLocalPath();
        // With no local image path the banner is never made visible; only onFailed reaches the
        // listener.
        if (TextUtils.isEmpty(url)) {
            notifyFailed();
            return;
        }
        setImage(url);
    }

    /**
     * Returns silently on an empty URL or a finishing activity. The click is reported before the
     * activity starts, and any exception, including from reporting, is logged and swallowed.
     */
    public final void openWebPage(String url) {
        try {
            if (TextUtils.isEmpty(url) || ActivityUtils.isActivityFinishing(activity)) return;
            AdReporter.reportClick(adInfo.getId(), adInfo);

            Intent it = new Intent(activity, WebViewActivity.class);
            // NEW_TASK lets the launch also work when the context does not behave as a normal
            // activity task.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 229), adInfo.getId());
            it.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 81), url);
            it.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 175));

            activity.startActivity(it);
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 183));
        } catch (Exception e) {
            LogUtils.logError(Base64DecryptUtils.decrypt(new byte[]{}, 109), Base64DecryptUtils.decrypt(new byte[]{}, 211), e);
        }
    }

    /**
     * Each lookup may return null when the inflated template lacks that view; bindClick and the
     * null checks below tolerate that. Every view except closeView is looked up with a click-area
     * type tag.
     */
    public final void bindViews() {
        summaryView = (TextView) AdCache.findClickView(templateRoot, ResourceHelper.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 76)), ClickAreaType.TYPE_SUMMARY);
        flipper = (ViewFlipper) AdCache.findClickView(templateRoot, ResourceHelper.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 100)), ClickAreaType.TYPE_PICTURE);
        downLoadView = (TextView) AdCache.findClickView(templateRoot, ResourceHelper.getResId(HexDecryptUtils.decrypt(new byte[]{}, 191)), ClickAreaType.TYPE_BUTTON);
        imageView = (ImageView) AdCache.findClickView(templateRoot, ResourceHelper.getResId(HexDecryptUtils.decrypt(new byte[]{}, 128)), ClickAreaType.TYPE_PICTURE);
        bannerRoot = (ViewGroup) AdCache.findClickView(templateRoot, ResourceHelper.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 189)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) AdCache.findClickView(templateRoot, ResourceHelper.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 97)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) AdCache.findView(templateRoot, ResourceHelper.getResId(HexDecryptUtils.decrypt(new byte[]{}, 66)));
        forwardView = (ImageView) AdCache.findClickView(templateRoot, ResourceHelper.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 145)), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) AdCache.findClickView(templateRoot, ResourceHelper.getResId(HexDecryptUtils.decrypt(new byte[]{}, 55)), ClickAreaType.TYPE_OTHER);

        bindClick(summaryView, getBannerViewClickListener());
        bindClick(downLoadView, getBannerViewClickListener());
        bindClick(bannerRoot, getBannerViewClickListener());
        bindClick(adMarkView, getBannerViewClickListener());
        bindClick(forwardView, getBannerViewClickListener());
        // The close view reports onClose, not onAdClick, so closing is never counted as an ad
        // click.
        bindClick(closeView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) viewListener.onClose();
            }
        });

        // Texts come straight from the ad info and are set only on views this template provides.
        if (downLoadView != null) downLoadView.setText(adInfo.getBannerText());
        if (adMarkView != null) adMarkView.setText(adInfo.getAdMarkSpannable());
        if (summaryView != null) summaryView.setText(adInfo.getSummary());

        if (fiveElementsView != null) {
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            // Receives the app name, developer, version, privacy and permission values, plus the
            // template's shadow-layer flag.
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), true, templateType.isFiveElementsHasShadowLayer());
            // Both callbacks open the URL they receive in the in-app web page.
            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                @Override
                public void a(View view, String url) {
                    openPage(BannerAdView2.this, url);
                }

                @Override
                public void b(View view, String url) {
                    openPage(BannerAdView2.this, url);
                }
            });
        }
    }


    /**
     * 获取 banner 根布局
     */
    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    /**
     * 获取下载视图
     */
    public TextView getDownLoadView() {
        return downLoadView;
    }


    public static void openPage(BannerAdView2 adView, String url) {
        adView.openWebPage(url);
    }

    /**
     * A null view is skipped, so templates without a given element need no special case.
     */
    public final void bindClick(View v, View.OnClickListener l) {
        if (v != null) v.setOnClickListener(l);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Read lazily because ViewConfiguration needs a context; after the first event the cached
        // value is reused.
        if (touchSlop < 0) touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            // A fresh object per gesture keeps screen coordinates from an earlier tap from
            // carrying over into a drag.
            touchPoint = new EventMessage();
            touchPoint.downX = (int) ev.getX();
            touchPoint.downY = (int) ev.getY();

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchPoint.upX = (int) ev.getX();
            touchPoint.upY = (int) ev.getY();
            touchPoint.width = getWidth();
            touchPoint.height = getHeight();

            float xDiff = Math.abs(touchPoint.upX - touchPoint.downX);
            float yDiff = Math.abs(touchPoint.upY - touchPoint.downY);
            // Uses wall-clock time between down and up, so a clock change mid-gesture can skew the
            // result.
            float timeDiff = Math.abs(System.currentTimeMillis() - downTime);

            // 判定为点击时记录视图在屏幕上的位置
            if (xDiff < touchSlop && yDiff < touchSlop && timeDiff < ViewConfiguration.getTapTimeout()) {
                int[] loc = new int[2];
                getLocationOnScreen(loc);
                touchPoint.screenX = loc[0];
                touchPoint.screenY = loc[1];
            }
        }

        // Never intercepts on its own; it only observes, so child views still receive the gesture
        // and their click listeners fire.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 资源释放
     */
    public void release() {
        LogUtils.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 214));
        // Stops page flipping and button animation; nulling the animator makes a later
        // startAnimation build a new one.
        if (flipper != null) flipper.stopFlipping();
        if (downLoadView != null) downLoadView.clearAnimation();
        if (animator != null) {
            animator.stop();
            animator = null;
        }
    }

    /**
     * Same as bind; kept as a separate entry point.
     */
    public void render(Activity activity, BaseAdInfo adInfo) {
        bind(activity, adInfo);
    }

    public void destroy() {
        release();
    }

    public void showBanner() {
        LogUtils.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 13));
        // The view is made visible here, after the image request is set up.
        setVisibility(VISIBLE);
        if (viewListener != null) viewListener.onShow(this);
    }

    public void notifyFailed() {
        LogUtils.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 249));
        // Only notifies the listener; visibility is left unchanged.
        if (viewListener != null) viewListener.onFailed();
    }

    /**
     * Banner 事件回调接口
     */
    public interface BannerViewListener {
        // 显示 BannerAdView
        void onShow(BannerAdView2 view);

        // 点击了 BannerAdView
        void onAdClick(View view, EventMessage message);

        // 失败回调
        void onFailed();

        // BannerAdView 关闭
        void onClose();
    }
}

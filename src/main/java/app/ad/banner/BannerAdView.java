/*
 * Shows one banner ad inside a FrameLayout and reports what happens to it through a ViewListener.
 * setAdInfo maps the ad's template type to a layout, inflates it into contentRoot and binds its
 * child views through initViews. It then either reports a load failure or decodes the local image
 * on a background executor and fills the template on the UI thread before making the banner
 * visible. Touch coordinates recorded in onInterceptTouchEvent are shared with every banner click
 * callback. setViewListener should come before setAdInfo, because a missing image path is reported
 * synchronously and is dropped when no listener is set.
 */
package app.ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import renbezo.lib.common.shared.support.event.EventMessage;
import renbezo.lib.common.shared.support.util.ViewHelper;
import renbezo.lib.common.shared.support.util.ActivityLifecycle;
import renbezo.lib.common.shared.support.util.Logger2;
import renbezo.lib.common.shared.support.util.AdDispatcher;
import renbezo.lib.common.shared.support.util.device.AdError;
import renbezo.lib.common.shared.support.util.HttpResponse;
import renbezo.lib.common.shared.support.util.AdUtils;
import renbezo.lib.common.shared.support.util.HttpClient;
import renbezo.lib.common.shared.support.util.image.BitmapUtils;

public final class BannerAdView extends FrameLayout {

    public BaseAdInfo adInfo;
    public Context context;
    public ImageView closeView;
    public TextView summaryView;
    public TextView adMarkView;
    public ImageView iconView;
    public TextView buttonView;
    /**
     * Layout id returned by AdDispatcher.toLayoutId; it stays 0 until setAdInfo runs, and the
     * template predicates compare it against typeCode results.
     */
    public int templateType = 0;
    public ViewFlipper imageFlipper;
    public ImageView bannerImage;
    /**
     * Replaced on every ACTION_DOWN, so it only describes the most recent gesture.
     */
    public EventMessage touchInfo;
    public long pressTime;
    public ViewListener viewListener;
    /**
     * contentRoot is the inflated template, and every view lookup in this class searches inside
     * it.
     */
    public ViewGroup bannerRoot, contentRoot;
    /**
     * -1 marks the slop as not yet read; it is filled on the first intercepted touch.
     */
    public int touchSlop = -1;
    public ImageView forwardView;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created here so that a click arriving before any intercepted touch still passes a
        // non-null EventMessage.
        touchInfo = new EventMessage();
        this.context = context;
    }

    /**
     * A new listener is built on each call; it reads touchInfo at click time, so it reports the
     * gesture that produced the click, not the one current when the listener was bound.
     */
    private OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BannerAdView.this.viewListener != null) {
                    BannerAdView.this.viewListener.onBannerClick(view, BannerAdView.this.touchInfo);
                }
            }
        };
    }

    // Decodes the image off the main thread, then fills the template on the UI thread.
    private void setImage(final String path) {
        // Runs the file decode on HttpClient.EXECUTOR and posts only the view updates back through
        // runOnUiThread, because views may only be touched on the UI thread.
        HttpClient.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(path, BitmapUtils.getDecodeOptions());
                HttpResponse.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (BannerAdView.this.isPictureTemplate()) {
                            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 175));
                            BannerAdView.this.bannerImage.setImageBitmap(bitmap);
                            BannerAdView.this.adMarkView.setText(BannerAdView.this.adInfo.getAdMark());
                        } else {
                            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 220));
                            // Clears earlier children so that a repeated setImage does not pile up
                            // flipper pages.
                            BannerAdView.this.imageFlipper.removeAllViews();
                            // Two pages holding the same bitmap give the flipper something to
                            // alternate between; with a 3000 ms interval it switches roughly every
                            // three seconds.
                            for (int i = 0; i < 2; i++) {
                                ImageView imageView = (ImageView) ViewHelper.inflateView(BannerAdView.this.context, AdUtils.typeCode(Base64DecryptUtils.decrypt(new byte[]{}, 202)), ClickAreaType.TYPE_PICTURE);
                                imageView.setImageBitmap(bitmap);
                                imageView.setOnClickListener(BannerAdView.this.getBannerViewClickListener());
                                BannerAdView.this.imageFlipper.addView(imageView);
                            }
                            BannerAdView.this.imageFlipper.setFlipInterval(3000);
                            BannerAdView.this.imageFlipper.startFlipping();
                            BannerAdView.this.adMarkView.setText(BannerAdView.this.adInfo.getAdMark());
                            // The summary colour resource is picked by whether AdError.isDarkMode
                            // reports dark mode for this context.
                            BannerAdView.this.summaryView.setTextColor(BannerAdView.this.getResources().getColor(AdUtils.colorId(AdError.isDarkMode(BannerAdView.this.getContext()) ? HexDecryptUtils.decrypt(new byte[]{}, 87) : Base64DecryptUtils.decrypt(new byte[]{}, 13))));
                            BannerAdView.this.summaryView.setText(BannerAdView.this.adInfo.getSummary());
                            // Each of these three helpers checks its own template condition, so
                            // calling all of them is harmless and only the ones matching the
                            // current template change anything.
                            BannerAdView.this.refreshTextTemplate();
                            BannerAdView.this.setupDelayedButtonStyle();
                            BannerAdView.this.playButtonAnimation();
                        }
                        // Reached from both branches, so a decoded image always ends in
                        // onBannerShown.
                        BannerAdView.this.showBanner();
                    }
                });
            }
        });
    }

    public final void refreshTextTemplate() {
        if (isTextTemplate()) {
            updateButtonText();
        }
    }

    /**
     * The null guard lets the same binding code serve templates whose layouts lack some of these
     * views.
     */
    public final void bindClickListener(View view, OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * The button text is set at once, while the white text and new background appear 1000 ms later
     * through the main handler.
     */
    public final void setupDelayedButtonStyle() {
        if (isSummaryTemplate()) {
            updateButtonText();
            ActivityLifecycle.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BannerAdView.this.buttonView.setTextColor(Color.WHITE);
                    BannerAdView.this.buttonView.setBackgroundResource(AdUtils.resourceId(HexDecryptUtils.decrypt(new byte[]{}, 172)));
                }
            }, 1000);
        }
    }

    public final void playButtonAnimation() {
        // Unlike the other predicates, isButtonTemplate checks the ad's template type string
        // rather than templateType.
        if (isButtonTemplate()) {
            this.iconView.setVisibility(View.GONE);
            this.buttonView.startAnimation(AnimationUtils.loadAnimation(getContext(), AdUtils.animationId(Base64DecryptUtils.decrypt(new byte[]{}, 78))));
        }
    }

    /**
     * Both fields are null-checked because the picture template never assigns imageFlipper or
     * buttonView.
     */
    public void stopAnimations() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 66));
        ViewFlipper viewFlipper = this.imageFlipper;
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
        }
        TextView textView = this.buttonView;
        if (textView != null) {
            textView.clearAnimation();
        }
    }

    /**
     * destroy does no more than stopAnimations.
     */
    public void destroy() {
        stopAnimations();
    }

    /**
     * contentRoot must already be inflated, so this is only called from setAdInfo after
     * inflateTemplate.
     */
    public final void initViews() {
        View clickView;
        if (!isPictureTemplate()) {
            this.summaryView = (TextView) ViewHelper.findClickView(this.contentRoot, AdUtils.viewId(HexDecryptUtils.decrypt(new byte[]{}, 152)), ClickAreaType.TYPE_SUMMARY);
            this.imageFlipper = (ViewFlipper) ViewHelper.findView(this.contentRoot, AdUtils.viewId(HexDecryptUtils.decrypt(new byte[]{}, 93)));
            this.buttonView = (TextView) ViewHelper.findClickView(this.contentRoot, AdUtils.viewId(HexDecryptUtils.decrypt(new byte[]{}, 89)), ClickAreaType.TYPE_BUTTON);
            this.iconView = (ImageView) ViewHelper.findView(this.contentRoot, AdUtils.viewId(HexDecryptUtils.decrypt(new byte[]{}, 111)));
            // Glide loads a drawable resource id, not a URL, into the icon view.
            Glide.with(this.context).load(Integer.valueOf(AdUtils.resourceId(HexDecryptUtils.decrypt(new byte[]{}, 58)))).into(this.iconView);
            bindClickListener(this.summaryView, getBannerViewClickListener());
            clickView = this.buttonView;
        } else {
            this.bannerImage = (ImageView) ViewHelper.findClickView(this.contentRoot, AdUtils.viewId(Base64DecryptUtils.decrypt(new byte[]{}, 34)), ClickAreaType.TYPE_PICTURE);
            clickView = this.bannerImage;
        }
        // Gets the main click target of whichever branch ran: the button for text layouts or the
        // picture for the picture layout.
        bindClickListener(clickView, getBannerViewClickListener());
        this.bannerRoot = (ViewGroup) ViewHelper.findClickView(this.contentRoot, AdUtils.viewId(Base64DecryptUtils.decrypt(new byte[]{}, 226)), ClickAreaType.TYPE_OTHER);
        this.adMarkView = (TextView) ViewHelper.findClickView(this.contentRoot, AdUtils.viewId(HexDecryptUtils.decrypt(new byte[]{}, 147)), ClickAreaType.TYPE_ADMARK);
        this.closeView = (ImageView) ViewHelper.findView(this.contentRoot, AdUtils.viewId(HexDecryptUtils.decrypt(new byte[]{}, 125)));
        this.forwardView = (ImageView) ViewHelper.findClickView(this.contentRoot, AdUtils.viewId(HexDecryptUtils.decrypt(new byte[]{}, 115)), ClickAreaType.TYPE_FORWARD);
        bindClickListener(this.bannerRoot, getBannerViewClickListener());
        bindClickListener(this.adMarkView, getBannerViewClickListener());
        bindClickListener(this.forwardView, getBannerViewClickListener());
        // The close view is the one child that reports onCloseClicked instead of onBannerClick.
        bindClickListener(this.closeView, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BannerAdView.this.viewListener != null) {
                    BannerAdView.this.viewListener.onCloseClicked();
                }
            }
        });
    }

    /**
     * Each template predicate compares templateType with the code that AdUtils.typeCode returns
     * for a decoded name.
     */
    public final boolean isPictureTemplate() {
        return this.templateType == AdUtils.typeCode(HexDecryptUtils.decrypt(new byte[]{}, 91));
    }

    public final boolean isTextTemplate() {
        return this.templateType == AdUtils.typeCode(HexDecryptUtils.decrypt(new byte[]{}, 53));
    }

    public ViewGroup getBannerRoot() {
        return this.bannerRoot;
    }

    public final boolean isSummaryTemplate() {
        return this.templateType == AdUtils.typeCode(HexDecryptUtils.decrypt(new byte[]{}, 10));
    }

    public final boolean isButtonTemplate() {
        // This reads adInfo, so it is only valid after setAdInfo.
        return this.adInfo.getTemplateType().equals(HexDecryptUtils.decrypt(new byte[]{}, 246));
    }

    /**
     * Only logs when no listener is set, so the failure is then lost.
     */
    public void notifyLoadFailed() {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 232));
        ViewListener viewListener2 = this.viewListener;
        if (viewListener2 != null) {
            viewListener2.onLoadFailed();
        }
    }

    public void showBanner() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 79));
        // The view becomes visible before onBannerShown fires, so the listener sees it shown.
        setVisibility(VISIBLE);
        ViewListener viewListener2 = this.viewListener;
        if (viewListener2 != null) {
            viewListener2.onBannerShown(this);
        }
    }

    public final void updateButtonText() {
        // The button is looked up again by its own id on every call rather than taken from
        // buttonView.
        TextView textView = (TextView) ViewHelper.findClickView(this.contentRoot, AdUtils.viewId(Base64DecryptUtils.decrypt(new byte[]{}, 185)), ClickAreaType.TYPE_BUTTON);
        if (textView != null) {
            textView.setText(this.adInfo.getBannerText());
            textView.setOnClickListener(getBannerViewClickListener());
            ViewHelper.trackView(textView);
        }
    }

    // Records touch coordinates; on a tap it also stores the view's position on screen.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // A press starts a fresh EventMessage, so screen coordinates from an earlier tap do not
        // carry over.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.pressTime = System.currentTimeMillis();
            this.touchInfo = new EventMessage();
            this.touchInfo.downX = (int) motionEvent.getX();
            this.touchInfo.downY = (int) motionEvent.getY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.touchInfo.upX = (int) motionEvent.getX();
            this.touchInfo.upY = (int) motionEvent.getY();
            // Width and height are stored with each release, so the click report matches the
            // current size of the view.
            this.touchInfo.width = getWidth();
            this.touchInfo.height = getHeight();
            float dx = Math.abs(this.touchInfo.upX - this.touchInfo.downX);
            float dy = Math.abs(this.touchInfo.upY - this.touchInfo.downY);
            float pressDuration = Math.abs(System.currentTimeMillis() - this.pressTime);
            // For example, with a slop of 8 px, a press at (10,10) released at (14,12) after 80 ms
            // gives dx 4 and dy 2; if the tap timeout is 100 ms, it counts as a tap and the screen
            // location is stored. A 20 px drag leaves screenX and screenY unset.
            if (dx < ((float) this.touchSlop) && dy < ((float) this.touchSlop) && pressDuration < ((float) ViewConfiguration.getTapTimeout())) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                this.touchInfo.screenX = location[0];
                this.touchInfo.screenY = location[1];
            }
        }
        // The super result is returned unchanged, so this method only observes touches and never
        // takes them from the child views.
        return super.onInterceptTouchEvent(motionEvent);
    }

    public void setAdInfo(BaseAdInfo baseAdInfo) {
        this.adInfo = baseAdInfo;
        // Template selection happens before inflation, because both inflateTemplate and initViews
        // depend on templateType.
        this.templateType = AdDispatcher.toLayoutId(baseAdInfo.getTemplateType());
        this.contentRoot = (ViewGroup) ViewHelper.inflateTemplate(this.context, this.templateType, this);
        initViews();
        String imgLocalPath = baseAdInfo.getImgLocalPath();
        // A null or empty path skips decoding and reports onLoadFailed, and showBanner is never
        // called.
        if (TextUtils.isEmpty(imgLocalPath)) {
            notifyLoadFailed();
        } else {
            setImage(imgLocalPath);
        }
    }

    public void setViewListener(ViewListener viewListener2) {
        this.viewListener = viewListener2;
    }

    /**
     * Callbacks are invoked on the UI thread: clicks come from view listeners, while showBanner
     * runs inside a runOnUiThread block or is called directly.
     */
    public interface ViewListener {
        void onBannerClick(View view, EventMessage eventMessage);

        void onBannerShown(BannerAdView bannerAdView);

        void onCloseClicked();

        void onLoadFailed();
    }
}

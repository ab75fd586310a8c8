/*
 * Builds and fills one banner ad view from the ad slot's style number. Styles 9, 10 and 11 get a
 * small code-built frame holding the ad's extra view and a close button. Every other style
 * inflates a layout and fills in title, body and action text. initView picks the layout first and
 * wires the clicks. bindAd then either hands the inflated views to the base class or runs the
 * custom-layout path that ends in showAd. Image and video setup fill the RatioLayout container.
 * Images come either from a bitmap already held or from a URL loaded asynchronously. release
 * recycles the bitmap copy this view owns.
 */
package ads.video.view.render.banner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;
import com.widget.RatioLayout;

import ads.video.common.util.display.DisplayUtils;
import ads.video.common.util.image.ImageLoader;
import ads.video.common.util.log.Logger;
import ads.video.view.model.AdSlot;
import ads.video.view.render.AdContent;
import ads.video.view.render.base.BaseAdView;
import ads.video.view.render.binder.AdViewBinder;

/**
 * Each public view field is set only by the layout path that uses it. On the custom path (styles 9
 * to 11), only rootContainer and closeButton are assigned, and the text views and imageContainer
 * stay null.
 */
public class AdError extends BaseAdView {

    public RatioLayout imageContainer;
    public ViewGroup rootContainer;
    public ImageView closeButton;
    public LinearLayout appIconLayout;
    /**
     * Holds a bitmap this view treats as its own, either the RGB_565 copy made in
     * setImageViewParams or the bitmap delivered by the URL load. release recycles it.
     */
    public Bitmap bitmap;
    public TextView titleTextView;
    public TextView actionTextView;
    public TextView bodyTextView;
    /**
     * Pixel height chosen by applyTextLines and applied as this view's layout height.
     */
    public int viewHeight;
    /**
     * Read from the slot in initView before anything else and used again in applyTextLines, so
     * both steps see the same style.
     */
    public int adStyle;

    public AdError(Context context, AdContent ad) {
        super(context, ad);
        HexDecryptUtils.decrypt(new byte[]{}, 181);
    }

    @Override
    public void initView() {
        // adStyle must be set here because applyTextLines and initInflatedLayout branch on it
        // later.
        adStyle = adSlot.getAdStyle();
        boolean hasLazyLoadStyle = adStyle == 9 || adStyle == 10 || adStyle == 11;
        
        if (hasLazyLoadStyle) {
            initCustomLayout();
        } else {
            initInflatedLayout();
        }
        
        // The view registers itself in the shared ads collection only after its layout exists.
        ads.add(this);
        setupClickListeners();
    }

    /**
     * 初始化自定义布局
     */
    public final void initCustomLayout() {
        // Only reached for styles 9 to 11. The binder's bitmap target is the id of the slot frame
        // built below, so binding finds nothing unless the ad supplies an extra view.
        rootContainer = new FrameLayout(getContext());
        addView(rootContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        AdViewBinder binder = new AdViewBinder(rootContainer);
        binder.setBitmap(R.id.g4c);
        viewBinder = binder;
        
        // 18 dp sets both the close button size and the slot's offset. Half of it, 9 dp, pushes
        // the slot down and right so it sits under the button's centre.
        int closeButtonSize = DisplayUtils.dp2px(getContext(), 18.0f);
        
        if (adData.getExtraView() != null) {
            View extraView = adData.getExtraView();
            try {
                // A View can have only one parent, and adding it to a second one throws, so the
                // extra view is first detached from wherever it was shown before. Any failure is
                // only printed, and the add below still runs.
                if (extraView.getParent() != null) {
                    ((ViewGroup) extraView.getParent()).removeView(extraView);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            
            FrameLayout slotContainer = new FrameLayout(getContext());
            slotContainer.setId(R.id.g4c);
            int slotSize = DisplayUtils.dp2px(getContext(), 2.0f);
            // The slot frame is a fixed 2 dp square pinned top-left. Its size does not depend on
            // the extra view.
            FrameLayout.LayoutParams slotParams = new FrameLayout.LayoutParams(slotSize, slotSize);
            slotParams.gravity = Gravity.TOP | Gravity.LEFT;
            slotParams.topMargin = slotParams.leftMargin = closeButtonSize / 2;
            slotContainer.addView(extraView);
            
            rootContainer.addView(slotContainer, slotParams);
        }
        
        // The close button is added after the slot, so it is drawn on top of it.
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(closeButtonSize, closeButtonSize);
        closeButtonParams.gravity = Gravity.TOP | Gravity.LEFT;
        rootContainer.addView(closeButton, closeButtonParams);
    }

    /**
     * 加载布局资源文件
     */
    public final void initInflatedLayout() {
        // Inflating with a null root means the layout's own root params are dropped and replaced
        // by the MATCH_PARENT params on the next line.
        rootContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.z2c, null);
        addView(rootContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        bodyTextView = (TextView) findViewById(R.id.l9h);
        actionTextView = (TextView) findViewById(R.id.cod);
        closeButton = (ImageView) findViewById(R.id.c5g);
        appIconLayout = (LinearLayout) findViewById(R.id.fez);
        imageContainer = (RatioLayout) findViewById(R.id.g4c);
        
        View downloadLayout = findViewById(R.id.yb5);
        
        AdViewBinder binder = new AdViewBinder(rootContainer);
        binder.setBitmap(R.id.g4c);
        binder.setLogoLayoutId(R.id.fez);
        viewBinder = binder;
        
        // The fallback title text is replaced by the ad title whenever one is present.
        String downloadTextContent = Base64DecryptUtils.decrypt(new byte[]{}, 195);
        if (!TextUtils.isEmpty(adData.getAdTitle())) {
            downloadTextContent = adData.getAdTitle();
        }
        
        if (!TextUtils.isEmpty(adData.getAdBody())) {
            bodyTextView.setVisibility(View.VISIBLE);
            bodyTextView.setText(adData.getAdBody());
        } else {
            bodyTextView.setVisibility(View.GONE);
        }
        
        if (!TextUtils.isEmpty(adData.getAdAction())) {
            actionTextView.setVisibility(View.VISIBLE);
            actionTextView.setText(adData.getAdAction());
        } else {
            actionTextView.setVisibility(View.GONE);
        }
        
        // When the body is empty, this undoes the GONE set above and shows a fixed fallback string
        // instead.
        if (TextUtils.isEmpty(adData.getAdBody())) {
            bodyTextView.setVisibility(View.VISIBLE);
            bodyTextView.setText(HexDecryptUtils.decrypt(new byte[]{}, 30));
        }
        
        ViewGroup.LayoutParams downloadLayoutParams = downloadLayout.getLayoutParams();
        // Style 4 uses a different title view and stretches the download row to full width. Every
        // other inflated style uses the other title view and a wrap-content row. The binder's text
        // target follows whichever view is chosen.
        if (adStyle == 4) {
            titleTextView = (TextView) findViewById(R.id.ba2);
            viewBinder.setTextTarget(R.id.ba2);
            downloadLayoutParams.width = LayoutParams.MATCH_PARENT;
        } else {
            titleTextView = (TextView) findViewById(R.id.o9g);
            viewBinder.setTextTarget(R.id.o9g);
            downloadLayoutParams.width = LayoutParams.WRAP_CONTENT;
        }
        
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(downloadTextContent);
        downloadLayout.setLayoutParams(downloadLayoutParams);
        
        String tag = adSlot.getPlatformTag();
        // Only for a slot whose platform tag equals a fixed string, the close button's
        // RelativeLayout params gain a rule aligning it to the parent's right edge.
        if (!TextUtils.isEmpty(tag) && Base64DecryptUtils.decrypt(new byte[]{}, 215).equals(tag)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeButton.getId());
        }
    }

    /**
     * 设置点击事件监听器
     */
    public final void setupClickListeners() {
        if (closeButton != null) {
            // The close button tears the ad down through release rather than just hiding it.
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    release();
                }
            });
        }
        
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        // titleTextView is null on the custom path, so only inflated layouts get the download
        // listener.
        if (titleTextView != null) {
            setDownloadListener(titleTextView);
        }
    }

    @Override
    public void bindAd(AdContent ad) {
        // A view that is already attached is not bound again. The error is logged and an event is
        // reported to the slot with empty extra fields.
        if (getParent() != null) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 54),
                    Base64DecryptUtils.decrypt(new byte[]{}, 195) + this);
            adSlot.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 145),
                    HexDecryptUtils.decrypt(new byte[]{}, 1), "", "");
            return;
        }
        
        // applyTextLines returns true only for inflated styles. Style 2 gives true via its own
        // case, while style 9 gives false and takes the custom path: it marks customLayout, pushes
        // the binder's slot into applyAdSlot when a binder exists, and calls showAd directly.
        boolean textLinesSuccess = applyTextLines();
        if (textLinesSuccess) {
            setAdResources(ad);
            onAdBound(ad);
        } else {
            customLayout = true;
            if (viewBinder != null) {
                applyAdSlot(viewBinder.getAdSlot());
            }
            showAd(ad, getAdType());
        }
    }

    /**
     * 应用文本行数和布局调整
     *
     * @return 当前样式是否使用布局文件
     */
    @Override
    public boolean applyTextLines() {
        // Height defaults to 100 dp, and the cases overwrite it. For example, style 3 sets 3
        // action lines and 120 dp, while style 9 sets 50 dp and returns false. The custom-layout
        // cases 9, 10 and 11 never touch the text views, which are null on that path.
        boolean success = false;
        int layoutHeight = 100;
        switch (adStyle) {
            case 1:
                actionTextView.setLines(2);
                layoutHeight = 80;
                success = true;
                break;
            case 2:
                actionTextView.setLines(2);
                success = true;
                break;
            case 3:
                actionTextView.setLines(3);
                layoutHeight = 120;
                success = true;
                break;
            case 4:
                actionTextView.setLines(3);
                layoutHeight = 150;
                success = true;
                break;
            case 11:
                break;
            case 10:
                layoutHeight = 80;
                break;
            case 9:
                layoutHeight = 50;
                break;
            default:
                // The default branch covers every style not listed, including 0 and anything above
                // 11, and gives one-line body and action text at 50 dp.
                bodyTextView.setLines(1);
                actionTextView.setLines(1);
                layoutHeight = 50;
                success = true;
                break;
        }
        
        // The height is converted from dp to pixels and replaces this view's layout params, with
        // full width. It overwrites any params set by the caller before binding.
        viewHeight = DisplayUtils.dp2px(getContext(), layoutHeight);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
        setLayoutParams(layoutParams);
        return success;
    }

    @Override
    public void showAd(final AdContent ad, final String type) {
        super.showAd(ad, type);
        
        // Custom-layout styles have no title view, so they get no animation.
        if (titleTextView == null) {
            return;
        }
        
        final AnimatorSet animatorSet = new AnimatorSet();
        // Each animator runs over the values 1, 0.8 and 1 and repeats without end. The set's 1000
        // ms duration applies to each cycle, and storing it in pulseAnimator keeps a reference to
        // the running set.
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(titleTextView, Base64DecryptUtils.decrypt(new byte[]{}, 94), new float[]{1f, 0.8f, 1f});
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(titleTextView, Base64DecryptUtils.decrypt(new byte[]{}, 168), new float[]{1f, 0.8f, 1f});
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000L);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        pulseAnimator = animatorSet;
        animatorSet.start();
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 155);
    }

    @Override
    public void release() {
        // The base release runs first, and then the bitmap this view owns is recycled once and the
        // field is cleared.
        super.release();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.g98);
        
        // The container ratio is width divided by height as floats. For example, 1200×628 gives
        // about 1.91, and a zero height gives an infinite ratio.
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float adRatio = bitmapWidth / bitmapHeight;
        imageContainer.setRatio(adRatio);
        
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;
        // A mutable RGB_565 copy is stored and drawn as the background layer, so release recycles
        // the copy and not the caller's bitmap. The original bitmap goes to the extra image view,
        // which is added last and therefore sits above the copy and its gradient overlay.
        Bitmap imageBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        this.bitmap = imageBitmap;
        showImage(imageContainer, imageBitmap);
        imageContainer.addView(imageView, imageParams);
        
        int childCount = imageContainer.getChildCount();
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 189) + childCount);
        setGGLogo(appIconLayout);
    }

    @Override
    public void setMediaViewParams(View videoView) {
        // Video always uses a fixed 1.6 ratio, whatever the video's size. The ad's image bitmap,
        // if present, is drawn first, so the video is layered above it with a 4 dp right margin.
        imageContainer.setRatio(1.6f);
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        videoParams.rightMargin = DisplayUtils.dp2px(getContext(), 4.0f);
        videoParams.gravity = Gravity.CENTER;
        showImage(imageContainer, adData.getImageBitmap());
        imageContainer.addView(videoView, videoParams);
        setGGLogo(appIconLayout);
    }

    /**
     * There are three outcomes. A given bitmap is drawn at once with a gradient overlay. With no
     * bitmap but a URL, an empty image view and the overlay are added now and filled when the load
     * finishes. With neither, the container just gets a solid background colour.
     */
    public final void showImage(RatioLayout imageContainer, Bitmap bitmap) {
        if (bitmap != null) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 152), Base64DecryptUtils.decrypt(new byte[]{}, 134));
            bitmap.getWidth();
            bitmap.getHeight();
            ImageView imageView = createImageView(getContext(), bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageContainer.addView(imageView, imageParams);
            ImageView gradientView = new ImageView(getContext());
            gradientView.setScaleType(ImageView.ScaleType.FIT_XY);
            gradientView.setImageResource(R.drawable.vix);
            imageContainer.addView(gradientView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            final String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 140));
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                imageParams.gravity = Gravity.CENTER;
                imageContainer.addView(imageView, imageParams);
                ImageView gradientView = new ImageView(getContext());
                gradientView.setScaleType(ImageView.ScaleType.FIT_XY);
                gradientView.setImageResource(R.drawable.vix);
                imageContainer.addView(gradientView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // Both callbacks first check that this view still has a slot. If it does not, they
                // log and leave the views untouched.
                loadImage(imageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onImageUrl(String imageUrl, String errorMsg) {
                        if (getSlot(AdError.this) == null) {
                            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 145));
                        } else {
                            Logger.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 48), Base64DecryptUtils.decrypt(new byte[]{}, 44) + errorMsg);
                            imageContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 63)));
                        }
                    }

                    @Override
                    public void onBitmap(String imageUrl, Bitmap bitmap) {
                        if (getSlotCopy(AdError.this) == null) {
                            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 150));
                            return;
                        }
                        // A null bitmap from the loader gets the same solid-colour treatment as a
                        // failed load.
                        if (bitmap == null) {
                            Logger.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 184), HexDecryptUtils.decrypt(new byte[]{}, 106));
                            imageContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 59)));
                            return;
                        }
                        Logger.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 249), Base64DecryptUtils.decrypt(new byte[]{}, 152));
                        // The loaded bitmap becomes this view's owned bitmap before it is shown,
                        // so a later release recycles it.
                        setBitmap(AdError.this, bitmap);
                        imageView.setImageBitmap(getBitmap(AdError.this));
                    }
                });
            } else {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 255));
                imageContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 66)));
            }
        }
        
        Logger.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 250));
    }

    /**
     * These static accessors give the anonymous load callback access to this instance's bitmap and
     * slot. getSlot and getSlotCopy return the same field.
     */
    public static Bitmap setBitmap(AdError adError, Bitmap bitmap) {
        adError.bitmap = bitmap;
        return bitmap;
    }

    public static AdSlot getSlot(AdError adError) {
        return adError.adSlot;
    }

    public static AdSlot getSlotCopy(AdError adError) {
        return adError.adSlot;
    }

    public static Bitmap getBitmap(AdError adError) {
        return adError.bitmap;
    }

}

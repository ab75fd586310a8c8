/*
 * Builds a templated native ad view from config and ad data. initViews picks one of seven layouts
 * from the config's layout type, inflates it, fills the title, description, icon and button, and
 * attaches it. loadAd then reads the configured width and margins, fits them to the screen, sizes
 * the text and button for that layout, and writes the final geometry back into the config. The ad
 * image or media view is placed in the ratio container above a background built by
 * setupBackground. The close button stays invisible until bindData's delay passes, and release
 * recycles the cover bitmap this view holds.
 */
package ads.video.view.ad.nativead;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.tz.qqdzz.mig.R;
import com.widget.RatioFrameLayout;

import ads.video.core.util.display.DisplayUtil;
import ads.video.core.util.image.loader.ImageListener;
import ads.video.core.util.log.Logger;
import ads.video.view.ad.NativeAdCallback;
import ads.video.view.ad.base.BaseNativeAdView;
import ads.video.view.ad.holder.AdContentHolder;
import ads.video.view.model.NativeAdData;

/**
 * Custom Native Ad implementation
 */
public class NativeTemplateAdView extends BaseNativeAdView {

    /**
     * Screen size in pixels, read from the default display in initViews; loadAd depends on these,
     * so it must run after initViews.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Inflated template; adContainer, closeButton and the other view fields are looked up in it.
     */
    public ViewGroup rootView;
    public RatioFrameLayout adContainer;
    public TextView buttonView;
    public TextView titleView;
    public TextView descView;
    public ImageView closeButton;
    public ImageView iconView;
    public LinearLayout mediaLayout;
    /**
     * Layout type after resolveLayout has normalized it to a value from 0 to 6; loadAd picks its
     * sizing branch from it.
     */
    public int layoutType;
    public int layoutRes;
    /**
     * Bitmap this view owns and recycles in release: either its own copy of the ad image or the
     * image loaded for the background.
     */
    public Bitmap coverBitmap;
    /**
     * Geometry computed in loadAd, in pixels; loadAd also writes it back into adConfig as strings.
     */
    public int contentWidth;
    public int contentHeight;
    public int leftMargin;
    public int topMargin;

    public NativeTemplateAdView(Context context, NativeAdCallback callback) {
        super(context, callback);
    }

    @Override
    public void setImageViewParams(Bitmap adBitmap) {
        // Uses the bitmap at its own pixel size when it is small; otherwise it fits the container
        // with FIT_CENTER.
        ImageView imageView = new ImageView(getContext());
        FrameLayout.LayoutParams layoutParams;

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(adBitmap);
        imageView.setId(R.id.g98);

        int adWidth = adBitmap.getWidth();
        int adHeight = adBitmap.getHeight();
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        // Either side under 150 px keeps the native size, centered. For example, a 100x300 bitmap
        // is laid out at 100x300 rather than stretched to fill.
        if (adWidth < 150 || adHeight < 150) {
            layoutParams.width = adWidth;
            layoutParams.height = adHeight;
        }
        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 230),
                HexDecryptUtils.decrypt(new byte[]{}, 48) + layoutType + Base64DecryptUtils.decrypt(new byte[]{}, 193) + adContainer.getRatio());
        // The ad is shown from adBitmap itself, while the background gets a separate mutable
        // RGB_565 copy; release recycles only that copy.
        coverBitmap = adBitmap.copy(Bitmap.Config.RGB_565, true);
        // The background layers go in before the image; a FrameLayout draws later children on top,
        // so the ad stays above its background.
        setupBackground(adContainer, coverBitmap);
        adContainer.addView(imageView, layoutParams);
        setGGLogo(mediaLayout);
    }

    @Override
    public void setMediaViewParams(View contentView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        // Same layering as setImageViewParams: the preview-bitmap background first, then the
        // content view over it, centered at its wrapped height.
        setupBackground(adContainer, adData.getPreviewBitmap());
        adContainer.addView(contentView, layoutParams);
        setGGLogo(mediaLayout);
    }

    public final void bindClickListeners() {
        // Giving the root a click listener makes it clickable, so taps on empty parts of the ad
        // are consumed here and do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swallow clicks on the ad body
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through this class's release, so the cover bitmap is recycled along
                // with the base class cleanup.
                release();
            }
        });

        // CTA button
        if (buttonView != null) {
            setDownloadListener(buttonView);
        }
    }

    @Override
    public boolean loadAd() {
        try {
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 77),
                    HexDecryptUtils.decrypt(new byte[]{}, 172) + adConfig.getAdId());
            // Each value is parsed as an int; a missing or non-numeric value throws, and the catch
            // below reports the failure and returns false.
            contentWidth = Integer.parseInt(adConfig.getString(Base64DecryptUtils.decrypt(new byte[]{}, 62)));
            leftMargin = Integer.parseInt(adConfig.getString(HexDecryptUtils.decrypt(new byte[]{}, 8)));
            topMargin = Integer.parseInt(adConfig.getString(Base64DecryptUtils.decrypt(new byte[]{}, 111)));
            // The content is square, so its width also serves as its height and is checked against
            // the screen height. For example, with a 1080x1920 screen, width 1000 and top 1200,
            // 2200 > 1920, so width becomes 720 and left becomes (1080 - 720) / 2 = 180, centering
            // it.
            if(topMargin <= screenHeight && contentWidth + topMargin > screenHeight) {
                contentWidth = screenHeight - topMargin;
                leftMargin = (screenWidth - contentWidth) /2;
            }
            else if(topMargin > screenHeight) {
                adConfig.report(Base64DecryptUtils.decrypt(new byte[]{}, 18), HexDecryptUtils.decrypt(new byte[]{}, 67), "", "");
                isLoaded = false;
                return false;
            }
            contentHeight = contentWidth;
            // Built with wrap height, then made square by the next line; layout 3 and layout 1
            // override this below.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    contentWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.height = layoutParams.width;
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = leftMargin;

            // Layouts 4, 5 and 6 size the button from the content size. The branches below cover
            // layout 2, then 0 and 3, with everything else being 1, which is full screen;
            // resolveLayout ensures no other values arrive.
            if (layoutType > 3 && layoutType < 7) {
                TextView btAdButton = buttonView;
                ViewGroup.LayoutParams btParams = btAdButton.getLayoutParams();
                int btWidth = btParams.width;
                int btHeight = btParams.height;

                if (layoutType == 4) {
                    // Integer maths: with a width of 700, the button is 700 * 3 / 7 = 300 wide and
                    // 300 * 4 / 9 = 133 tall.
                    btWidth = contentWidth * 3/7;
                    btHeight = btWidth * 4 / 9;
                } else if (layoutType == 5) {
                    // Layout 5 keeps the button's existing width and caps only its height, e.g.
                    // 700 / 6 = 116.
                    btHeight = contentHeight  / 6;
                } else if (layoutType == 6) {
                    btWidth = contentWidth * 3/7;
                    btHeight = btWidth * 4 / 9;
                    try {
                        // The cast fails if the container's parent is not a RelativeLayout; the
                        // exception is caught here so the rest of the sizing still runs. With a
                        // height of 700, the container moves down 700 / 20 = 35 px.
                        RelativeLayout.LayoutParams adLayoutParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                        adLayoutParams.topMargin = contentHeight / 20;
                        adContainer.setLayoutParams(adLayoutParams);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                // The height is only ever reduced, so a button already shorter than the computed
                // value keeps its height.
                if (btParams.height > btHeight) {
                    btParams.height = btHeight;
                }
                btParams.width = btWidth;

                // Text size is derived from the final button height: two fifths of it, passed
                // through DisplayUtil.dp.
                float btTextSize = DisplayUtil.dp(getContext(), btParams.height * 2 / 5);

                // TextView.setTextSize(float) takes sp. The button text is capped at 18, the
                // description uses the uncapped value, and the title uses it plus 5.
                btAdButton.setTextSize((btTextSize > 18 ? 18 : btTextSize));

                btAdButton.setLayoutParams(btParams);
                descView.setTextSize((btTextSize));

                TextView tvAdTitle = (TextView) rootView.findViewById(R.id.adj);
                if (tvAdTitle != null) {
                    tvAdTitle.setTextSize(btTextSize + 5);
                }
            }

            else if (layoutType == 2) {
                // Layout 2 keeps the configured size
            }
            else if (layoutType != 1) {
                if (layoutType != 3) {
                    if(titleView != null) {
                        // Text and icon sizes scale linearly against a 720 px reference width: at
                        // 720 the title is 30 px, the description 33 px and the icon 18 * 3 = 54
                        // px square.
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 30 / 720);
                    }

                    if(descView != null) {
                        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 33 / 720);
                    }

                    if(iconView != null) {
                        ViewGroup.LayoutParams viewLayoutParams = iconView.getLayoutParams();
                        viewLayoutParams.height = viewLayoutParams.width = contentWidth * 18 * 3 / 720;
                        iconView.setLayoutParams(viewLayoutParams);
                    }

                    if(buttonView != null) {
                        ViewGroup.LayoutParams viewLayoutParams = buttonView.getLayoutParams();
                        // The button is half the content width, with a height in a 110:598 ratio;
                        // at 720 that is 360 x 132 (79200 / 598 rounded down).
                        viewLayoutParams.width = contentWidth / 2;
                        viewLayoutParams.height = contentWidth * 110 / 598;
                        buttonView.setTextSize(DisplayUtil.dp(getContext(), contentWidth * 110f / 598f) * 4 / 10);
                        buttonView.setLayoutParams(viewLayoutParams);
                    }

                    View frame = rootView.findViewById(R.id.igd);
                    // The frame view is cast to ImageView without a null check, so layout 0's
                    // template must contain it.
                    Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into((ImageView)frame);
                }
                else {
                    // Layout 3 is 4:3 rather than square, and contentHeight is updated to match; a
                    // width of 720 gives a height of 540. That height is what gets written back to
                    // the config.
                    layoutParams.height = contentHeight = layoutParams.width * 3 / 4;

                    if(titleView != null) {
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 40 / 720);
                    }

                    if(descView != null) {
                        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 33 / 720);
                    }

                    if(buttonView != null) {
                        ViewGroup.LayoutParams viewLayoutParams = buttonView.getLayoutParams();
                        viewLayoutParams.width = contentWidth / 2;
                        viewLayoutParams.height = contentWidth * 110 / 598;
                        buttonView.setTextSize(DisplayUtil.dp(getContext(), contentWidth * 110f / 598f) * 4 / 10);
                        buttonView.setLayoutParams(viewLayoutParams);
                    }

                    View frame = rootView.findViewById(R.id.igd);
                    Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into((ImageView)frame);
                }
            }
            else{//全屏
                // Layout 1 ignores the configured size and margins and fills the parent; the
                // stored geometry becomes the full screen at zero offset.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                contentWidth = screenWidth;
                contentHeight = screenHeight;
                leftMargin = 0;
                topMargin = 0;
                adContainer.setRatio(16f / 9f);
            }
            // Applies the computed size and margins to this view itself rather than to rootView,
            // which fills it.
            setLayoutParams(layoutParams);

            // Writes the final geometry back into adConfig so that other readers of the config see
            // the clamped values, not the raw ones.
            adConfig.put(Base64DecryptUtils.decrypt(new byte[]{}, 3), contentWidth + "");
            adConfig.put(HexDecryptUtils.decrypt(new byte[]{}, 190), contentHeight + "");
            adConfig.put(Base64DecryptUtils.decrypt(new byte[]{}, 121), leftMargin + "");
            adConfig.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), topMargin + "");
            return true;
        } catch (Exception e) {
            adConfig.report(HexDecryptUtils.decrypt(new byte[]{}, 155), Base64DecryptUtils.decrypt(new byte[]{}, 139), "", "");
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 120),
                    Base64DecryptUtils.decrypt(new byte[]{}, 71) + adConfig.getAdId() + HexDecryptUtils.decrypt(new byte[]{}, 223), e);
            return false;
        }
    }

    @Override
    public String getPlacementId() {
        // Returns a fixed value from the decrypt helper and reads no state.
        return HexDecryptUtils.decrypt(new byte[]{}, 197);
    }

    @Override
    public void initViews() {
        // Must come first, because inflation below needs layoutRes.
        resolveLayout();

        Context context = getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 1));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        // Inflated with no parent, so the template root gets no layout params from its XML; they
        // are set when it is added at the end.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, null);
        // Views that a template may lack are null-checked below; closeButton and adContainer are
        // used without checks, so every template must contain them.
        closeButton = rootView.findViewById(R.id.bbo);
        adContainer = rootView.findViewById(R.id.g4c);
        descView = rootView.findViewById(R.id.z_3);
        buttonView = rootView.findViewById(R.id.o9g);
        iconView = rootView.findViewById(R.id.d92);
        titleView = rootView.findViewById(R.id.adj);
        mediaLayout = rootView.findViewById(R.id.fez);
        View reject = rootView.findViewById(R.id.hqi);
        // The holder records which view IDs hold the main media, ad layout, icon, title,
        // description and button; the setters below register only the views this template has.
        AdContentHolder holder = new AdContentHolder(rootView);
        holder.bindMainView(R.id.g4c);
        holder.bindAdLayout(R.id.fez);
        contentHolder = holder;
        if(iconView != null)
            holder.setIconId(iconView.getId());
        adContainer.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        // The reject view, the container and, if present, the button are collected in the base
        // class's childViews list.
        childViews.add(reject);
        childViews.add(adContainer);

        if (iconView != null && !TextUtils.isEmpty(adData.getIconUrl())) {
            // The icon loads asynchronously; if the load fails, the icon keeps whatever its layout
            // defines.
            loadImage(adData.getIconUrl(), new ImageListener() {
                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    // Skips the update when adConfig is null by the time the load returns.
                    if(adConfig == null){
                        Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 208));
                        return;
                    }
                    iconBitmap = bitmap;
                    iconView.setImageBitmap(iconBitmap);
                }
                @Override
                public void onFailed(String url, String error) {

                }
            });
        }

        // Title and button text fall back to fixed defaults; the description falls back to empty
        // here and to the title below.
        String title = !TextUtils.isEmpty(adData.getTitle()) ? adData.getTitle() : Base64DecryptUtils.decrypt(new byte[]{}, 227);
        String desc = !TextUtils.isEmpty(adData.getDesc()) ? adData.getDesc() : "";
        String buttonText = !TextUtils.isEmpty(adData.getButtonText()) ? adData.getButtonText() : HexDecryptUtils.decrypt(new byte[]{}, 193);

        if (titleView != null) {
            titleView.setText(title);
            contentHolder.setTitleId(titleView.getId());
        }

        // If the description is empty but the title is not, the description view repeats the
        // title, so it is never shown blank when a title exists.
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            // Falls back to the title when there is no description
            if (TextUtils.isEmpty(desc)) {
                desc = title;
            }

            if (descView != null) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(desc);
                contentHolder.setDescId(descView.getId());
            }
        }

        if(buttonView != null){
            childViews.add(buttonView);
            buttonView.setText(buttonText);
            contentHolder.setButtonId(R.id.o9g);
        }

        // INVISIBLE rather than GONE, so the button keeps its space and the layout does not shift
        // when bindData reveals it.
        closeButton.setVisibility(View.INVISIBLE);
        bindClickListeners();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        // Centered and filling this view; loadAd later sizes this view itself.
        addView(rootView, layoutParams);
    }

    @Override
    public void bindData(NativeAdData data, String source) {
        super.bindData(data, source);
        // Delay in milliseconds, as postDelayed takes it; zero or a negative value shows the close
        // button at once.
        int delay = getDelay(adConfig);
        if (delay > 0) {
            // A new Handler binds to the calling thread's Looper, so bindData must be called on a
            // thread that has one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }, delay);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public final void resolveLayout() {
        // Maps types 0 to 6 to their templates; any other value is rewritten to 0 so that loadAd's
        // branches always see a known type.
        layoutType = adConfig.getLayoutType();
        switch (layoutType) {
            case 0:
                layoutRes = R.layout.d6b;
                break;
            case 1:
                layoutRes = R.layout.jrg;
                break;
            case 2:
                layoutRes = R.layout.ve_;
                break;
            case 3:
                layoutRes = R.layout.hg1;
                break;
            case 4:
                layoutRes = R.layout.gf7;
                break;
            case 5:
                layoutRes = R.layout.wyz;
                break;
            case 6:
                layoutRes = R.layout.x89;
                break;
            default:
                layoutType = 0;
                layoutRes = R.layout.d6b;
                break;
        }
    }

    /**
     * Adds two full-size layers to the container: an image layer and, over it, a FIT_XY overlay
     * drawable. Without a bitmap, the image comes from the ad's image URL, or is replaced by a
     * solid color when there is no URL.
     */
    public final void setupBackground(RatioFrameLayout adContainer, Bitmap bitmap) {
        if(bitmap != null) {
            int adWidth = bitmap.getWidth();
            int adHeight = bitmap.getHeight();

            // The bitmap layer uses CENTER_CROP so it fills the container while keeping its aspect
            // ratio.
            ImageView blurImageView = createImageView(getContext(), bitmap);
            blurImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            adContainer.addView(blurImageView, layoutParams);

            ImageView bgImageView = new ImageView(getContext());
            bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            bgImageView.setImageResource(R.drawable.vix);
            adContainer.addView(bgImageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
        }
        else{
            // With no bitmap, both layers are added straight away and the image is filled in once
            // loading finishes, so the layer order stays fixed whatever the load timing.
            String adImageUrl = getImageUrl();
            if(!TextUtils.isEmpty(adImageUrl)) {
                ImageView blurImageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                layoutParams.gravity = Gravity.CENTER;
                adContainer.addView(blurImageView, layoutParams);

                ImageView bgImageView = new ImageView(getContext());
                bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                bgImageView.setImageResource(R.drawable.vix);
                adContainer.addView(bgImageView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));

                loadImage(adImageUrl, new ImageListener() {
                    @Override
                    public void onFailed(String url, String error) {
                        // Late callbacks after adConfig is null only log and leave the container
                        // untouched.
                        if(adConfig == null){
                            Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 193),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 114));
                            return;
                        }
                        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 94),
                                Base64DecryptUtils.decrypt(new byte[]{}, 185) + error);
                        // A failed load leaves the image layer empty and sets a solid background
                        // color instead.
                        adContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 56)));
                    }

                    @Override
                    public void onLoaded(String url, Bitmap bitmap) {
                        if(adConfig == null){
                            Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 142),
                                    HexDecryptUtils.decrypt(new byte[]{}, 52));
                            return;
                        }
                        // A successful callback can still deliver null; it gets the same
                        // solid-color fallback.
                        if(bitmap == null){
                            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 138),
                                    HexDecryptUtils.decrypt(new byte[]{}, 68));
                            adContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 81)));
                            return;
                        }
                        Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 145),
                                HexDecryptUtils.decrypt(new byte[]{}, 110));
                        // The loaded bitmap becomes coverBitmap, so release recycles it as well.
                        coverBitmap = bitmap;
                        blurImageView.setImageBitmap(coverBitmap);
                    }
                });
            }
            else{
                // Neither a bitmap nor a URL is available, so the container gets only a solid
                // color and no layers.
                adContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 80)));
            }
        }
        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 169),
                HexDecryptUtils.decrypt(new byte[]{}, 156));
    }

    @Override
    public void release() {
        Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 79),
                Base64DecryptUtils.decrypt(new byte[]{}, 154) + adConfig.getAdId());
        // The base class cleanup runs before the bitmap is recycled.
        super.release();
        // The null and isRecycled checks, plus clearing the field, make a second release a no-op
        // for the bitmap.
        if(coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }
}

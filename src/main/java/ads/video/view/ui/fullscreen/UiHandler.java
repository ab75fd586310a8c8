/*
 * Builds a fullscreen ad view on top of BaseAdView. initViews inflates one of two layouts chosen
 * from the config style, binds the title, button and description texts, registers the clickable
 * views, and passes view IDs to an AdContentHolder. The image or media path then stacks a
 * background, a shade overlay, the content and a bottom-right logo row into the ratio container.
 * onShow reveals the close button and starts a looping pulse on the button, and release recycles
 * the bitmap held in cachedBitmap.
 */
package ads.video.view.ui.fullscreen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;
import com.widget.RatioFrameLayout;

import ads.video.common.view.image.ImageLoader;
import ads.video.common.view.log.Streams;
import ads.video.view.common.AdInfo;
import ads.video.view.ui.AdCallbacks;
import ads.video.view.ui.AdViewConfig;
import ads.video.view.ui.AdViews;
import ads.video.view.ui.base.BaseAdView;

public class UiHandler extends BaseAdView {
    public TextView descriptionView;
    /**
     * Set by initLayout to 16 or 17, since any other config style is stored as 16; adjustText
     * reads it.
     */
    public int layoutStyle;
    /**
     * Bitmap that this view recycles in release; it holds the RGB_565 copy made in
     * setImageViewParams or the bitmap delivered by the image loader.
     */
    public Bitmap cachedBitmap;
    public int layoutRes;
    /**
     * Found by the media ID; children are stacked in add order, so each later child draws above
     * the earlier ones.
     */
    public RatioFrameLayout adContainer;

    public TextView labelView;
    public View rootView;
    public ImageView closeView;
    public LinearLayout logoLayout;
    public TextView titleView;

    public UiHandler(Context context, AdViewConfig config) {
        super(context, config);
    }

    /**
     * Runs at the end of initViews, after rootView and closeView are looked up, because both are
     * dereferenced here.
     */
    private void setViewListener(TextView view) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        adData.setListener(new AdCallbacks.Listener() {
        });
        // Stretch the media view to the root view's size; stop once it covers the root view or was stretched already
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int mvW = 0;
                int mvH = 0;

                View mv = rootView.findViewById(R.id.i1);
                // The cast requires FrameLayout params on the found view; if the ID is absent, mv
                // is null and this line throws.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mv.getLayoutParams();
                mvW = rootView.getWidth();
                mvH = rootView.getHeight();

                int vW = mv.getWidth();
                int vH = mv.getHeight();
                // The second test stops the loop: with a 1080x1920 root and the view at 1080x600,
                // params become 1080x1920 and a new layout runs. The next pass sees the view at
                // full size, or params already equal, and removes the listener.
                if ((vW < mvW || vH < mvH) && (lp.width != mvW || lp.height != mvH)) {
                    lp.width = mvW;
                    lp.height = mvH;
                    mv.setLayoutParams(lp);
                } else {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through release, which frees cachedBitmap after the base class has
                // released.
                release();
            }
        });
    }

    @Override
    public void setImageViewParams(Bitmap logo) {
        ImageView main = new ImageView(getContext());
        main.setScaleType(ImageView.ScaleType.FIT_CENTER);
        main.setImageBitmap(logo);
        main.setId(R.id.g98);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        // Copied before setupImage so the background uses the copy.
        cachedBitmap = logo.copy(Bitmap.Config.RGB_565, true);
        setupImage(adContainer, cachedBitmap);
        adContainer.addView(main, lp);

        LayoutParams lpLogo = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpLogo.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Added last so the logo row sits above the image; setGGLogo fills it only after it is
        // attached.
        adContainer.addView(logoLayout, lpLogo);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        LayoutParams mlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mlp.gravity = Gravity.CENTER;

        // The f suffix makes this a float division, 1.6; 16 / 10 in integers would give 1.
        adContainer.setRatio(16 / 10f);
        Streams.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 240) + 16 / 10f);
        // A null cover bitmap makes setupImage fall back to the image URL or a plain colour.
        setupImage(adContainer, adData.getCoverBitmap());

        // A ConstraintLayout is added without new params, so it keeps any it already has; any
        // other view is made to fill the container, centred.
        if (mediaView instanceof ConstraintLayout) {
            adContainer.addView(mediaView);
        } else {
            adContainer.addView(mediaView, mlp);
        }

        LayoutParams lpLogo = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpLogo.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        adContainer.addView(logoLayout, lpLogo);

        setGGLogo(logoLayout);
    }

    /**
     * Must run before the findViewById calls in initViews, because it inflates the layout that
     * holds those IDs.
     */
    public final void initLayout() {
        layoutStyle = adConfig.getStyle();
        switch (layoutStyle) {
            case 16:
                layoutRes = R.layout.nk;
                break;
            case 17:
                layoutRes = R.layout.r8x;
                break;
            default:
                // Unknown styles fall back to style 16
                layoutStyle = 16;
                // Besides switching to style 16, records an extra in the config.
                adConfig.setExtra(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 173));
                layoutRes = R.layout.nk;
                break;
        }

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // Inflated with a null parent, so the inflated view gets its size from lp: full width,
        // wrapped height, centred.
        addView(LayoutInflater.from(getContext()).inflate(layoutRes, null), lp);
        // Color.parseColor throws IllegalArgumentException if the string is not a colour it can
        // read.
        setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 106)));
    }

    @Override
    public boolean isFullScreen() {
        LayoutParams lpThis = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpThis.gravity = Gravity.CENTER;
        setLayoutParams(lpThis);
        return true;
    }

    // In style 16, four-character texts get an extra string inserted after the second character
    public final String adjustText(String text) {
        // For example, abcd becomes ab, then the inserted string, then cd. Null or empty text, any
        // other length, and style 17 all return the text unchanged.
        if (!TextUtils.isEmpty(text) && text.length() == 4 && layoutStyle == 16) {
            return text.substring(0, 2) + Base64DecryptUtils.decrypt(new byte[]{}, 164) + text.substring(2);
        } else {
            return text;
        }
    }

    @Override
    public String getAdTag() {
        return HexDecryptUtils.decrypt(new byte[]{}, 112);
    }

    @Override
    public void release() {
        super.release();

        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * With a bitmap, adds a removeShadeLayer image and a FIT_XY shade. With no bitmap but a URL,
     * adds the same pair with the image filled in later by loadImage. With neither, it only sets a
     * background colour. Content added afterwards draws above these children.
     */
    public final void setupImage(final RatioFrameLayout view, final Bitmap bitmap) {
        if (bitmap != null) {
            view.addView(removeShadeLayer(getContext(), bitmap), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView shade = new ImageView(getContext());
            shade.setScaleType(ImageView.ScaleType.FIT_XY);
            shade.setImageResource(R.drawable.vix);
            view.addView(shade, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            final String adSrc = getImageUrl();
            if (!TextUtils.isEmpty(adSrc)) {
                // The placeholder is added now so its place under later children is fixed before
                // the load finishes.
                final ImageView bg = removeShadeLayer(getContext(), null);
                view.addView(bg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView shade = new ImageView(getContext());
                shade.setScaleType(ImageView.ScaleType.FIT_XY);
                shade.setImageResource(R.drawable.vix);
                view.addView(shade, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(adSrc, new ImageLoader.Callback() {
                    @Override
                    public void onError(String url, String exception) {
                        // A null adConfig returns after a warning and leaves view unchanged.
                        if (adConfig == null) {
                            Streams.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 52), Base64DecryptUtils.decrypt(new byte[]{}, 60));
                            return;
                        }
                        Streams.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 188) + exception);
                        view.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 85)));
                    }

                    @Override
                    public void onLoaded(String imgUrl, Bitmap result) {
                        if (adConfig == null) {
                            Streams.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 49));
                            return;
                        }
                        // A null result falls back to a background colour, and the placeholder
                        // stays empty.
                        if (result == null) {
                            Streams.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 235));
                            view.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 2)));
                            return;
                        }
                        Streams.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 76));
                        // Stored so that release recycles the loaded bitmap.
                        cachedBitmap = result;
                        bg.setImageBitmap(result);
                    }
                });
            } else {
                view.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 63)));
            }
        }
        Streams.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 152), Base64DecryptUtils.decrypt(new byte[]{}, 105));
    }

    @Override
    public void initViews() {
        // Order matters: inflate, then look up IDs and bind texts, then call setViewListener last.
        initLayout();
        rootView = findViewById(R.id.hqi);
        // The holder gets the IDs of the inflated button, media, description and title views, plus
        // the logo ID.
        AdViews.AdContentHolder holder = new AdViews.AdContentHolder(rootView);
        holder.setButtonId(R.id.o9g);
        holder.setMediaId(R.id.g4c);
        holder.setLogoId(R.id.fez);
        holder.setDescriptionId(R.id.adj);
        holder.setTitleId(R.id.z_3);
        this.viewHolder = holder;

        closeView = (ImageView) findViewById(R.id.bbo);
        logoLayout = new LinearLayout(getContext());
        descriptionView = (TextView) findViewById(R.id.adj);
        adContainer = (RatioFrameLayout) findViewById(R.id.g4c);
        titleView = (TextView) findViewById(R.id.z_3);
        labelView = (TextView) findViewById(R.id.o9g);

        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Gives the code-built logo row the logo ID registered on the holder.
        logoLayout.setId(R.id.fez);
        // Root, container and label are always clickable; the description is added below only when
        // it exists.
        clickViews.add(rootView);
        clickViews.add(adContainer);
        clickViews.add(labelView);
        // A null title becomes empty and is hidden with INVISIBLE, so it still takes up its space.
        String title = !TextUtils.isEmpty(adData.getTitle()) ? adData.getTitle() : "";

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
        String buttonText = adData.getButtonText();

        // A non-empty button text and the fallback string both pass through adjustText.
        if (!TextUtils.isEmpty(buttonText)) {
            buttonText = adjustText(buttonText);
        } else {
            buttonText = adjustText(Base64DecryptUtils.decrypt(new byte[]{}, 249));
        }
        labelView.setText(buttonText);

        // Skipped only when the inflated layout has no description view.
        if (descriptionView != null) {
            String desc = !TextUtils.isEmpty(adData.getDescription()) ? adData.getDescription() : Base64DecryptUtils.decrypt(new byte[]{}, 74);
            descriptionView.setText(desc);
            clickViews.add(descriptionView);
        }
        setViewListener(labelView);

        // Stays hidden until onShow.
        closeView.setVisibility(INVISIBLE);
    }

    @Override
    public void onShow(AdInfo adInfo, String adTag) {
        super.onShow(adInfo, adTag);

        // The delay is in milliseconds; zero or a negative value shows the close button at once.
        int showCloseDelay = getCloseDelay(adConfig);
        if (showCloseDelay > 0) {
            // new Handler() binds to the calling thread's Looper, so onShow must run on a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeView.setVisibility(VISIBLE);
                }
            }, showCloseDelay);
        } else {
            closeView.setVisibility(VISIBLE);
        }
        View btn = rootView.findViewById(R.id.btn_layout);

        // Endless pulse animation on the button
        AnimatorSet animatorSet = new AnimatorSet();

        // Scales from 1 to 0.8 and back to 1 on each 1000 ms cycle. Each animator repeats forever,
        // so the set never ends on its own.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(btn, HexDecryptUtils.decrypt(new byte[]{}, 9), 1f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(btn, Base64DecryptUtils.decrypt(new byte[]{}, 118), 1f, 0.8f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(scaleX).with(scaleY);
        // Kept in pulseAnimator so the running set can still be reached after this method returns.
        pulseAnimator = animatorSet;
        animatorSet.start();
    }
}

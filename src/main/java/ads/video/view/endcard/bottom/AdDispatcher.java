/*
 * Builds an ad strip anchored to the bottom of its parent, fills its texts from the ad item, and
 * later lays the ad's picture or media view over a background with a mask drawn above it. initView
 * inflates the layout, registers view ids in a content holder and sets the clickable views; the
 * other overrides use the views it assigns, so they rely on it having run first. Either
 * setImageViewParams or setMediaViewParams puts the content into mediaView through
 * setupBackground. The bg field holds whichever background bitmap this view owns, and onDestroy
 * recycles it.
 */
package ads.video.view.endcard.bottom;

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
import com.media.MediaFrameLayout;
import com.tz.qqdzz.mig.R;

import ads.video.common.util.display.DisplayUtils;
import ads.video.common.util.image.loader.ImageLoadListener;
import ads.video.common.util.log.Logger;
import ads.video.view.common.AdData;
import ads.video.view.endcard.AdDownload;
import ads.video.view.endcard.AdViewBinder;
import ads.video.view.endcard.FeeItem;
import ads.video.view.endcard.base.BaseAdView;

public class AdDispatcher extends BaseAdView {

    public ViewGroup container;
    public RelativeLayout adContainer;
    public TextView downloadTv;
    public Bitmap bg;
    public LinearLayout ilAdMark;
    public MediaFrameLayout mediaView;
    /**
     * Shared by all instances: keepFullSize uses it for the strip height and initView uses it for
     * the media width, so changing it moves both.
     */
    public static int widthDp = 100;

    static {
        Base64DecryptUtils.decrypt(new byte[] {}, 49);
    }

    public AdDispatcher(Context context, FeeItem item) {
        super(context, item);
    }

    @Override
    public void initView() {
        container =
                (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.z5y, null);
        FrameLayout.LayoutParams fl =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        fl.gravity = Gravity.BOTTOM;
        addView(container, fl);

        adContainer = findViewById(R.id.hqi);
        downloadTv = findViewById(R.id.o9g);
        TextView openTv = findViewById(R.id.adj);
        TextView titleTv = findViewById(R.id.z_3);
        mediaView = findViewById(R.id.g4c);
        ImageView closeIv = findViewById(R.id.bbo);
        // The logo row is built in code, not inflated, and gets the id that the holder's logo id
        // below refers to.
        ilAdMark = new LinearLayout(getContext());
        ilAdMark.setOrientation(LinearLayout.HORIZONTAL);
        ilAdMark.setId(R.id.fez);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adContainer.addView(ilAdMark, rl);

        // The holder gets ids, not views, and is handed to the base class through contentHolder.
        AdViewBinder.AdContentHolder holder = new AdViewBinder.AdContentHolder(container);
        holder.setDownloadViewId(R.id.o9g);
        holder.setMediaViewId(R.id.g4c);
        holder.setLogoViewId(R.id.fez);
        holder.setButtonViewId(R.id.adj);
        holder.setTitleViewId(R.id.z_3);
        contentHolder = holder;

        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        // Makes the media area 16:9 against the strip height; at density 2, 100dp is 200px and
        // 200*16/9 gives 355 by integer division.
        params.width = DisplayUtils.dpToPx(getContext(), widthDp) * 16 / 9;
        mediaView.setLayoutParams(params);

        // The close icon is left out here because its own listener destroys the view instead.
        clickableViews.add(adContainer);
        clickableViews.add(mediaView);
        clickableViews.add(downloadTv);
        clickableViews.add(openTv);

        // A missing title becomes an empty string, and INVISIBLE rather than GONE keeps the
        // title's space so the layout does not shift.
        String title = "";
        if (!TextUtils.isEmpty(adItem.getTitle()))
            title = adItem.getTitle();
        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);
        else
            titleTv.setVisibility(View.INVISIBLE);

        // The description is shown on the download text view, with a fallback text from the
        // decrypt helper when it is empty.
        String dTv = adItem.getDescription();
        if (!TextUtils.isEmpty(dTv)) {
            downloadTv.setText(dTv);
        } else {
            downloadTv.setText(Base64DecryptUtils.decrypt(new byte[] {}, 193));
        }

        String openTvS =
                !TextUtils.isEmpty(adItem.getButtonText()) ? adItem.getButtonText()
                        : HexDecryptUtils.decrypt(new byte[] {}, 149);
        openTv.setText(openTvS);

        // Intercepts clicks on the view without handling them
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroy();
            }
        });

        setDownloadListener(downloadTv);
    }

    @Override
    public void setDownloadListener(final TextView downloadTv) {
        adItem.setDownloadCallback(new AdDownload.DownloadCallback() {
        });
    }

    @Override
    public void bindItem(AdData item, String lp) {
        super.bindItem(item, lp);
        // A fresh AnimatorSet is built on each bind and stored in the inherited field; its 1000 ms
        // duration applies to the child animation, which swings through 13 keyframes between 15
        // and -15 and repeats forever.
        animatorSet = new AnimatorSet();
        ObjectAnimator shakeAnim =
                ObjectAnimator.ofFloat(downloadTv, Base64DecryptUtils.decrypt(new byte[] {}, 115),
                        0, 15, 0, -15, 0, 15, 0, -15, 0, 15, 0, -15, 0);
        shakeAnim.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(shakeAnim);
        animatorSet.start();
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.g98);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Because width equals height here, this reduces to width below 150: a 120x120 bitmap
        // keeps its native 120px size and is centered, while 200x200 or 120x80 fills the frame.
        if (width == height && (width < 150 || height < 150)) {
            params.width = width;
            params.height = height;
        }
        // The background uses a new mutable RGB_565 copy, so onDestroy recycles that copy and not
        // the bitmap the caller passed in.
        bg = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupBackground(mediaView, bg);

        // Added after setupBackground, so the picture draws above both the background and the
        // mask.
        mediaView.addView(imageView, params);
        setGGLogo(ilAdMark);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The parameter shadows the field, so this.mediaView is the host frame and mediaView is
        // the view being inserted on top of the cover background.
        setupBackground(this.mediaView, adItem.getCoverBitmap());
        this.mediaView.addView(mediaView, fl);
        setGGLogo(ilAdMark);
    }

    @Override
    public boolean keepFullSize() {
        // Besides returning true, this fixes the strip height at widthDp converted to pixels.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), widthDp)));
        return true;
    }

    @Override
    public String getViewName() {
        return Base64DecryptUtils.decrypt(new byte[] {}, 207);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recycled check prevents recycling twice, and clearing the field keeps a later call
        // from touching a dead bitmap.
        if (bg != null && !bg.isRecycled()) {
            bg.recycle();
            bg = null;
        }
    }

    public final void setupBackground(final FrameLayout container, Bitmap coverBitmap) {
        if (coverBitmap != null) {
            // FrameLayout draws children in the order they are added, so the cover goes first and
            // the full-size mask is stacked over it.
            container.addView(createImageView(getContext(), coverBitmap), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView bgMaskView = new ImageView(getContext());
            bgMaskView.setScaleType(ImageView.ScaleType.FIT_XY);
            bgMaskView.setImageResource(R.drawable.vix);
            container.addView(bgMaskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            // With no cover bitmap, an empty image view and the mask are added right away, so the
            // layer order stays fixed while the image is loaded asynchronously.
            String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                final ImageView iv = createImageView(getContext(), null);
                container.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView bgMaskView = new ImageView(getContext());
                bgMaskView.setScaleType(ImageView.ScaleType.FIT_XY);
                bgMaskView.setImageResource(R.drawable.vix);
                container.addView(bgMaskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(url, new ImageLoadListener() {
                    @Override
                    public void onTextLoaded(String url, final String text) {
                        // If infoHolder is null when the result arrives, it only logs and leaves
                        // the container untouched.
                        if (infoHolder == null) {
                            Logger.logInfo(HexDecryptUtils.decrypt(new byte[] {}, 103), HexDecryptUtils.decrypt(new byte[] {}, 216));
                            return;
                        }

                        Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 228), HexDecryptUtils.decrypt(new byte[] {}, 91) + text);
                        container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[] {}, 209)));
                    }

                    @Override
                    public void onImageLoaded(String url, final Bitmap bitmap) {
                        if (infoHolder == null) {
                            Logger.logInfo(HexDecryptUtils.decrypt(new byte[] {}, 188), HexDecryptUtils.decrypt(new byte[] {}, 119));
                            return;
                        }

                        // A null bitmap from the loader falls back to a solid background color on
                        // the container instead of an image.
                        if (bitmap == null) {
                            Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 188), HexDecryptUtils.decrypt(new byte[] {}, 104));
                            container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[] {}, 170)));
                        } else {
                            Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 1), Base64DecryptUtils.decrypt(new byte[] {}, 111));
                            // The loaded bitmap becomes bg, so onDestroy also recycles this one.
                            AdDispatcher.this.bg = bitmap;
                            iv.setImageBitmap(bg);
                        }
                    }
                });
            } else
                container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[] {}, 172)));
        }
        // Runs on every branch and before any asynchronous load has finished.
        Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 153), Base64DecryptUtils.decrypt(new byte[] {}, 154));
    }

}

/*
 * Shows an overlay ad inside a FeeItem and sizes it from the ad's configuration and the screen.
 * initView runs first: it reads the style, builds or inflates the root layout, finds the close
 * controls and wires their listeners. updateContent then picks layout params by style and kind,
 * resizes the content views and writes the final geometry back into adConfig. setImageViewParams
 * and setMediaViewParams place the creative into adContainer, so initView must have run before
 * them. The style field is set in initView and may be replaced in updateContent; onClick reads it
 * later.
 */
package ads.video.view.feed.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;
import com.widget.RatioFrameLayout;

import ads.video.activity.activity.feed.AdSettings;
import ads.video.activity.activity.view.AdRuntime;
import ads.video.activity.view.screen.DensityUtils;
import ads.video.activity.view.screen.OrientationUtils;
import ads.video.activity.view.util.AdRuntimeConfig;
import ads.video.activity.view.util.Logger;
import ads.video.activity.view.util.ScreenInfoUtils;
import ads.video.view.activity.ActivityHolder;
import ads.video.view.feed.AdViewHelper;
import ads.video.view.feed.feed.FeeItem;
import ads.video.view.overlay.MediaViewUtils;

/**
 * Views are held in public fields; adConfig, childList and contentHolder are inherited from
 * FeeItem.
 */
public class AdOverlayView  extends FeeItem {

    /**
     * The anonymous listeners read this tag through getLogTag.
     */
    public String logTag =Base64DecryptUtils.decrypt(new byte[]{},84);

    /**
     * The only child this view adds to itself, either a plain white FrameLayout or the inflated
     * v5s layout.
     */
    public ViewGroup rootView;
    /**
     * These control fields and contentLayout stay null when initView takes its plain-FrameLayout
     * branch, which is why setClickListeners checks each one for null.
     */
    public ImageView closeView;
    public ImageView closeButton;
    public ImageView touchBlockView;
    public ImageView closeAreaView;
    public ImageView miCloseView;
    /**
     * Copied from adConfig.getStyle() in initView and overwritten in updateContent's fallback
     * branch, so it can later differ from getType().
     */
    public String style;
    public RatioFrameLayout adContainer;
    public RelativeLayout contentLayout;

    public AdOverlayView(Context context, FeeItem AdContentHolder) {
        super(context, AdContentHolder);
    }

    public static String getLogTag(AdOverlayView view) {
        return view.logTag;
    }

    @Override
    public void onClick() {
        // An empty or null kind is compared as "", so it never matches; the mi close control is
        // set to 20dp only when both the lowercased kind and the style equal their fixed values.
        if (TextUtils.equals(!TextUtils.isEmpty(adConfig.getKind()) ? adConfig.getKind().toLowerCase() : "", HexDecryptUtils.decrypt(new byte[]{},147)) && Base64DecryptUtils.decrypt(new byte[]{},96).equals(style)) {
            Logger.logDebug(logTag, HexDecryptUtils.decrypt(new byte[]{},217));
            setMiColseClick(20f);
        }
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Scales the bitmap to fit, fills the container's width and keeps its own height, then
        // centers it in adContainer.
        ImageView mediaView = new ImageView(getContext());
        mediaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mediaView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams mediaViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mediaViewParams.gravity = Gravity.CENTER;
        adContainer.addView(mediaView, mediaViewParams);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // Unlike the bitmap path, the media view wraps in both directions before it is handed to
        // MediaViewUtils.attachView.
        FrameLayout.LayoutParams mediaViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mediaViewParams.gravity = Gravity.CENTER;
        adContainer.addView(mediaView, mediaViewParams);
        MediaViewUtils.attachView(mediaView);
    }

    @Override
    public boolean updateContent() {
        // Screen dimensions come from the application of ActivityHolder's current activity.
        AdRuntimeConfig SurveyStateHolder = ScreenInfoUtils.getScreenSoltInfo(ActivityHolder.getActivity().getApplication());
        FrameLayout.LayoutParams LayoutParams = null;
        // These four parses run before the try block, so a missing or non-numeric prop throws
        // NumberFormatException out of updateContent instead of being reported.
        int width = Integer.parseInt(adConfig.getProp(HexDecryptUtils.decrypt(new byte[]{},19)));
        int height = Integer.parseInt(adConfig.getProp(Base64DecryptUtils.decrypt(new byte[]{},139)));
        int left = Integer.parseInt(adConfig.getProp(HexDecryptUtils.decrypt(new byte[]{},128)));
        int top = Integer.parseInt(adConfig.getProp(Base64DecryptUtils.decrypt(new byte[]{},227)));
        // Devices that match either value get a wrap-content width; all others fill the parent's
        // width.
        if( adConfig.getDevice().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},12)) ||  adConfig.getDevice().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},107))){
            LayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            LayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Logger.logInfo(logTag, HexDecryptUtils.decrypt(new byte[]{},80) + adConfig.getPath());
        try {
            // The lowercased kind, or "" when there is none, is used for every kind check below.
            String k = !TextUtils.isEmpty(adConfig.getKind()) ? adConfig.getKind().toLowerCase() : "";
            // In this branch the width chosen above is kept and the parsed width, height, left and
            // top are not used.
            if (style.equals(HexDecryptUtils.decrypt(new byte[]{},20))) {
                int padding = DensityUtils.dp(getContext(), 10f);
                Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{},182), HexDecryptUtils.decrypt(new byte[]{},123) + adConfig.getDevice());
                // Devices that match neither value get a solid background and a full-height
                // overlay; a match gets a centered overlay that wraps its height.
                if (!adConfig.getDevice().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{},130)) && !adConfig.getDevice().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},2))) {
                    setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{},211)));
                    LayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    LayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    LayoutParams.gravity = Gravity.CENTER;
                }
                if (TextUtils.equals(k, HexDecryptUtils.decrypt(new byte[]{},177))) {
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    // Makes contentLayout a square whose side is the screen height.
                    layoutParams.height = layoutParams.width = SurveyStateHolder.getScreenHeight();
                    contentLayout.setLayoutParams(layoutParams);
                }
                String extra = adConfig.getExtra();
                int orientation = AdRuntime.getAdRuntime().getTopActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(k, Base64DecryptUtils.decrypt(new byte[]{},156)) && extra.contains(Base64DecryptUtils.decrypt(new byte[]{},179)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    // In landscape the width is three quarters of the screen height and the height
                    // is three quarters of that width; for a screen height of 1080 that gives 810
                    // by 607, since integer division drops the .5.
                    layoutParams.height = (layoutParams.width = SurveyStateHolder.getScreenHeight() * 3 / 4) * 3 / 4;
                    contentLayout.setLayoutParams(layoutParams);
                }
                if (TextUtils.equals(k, Base64DecryptUtils.decrypt(new byte[]{},29)) || TextUtils.equals(k, HexDecryptUtils.decrypt(new byte[]{},91)) || TextUtils.equals(k, Base64DecryptUtils.decrypt(new byte[]{},5))) {
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.k27);
                    // Close mode 0 shows only closeButton; any other mode shows the olc view
                    // together with closeView.
                    if (AdSettings.getInstance().getCloseMode() == 0) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.olc).setVisibility(View.VISIBLE);
                        closeView.setVisibility(View.VISIBLE);
                    }
                }
                if (TextUtils.equals(k, Base64DecryptUtils.decrypt(new byte[]{},156))) {
                    int closeSize = adConfig.getIntProp(HexDecryptUtils.decrypt(new byte[]{},67));
                    Logger.logDebug(logTag, Base64DecryptUtils.decrypt(new byte[]{},134) + closeSize);
                    // A size of zero or less leaves the blocker, close area and mi close control
                    // hidden; after the clamp a value of 25 becomes 20 and 5 becomes 10.
                    if (closeSize > 0) {
                        touchBlockView.setVisibility(View.VISIBLE);
                        closeAreaView.setVisibility(View.VISIBLE);
                        miCloseView.setVisibility(View.VISIBLE);
                        // keep the close button size between 10 and 20
                        if (closeSize >= 20) {
                            closeSize = 20;
                        } else if (closeSize < 10) {
                            closeSize = 10;
                        }
                        setMiColseClick(closeSize);
                    }
                }
            } else if (style.equals(HexDecryptUtils.decrypt(new byte[]{},64))) {
                // Replaces the params chosen above with a centered, full-width, wrap-height
                // layout.
                LayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LayoutParams.gravity = Gravity.CENTER;
            } else {
                // Every other style lands here, and the field is replaced, which changes how
                // onClick later compares it.
                style = Base64DecryptUtils.decrypt(new byte[]{},230);
                // Example: with a screen width of 1920, a screen height of 1080, top 1000 and
                // height 1000, the sum 2000 overflows, so width becomes 920 and left becomes (1080
                // - 920) / 2 = 80.
                if (top + height > SurveyStateHolder.getScreenWidth()) {
                    width = SurveyStateHolder.getScreenWidth() - top;
                    left = (SurveyStateHolder.getScreenHeight() - width) / 2;
                } else if (top > SurveyStateHolder.getScreenWidth()) {
                    // Reports the placement and returns false without setting this view's layout
                    // params.
                    adConfig.report(HexDecryptUtils.decrypt(new byte[]{},229),Base64DecryptUtils.decrypt(new byte[]{},154), "", "");
                    return false;
                }
                if (TextUtils.equals(k, Base64DecryptUtils.decrypt(new byte[]{},152))) {
                    // For this kind a width under 240dp becomes a 240dp square.
                    if (width < DensityUtils.dp(AdRuntime.getAdRuntime().getActivity(), 240f)) {
                        width = height = DensityUtils.dp(AdRuntime.getAdRuntime().getActivity(), 240f);
                    }
                }
                LayoutParams.width = width;
                LayoutParams.height = height;
                LayoutParams.topMargin = top;
                LayoutParams.leftMargin = left;
                if (TextUtils.equals(k, HexDecryptUtils.decrypt(new byte[]{},76))) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    // Sets both this view and rootView to 90% of the width, so a width of 800
                    // gives a height of 720. The cast holds because initView adds rootView with
                    // FrameLayout params.
                    LayoutParams.height = layoutParams.height = (int) (width * 0.9);
                    rootView.setLayoutParams(layoutParams);
                }
                // The adjusted geometry is stored back into adConfig as strings under the same
                // kind of keys it was read from.
                adConfig.put(HexDecryptUtils.decrypt(new byte[]{},250), width + "");
                adConfig.put(Base64DecryptUtils.decrypt(new byte[]{},238), height + "");
                adConfig.put(Base64DecryptUtils.decrypt(new byte[]{},62), left + "");
                adConfig.put(HexDecryptUtils.decrypt(new byte[]{},148), top + "");

                if (TextUtils.equals(k, HexDecryptUtils.decrypt(new byte[]{},237)) || TextUtils.equals(k, Base64DecryptUtils.decrypt(new byte[]{},100))) {
                    int padding = DensityUtils.dp(getContext(), 5f);
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.k27);
                    closeButton.setVisibility(View.VISIBLE);
                }

                ViewGroup.LayoutParams adContainerParams = adContainer.getLayoutParams();
                // Both branches fill the parent's width; only a false orientation result also sets
                // the ratio to 1 and the screen orientation to 0.
                if (!OrientationUtils.getOrientation(AdRuntime.getAdRuntime().getTopActivity())) {
                    adContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    adContainer.setRatio(1);
                    adContainer.setScreenOrientation(0);
                } else {
                    adContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                adContainer.setLayoutParams(adContainerParams);
            }
            // Reached only by the branches that did not return early; every one of them returns
            // true here.
            this.setLayoutParams(LayoutParams);
            return true;
        } catch (Exception e) {
            adConfig.report(Base64DecryptUtils.decrypt(new byte[]{},141), HexDecryptUtils.decrypt(new byte[]{},13), "", "");
            Logger.logError(logTag, HexDecryptUtils.decrypt(new byte[]{},55) + adConfig.getPath() + HexDecryptUtils.decrypt(new byte[]{},122), e);
        }
        return false;
    }

    @Override
    public String getType() {
        // Reads the style from adConfig, not the field, so the fallback rewrite in updateContent
        // does not affect it.
        return adConfig.getStyle();
    }

    @Override
    public void initView()
    {
        FrameLayout.LayoutParams LayoutParams;
        style = adConfig.getStyle();
        // The plain branch builds only rootView and adContainer; contentLayout and every close
        // control stay null.
        if (TextUtils.equals(style, Base64DecryptUtils.decrypt(new byte[]{},235))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);
            adContainer = new RatioFrameLayout(getContext());
            rootView.addView(adContainer);
            LayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Inflated with no parent; its layout params are supplied when addView attaches it at
            // the end of initView.
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.v5s, null);
            contentLayout = rootView.findViewById(R.id.hqi);
            adContainer = rootView.findViewById(R.id.g4c);
            closeView = rootView.findViewById(R.id.bbo);
            closeButton = rootView.findViewById(R.id.g1p);
            touchBlockView = rootView.findViewById(R.id.zpy);
            closeAreaView = rootView.findViewById(R.id.x9n);
            miCloseView = rootView.findViewById(R.id.cc6);
            LayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        AdViewHelper.ContentHolder AdContentHolder = new AdViewHelper.ContentHolder(rootView);
        // The close view id given to the holder is g4c, the same id adContainer is found by.
        AdContentHolder.setCloseView(R.id.g4c);
        contentHolder = AdContentHolder;

        // Runs after the views are found, so the null checks see which controls exist.
        setClickListeners();

        // Both entries are added even in the plain branch, where contentLayout is null.
        childList.add(contentLayout);
        childList.add(adContainer);

        LayoutParams.gravity = Gravity.CENTER;
        addView(rootView, LayoutParams);
    }

    /**
     * closeView, closeButton and miCloseView each call close(); touchBlockView only logs.
     */
    public final void setClickListeners() {
        if (closeView != null) {
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        if (touchBlockView != null) {
            touchBlockView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    Logger.logDebug(AdOverlayView.getLogTag(AdOverlayView.this), HexDecryptUtils.decrypt(new byte[]{},34));
                    return true;
                }
            });
        }

        if (miCloseView != null) {
            miCloseView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logDebug(AdOverlayView.getLogTag(AdOverlayView.this), Base64DecryptUtils.decrypt(new byte[]{},124));
                    close();
                }
            });
        }

        // swallow clicks on the view itself
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sizes of 10 or less first replace the params with RelativeLayout params that carry 22-pixel
     * top and left margins in raw pixels, not dp. Both dimensions are then set in dp, so 10 gives
     * a margined 10dp square and 15 gives a plain 15dp square.
     */
    private void setMiColseClick(float miCloseSize) {
        if (miCloseSize <= 10) {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(miCloseView.getLayoutParams());
            layoutparams.setMargins(22, 22, 0, 0);
            miCloseView.setLayoutParams(layoutparams);
        }
        // The params are read again here so the replacement made above is the one resized.
        miCloseView.getLayoutParams().width = DensityUtils.dp(AdRuntime.getAdRuntime().getApplication(), miCloseSize);
        miCloseView.getLayoutParams().height = DensityUtils.dp(AdRuntime.getAdRuntime().getApplication(), miCloseSize);
        miCloseView.requestLayout();
    }

}

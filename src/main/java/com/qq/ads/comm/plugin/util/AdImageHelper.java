/*
 * Loads ad logo and badge images into ImageViews and decides whether an ad may be shown. Logo URLs
 * come from getLogoUrl, which picks a host and path by ad type and orientation and passes both to
 * the SDK's AdUrlBuilder. The loadLogo variants all go through it to ImageLoader. The size helpers
 * convert fixed dp values with the SDK context, and isValidAd reads a per-placement integer from
 * the same builder.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.image.ImageLoader;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.plugin.sdk.config.AdUrlBuilder;

public class AdImageHelper {

    public static final int IMAGE_TYPE_SMALL = 1;
    public static final int IMAGE_TYPE_MAX = 2;

    /**
     * Converts a fixed 15 dp to pixels for the current display density, so the result varies by
     * device.
     */
    public static int getLayoutHeight() {
        return NumberUtil.dpToPx(SdkContext.getInstance().getContext(), 15);
    }

    public static int getLayoutWidth() {
        return NumberUtil.dpToPx(SdkContext.getInstance().getContext(), 44);
    }

    public static void loadLogo(ImageView logoImageView) {
        loadNativeLogo(logoImageView, false);
    }

    /**
     * A null view is ignored. IMAGE_TYPE_MAX decodes a bitmap and sets it directly, while every
     * other type hands a URL to ImageLoader.
     */
    public static void loadImageByType(ImageView imageView, int imageType, boolean isVideoClose){
        if(imageView != null) {
            if(IMAGE_TYPE_MAX == imageType){
                imageView.setImageBitmap(BitmapUtil.decode(Base64DecryptUtils.decrypt(new byte[]{}, 99)));
            } else {
                String url;
                // For small images isVideoClose picks between two URLs, and any type other than 1
                // or 2 gets a third.
                if(IMAGE_TYPE_SMALL == imageType){
                    url = isVideoClose
                            ? HexDecryptUtils.decrypt(new byte[]{}, 42)
                            : Base64DecryptUtils.decrypt(new byte[]{}, 150);
                } else {
                    url = Base64DecryptUtils.decrypt(new byte[]{}, 88);
                }
                ImageLoader.getInstance().load(url, imageView);
            }
        }
    }

    public static void loadLogo(ImageView logoImageView, AdType adType) {
        loadLogoWithFlag(logoImageView, adType, false);
    }

    public static String getLogoUrl(AdType adType, boolean isLandscape) {
        String imgHost = null;
        String imgPath = null;

        // Four full-screen and reward types share one host, and every other type, NATIVEUNIFIEDAD
        // included, falls to the default host.
        switch (adType) {
            case REWARDVIDEOAD:
            case UNIFIED_INTERSTITIAL_FULLSCREEN:
            case INTERSTITIAL3_FULL:
            case REWARDVIDEOAD2:
                imgHost = Base64DecryptUtils.decrypt(new byte[]{}, 115);
                if (isLandscape) imgPath = Base64DecryptUtils.decrypt(new byte[]{}, 134);
                else imgPath = HexDecryptUtils.decrypt(new byte[]{}, 234);
                break;
            default:
                imgHost = HexDecryptUtils.decrypt(new byte[]{}, 83);
                if (isLandscape) imgPath = Base64DecryptUtils.decrypt(new byte[]{}, 134);
                else imgPath = Base64DecryptUtils.decrypt(new byte[]{}, 125);
        }
        String logoUrl = imgHost + HexDecryptUtils.decrypt(new byte[]{}, 187);
        // In landscape an extra segment is appended to the first argument of getString, so
        // portrait and landscape give the builder different first arguments.
        if (isLandscape) {
            logoUrl += HexDecryptUtils.decrypt(new byte[]{}, 148);
        }
        return SdkContext.getInstance().getAdUrlBuilder().getString(logoUrl, imgPath);
    }

    public static void loadLogoWithFlag(ImageView logoImageView, AdType adType, boolean isLandscape) {
        String logoUrl = getLogoUrl(adType, isLandscape);
        // The URL is built before the null check, so getLogoUrl runs even for a null view.
        if (logoImageView == null || TextUtils.isEmpty(logoUrl)) {
            return;
        }
        ImageLoader.getInstance().load(logoUrl, logoImageView);
    }

    public static void loadNativeLogo(ImageView logoImageView, boolean isLandscape) {
        // Unlike loadLogoWithFlag, nothing here checks for a null view or an empty URL before
        // loading.
        String url = getLogoUrl(AdType.NATIVEUNIFIEDAD, isLandscape);
        ImageLoader.getInstance().load(url, logoImageView);
    }

    public static boolean isValidAd(AdData adData) {
        if (adData == null || TextUtils.isEmpty(adData.getId())) {
            return false;
        }

        AdUrlBuilder builder = SdkContext.getInstance().getAdUrlBuilder();
        // True only when the builder returns exactly 1 for this position id; its third argument is
        // 0, so returning that value gives false.
        return builder.getInt(HexDecryptUtils.decrypt(new byte[]{}, 57),
                adData.getPosId(), 0) == 1;
    }
}

/*
 * Adds two alias getters over AdData, one for the description and one for the cover bitmap.
 */
package ads.video.view.model;

import android.graphics.Bitmap;

import ads.video.view.common.AdData;

public class NativeAdData extends AdData {

    public String getDesc() {
        return getDescription();
    }

    public Bitmap getPreviewBitmap() {
        return getCoverBitmap();
    }
}

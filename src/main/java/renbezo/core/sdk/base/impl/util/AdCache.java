/*
 * Subclass of the shared AdCache helper that adds findClickView, which passes its three arguments
 * to the inherited attach.
 */
package renbezo.core.sdk.base.impl.util;

import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public class AdCache extends adsdk.utils.AdCache {

    public static View findClickView(View root, int id, ClickAreaType type) {
        return attach(root, id, type);
    }
}

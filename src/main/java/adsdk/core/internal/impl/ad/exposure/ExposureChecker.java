/*
 * Names the half-visibility checker and its listener for ad exposure; constructing it starts
 * nothing, so the owner posts or runs it to begin polling.
 */
package adsdk.core.internal.impl.ad.exposure;

import android.os.Handler;
import android.view.View;

import adsdk.core.lib.common.base.view.ViewShowChecker;

public class ExposureChecker extends ViewShowChecker {
    public interface AdShowListener extends ViewShowChecker.Listener {
    }

    public ExposureChecker(Handler handler, View view, AdShowListener listener) {
        super(handler, view, listener);
    }
}

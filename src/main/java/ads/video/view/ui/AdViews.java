/*
 * Holds AdContentHolder, the shared template binder under the name the full-screen ad views use.
 */
package ads.video.view.ui;

import android.view.View;

import ads.video.view.template.TemplateViews;

public class AdViews {

    public static class AdContentHolder extends TemplateViews.Binder {
        public AdContentHolder(View root) {
            super(root);
        }
    }
}

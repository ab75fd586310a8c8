/*
 * A template Binder subtype that adds nothing to the base fields and setters.
 */
package ads.video.view.template.binder;

import android.view.View;

import ads.video.view.template.TemplateViews;

public class AdViewBinder extends TemplateViews.Binder {
    public AdViewBinder(View root) {
        super(root);
    }
}

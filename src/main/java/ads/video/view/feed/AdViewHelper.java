/*
 * A view-id binder for feed ads that adds the id of a close view to the shared template binder
 * fields.
 */
package ads.video.view.feed;

import android.view.View;

import ads.video.view.template.TemplateViews;

public class AdViewHelper {

    public static class ContentHolder extends TemplateViews.Binder {
        public int closeId;

        public ContentHolder(View root) {
            super(root);
        }

        public void setCloseView(int id) {
            closeId = id;
        }
    }
}

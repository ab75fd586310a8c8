/*
 * Extends the shared template binder with end-card setter names and one extra id for the download
 * view.
 */
package ads.video.view.endcard;

import android.view.View;

import ads.video.view.template.TemplateViews;

public class AdViewBinder {

    public static class AdContentHolder extends TemplateViews.Binder {
        /**
         * Only this class stores the download view id; the base Binder has no field for it, so
         * setDownloadViewId does not touch buttonId.
         */
        public int downloadId;

        public AdContentHolder(View root) {
            super(root);
        }

        /**
         * Each setter here except setDownloadViewId forwards to the matching base Binder setter.
         */
        public void setButtonViewId(int id) {
            setButtonId(id);
        }

        public void setDownloadViewId(int id) {
            downloadId = id;
        }

        public void setLogoViewId(int id) {
            setLogoId(id);
        }

        public void setMediaViewId(int id) {
            setMediaId(id);
        }

        public void setTitleViewId(int id) {
            setTitleId(id);
        }
    }
}

/*
 * Holds the shared Binder that records, for one ad layout root, the view id of each part of the
 * ad.
 */
package ads.video.view.template;

import android.view.View;

public class TemplateViews {

    // Which views of an ad layout show which part of the ad
    public static class Binder {
        public final View root;
        /**
         * Each id stays 0 until its setter is called.
         */
        public int titleId;
        public int descriptionId;
        public int buttonId;
        public int mediaId;
        public int logoId;
        /**
         * iconId has no setter here and must be assigned directly.
         */
        public int iconId;

        public Binder(View root) {
            this.root = root;
        }

        public void setTitleId(int id) {
            titleId = id;
        }

        public void setDescriptionId(int id) {
            descriptionId = id;
        }

        public void setButtonId(int id) {
            buttonId = id;
        }

        public void setMediaId(int id) {
            mediaId = id;
        }

        public void setLogoId(int id) {
            logoId = id;
        }
    }
}

/*
 * Gives the template binder alternative method names. Main view maps to the media id, ad layout to
 * the logo id, and desc to the description id, while setIconId writes the inherited iconId field
 * directly.
 */
package ads.video.view.ad.holder;

import android.view.View;

import ads.video.view.template.TemplateViews;

public class AdContentHolder extends TemplateViews.Binder {

    public AdContentHolder(View root) {
        super(root);
    }

    public void bindMainView(int id) {
        setMediaId(id);
    }

    public void bindAdLayout(int id) {
        setLogoId(id);
    }

    public void setIconId(int id) {
        iconId = id;
    }

    public void setDescId(int id) {
        setDescriptionId(id);
    }
}

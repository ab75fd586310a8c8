/*
 * Extends the shared ad holder with setters that write straight into its public fields, so
 * whatever is set here is what the inherited show and release logic reads; the Context given to
 * the constructor is not kept.
 */
package ads.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import ads.video.model.AdInfo2;

public class AdError extends HttpResponse {


    public AdError(Context context, AdInfo2 info) {
        super(context, info);
    }


    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Returns the same model object that getAdModel in the parent returns.
     */
    public AdInfo2 getInfo() {
        return mAdInfo;
    }

    public void setView(View view) {
        this.view = view;
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The overriding getters return the same fields the parent getters return, so they change no
     * behaviour.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String getExtraText() {
        return extraText;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public void setAdManager(AdManager adManager) {
        this.adManager = adManager;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEventMessage(EventMessage eventMessage) {
        this.eventMessage = eventMessage;
    }

    @Override
    public View getView() {
        return this.view;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Appends in place to the list created with the object; release sets that list to null, so
     * this must be called before release.
     */
    public void addAdInfo(List<String> info) {
        this.adInfo.addAll(info);
    }
}

/*
 * Builds an ad view whose media area, title background strip and description text view are placed
 * from coordinates in a JSON template taken from the ad data. initViews creates the views, nests
 * them in one inner frame and registers their ids with an AdViewBinder. parseLayout then reads the
 * template, sizes this view to the bounding box of all three regions and places each region inside
 * it, before adding the logo row and recording the click targets. setImageViewParams and
 * setMediaViewParams fill the media frame with a bitmap or a supplied view. The fields stay null
 * until initViews runs, so the other methods depend on it being called first.
 */
package ads.video.view.template.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.video.util.core.log.Logger;
import ads.video.view.template.AdInfo;
import ads.video.view.template.base.FeeItem;
import ads.video.view.template.binder.AdViewBinder;

public class LayoutAdView extends FeeItem {

    /**
     * Description area; its id is the one given to the binder as the title id, and it takes the
     * bounds and color of the second template entry.
     */
    public TextView mTextView;
    /**
     * Inner frame holding the media frame, mView and mTextView, and the root handed to
     * AdViewBinder.
     */
    public FrameLayout mFrameLayout;
    /**
     * Plain view used as the title background strip, sized from the first template entry; it is a
     * click target but is not registered with the binder.
     */
    public View mView;
    /**
     * Horizontal row placed at the bottom-right of the media frame and passed to setGGLogo.
     */
    public LinearLayout mLinearLayout;
    /**
     * Media frame that receives the bitmap or media view and the logo row; parseLayout sizes it
     * from the template's media object.
     */
    public FrameLayout mFrameLayout2;

    public LayoutAdView(Context context, AdInfo adInfo) {
        super(context, adInfo);

        // Logs the ad info once the base class has been constructed.
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 133) , (Base64DecryptUtils.decrypt(new byte[]{}, 173)) + adInfo);
    }


    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Each call adds a new ImageView without removing earlier children, and in a FrameLayout a
        // later child draws above earlier ones.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.g98);
        //image set
        imageView.setImageBitmap(bitmap);
        // MATCH_PARENT with FIT_CENTER scales the bitmap to fit inside the media bounds set by
        // parseLayout, keeping its aspect ratio and centering it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mFrameLayout2.addView(imageView, layoutParams);
    }

    @Override
    public void setMediaViewParams(View view) {
        // The supplied view fills the media frame; like the image path, it is added without
        // clearing existing children.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mFrameLayout2.addView(view, layoutParams);
    }

    @Override
    public boolean parseLayout() {
        try {
            // The template text must parse as a JSON object; a parse failure jumps to the catch
            // below, and the method carries on to the logo step with no positions set.
            String templateStr = adData.decodeContent(HexDecryptUtils.decrypt(new byte[]{}, 136));
            JSONObject templateObj = new JSONObject(templateStr);
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 115) + templateStr);
            JSONObject mediaObj = templateObj.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 124));
            JSONArray titleArr = templateObj.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 248));

            // Layout happens only with at least one title entry and a media object; otherwise
            // every child keeps the params from initViews, yet the logo row and click targets are
            // still added.
            if (titleArr != null && titleArr.length() > 0 && mediaObj != null) {
                JSONObject titleObj = titleArr.optJSONObject(0);
                //desc background
                JSONObject textObj = null;
                if(titleArr.length()>1){
                    textObj = titleArr.optJSONObject(1);
                    if(textObj !=null){
                        String descColor = textObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 183));
                        if (!TextUtils.isEmpty(descColor)) {
                            // A color is applied only when it is non-empty and contains the
                            // required substring, so a missing key, which optString reads as an
                            // empty string, leaves the transparent background from initViews.
                            if(descColor.contains(Base64DecryptUtils.decrypt(new byte[]{}, 16))){
                                mTextView.setBackgroundColor(Color.parseColor(descColor));
                            }
                        }
                    }
                }
                //title set
                String titleColor = titleObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 233));
                if (!TextUtils.isEmpty(titleColor)) {
                    if(titleColor.contains(HexDecryptUtils.decrypt(new byte[]{}, 19))){
                        mView.setBackgroundColor(Color.parseColor(titleColor));
                    }
                }
                // Missing coordinate keys read as 0 through optInt, so an absent width or height
                // yields a zero-sized region.
                int titleX = titleObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 239));
                int titleY = titleObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 117));
                int titleWidth = titleObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 23));
                int titleHeight = titleObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 18));
                int titleRightX = titleX + titleWidth;
                int titleBottomY = titleY + titleHeight;

                int textLeftX;
                int textTopY;
                int textRightX;
                int textBottomY;
                //desc
                if (textObj != null) {
                    textLeftX = textObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 175));
                    textTopY = textObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 251));

                    int textWidth = textObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 220));
                    int textHeight = textObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 216));
                    textRightX = textLeftX + textWidth;
                    textBottomY = textTopY + textHeight;
                }else{
                    //no desc entry: use the title bounds
                    textLeftX = titleX;
                    textTopY = titleY;
                    textRightX = titleRightX;
                    textBottomY = titleBottomY;
                }

                //media parse
                int mediaLeftX = mediaObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 184));
                int mediaTopY = mediaObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 14));
                int mediaWidth = mediaObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 215));
                int mediaHeight = mediaObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 4));
                int mediaRightX = mediaLeftX + mediaWidth;
                int mediaBottomY = mediaTopY + mediaHeight;

                // The container is the bounding box of the three regions. Example: title (10,20)
                // 100x30, description (10,50) 100x40 and media (0,90) 120x80 give left 0, top 20,
                // right 120 and bottom 170, so the container is 120x150 with left margin 0 and top
                // margin 20.
                int minContainerLeftX = Math.min(Math.min(titleX, textLeftX), mediaLeftX);
                int minContainerTopY = Math.min(Math.min(titleY, textTopY), mediaTopY);
                int maxContainerRightX = Math.max(Math.max(titleRightX, textRightX), mediaRightX);
                int maxContainerBottomY = Math.max(Math.max(titleBottomY, textBottomY), mediaBottomY);
                int containerWidth = maxContainerRightX - minContainerLeftX;
                int containerHeight = maxContainerBottomY - minContainerTopY;
                // Template numbers are used directly as pixel sizes and margins, and the margins
                // position this view within its parent.
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(containerWidth, containerHeight);
                containerParams.topMargin = minContainerTopY;
                containerParams.leftMargin = minContainerLeftX;
                setLayoutParams(containerParams);


                //title position
                int titleRTX = titleX-minContainerLeftX;
                int titleRTY = titleY-minContainerTopY;
                FrameLayout.LayoutParams layoutParams_title = new FrameLayout.LayoutParams(titleWidth, titleHeight);
                layoutParams_title.topMargin = titleRTY;
                layoutParams_title.leftMargin = titleRTX;
                mView.setLayoutParams(layoutParams_title);

                //desc position
                int descRTX = textLeftX-minContainerLeftX;
                int descRTY = textTopY-minContainerTopY;
                // Description size is rebuilt from its edges, which gives the title size when the
                // description fell back to the title bounds.
                FrameLayout.LayoutParams layoutParams_desc = new FrameLayout.LayoutParams(textRightX-textLeftX, textBottomY-textTopY);
                layoutParams_desc.topMargin = descRTY;
                layoutParams_desc.leftMargin = descRTX;
                mTextView.setLayoutParams(layoutParams_desc);

                //media position
                int mediaRTX = mediaLeftX-minContainerLeftX;
                int mediaRTY = mediaTopY-minContainerTopY;
                FrameLayout.LayoutParams layoutParams_media = new FrameLayout.LayoutParams(mediaWidth, mediaHeight);
                layoutParams_media.topMargin = mediaRTY;
                layoutParams_media.leftMargin = mediaRTX;
                mFrameLayout2.setLayoutParams(layoutParams_media);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here.
            e.printStackTrace();
        }
        // The logo row goes to the bottom-right corner of the media frame; a child added to that
        // frame after this call draws over it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mFrameLayout2.addView(mLinearLayout, layoutParams);
        setGGLogo(mLinearLayout);
        // All three regions become click targets, including mView, which the binder does not look
        // up.
        clickViews.add(mView);
        clickViews.add(mFrameLayout2);
        clickViews.add(mTextView);
        // Returns true whenever it gets here, whether or not the template produced a layout.
        return true;
    }


    @Override
    public String getTemplateName() {
        // Returns the fixed name string built by HexDecryptUtils.
        return HexDecryptUtils.decrypt(new byte[]{}, 54);
    }

    @Override
    public void initViews() {
        // mFrameLayout2 must exist before parseLayout and the set*Params methods use it.
        mFrameLayout2 = new FrameLayout(getContext());
        mView = new View(getContext());
        mTextView = new TextView(getContext());
        mFrameLayout = new FrameLayout(getContext());
        mLinearLayout = new LinearLayout(getContext());
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Adding order sets the drawing order: media at the bottom, the title strip above it, and
        // the description text on top.
        mFrameLayout.addView(mFrameLayout2);
        mFrameLayout.addView(mView);
        mFrameLayout.addView(mTextView);
        // The inner frame wraps its content; parseLayout later gives its children explicit sizes.
        addView(mFrameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        mFrameLayout2.setId(R.id.g4c);
        mView.setId(R.id.hqi);
        mTextView.setId(R.id.o9g);

        mView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mLinearLayout.setId(R.id.fez);


        // The binder finds views under mFrameLayout by id: the title id maps to mTextView, media
        // to mFrameLayout2 and logo to mLinearLayout.
        AdViewBinder binder = new AdViewBinder(mFrameLayout);
        binder.setTitleId(R.id.o9g);
        binder.setMediaId(R.id.g4c);
        binder.setLogoId(R.id.fez);
        // viewBinder is assigned last, after every id it relies on has been set.
        viewBinder = binder;
    }
}

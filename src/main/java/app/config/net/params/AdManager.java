/*
 * A full-screen, transparent dialog built from a layout looked up by name in the app's resources.
 * The constructor runs init, which inflates that layout, finds its child views and orders two
 * sections by a stored template type. It then sizes the content area, image and close button to
 * the screen's orientation and makes the window borderless and undimmed. Callers set the three
 * listeners afterwards, and the internal click handlers forward each click to whichever listener
 * is set at that moment.
 */
package app.config.net.params;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.config.common.util.display.DensityUtils;
import app.config.common.util.helper.LogHelper;
import app.config.common.util.helper.PreferenceHelper;

/**
 * 全屏弹窗
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class AdManager extends Dialog {
    //图片View
    public ImageView imageView;
    //关闭按钮View
    public ImageView closeButton;
    // Shown only while an action listener is set; see setActionListener.
    public View actionButton;
    public View cancelButton;
    public LinearLayout contentLayout;
    public LinearLayout secondLayout;
    public LinearLayout firstLayout;
    // Read from preferences in init with a default of 0; 0 and 1 choose the stacking order of the
    // two sections, and any other value leaves the layout file's own arrangement.
    public int templateType;
    // Kept as a field because it also serves as the anchor id for a RelativeLayout BELOW rule.
    public int firstLayoutId;
    public int secondLayoutId;
    //点击actionButton事件回调
    public View.OnClickListener actionListener = null;
    //点击cancelButton事件回调
    public View.OnClickListener cancelListener = null;
    //点击关闭按钮事件回调
    public View.OnClickListener closeListener = null;

    // init needs the context before anything else uses the views, so it runs straight after the
    // Dialog is created.
    public AdManager(Context context) {
        super(context);
        init(context);
    }

    // Set at any time: the close handler reads this field on every click, not once at setup.
    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    // Passing null hides the button as well as clearing the callback. Relies on init having
    // already found actionButton.
    public void setActionListener(View.OnClickListener listener) {
        this.actionButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        this.actionListener = listener;
    }

    // Works like setActionListener: null hides cancelButton, and a listener shows it.
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        this.cancelListener = listener;
    }

    // Each resource is looked up by name in the app's own package; the names are built at runtime
    // by the decrypt helpers.
    public void init(Context context) {
        int resourceId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{},50),Base64DecryptUtils.decrypt(new byte[]{},109),context.getPackageName());
        templateType = PreferenceHelper.getInt(HexDecryptUtils.decrypt(new byte[]{},254), HexDecryptUtils.decrypt(new byte[]{},103), 0);
        if (resourceId != -1) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(resourceId, null);
            int contentId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{},66),Base64DecryptUtils.decrypt(new byte[]{},34), context.getPackageName());
            int imageId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{},0), Base64DecryptUtils.decrypt(new byte[]{},100), context.getPackageName());
            contentLayout = relativeLayout.findViewById(contentId);
            imageView = relativeLayout.findViewById(imageId);
            actionButton = relativeLayout.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{},26), HexDecryptUtils.decrypt(new byte[]{},51), context.getPackageName()));
            cancelButton = relativeLayout.findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{},216), Base64DecryptUtils.decrypt(new byte[]{},193), context.getPackageName()));
            closeButton = relativeLayout.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{},77), HexDecryptUtils.decrypt(new byte[]{},244), context.getPackageName()));

            firstLayoutId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{},236), Base64DecryptUtils.decrypt(new byte[]{},36),
                    getContext().getPackageName());
            secondLayoutId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{},132), Base64DecryptUtils.decrypt(new byte[]{},114),
                    getContext().getPackageName());
            firstLayout = relativeLayout.findViewById(firstLayoutId);
            secondLayout = relativeLayout.findViewById(secondLayoutId);
            // 根据模板类型决定两个布局的上下顺序
            if (templateType == 0) {
                RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adLayoutParams.addRule(RelativeLayout.BELOW, firstLayoutId);
                adLayoutParams.topMargin = DensityUtils.dp2px(context, 20);
                secondLayout.setLayoutParams(adLayoutParams);
            } else if (templateType == 1) {
                RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adLayoutParams.addRule(RelativeLayout.BELOW, secondLayoutId);
                adLayoutParams.topMargin = DensityUtils.dp2px(context, 20);
                firstLayout.setLayoutParams(adLayoutParams);
            }

            // Fades the button in from alpha 0 to 1 over 300 ms. It calls the close listener if
            // one is set, then always dismisses, so the dialog closes even with no listener.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                    dismiss();
                }
            });
            // The action and cancel handlers only forward the click and never dismiss the dialog;
            // closing is left to the caller's listener.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onClick(v);
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });

            // The default display's pixel size decides the layout branch: wider than tall uses the
            // landscape sizes, otherwise the portrait ones.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            //noinspection deprecation
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            // height (60 dp) is the image strip's height, and width (340 dp) is the base size of
            // the content area.
            int height = DensityUtils.dp2px(context, 60);
            int width = DensityUtils.dp2px(context, 340);
            LogHelper.log(HexDecryptUtils.decrypt(new byte[]{},95), HexDecryptUtils.decrypt(new byte[]{},37) + width
                    + HexDecryptUtils.decrypt(new byte[]{},50) +screenWidth
                    + HexDecryptUtils.decrypt(new byte[]{},171) + screenHeight);
            if (screenWidth > screenHeight) { //横版
                // 不超过屏幕高度
                if (width > screenHeight) {
                    width = screenHeight;
                }
                //内容布局
                RelativeLayout.LayoutParams layoutContentParams = new RelativeLayout.LayoutParams(width - height, width - height - DensityUtils.dp2px(context, 10));
                layoutContentParams.bottomMargin = -height;
                layoutContentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(layoutContentParams);

                LogHelper.log(Base64DecryptUtils.decrypt(new byte[]{},84), HexDecryptUtils.decrypt(new byte[]{},250) + width);
                LogHelper.log(Base64DecryptUtils.decrypt(new byte[]{},21), Base64DecryptUtils.decrypt(new byte[]{},161) + height);
                //图片左右边距
                int imageWidth = DensityUtils.dp2px(context, 70);
                // The image is width minus 70 dp on each side; in the example that is 300 − 140 =
                // 160 px wide and 60 tall. It sits above the content, and its −34 dp bottom margin
                // makes it overlap the content's top.
                RelativeLayout.LayoutParams layoutImageParams = new RelativeLayout.LayoutParams(width - 2 * imageWidth,  height);
                layoutImageParams.bottomMargin = DensityUtils.dp2px(context, -34);
                layoutImageParams.topMargin = DensityUtils.dp2px(context, 10);
                layoutImageParams.addRule(RelativeLayout.ABOVE, contentId);
                layoutImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(layoutImageParams);
                //关闭按钮宽高
                width = DensityUtils.dp2px(context, 40);
                RelativeLayout.LayoutParams layoutCloseParams = new RelativeLayout.LayoutParams(width, width);
                // Places the close button to the right of the image, anchored by imageId, 10 dp
                // away and 18 dp from the top.
                layoutCloseParams.addRule(RelativeLayout.RIGHT_OF, imageId);
                layoutCloseParams.leftMargin = DensityUtils.dp2px(context, 10);
                layoutCloseParams.topMargin = DensityUtils.dp2px(context, 18);
                closeButton.setLayoutParams(layoutCloseParams);
            } else {
                //内容左右边距
                int adWidth = DensityUtils.dp2px(context, 30);
                // In portrait the content spans the screen less 30 dp on each side, with a fixed
                // height of width (340 dp). It is not capped by the screen size the way the
                // landscape branch is.
                RelativeLayout.LayoutParams layoutContentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
                layoutContentParams.rightMargin = adWidth;
                layoutContentParams.leftMargin = adWidth;
                layoutContentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(layoutContentParams);

                //图片左右边距
                int widthImage = DensityUtils.dp2px(context, 70);
                // The image spans the width less 70 dp on each side and overlaps the content by 22
                // dp. The close button keeps its layout-file params in this branch.
                RelativeLayout.LayoutParams layoutImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                layoutImageParams.rightMargin = widthImage;
                layoutImageParams.leftMargin = widthImage;
                layoutImageParams.bottomMargin = DensityUtils.dp2px(context, -22);
                layoutImageParams.addRule(RelativeLayout.ABOVE, contentId);
                layoutImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(layoutImageParams);
            }

            // Must come before setContentView, because Android refuses window features once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(relativeLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = getWindow();
            if (window != null) {
                // Clearing the dim flag and setting the dim amount to 0 leaves the screen behind
                // undarkened. The transparent background, zero decor padding and match-parent size
                // let the inflated layout fill the whole screen.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0);
            }
        }
    }
}

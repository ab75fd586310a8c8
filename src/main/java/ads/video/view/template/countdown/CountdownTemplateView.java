/*
 * Builds a full-screen ad template that inflates an orientation-specific layout and fills its
 * title, description, call-to-action button and host app details from the ad data. It closes
 * itself after a four-second countdown. initView creates the views, click targets and timer; show
 * starts the timer, and close cancels it before handing off to the base class. Two overridden
 * media hooks place content into the shared mediaContainer. setImageViewParams takes a ready
 * bitmap, while setMediaViewParams adds a media view over a background that addBackgroundImage may
 * load asynchronously. Both hooks also attach logoLayout, which initView must have created first.
 */
package ads.video.view.template.countdown;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ratio.RatioFrameLayout;
import com.ripple.RippleButton;
import com.tz.qqdzz.mig.R;

import ads.video.core.manager.config.ConfigManager;
import ads.video.core.util.image.loader.ImageLoadCallback;
import ads.video.core.util.log.AdLog;
import ads.video.view.ad.AdRequest;
import ads.video.view.ad.AdTracker;
import ads.video.view.template.TemplateViews;
import ads.video.view.template.base.BaseTemplateView;

public class CountdownTemplateView extends BaseTemplateView {
   /**
    * Hidden until the first tick that reports fewer than four whole seconds; tapping it closes the
    * template early.
    */
   public TextView countdownView;
   public ViewGroup rootView;
   public LinearLayout logoLayout;
   /**
    * Holds the image or media view plus the logo overlay; its ratio is set by whichever media hook
    * runs.
    */
   public RatioFrameLayout mediaContainer;
   /**
    * Stays null until initView builds it, which is why show and close check for null before using
    * it.
    */
   public CountDownTimer countDownTimer;

   public CountdownTemplateView(Context context, BaseTemplateView source) {
      super(context, source);
   }

   /**
    * The countdown label doubles as a close button, and the download listener goes on the button's
    * inner text view rather than the ripple wrapper.
    */
   private void setListener(RippleButton button) {
      // Consume clicks on the template background
      this.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
         }
      });
      this.countdownView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Goes through the overridden close, so the timer is cancelled before the base close
            // runs.
            CountdownTemplateView.this.close();
         }
      });
      this.setDownloadListener(button.getButtonView());
   }

   public static TextView getCountdownView(CountdownTemplateView view) {
      return view.countdownView;
   }

   /**
    * Static accessor used by the image load callback in addBackgroundImage to check whether a
    * tracker is still present.
    */
   public static AdTracker getTracker(CountdownTemplateView view) {
      return view.tracker;
   }

   @Override
   public void setImageViewParams(Bitmap bitmap) {
      // A null bitmap counts as a render failure. It is reported through the listener when one is
      // registered (an id other than -1); otherwise it goes out as a static RENDER_FAILED report.
      if (bitmap == null) {
         AdLog.d(HexDecryptUtils.decrypt(new byte[0], 244), HexDecryptUtils.decrypt(new byte[0], 23));
         if(this.tracker.getListenerId() != -1) {
            this.tracker.notifyError(Base64DecryptUtils.decrypt(new byte[0], 9), "");
         } else {
            AdTracker.report(this.tracker.buildReportTag(Base64DecryptUtils.decrypt(new byte[0], 139)), AdTracker.Event.RENDER_FAILED, this.tracker.getExtra());
         }

         this.rendered = false;
      } else {
         ImageView imageView = new ImageView(this.getContext());
         imageView.setScaleType(ScaleType.FIT_CENTER);
         imageView.setImageBitmap(bitmap);
         int imageId = R.id.g98;
         imageView.setId(imageId);
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         // By default the image fills the container and FIT_CENTER keeps its aspect inside that
         // box.
         android.widget.FrameLayout.LayoutParams imageParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         imageParams.gravity = Gravity.CENTER;
         // Small images keep their own size
         if((float)width < 150.0F || (float)height < 150.0F) {
            // For example, a 120x400 bitmap stays 120x400 because its width is under 150, while a
            // 300x200 bitmap fills the container.
            imageParams.width = width;
            imageParams.height = height;
         }

         // Only landscape bitmaps change the container ratio, so a 640x360 image sets about 1.78.
         // Square or portrait images keep whatever ratio the container already had.
         if(width > height) {
            float ratio = (float)width * 1.0F / (float)height;
            this.mediaContainer.setRatio(ratio);
         }

         // The image is added before the logo so that the logo, as the later FrameLayout child,
         // draws on top.
         this.mediaContainer.addView(imageView, imageParams);
         android.widget.FrameLayout.LayoutParams logoParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
         RatioFrameLayout container = this.mediaContainer;
         LinearLayout logo = this.logoLayout;
         // A view can have only one parent, so adding logoLayout again after the other media hook
         // has attached it would throw.
         container.addView(logo, logoParams);
         this.setGGLogo(this.logoLayout);
      }

   }

   @Override
   public void setMediaViewParams(View mediaView) {
      android.widget.FrameLayout.LayoutParams mediaParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      mediaParams.gravity = Gravity.CENTER;
      // Media content is held at a fixed 4:3 ratio whatever the source dimensions.
      this.mediaContainer.setRatio(1.3333334F);
      AdLog.d(Base64DecryptUtils.decrypt(new byte[0], 40), Base64DecryptUtils.decrypt(new byte[0], 11) + 1.3333334F);
      // Passing null makes addBackgroundImage fall back to the ad's image URL. The background is
      // added before the media view, so the media sits above it.
      this.addBackgroundImage(this.mediaContainer, (Bitmap)null);
      this.mediaContainer.addView(mediaView, mediaParams);
      android.widget.FrameLayout.LayoutParams logoParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
      RatioFrameLayout container = this.mediaContainer;
      LinearLayout logo = this.logoLayout;
      container.addView(logo, logoParams);
      this.setGGLogo(this.logoLayout);
   }

   /**
    * Reads the host application's own package to show its label, version name and icon. If the
    * package lookup fails, the stack trace is printed and the inflated defaults stay in place.
    */
   public final void bindAppInfo() {
      TextView appNameView = (TextView)this.rootView.findViewById(R.id.y4j);
      TextView versionView = (TextView)this.rootView.findViewById(R.id.nts);
      ImageView iconView = (ImageView)this.rootView.findViewById(R.id.z_w);

      try {
         PackageManager packageManager = this.getContext().getPackageManager();
         String packageName = this.getContext().getPackageName();
         PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
         int labelRes = packageInfo.applicationInfo.labelRes;
         // The label is resolved from its resource id, so it follows the current locale.
         String appName = this.getContext().getResources().getString(labelRes);
         appNameView.setText(appName);
         String versionName = packageInfo.versionName;
         versionView.setText(versionName);
         ApplicationInfo applicationInfo = packageInfo.applicationInfo;
         Drawable icon = applicationInfo.loadIcon(packageManager);
         iconView.setImageDrawable(icon);
      } catch (NameNotFoundException e) {
         e.printStackTrace();
      }

   }

   @Override
   public boolean applyLayoutParams() {
      // The template fills its parent, centered; returning true reports that the params were
      // applied.
      android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      params.gravity = Gravity.CENTER;
      this.setLayoutParams(params);
      return true;
   }

   @Override
   public String getTemplateId() {
      return Base64DecryptUtils.decrypt(new byte[0], 111);
   }

   @Override
   public void close() {
      // Cancelling first stops a pending onFinish from calling close a second time.
      if(this.countDownTimer != null) {
         this.countDownTimer.cancel();
      }

      super.close();
   }

   @Override
   public void initView() {
      // Orientation 0 selects one layout and any other value selects the other. The same split is
      // passed to mediaContainer further down.
      int orientation = ConfigManager.getInstance().getOrientation();
      if(orientation == 0) {
         this.rootView = (ViewGroup)LayoutInflater.from(this.getContext()).inflate(R.layout.ejf, (ViewGroup)null);
      } else {
         this.rootView = (ViewGroup)LayoutInflater.from(this.getContext()).inflate(R.layout.esm, (ViewGroup)null);
      }

      TextView titleView = (TextView)this.rootView.findViewById(R.id.adj);
      this.countdownView = (TextView)this.rootView.findViewById(R.id.bbo);
      this.mediaContainer = (RatioFrameLayout)this.rootView.findViewById(R.id.g4c);
      TextView descriptionView = (TextView)this.rootView.findViewById(R.id.z_3);
      RippleButton rippleButton = (RippleButton)this.rootView.findViewById(R.id.aro);
      // The button's text view gets a fixed id so the binder can locate it by that id.
      TextView buttonView = rippleButton.getButtonView();
      int buttonId = R.id.o9g;
      buttonView.setId(buttonId);
      // The logo container is built in code rather than inflated, and receives an id so the binder
      // can find it once a media hook has attached it.
      LinearLayout logo = new LinearLayout(this.getContext());
      this.logoLayout = logo;
      this.logoLayout.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout logoView = this.logoLayout;
      int logoId = R.id.fez;
      logoView.setId(logoId);
      // The binder maps roles (button, title, description, media, logo) to ids inside rootView and
      // is kept in viewBinder.
      TemplateViews.Binder binder = new TemplateViews.Binder(this.rootView);
      binder.setButtonId(buttonId);
      binder.setTitleId(R.id.adj);
      binder.setDescriptionId(R.id.z_3);
      binder.setMediaId(R.id.g4c);
      binder.setLogoId(R.id.fez);
      this.viewBinder = binder;
      if(orientation == 0) {
         this.mediaContainer.setScreenOrientation(0);
      } else {
         this.mediaContainer.setScreenOrientation(1);
      }

      // Runs 4000 ms with 100 ms ticks and closes the template on finish. Nothing starts it until
      // show is called.
      this.countDownTimer = new CountDownTimer(4000L, 100L) {
         @Override
         public void onTick(long millisUntilFinished) {
            // A tick at 3950 ms gives 3 and displays 4; 2999 ms gives 2 and displays 3. Ticks
            // below 1000 ms display 1. A tick of exactly 4000 ms gives 4 and is skipped.
            long seconds = millisUntilFinished / 1000L;
            if(CountdownTemplateView.this.countdownView != null && seconds < 4L) {
               CountdownTemplateView.this.countdownView.setVisibility(View.VISIBLE);
               TextView textView = CountdownTemplateView.this.countdownView;
               StringBuilder builder = new StringBuilder();
               String prefix = Base64DecryptUtils.decrypt(new byte[0], 152);
               StringBuilder withPrefix = builder.append(prefix);
               // Adding one rounds the whole-second count up, so the label never shows 0 while
               // time remains.
               long remaining = seconds + 1L;
               StringBuilder withRemaining = withPrefix.append(remaining);
               String suffix = HexDecryptUtils.decrypt(new byte[0], 232);
               StringBuilder withSuffix = withRemaining.append(suffix);
               String text = withSuffix.toString();
               textView.setText(text);
            }

         }

         @Override
         public void onFinish() {
            CountdownTemplateView.this.close();
         }
      };
      // The content area is made white and flush with no padding or margins. The cast requires its
      // parent to be a FrameLayout.
      View contentView = this.rootView.findViewById(R.id.hqi);
      contentView.setBackgroundColor(Color.WHITE);
      contentView.setPadding(0, 0, 0, 0);
      android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams)contentView.getLayoutParams();
      layoutParams.setMargins(0, 0, 0, 0);
      contentView.setLayoutParams(layoutParams);

      // The content area becomes clickable before the adData check, so it is registered even when
      // the method returns early.
      this.clickViews.add(contentView);
      // Without ad data, the text, button colors, app info and listeners are skipped and rootView
      // is never attached to this view.
      if(this.adData == null) {
         return;
      }

      if(rippleButton != null) {
         // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
         int buttonColor = Color.parseColor(HexDecryptUtils.decrypt(new byte[0], 225));
         rippleButton.setButtonColor(buttonColor);
         int ripplesColor = Color.parseColor(Base64DecryptUtils.decrypt(new byte[0], 129));
         rippleButton.setRipplesColor(ripplesColor);
      }

      String description;
      // Empty ad fields fall back to defaults: the description to an empty string, the title and
      // button text to fixed strings.
      if(!TextUtils.isEmpty(this.adData.getDescription())) {
         description = this.adData.getDescription();
      } else {
         description = "";
      }

      String title;
      if(!TextUtils.isEmpty(this.adData.getTitle())) {
         title = this.adData.getTitle();
      } else {
         title = HexDecryptUtils.decrypt(new byte[0], 22);
      }

      String buttonText;
      if(!TextUtils.isEmpty(this.adData.getButtonText())) {
         buttonText = this.adData.getButtonText();
      } else {
         buttonText = HexDecryptUtils.decrypt(new byte[0], 88);
      }

      if(titleView != null && !TextUtils.isEmpty(title)) {
         titleView.setText(title);
      }

      // The description falls back to the title
      if(!TextUtils.isEmpty(description) || !TextUtils.isEmpty(title)) {
         // With an empty description and a title such as "Sale", both the title and description
         // views show "Sale".
         String descriptionText = description;
         if(TextUtils.isEmpty(description)) {
            descriptionText = title;
         }

         descriptionView.setVisibility(View.VISIBLE);
         descriptionView.setText(descriptionText);
      }

      // The media area and the button join the content area as click targets.
      this.clickViews.add(this.mediaContainer);
      this.clickViews.add(rippleButton);
      rippleButton.getButtonView().setText(buttonText);
      this.bindAppInfo();
      // Listeners are set only after the button text and app info are in place.
      this.setListener(rippleButton);
      AdLog.d(Base64DecryptUtils.decrypt(new byte[0], 243), HexDecryptUtils.decrypt(new byte[0], 108));
      android.widget.FrameLayout.LayoutParams rootParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      // rootView is attached last, once every child view has been populated.
      this.addView(this.rootView, rootParams);
   }

   @Override
   public void show(AdRequest request, String placement) {
      // The base show runs first, so the countdown measures time from display rather than from
      // initialization.
      super.show(request, placement);
      if(this.countDownTimer != null) {
         this.countDownTimer.start();
      }

   }

   /**
    * With a bitmap, it adds that bitmap and the overlay drawable immediately. With null, it adds a
    * placeholder image view and the overlay, then loads the ad's image URL. If that URL is empty,
    * it adds nothing.
    */
   public final void addBackgroundImage(RatioFrameLayout container, Bitmap bitmap) {
      if(bitmap != null) {
         ImageView backgroundView = this.createImageView(this.getContext(), bitmap);
         android.widget.FrameLayout.LayoutParams backgroundParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         container.addView(backgroundView, backgroundParams);
         ImageView overlayView = new ImageView(this.getContext());
         ScaleType overlayScaleType = ScaleType.FIT_XY;
         overlayView.setScaleType(overlayScaleType);
         int overlayRes = R.drawable.vix;
         overlayView.setImageResource(overlayRes);
         android.widget.FrameLayout.LayoutParams overlayParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         container.addView(overlayView, overlayParams);
      } else {
         String imageUrl = this.getImageUrl();
         if(!TextUtils.isEmpty(imageUrl)) {
            ImageView imageView = this.createImageView(this.getContext(), (Bitmap)null);
            android.widget.FrameLayout.LayoutParams imageParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(imageView, imageParams);
            // The overlay is added after the image view, so it stays on top even when the loaded
            // bitmap arrives later.
            ImageView overlayView = new ImageView(this.getContext());
            ScaleType overlayScaleType = ScaleType.FIT_XY;
            overlayView.setScaleType(overlayScaleType);
            int overlayRes = R.drawable.vix;
            overlayView.setImageResource(overlayRes);
            android.widget.FrameLayout.LayoutParams overlayParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(overlayView, overlayParams);
            ImageLoadCallback callback = new ImageLoadCallback() {
               @Override
               public void onLoadSuccess(String url, Bitmap loadedBitmap) {
                  // If the tracker is gone by the time loading finishes, the bitmap is dropped
                  // after logging an error.
                  if(CountdownTemplateView.getTracker(CountdownTemplateView.this) == null) {
                     AdLog.e(Base64DecryptUtils.decrypt(new byte[0], 191), Base64DecryptUtils.decrypt(new byte[0], 24));
                     return;
                  }

                  if(loadedBitmap == null) {
                     AdLog.d(HexDecryptUtils.decrypt(new byte[0], 61), HexDecryptUtils.decrypt(new byte[0], 177));
                     return;
                  }

                  AdLog.d(HexDecryptUtils.decrypt(new byte[0], 36), Base64DecryptUtils.decrypt(new byte[0], 105));
                  // The captured placeholder view receives the bitmap; its place in the stack
                  // below the overlay does not change.
                  imageView.setImageBitmap(loadedBitmap);
               }

               @Override
               public void onLoadFailed(String url, String error) {
                  String tag = HexDecryptUtils.decrypt(new byte[0], 39);
                  StringBuilder builder = new StringBuilder();
                  String prefix = Base64DecryptUtils.decrypt(new byte[0], 174);
                  StringBuilder withPrefix = builder.append(prefix);
                  StringBuilder withError = withPrefix.append(error);
                  String message = withError.toString();
                  AdLog.d(tag, message);
               }
            };
            // loadImage reports back through the callback, so the image appears only after this
            // method has returned.
            this.loadImage(imageUrl, callback);
         }
      }

      AdLog.d(Base64DecryptUtils.decrypt(new byte[0], 161), HexDecryptUtils.decrypt(new byte[0], 18));
   }
}

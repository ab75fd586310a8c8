/*
 * Decodes images from resources, byte arrays and files, reads GIFs into Movie objects and encodes
 * bitmaps to PNG bytes. For a file shown in an ImageView, decodeFileToView first reads only the
 * bounds. It then gets a target size from computeTargetSize, which uses the view or its layout
 * params and falls back to the screen size. Next it derives a subsample factor with
 * calculateInSampleSize and decodes. Finally it rescales exactly with scaleBitmap when LayoutSize
 * marks the size as aspect-adjusted. decodeGif checks the six-byte header through isGif before
 * loading the whole file. Most failures are logged and returned as null or false.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapUtils {

   /**
    * Returns 1 when the image already fits; otherwise the larger of the rounded width and height
    * ratios. Example: 4000x3000 into 1080x1920 gives round(3.70)=4 and round(1.56)=2, so 4.
    */
   public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
      int outWidth = options.outWidth;
      int outHeight = options.outHeight;
      return outWidth <= reqWidth && outHeight <= reqHeight?1:Math.max(Math.round((float)outWidth * 1.0F / (float)reqWidth), Math.round((float)outHeight * 1.0F / (float)reqHeight));
   }

   public static Bitmap decodeResource(Context context, int resId) {
      Bitmap bitmap = null;
      // A non-positive id returns null without touching resources. A decode exception is logged
      // and also yields null.
      if(resId > 0) {
         try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
         } catch (Exception e) {
            LogUtil.error(e.getMessage(), e);
            return bitmap;
         }
      }

      return bitmap;
   }

   public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
      // A null bitmap or a zero target side returns the input unchanged. A matching size returns
      // the same instance, so a new bitmap exists only when scaling happened.
      if(bitmap != null && width != 0 && height != 0) {
         int srcWidth = bitmap.getWidth();
         int srcHeight = bitmap.getHeight();
         if(srcWidth != width || height != srcHeight) {
            Matrix matrix = new Matrix();
            matrix.postScale((float)width / (float)srcWidth, (float)height / (float)srcHeight);
            // Scales the whole source with filtering into a new bitmap; the source bitmap is not
            // recycled here.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
         }
      }

      return bitmap;
   }

   public static Bitmap decodeFile(File file, ImageView view) {
      return decodeFileToView(file.getAbsolutePath(), view);
   }

   public static Bitmap decodeFileToView(String path, ImageView view) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The first pass only fills outWidth and outHeight, without allocating pixels. RGB_565
      // stores two bytes per pixel, half of ARGB_8888.
      options.inJustDecodeBounds = true;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      BitmapFactory.decodeFile(path, options);
      LayoutSize size = computeTargetSize(view, options.outWidth, options.outHeight);
      options.inSampleSize = calculateInSampleSize(options, LayoutSize.getWidth(size), LayoutSize.getHeight(size));
      // Must be cleared before the second pass, otherwise decodeFile again returns no bitmap.
      options.inJustDecodeBounds = false;
      Bitmap bitmap = BitmapFactory.decodeFile(path, options);
      // Subsampling divides only by an integer factor, so the exact size from the aspect-ratio
      // cases needs this final scale.
      if(LayoutSize.isAdjusted(size)) {
         bitmap = scaleBitmap(bitmap, LayoutSize.getWidth(size), LayoutSize.getHeight(size));
      }

      return bitmap;
   }

   public static Bitmap decodeByteArray(byte[] data) {
      Bitmap bitmap = null;
      // Null or empty input returns null, and a decode failure is logged and returns null.
      if(data != null) {
         int length = data.length;
         if(length > 0) {
            try {
               bitmap = BitmapFactory.decodeByteArray(data, 0, length);
            } catch (Exception e) {
               LogUtil.error(e.getMessage(), e);
               return bitmap;
            }
         }

         return bitmap;
      } else {
         return bitmap;
      }
   }

   public static Movie decodeGif(File file) {
      long startTime = System.currentTimeMillis();
      Movie movie = null;
      if(isGif(file)) {
         FileInputStream input = null;
         ByteArrayOutputStream output = null;

         try {
            input = new FileInputStream(file);
            output = new ByteArrayOutputStream(1024);
            // Reads the file into memory in 1 KB chunks. read returns -1 at end of file, which
            // ends the loop and starts the decode.
            byte[] buffer = new byte[1024];

            while(true) {
               int read = input.read(buffer);
               if(read <= 0) {
                  output.flush();
                  byte[] data = output.toByteArray();
                  movie = Movie.decodeByteArray(data, 0, data.length);
                  break;
               }

               output.write(buffer, 0, read);
            }
         } catch (Throwable e) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 74) + e.getMessage(), e);
         } finally {
            // Each stream is closed in its own try, so a failure closing one still closes the
            // other.
            if(input != null) {
               try {
                  input.close();
               } catch (Exception e) {
                  LogUtil.error(e.getMessage(), e);
               }
            }

            if(output != null) {
               try {
                  output.close();
               } catch (Exception e) {
                  LogUtil.error(e.getMessage(), e);
               }
            }

         }

         if(movie != null) {
            long endTime = System.currentTimeMillis();
            float sizeKb = (float)file.length() / 1024.0F;
            int width = movie.width();
            int height = movie.height();
            LogUtil.debug(String.format(HexDecryptUtils.decrypt(new byte[]{}, 62), new Object[]{Float.valueOf(sizeKb), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(movie.duration()), Long.valueOf(endTime - startTime), file.getAbsoluteFile()}), new Object[0]);
            // A movie with a zero side is treated as undecodable, and null is returned.
            if(width == 0 || height == 0) {
               LogUtil.info(Base64DecryptUtils.decrypt(new byte[]{}, 74) + width + Base64DecryptUtils.decrypt(new byte[]{}, 68) + height);
               return null;
            }
         }
      }

      return movie;
   }

   public static BitmapUtils.LayoutSize computeTargetSize(ImageView view, int imageWidth, int imageHeight) {
      BitmapUtils.LayoutSize size = new BitmapUtils.LayoutSize();
      int targetWidth = 0;
      int targetHeight = 0;
      // With no view, both sides stay 0 and fall back to the screen size below.
      if(view != null) {
         int viewWidth = view.getWidth();
         int viewHeight = view.getHeight();
         ViewGroup.LayoutParams params = view.getLayoutParams();
         targetHeight = viewHeight;
         targetWidth = viewWidth;
         if(params != null) {
            // A side not yet laid out (0 or less) takes the layout param when it is a positive
            // pixel size. MATCH_PARENT and WRAP_CONTENT are negative constants and are skipped.
            if(viewWidth <= 0) {
               targetWidth = viewWidth;
               if(params.width > 0) {
                  targetWidth = params.width;
               }
            }

            if(viewHeight <= 0) {
               targetHeight = viewHeight;
               if(params.height > 0) {
                  targetHeight = params.height;
               }
            }

            viewWidth = targetWidth;
            viewHeight = targetHeight;
            // the wrapped side follows the image's aspect ratio
            if(imageWidth > 0 && imageHeight > 0) {
               // Example: an 800x600 image in a 400-wide view with wrap_content height gives
               // height round(600*400/800)=300. adjusted is true because 800 exceeds 400, so the
               // decoded bitmap is later rescaled to 400x300.
               if(viewWidth > 0 && params.width != ViewGroup.LayoutParams.WRAP_CONTENT && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                  targetHeight = Math.round((float)(imageHeight * viewWidth) / (float)imageWidth);
                  LayoutSize.setAdjusted(size, imageWidth > viewWidth);
                  targetWidth = viewWidth;
               } else if(viewHeight > 0 && params.height != ViewGroup.LayoutParams.WRAP_CONTENT && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                  targetWidth = Math.round((float)(imageWidth * viewHeight) / (float)imageHeight);
                  targetHeight = viewHeight;
                  LayoutSize.setAdjusted(size, imageHeight > viewHeight);
               } else {
                  targetWidth = viewWidth;
                  targetHeight = viewHeight;
               }
            }
         }
      }

      Context context = SdkContext.getInstance().getContext();
      int width = targetWidth;
      // Any side still 0 or negative falls back to the screen dimension. This covers no view, no
      // params or an unresolved layout.
      if(targetWidth <= 0) {
         width = NumberUtil.getScreenWidth(context);
      }

      int height = targetHeight;
      if(targetHeight <= 0) {
         height = NumberUtil.getScreenHeight(context);
      }

      LayoutSize.setWidth(size, width);
      LayoutSize.setHeight(size, height);
      return size;
   }

   public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value 100 has no effect. Recycling must come after
      // compress; with recycle true the caller must not use the bitmap afterwards.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
      if(recycle) {
         bitmap.recycle();
      }

      byte[] data = output.toByteArray();

      try {
         output.close();
      } catch (Exception e) {
         LogUtil.error(e.getMessage(), e);
      }

      return data;
   }

   public static boolean isGif(File file) {
      String message;
      boolean result = false;
      if(file == null) {
         message = Base64DecryptUtils.decrypt(new byte[]{}, 15);
      } else if(!file.exists()) {
         message = file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 162);
      } else {
         // Null, missing or shorter-than-six-byte files skip the read, log one message below and
         // return false.
         if(file.length() >= 6L) {
            FileInputStream input = null;

            try {
               input = new FileInputStream(file);
               byte[] header = new byte[6];
               // Only one read call is made, so fewer than six bytes returned is logged and
               // treated as not a GIF.
               int read = input.read(header);
               if(read >= 6) {
                  // header must be "GIF87a" or "GIF89a"
                  if(header[0] == 71 && header[1] == 73 && header[2] == 70 && header[3] == 56
                        && (header[4] == 55 || header[4] == 57) && header[5] == 97) {
                     result = true;
                  }

                  // Returning here still runs the finally block, which closes the stream.
                  return result;
               }

               LogUtil.info(file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 157) + read + HexDecryptUtils.decrypt(new byte[]{}, 35));
            } catch (Exception e) {
               LogUtil.error(e.getMessage(), e);
               return result;
            } finally {
               if(input != null) {
                  try {
                     input.close();
                  } catch (Exception e) {
                     LogUtil.error(e.getMessage(), e);
                  }
               }

            }

            return result;
         }

         message = file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 79) + file.length();
      }

      LogUtil.info(message);
      return result;
   }

   /**
    * Mutable result of computeTargetSize: target width, height and whether the size came from the
    * image's aspect ratio. The static accessors take the instance as an argument, and the setters
    * return the value they store.
    */
   public static class LayoutSize {

      public int height;
      public int width;
      public boolean adjusted;


      public static boolean setAdjusted(BitmapUtils.LayoutSize size, boolean adjusted) {
         size.adjusted = adjusted;
         return adjusted;
      }

      public static int setHeight(BitmapUtils.LayoutSize size, int height) {
         size.height = height;
         return height;
      }

      public static int getHeight(BitmapUtils.LayoutSize size) {
         return size.height;
      }

      public static int setWidth(BitmapUtils.LayoutSize size, int width) {
         size.width = width;
         return width;
      }

      public static int getWidth(BitmapUtils.LayoutSize size) {
         return size.width;
      }

      public final int getHeight() {
         return this.height;
      }

      public final int getWidth() {
         return this.width;
      }

      public static boolean isAdjusted(BitmapUtils.LayoutSize size) {
         return size.adjusted;
      }
   }
}

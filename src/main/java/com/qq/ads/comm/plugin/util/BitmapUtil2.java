/*
 * Decodes Base64 image text into Bitmaps, optionally rescaled to an exact size, and looks up
 * drawables by resource name. decodeScaledBitmap builds on decodeBitmap, and empty input or bytes
 * that are not an image yield null.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * Bitmap工具类
 */
public class BitmapUtil2 {

  /**
   * 将Base64编码的字符串解码成Bitmap
   */
  public static Bitmap decodeBitmap(String base64) {
    // Null or empty text returns null without decoding; exceptions from Base64.decode are not
    // caught here and reach the caller.
    if (!TextUtils.isEmpty(base64)) {
      byte[] decodedByte = Base64.decode(base64, Base64.DEFAULT);
      if (decodedByte != null && decodedByte.length > 0) {
        // BitmapFactory returns null when the bytes are not a recognised image format.
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
      }
    }
    return null;
  }

  /**
   * 解码Bitmap并按照给定的宽高进行缩放
   */
  public static Bitmap decodeScaledBitmap(String base64, int specialWidth, int specialHeight) {
    Bitmap bitmap = decodeBitmap(base64);
    if (bitmap != null) {
      // Scaling happens only when both targets are positive and the size differs, e.g. a 100x50
      // bitmap with target 200x100 is scaled, while a target of 0 for either side keeps the
      // original.
      if (specialWidth > 0 && specialHeight > 0 && (bitmap.getWidth() != specialWidth ||
          bitmap.getHeight() != specialHeight)) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, specialWidth, specialHeight, true);
        // createScaledBitmap can hand back the same instance, and recycling it then would ruin the
        // returned bitmap, so the source is recycled only when a new one was made.
        if (scaledBitmap != bitmap) {
          bitmap.recycle();
          bitmap = scaledBitmap;
        }
      }
    }
    return bitmap;
  }

  /**
   * 根据资源名称获取drawable
   */
  public static Drawable getDrawable(Context context, String resName) {
    if (context != null && !TextUtils.isEmpty(resName)) {
      Resources resources = context.getResources();
      if (resources != null) {
        String resType = Base64DecryptUtils.decrypt(new byte[] {}, 53);
        try {
          // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws, which the
          // catch below turns into a logged null result.
          int id = resources.getIdentifier(resName,
              resType,
              context.getPackageName());
          return resources.getDrawable(id);
        } catch (Exception e) {
          ErrorLog.log(Base64DecryptUtils.decrypt(new byte[] {}, 55));
        }
      }

    }
    return null;
  }

}

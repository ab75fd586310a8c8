/*
 * Bridges native methods with a Java-side log sink: callers register one static LogListener, and
 * FVmxgkybPtuODgH hands each message, level and duration to it. The LEVEL_ constants give the
 * level range 0 to 4, from verbose to error.
 */
package com.bralevex;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class hgtpxi {
   public static final int LEVEL_VERBOSE = 0;
   public static final int LEVEL_DEBUG = 1;
   public static final int LEVEL_INFO = 2;
   public static final int LEVEL_WARN = 3;
   public static final int LEVEL_ERROR = 4;

   /**
    * Held statically, so one listener serves the whole process; a later setListener call replaces
    * the earlier one, and passing null sends later messages to Log.e instead.
    */
   private static LogListener listener;

   public static void setListener(LogListener listener) {
      hgtpxi.listener = listener;
   }

   public static native void YgGMnqpoLrMTU();

   public static native void dSOUvicRhzCGbjr(String key, String value);

   public static native void ijjMSU(int value);

   public static native void kuCGOEJtWRVzv(int type, String key, String text, float amount, int count);

   public static native void lBiHDX(int first, int second);

   // Forwards to the registered listener, or logs an error when none is set
   public static void FVmxgkybPtuODgH(String message, int level, int durationInSeconds) {
      // Read into a local once so the null check and the call use the same reference.
      LogListener current = listener;
      if (current != null) {
         current.onLog(message, level, durationInSeconds);
      } else {
         Log.e(Base64DecryptUtils.decrypt(new byte[]{},193), Base64DecryptUtils.decrypt(new byte[]{},4));
      }
   }

   public interface LogListener {
      void onLog(String message, int level, int durationInSeconds);
   }
}

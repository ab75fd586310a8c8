/*
 * Declares reporting state as four String arrays, a JSONObject, a CopyOnWriteArrayList of strings,
 * a ConcurrentHashMap from string to Integer and a boolean flag. No method runs Java logic of its
 * own: each one passes its own fixed index, from 278 to 297, plus its arguments to gdtadv. The
 * helper follows the return type: getVresult for void, getZresult for boolean, getIresult for int,
 * and a cast of getobjresult for objects. The second argument is 0 for instance methods, which
 * pass this, and 1 for static ones. Holder keeps one eagerly built instance.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.ReportContext;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import yaq.gdtadv;

// Method bodies are dispatched by index through the native gdtadv bridge.
public class ErrorReporter {

   /**
    * Computed once, when the class is initialized.
    */
   public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 152);
   public String[] sectionKeys;
   public String[] extraKeys;
   public String[] ignoredKeys;
   public JSONObject config;
   public String[] valueKeys;
   /**
    * Both collection types are concurrent, so they can be read and changed from several threads
    * without external locking.
    */
   public CopyOnWriteArrayList<String> listeners;
   public ConcurrentHashMap<String, Integer> counts;
   public boolean enabled;

   public ErrorReporter() {
      // The Java fields start at null and false; whatever init assigns happens behind the bridge
      // call.
      init();
   }

   private void report(int type, String name, String message, int limit, ReportContext context) {
      gdtadv.getVresult(278, 0, this, type, name, message, limit, context);
   }

   private void logError(String key, String value) {
      gdtadv.getVresult(279, 0, this, key, value);
   }

   private void logErrorDetail(String tag, String name, String content, int level) {
      gdtadv.getVresult(280, 0, this, tag, name, content, level);
   }

   private boolean checkStackLocal(int depth, StackTraceElement[] trace, String prefix, String[] packages, int limit) {
      return gdtadv.getZresult(281, 0, this, depth, trace, prefix, packages, limit);
   }

   /**
    * Static counterpart of checkStackLocal with its own index. The reporter is passed in place of
    * this, and flag 1 marks the static form.
    */
   public static boolean checkStack(ErrorReporter reporter, int depth, StackTraceElement[] trace, String prefix, String[] packages, int limit) {
      return gdtadv.getZresult(282, 1, reporter, depth, trace, prefix, packages, limit);
   }

   public static boolean checkCaller(ErrorReporter reporter, StackTraceElement[] trace, String prefix, int limit) {
      return gdtadv.getZresult(283, 1, reporter, trace, prefix, limit);
   }

   private boolean checkCallerLocal(StackTraceElement[] trace, String prefix, int limit) {
      return gdtadv.getZresult(284, 0, this, trace, prefix, limit);
   }

   private boolean appendTrace(StackTraceElement[] trace, StringBuilder builder, boolean firstOnly, String prefix) {
      return gdtadv.getZresult(285, 0, this, trace, builder, firstOnly, prefix);
   }

   public static String[] getSectionKeys(ErrorReporter reporter) {
      return (String[]) gdtadv.getobjresult(286, 1, reporter);
   }

   private void logWarn(String key, String value) {
      gdtadv.getVresult(287, 0, this, key, value);
   }

   private void logWarnDetail(String tag, String name, String content, int level) {
      gdtadv.getVresult(288, 0, this, tag, name, content, level);
   }

   /**
    * Goes through the bridge instead of reading Holder.instance. The cast throws
    * ClassCastException if the bridge returns another type.
    */
   public static ErrorReporter getInstance() {
      return (ErrorReporter) gdtadv.getobjresult(289, 1);
   }

   private void remove(String key) {
      gdtadv.getVresult(290, 0, this, key);
   }

   private void init() {
      gdtadv.getVresult(291, 0, this);
   }

   private void discard(String key) {
      gdtadv.getVresult(292, 0, this, key);
   }

   public int indexOf(String key) {
      return gdtadv.getIresult(293, 0, this, key);
   }

   public void refresh() {
      gdtadv.getVresult(294, 0, this);
   }

   public void put(String key, int value) {
      gdtadv.getVresult(295, 0, this, key, value);
   }

   public int size() {
      return gdtadv.getIresult(296, 0, this);
   }

   public int countOf(String key) {
      return gdtadv.getIresult(297, 0, this, key);
   }

   /**
    * The JVM runs the static block once, under its class-initialization lock, on first use of
    * Holder, so concurrent first callers get the same instance.
    */
   public static class Holder {

      public static ErrorReporter instance;


      public static ErrorReporter getInstance() {
         return Holder.instance;
      }

      static {
         ErrorReporter.Holder.instance = new ErrorReporter();
      }
   }
}

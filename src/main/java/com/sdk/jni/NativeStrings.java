/*
 * Uninstantiable holder for one native method that returns a String.
 */
package com.sdk.jni;

public final class NativeStrings {

      private NativeStrings() {}

      public static native String hzhYUhW();
}

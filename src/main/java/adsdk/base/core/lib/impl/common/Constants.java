/*
 * One timeout value, 10000; as a compile-time constant it is copied into code that reads it, so
 * that code must be recompiled after a change.
 */
package adsdk.base.core.lib.impl.common;

public class Constants {
    public static final int TIMEOUT = 10000;
}

/*
 * Adds nothing to com.qq.e.comm.plugin.sdk.SdkContext; it inherits every member unchanged.
 */
package com.qq.e.comm.plugin.core;

public class SdkManager extends com.qq.e.comm.plugin.sdk.SdkContext {
}

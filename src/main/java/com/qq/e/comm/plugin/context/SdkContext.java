/*
 * Adds nothing to com.qq.e.comm.plugin.sdk.SdkContext and inherits its members unchanged.
 */
package com.qq.e.comm.plugin.context;

public class SdkContext extends com.qq.e.comm.plugin.sdk.SdkContext {
}

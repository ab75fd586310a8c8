/*
 * Adds nothing to com.qq.e.comm.plugin.sdk.SdkContext; it inherits every member unchanged.
 */
package com.qq.e.comm.plugin.manager;

public class SdkContext extends com.qq.e.comm.plugin.sdk.SdkContext {
}

/*
 * Stand-in for the GDT ad SDK's IStart marker interface (outside code, not served here).
 */
package com.qq.e.base;

public interface IStart {
}

/*
 * Stand-in for the Tencent GDT ad SDK's IBidding (public API, not served here): an ad that takes part in bidding.
 */
package com.qq.e.comm.pi;

public interface IBidding {
}

/*
 * Declares no members; all logging behaviour comes from Logger2.
 */
package com.xiaomi.ad.common.util;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;

public class MLog extends Logger2 {
}

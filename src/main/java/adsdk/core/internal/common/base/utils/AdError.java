package adsdk.core.internal.common.base.utils;

public class AdError extends AdConfig.AdError.AdError.AdError.AdError.ad.util.DisplayUtils {
}

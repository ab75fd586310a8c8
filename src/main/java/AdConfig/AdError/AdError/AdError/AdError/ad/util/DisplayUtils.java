package AdConfig.AdError.AdError.AdError.AdError.ad.util;

public class DisplayUtils extends com.qq.ads.comm.plugin.util.NumberUtil {
}

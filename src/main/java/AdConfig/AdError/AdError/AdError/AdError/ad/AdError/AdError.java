package AdConfig.AdError.AdError.AdError.AdError.ad.AdError;

public class AdError extends com.qq.ads.comm.plugin.util.NumberUtil {
}

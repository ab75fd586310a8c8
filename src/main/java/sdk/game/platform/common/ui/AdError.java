package sdk.game.platform.common.ui;

public class AdError extends AdConfig.AdError.AdError.AdError.AdError.ad.util.DisplayUtils {
}

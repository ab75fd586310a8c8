package app.config.common.util.display;

public class DensityUtils extends app.sdk.core.lib.ui.ScreenUtils {
}

package AdConfig.AdError.AdError.AdError.AdError.network.api;

public abstract class AdManager {
    public abstract boolean isSuccess();

    public abstract boolean hasContent();

    public abstract String getErrorMessage();
}

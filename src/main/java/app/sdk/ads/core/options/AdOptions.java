package app.sdk.ads.core.options;

public final class AdOptions {

    public final boolean AdLoader;
    public final boolean timer;

    public static final class AdError {

        public boolean timerEnabled = false;

        public boolean assetCallbackEnabled = true;

        public boolean startTimeEnabled = true;

        public boolean currentInfoEnabled = true;

        public boolean adMarkViewEnabled = true;

        public boolean adLoaderEnabled = true;


        public static boolean adMarkView(AdError AdError) {
            return AdError.adMarkViewEnabled;
        }

        public static boolean adLoader(AdError AdError) {
            return AdError.adLoaderEnabled;
        }

        public static boolean startTime(AdError AdError) {
            return AdError.startTimeEnabled;
        }

        public static boolean timer(AdError AdError) {
            return AdError.timerEnabled;
        }

        public static boolean assetCallback(AdError AdError) {
            return AdError.assetCallbackEnabled;
        }

        public static boolean currentInfo(AdError AdError) {
            return AdError.currentInfoEnabled;
        }

        /**
         * Return an {@link AdOptions} object representing this Builder's
         * configuration.
         */
        public AdOptions build() {
            return new AdOptions(this);
        }

        public AdError disableAdMarkView() {
            adMarkViewEnabled = false;
            return this;
        }

        public AdError disableAssetCallback() {
            assetCallbackEnabled = false;
            return this;
        }

        public AdError setTimerEnabled(boolean enabled) {
            this.timerEnabled = enabled;
            return this;
        }

    }

    public AdOptions(AdError AdError) {
        timer = AdError.timer(AdError);
        @SuppressWarnings("unused")
        boolean assetCallback = AdError.assetCallback(AdError);
        @SuppressWarnings("unused")
        boolean startTime = AdError.startTime(AdError);
        @SuppressWarnings("unused")
        boolean currentInfo = AdError.currentInfo(AdError);
        @SuppressWarnings("unused")
        boolean adMarkView = AdError.adMarkView(AdError);
        AdLoader = AdError.adLoader(AdError);
    }

    public boolean getAdLoader() {
        return AdLoader;
    }

    public boolean getTimer() {
        return timer;
    }


}

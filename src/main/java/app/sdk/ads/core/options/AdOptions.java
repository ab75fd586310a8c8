/*
 * Holds two settings, timer and adLoader, chosen through the mutable nested AdError builder. The
 * builder's fields start at fixed defaults, its chaining methods change them, and build() hands
 * the builder to the constructor. The constructor reads each flag through the builder's static
 * accessors and keeps two of them in final fields.
 */
package app.sdk.ads.core.options;

public final class AdOptions {

    public final boolean adLoader;
    public final boolean timer;

    /**
     * The defaults are timer off and every other flag on. Each setter returns this, so calls chain
     * before build().
     */
    public static final class AdError {

        public boolean timerEnabled = false;

        public boolean assetCallbackEnabled = true;

        public boolean startTimeEnabled = true;

        public boolean currentInfoEnabled = true;

        public boolean adMarkViewEnabled = true;

        public boolean adLoaderEnabled = true;


        /**
         * Each static accessor reads one field of the builder it is given. A null builder throws
         * NullPointerException.
         */
        public static boolean adMarkView(AdError builder) {
            return builder.adMarkViewEnabled;
        }

        public static boolean adLoader(AdError builder) {
            return builder.adLoaderEnabled;
        }

        public static boolean startTime(AdError builder) {
            return builder.startTimeEnabled;
        }

        public static boolean timer(AdError builder) {
            return builder.timerEnabled;
        }

        public static boolean assetCallback(AdError builder) {
            return builder.assetCallbackEnabled;
        }

        public static boolean currentInfo(AdError builder) {
            return builder.currentInfoEnabled;
        }

        /**
         * Return an {@link AdOptions} object representing this Builder's
         * configuration.
         */
        public AdOptions build() {
            // The result copies the booleans at this moment, so later changes to this builder do
            // not change an AdOptions that was already built.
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

        /**
         * Unlike the disable methods, this can turn the timer on as well as off.
         */
        public AdError setTimerEnabled(boolean enabled) {
            this.timerEnabled = enabled;
            return this;
        }

    }

    /**
     * Both final fields are assigned only here, so an AdOptions never changes after construction.
     */
    public AdOptions(AdError builder) {
        timer = AdError.timer(builder);
        @SuppressWarnings("unused")
        boolean assetCallback = AdError.assetCallback(builder);
        @SuppressWarnings("unused")
        boolean startTime = AdError.startTime(builder);
        @SuppressWarnings("unused")
        boolean currentInfo = AdError.currentInfo(builder);
        @SuppressWarnings("unused")
        boolean adMarkView = AdError.adMarkView(builder);
        adLoader = AdError.adLoader(builder);
    }

    public boolean getAdLoader() {
        return adLoader;
    }

    public boolean getTimer() {
        return timer;
    }


}

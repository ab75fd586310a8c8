/*
 * Bundles ad info objects, options, process utilities and a boolean flag into a holder that the
 * nested Builder fills once and that is only read afterwards. Builder setters return the builder
 * so calls chain, and build() copies the collected values into a new holder. Nothing is checked,
 * so any setter left uncalled leaves its field null, or false for the flag.
 */
package app.sdk.core.ads.content.holder;

import app.sdk.core.ads.content.holder.callback.AssetCallback;
import app.sdk.core.ads.content.holder.info.AdInfo;

public class AdContentHolder {
    private AdInfo instance;
    private AdInfo adInfo;
    private boolean bannerView;
    private AdOptions adOptions;
    private AssetCallback assetCallback;
    private AdInfo currentInfo;
    // Never assigned by the builder
    private AdInfo backgroundSeconds;


    private ProcessUtils processUtils;

    /**
     * Private so holders can only come from Builder.build(), which writes the fields directly
     * because the holder has no setters.
     */
    private AdContentHolder() {
    }


    public AdOptions getAdOptions() {
        return adOptions;
    }

    public ProcessUtils getProcessUtils() {
        return processUtils;
    }

    public AssetCallback getAssetCallback() {
        return assetCallback;
    }

    public boolean isBannerView() {
        return bannerView;
    }

    public AdInfo getBackgroundSeconds() {
        return backgroundSeconds;
    }

    public AdInfo getInstance() {
        return instance;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdInfo getCurrentInfo() {
        return currentInfo;
    }

    public static class Builder {
        private AdInfo adInfo;
        // Has no setter, so it stays null
        private AssetCallback assetCallback;
        private AdInfo instance;
        private AdInfo currentInfo;
        private boolean bannerView;
        private ProcessUtils processUtils;
        private AdOptions adOptions;

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public Builder setInstance(AdInfo instance) {
            this.instance = instance;
            return this;
        }

        public Builder setCurrentInfo(AdInfo currentInfo) {
            this.currentInfo = currentInfo;
            return this;
        }

        public Builder setBannerView(boolean bannerView) {
            this.bannerView = bannerView;
            return this;
        }

        public Builder setProcessUtils(ProcessUtils processUtils) {
            this.processUtils = processUtils;
            return this;
        }

        public Builder setAdOptions(AdOptions adOptions) {
            this.adOptions = adOptions;
            return this;
        }

        /**
         * Each call makes a new holder from the builder's current values, so one builder can
         * produce several holders that share the same referenced objects.
         */
        public AdContentHolder build() {
            AdContentHolder adContentHolder = new AdContentHolder();
            adContentHolder.assetCallback = assetCallback;
            adContentHolder.instance = instance;
            adContentHolder.adInfo = adInfo;
            adContentHolder.currentInfo = currentInfo;
            adContentHolder.bannerView = bannerView;
            adContentHolder.processUtils = processUtils;
            adContentHolder.adOptions = adOptions;
            return adContentHolder;
        }

    }


}

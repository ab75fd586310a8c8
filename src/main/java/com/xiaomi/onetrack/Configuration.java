/*
 * An immutable settings object built through its Builder. The setters chain on the Builder, and
 * build copies every field into a new Configuration whose fields are final. Later Builder changes
 * don't reach instances already built.
 */
package com.xiaomi.onetrack;

public class Configuration {
    private final String appId;
    private final String channel;
    private final OneTrack.Mode mode;
    private final String pluginId;
    private final String adEventAppId;
    private final boolean international;
    private final boolean exceptionCatcherEnable;
    private final boolean autoTrackActivityAction;

    /**
     * Reads the builder's fields directly. Anything never set stays null for objects and false for
     * booleans.
     */
    private Configuration(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        mode = builder.mode;
        pluginId = builder.pluginId;
        adEventAppId = builder.adEventAppId;
        international = builder.international;
        exceptionCatcherEnable = builder.exceptionCatcherEnable;
        autoTrackActivityAction = builder.autoTrackActivityAction;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdEventAppId() {
        return adEventAppId;
    }

    public String getChannel() {
        return channel;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    public String getPluginId() {
        return pluginId;
    }

    public boolean isInternational() {
        return international;
    }

    /**
     * Reusable: each build call yields an independent Configuration from the builder's current
     * values.
     */
    public static class Builder {
        private String appId;
        private String channel;
        private OneTrack.Mode mode;
        private String pluginId;
        private String adEventAppId;
        private boolean international;
        private boolean exceptionCatcherEnable;
        private boolean autoTrackActivityAction;

        /**
         * Returns this so setters chain, e.g. new Builder().setAppId(a).setMode(m).build().
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setExceptionCatcherEnable(boolean enable) {
            this.exceptionCatcherEnable = enable;
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean enable) {
            this.autoTrackActivityAction = enable;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}

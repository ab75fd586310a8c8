/*
 * Singleton that gives access to PluginManager's settings and to one DeviceStatus. Its single
 * PlayState holds the current playback position, and every caller shares that same PlayState.
 */
package com.qq.e.comm.plugin.manager;

import com.qq.e.comm.plugin.sdk.config.AdUrlBuilder;

public class SDKStatus {
    private static final SDKStatus instance = new SDKStatus();
    private final DeviceStatus deviceStatus = new DeviceStatus();

    public static SDKStatus getInstance() {
        return instance;
    }

    public AdUrlBuilder getSettings() {
        return PluginManager.getInstance().getConfig();
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public static class DeviceStatus {
        private final PlayState playState = new PlayState();

        public PlayState getPlayState() {
            return playState;
        }
    }

    // Position of the video being played, in ms.
    public static class PlayState {
        /**
         * volatile so that a position written on one thread is seen by readers on other threads
         * without locking.
         */
        private volatile int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}

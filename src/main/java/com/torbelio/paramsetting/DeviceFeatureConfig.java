/*
 * Serializable holder for the feature flags of one device type, keyed by firmware version. It
 * answers whether the auto-gain and auto-pro views should show for a given firmware. Both lookups
 * scan the entries in order and use the first one whose firmware version equals the one asked for.
 * Their defaults differ: with no list or no match, auto-gain is hidden (false) but auto-pro is
 * shown (true).
 */
package com.torbelio.paramsetting;

import java.io.Serializable;
import java.util.List;

public class DeviceFeatureConfig implements Serializable{

    /**
     * Null until set; both lookups treat null as having no data and return their defaults.
     */
    private DeviceFeatureList featureList;

    public boolean getAutoGainViewShow(String firmwareVersion) {
        if (featureList == null) return false;
        // Once featureList is set, its features must be non-null, and every entry needs a non-null
        // firmware version and flags, or this throws NullPointerException. A null argument simply
        // never matches.
        for (DeviceFeatureList.FeatureEntry entry : featureList.getFeatures()) {
            if (entry.getFirmwareVersion().equals(firmwareVersion)) {
                // The first match wins, so later duplicate entries for the same firmware version
                // are ignored.
                return entry.getFeature().autoGain;
            }
        }
        return false;
    }
    public boolean getAutoProViewShow(String firmwareVersion) {
        // Defaults to true, the opposite of getAutoGainViewShow, so a missing config keeps this
        // view visible.
        if (featureList == null) return true;
        for (DeviceFeatureList.FeatureEntry entry : featureList.getFeatures()) {
            if (entry.getFirmwareVersion().equals(firmwareVersion)) {
                return entry.getFeature().autoPro;
            }
        }
        return true;
    }

    public DeviceFeatureList getFeatureList() {
        return featureList;
    }

    public void setFeatureList(DeviceFeatureList featureList) {
        this.featureList = featureList;
    }

    /**
     * Pairs the feature entries with the device type value they describe; the lookups above never
     * read deviceType.
     */
    public static class DeviceFeatureList implements Serializable {

        private int deviceType;
        private List<FeatureEntry> features;

        public int getDeviceType() {
            return deviceType;
        }

        public List<FeatureEntry> getFeatures() {
            return features;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setFeatures(List<FeatureEntry> features) {
            this.features = features;
        }

        /**
         * One row per firmware version; appVersion and updateTime are stored but not read by the
         * lookups.
         */
        public static class FeatureEntry implements Serializable {

            private String appVersion;
            private FeatureFlags feature;
            private String firmwareVersion;
            private long updateTime;

            public String getAppVersion() {
                return appVersion;
            }

            public FeatureFlags getFeature() {
                return feature;
            }

            public String getFirmwareVersion() {
                return firmwareVersion;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }

            public void setFeature(FeatureFlags feature) {
                this.feature = feature;
            }

            public void setFirmwareVersion(String firmwareVersion) {
                this.firmwareVersion = firmwareVersion;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * The outer lookups read these fields directly instead of through the is-getters,
             * which Java allows within the enclosing class.
             */
            public static class FeatureFlags implements Serializable {

                private boolean autoGain;
                private boolean autoPro;

                public boolean isAutoGain() {
                    return autoGain;
                }

                public boolean isAutoPro() {
                    return autoPro;
                }

                public void setAutoGain(boolean autoGain) {
                    this.autoGain = autoGain;
                }

                public void setAutoPro(boolean autoPro) {
                    this.autoPro = autoPro;
                }
            }
        }
    }
}

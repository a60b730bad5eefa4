/*
 * Maps a battery percentage to a battery-level icon for one of five device images, returning a
 * mipmap resource id. getBatteryIcon dispatches on the device image resource to a per-device
 * helper. Each helper sorts the percentage into five icons in 20-point steps. Negative
 * percentages, and anything from 80 up, get the fullest icon, while an unrecognised image gives 0.
 */
package com.torbelio.paramsetting;

import com.torbelio.R;

public class BatteryIconHelper {
    /**
     * Integer division picks the bucket: 0–19 low, 20–39 med 1, 40–59 med 2, 60–79 med 3, 80 and
     * above high; for example 45 / 20 = 2 selects the med 2 icon.
     */
    private static int getAudioWowIcon(int batteryPercentage) {
        // A negative value must be caught first because Java division truncates toward zero, so -1
        // to -19 would give 0 and wrongly show the low icon.
        if (batteryPercentage < 0) {
            return R.mipmap.icon_audiowow_high_battery;
        }

        switch (batteryPercentage / 20) {
            case 0:
                return R.mipmap.icon_audiowow_low_battery;
            case 1:
                return R.mipmap.icon_audiowow_med_1_battery;
            case 2:
                return R.mipmap.icon_audiowow_med_2_battery;
            case 3:
                return R.mipmap.icon_audiowow_med_3_battery;
            default:
                return R.mipmap.icon_audiowow_high_battery;
        }
    }

    /**
     * Returns 0, which is never a valid Android resource id, when imageRes matches none of the
     * five device icons, so callers must check the result before using it.
     */
    public static int getBatteryIcon(int batteryPercentage,int imageRes){
        switch (imageRes) {
            case R.mipmap.icon_audiowow:
                return getAudioWowIcon(batteryPercentage);
            case R.mipmap.icon_smartmike:
                return getSmartmikeBatteryIcon(batteryPercentage);
            case R.mipmap.icon_singmic:
                return getSingmicBatteryIcon(batteryPercentage);
            case R.mipmap.icon_silver:
                return getSilverBatteryIcon(batteryPercentage);
            case R.mipmap.icon_finalace:
                return getFinalaceBatteryIcon(batteryPercentage);
        }
        return 0;
    }
    /**
     * Icons here are named by the upper bound of their bucket; 100 percent gives 100 / 20 = 5,
     * which falls to the default and shows the 100 icon.
     */
    private static int getFinalaceBatteryIcon(int batteryPercentage) {
        if (batteryPercentage < 0) {
            return R.mipmap.icon_finalace_battery_100;
        }

        switch (batteryPercentage / 20) {
            case 0:
                return R.mipmap.icon_finalace_battery_20;
            case 1:
                return R.mipmap.icon_finalace_battery_40;
            case 2:
                return R.mipmap.icon_finalace_battery_60;
            case 3:
                return R.mipmap.icon_finalace_battery_80;
            default:
                return R.mipmap.icon_finalace_battery_100;
        }
    }

    /**
     * Same negative check and 20-point buckets as the other helpers, mapped to this device's icon
     * set.
     */
    private static int getSilverBatteryIcon(int batteryPercentage) {
        if (batteryPercentage < 0) {
            return R.mipmap.icon_silver_battery_100;
        }

        switch (batteryPercentage / 20) {
            case 0:
                return R.mipmap.icon_silver_battery_20;
            case 1:
                return R.mipmap.icon_silver_battery_40;
            case 2:
                return R.mipmap.icon_silver_battery_60;
            case 3:
                return R.mipmap.icon_silver_battery_80;
            default:
                return R.mipmap.icon_silver_battery_100;
        }
    }

    /**
     * Same negative check and 20-point buckets as the other helpers, mapped to this device's icon
     * set.
     */
    private static int getSingmicBatteryIcon(int batteryPercentage) {
        if (batteryPercentage < 0) {
            return R.mipmap.icon_singmic_battery_100;
        }

        switch (batteryPercentage / 20) {
            case 0:
                return R.mipmap.icon_singmic_battery_20;
            case 1:
                return R.mipmap.icon_singmic_battery_40;
            case 2:
                return R.mipmap.icon_singmic_battery_60;
            case 3:
                return R.mipmap.icon_singmic_battery_80;
            default:
                return R.mipmap.icon_singmic_battery_100;
        }
    }

    /**
     * Follows the low, med 1–3 and high naming used by getAudioWowIcon, with the same buckets.
     */
    private static int getSmartmikeBatteryIcon(int batteryPercentage) {
        if (batteryPercentage < 0) {
            return R.mipmap.icon_smartmike_high_battery;
        }

        switch (batteryPercentage / 20) {
            case 0:
                return R.mipmap.icon_smartmike_low_battery;
            case 1:
                return R.mipmap.icon_smartmike_med_1_battery;
            case 2:
                return R.mipmap.icon_smartmike_med_2_battery;
            case 3:
                return R.mipmap.icon_smartmike_med_3_battery;
            default:
                return R.mipmap.icon_smartmike_high_battery;
        }
    }
}

/*
 * Observable pair of battery levels for positions 0 and 1, both starting at 100; each update posts
 * this same instance to observers.
 */
package com.torbelio.viewmodel.device;

import androidx.lifecycle.LiveData;

public class BatteryData extends LiveData<BatteryData> {

    private int[] batteryLevels = {100, 100};

    public int getBatteryLevel(int pos) {
        return batteryLevels[pos];
    }

    public void setBatteryLevel(int batteryLevel, int pos) {
        this.batteryLevels[pos] = batteryLevel;
        postValue(this);
    }
}

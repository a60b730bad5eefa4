/*
 * Observable holder for a band gain setting and its integer value that posts itself as its own
 * LiveData value, so observers receive this same instance after every setter. postValue lets
 * setters run on any thread, with delivery to observers on the main thread.
 */
package com.torbelio.viewmodel.device;

import androidx.lifecycle.LiveData;

import com.solvifen.swiss.settings.BandGain;

public class BandGData extends LiveData<BandGData> {

    private BandGain bandG;
    private int bandGValue;

    public BandGain getBandG() {
        return bandG;
    }

    public int getBandGValue() {
        return bandGValue;
    }

    public void setBandG(BandGain bandG) {
        this.bandG = bandG;
        postValue(this);
    }

    @Override
    public String toString() {
        return "BandGData{" +
                "bandG=" + bandG +
                ", bandGValue=" + bandGValue +
                '}';
    }

    public void setBandGWithValue(BandGain bandG, int bandGValue) {
        this.bandG = bandG;
        this.bandGValue = bandGValue;
        postValue(this);
    }

    public void setBandGValue(int bandGValue) {
        this.bandGValue = bandGValue;
        postValue(this);
    }
}

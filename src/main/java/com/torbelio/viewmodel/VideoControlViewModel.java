/*
 * Holds playback-control UI state as public LiveData fields: control visibility, orientation,
 * duration text, file name and progress. Callers may write the fields directly. The setters use
 * setValue, so they must run on the main thread.
 */
package com.torbelio.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.viewmodel.status.StatusViewModel;

public class VideoControlViewModel extends StatusViewModel {
    public MutableLiveData<Boolean> controlsVisibleLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> landscapeLive = new MutableLiveData<>();
    public MutableLiveData<String> durationLive = new MutableLiveData<>();
    public MutableLiveData<String> fileNameLive = new MutableLiveData<>();
    public MutableLiveData<Integer> progressLive = new MutableLiveData<>();

    public void setControlsVisible(final boolean controlViewShow) {
        // An unchanged value is not set again, so observers are not re-notified. A null current
        // value counts as unset.
        if (controlsVisibleLive.getValue() != null && controlsVisibleLive.getValue().equals(controlViewShow)) {
            return;
        }
        controlsVisibleLive.setValue(controlViewShow);
    }

    public boolean isControlsVisible() {
        if (controlsVisibleLive.getValue() == null) {
            return false;
        }
        return controlsVisibleLive.getValue();
    }

    public void setDuration(String duration) {
        durationLive.setValue(duration);
    }

    public void setLandscape(boolean isLand) {
        landscapeLive.setValue(isLand);
    }
}

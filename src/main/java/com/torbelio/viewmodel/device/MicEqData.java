/*
 * Observable microphone equaliser state: a selected preset index, six band values and a notify
 * flag that observers can read to decide whether to act on a change. Each setter stores its
 * values, sets the flag and posts this same instance.
 */
package com.torbelio.viewmodel.device;

import android.os.Build;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MicEqData extends LiveData<MicEqData> {

    private int micEqIndex = 0;
    private int[] micEq = {0, 0, 0, 0, 0, 0};
    private boolean notifyEnabled = true;
    private List<Integer> micEqList = new ArrayList<>();

    public int[] getMicEq() {
        if (null == micEq) {
            this.micEq = new int[]{0, 0, 0, 0, 0, 0};
        }
        return micEq;
    }

    public int getMicEqIndex() {
        return micEqIndex;
    }

    public List<Integer> getMicEqList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android N and later build a new list; older versions refill the same list instance,
            // so a list returned earlier may change on the next call.
            micEqList = Arrays.stream(getMicEq()).boxed().collect(Collectors.toList());
        } else {
            micEqList.clear();
            for (int i : getMicEq()) {
                micEqList.add(i);
            }
        }
        return micEqList;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setMicEqValues(int[] micEq, boolean enable) {
        // Shorter input is right-aligned: a 4-element array fills slots 2 to 5 and leaves slots 0
        // and 1 as they were; more than six elements gives a negative start index and arraycopy
        // throws.
        System.arraycopy(micEq, 0, this.micEq, this.micEq.length - micEq.length, micEq.length);
        setNotifyEnabled(enable);
        postValue(this);
    }

    public void setMicEqIndex(int micEqIndex, boolean enable) {
        this.micEqIndex = micEqIndex;
        setNotifyEnabled(enable);
        postValue(this);
    }

    public void setMicEqIndexAndValues(int micEqIndex, int[] micEq, boolean enable) {
        this.micEqIndex = micEqIndex;
        System.arraycopy(micEq, 0, this.micEq, this.micEq.length - micEq.length, micEq.length);
        setNotifyEnabled(enable);
        postValue(this);
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }
}

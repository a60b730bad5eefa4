/*
 * Holds a status text and a count as LiveData. Setters write at once on the main thread and post
 * from other threads, and the value getters return 0 or an empty string before any value has been
 * set.
 */
package com.torbelio.viewmodel.status;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StatusViewModel extends ViewModel {

    private final MutableLiveData<String> text = new MutableLiveData<>();
    private final MutableLiveData<Integer> count = new MutableLiveData<>();

    public MutableLiveData<Integer> getCount() {
        return count;
    }

    public Integer getCountValue() {
        if (count.getValue() == null) {
            return 0;
        }
        return count.getValue();
    }

    public MutableLiveData<String> getText() {
        return text;
    }

    public String getTextValue() {
        return text.getValue() != null ? text.getValue() : "";
    }

    public void setCount(int count) {
        // setValue throws off the main thread, so other threads use postValue, which delivers
        // later and keeps only the latest of several quick posts.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.count.setValue(count);
        } else {
            this.count.postValue(count);
        }
    }

    public void setText(String text) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.text.setValue(text);
        } else {
            this.text.postValue(text);
        }
    }
}

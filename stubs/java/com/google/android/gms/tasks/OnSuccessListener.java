// Stand-in for Google Play services Tasks: listener called by Task.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}

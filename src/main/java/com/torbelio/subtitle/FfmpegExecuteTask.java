/*
 * AsyncTask whose doInBackground hands its string arguments to i.f and returns that int as the
 * task result; it holds a supplied ExecuteCallback.
 */
package com.torbelio.subtitle;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.i;

public class FfmpegExecuteTask extends AsyncTask<String,Integer, Integer> {
    private final ExecuteCallback callback;

    public FfmpegExecuteTask(final ExecuteCallback executeCallback) {
        callback = executeCallback;
    }

    @Override
    protected Integer doInBackground(final String... arguments) {
        return i.f(arguments);
    }

    @Override
    protected void onPostExecute(final Integer rc) {
    }

}

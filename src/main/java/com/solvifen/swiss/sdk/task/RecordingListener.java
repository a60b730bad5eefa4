/*
 * Start and stop control for a recorder, selected by bitrate and channel.
 */
package com.solvifen.swiss.sdk.task;

import com.solvifen.swiss.settings.Bitrate;

public interface RecordingListener {
    void startRecording(Bitrate bitrate, int channelId);

    void stopRecording(Bitrate bitrate, int channelId);
}

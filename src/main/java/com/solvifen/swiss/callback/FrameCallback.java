/*
 * Callback receiving an int sample array with a count, an AudioMode segment or an AudioFrame
 * effect, each with an int.
 */
package com.solvifen.swiss.callback;

import com.solvifen.swiss.settings.AudioFrame;
import com.solvifen.swiss.settings.AudioMode;

public interface FrameCallback {
    void onSamples(int[] samples, int count);
    void onSegment(AudioMode segment, int value);
    void onEffect(AudioFrame effect, int value);
}

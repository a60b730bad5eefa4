/*
 * Holds one shared audio focus request for the app. requestFocus caches the system AudioManager
 * from the first context passed, stores the caller's AudioFocusListener and asks for transient
 * focus on the music stream. One system listener, built on the first request, relays gains as
 * start() and losses as pause() to whichever listener was stored last. abandonFocus releases that
 * same system listener and does nothing before the first requestFocus.
 */
package com.torbelio.common.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 用途：音频焦点管理
 */
public class AudioFocusManager {
    private static AudioFocusManager instance;

    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Replaced on every requestFocus, so an earlier caller stops getting callbacks once another
     * caller requests focus.
     */
    private AudioFocusListener currentListener;

    private AudioFocusManager() {

    }

    public static AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    public interface AudioFocusListener {
        void start();

        void pause();
    }

    public void abandonFocus() {
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Returns the code from AudioManager.requestAudioFocus, such as AUDIOFOCUS_REQUEST_GRANTED;
     * the system does not call the listener for that initial grant, so the caller starts playback
     * on that code itself.
     */
    public int requestFocus(Context context, AudioFocusListener audioListener) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        currentListener = audioListener;
        if (focusListener == null) {
            // The listener is built once per singleton and forwards start/pause to the
            // AudioFocusListener of the most recent caller.
            focusListener = focusChange -> {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        if (currentListener != null) {
                            currentListener.start();
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        if (currentListener != null) {
                            currentListener.pause();
                        }
                        break;
                }
            };
        }
        return audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
}

/*
 * Names the failure kinds passed to onError callbacks, with their ordinals.
 */
package com.example.flac;

public enum ErrorCode {
    NO_SOUND, // 0
    INSUFFICIENT_MEMORY, // 1
    NETWORK_DIFFERENCE, // 2
    WAV_COMPILE_FLAC_ERROR, // 3
    UNKNOWN_ERROR // 4
}

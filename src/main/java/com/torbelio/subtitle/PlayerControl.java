/*
 * Player contract: reset, report the current time as a long, and mute.
 */
package com.torbelio.subtitle;

public interface PlayerControl {
    void reset();

    long getCurrentTime();

    void setMuted(boolean mute);
}

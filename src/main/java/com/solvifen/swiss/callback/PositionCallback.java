/*
 * Callback receiving an OtaStatus report, or a position and a total as longs.
 */
package com.solvifen.swiss.callback;

import com.solvifen.swiss.settings.OtaStatus;

public interface PositionCallback {
    void onReport(OtaStatus report);
    void onPosition(long position, long total);
}

// Stand-in for the phone's SystemClock.sleep: the calling thread waits in real time.
package com.torbelio.host;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep as on a device: the calling thread waits for the time asked and the clock is left alone (the
 * start and the tests move it in step with real time). Robolectric's own sleep returns at once and moves
 * the clock on instead, so the SDK's stream reader, which waits 50 ms at a time while a stream runs, would push
 * the clock hours ahead within seconds, and the app would drop all of the mic's audio as stamped before the take.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealTimeSleep extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

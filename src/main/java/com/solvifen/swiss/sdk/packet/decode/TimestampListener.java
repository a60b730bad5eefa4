/*
 * Callback that receives a single timestamp value as a long.
 */
package com.solvifen.swiss.sdk.packet.decode;

public interface TimestampListener {
        void onTimestamp(long timestamp);
}

package com.solvifen.swiss.sdk.connection;

/**
 * Interface used as a callback to notify of changes
 * in a Bluetooth device's connection state.
 */
public interface ConnectionStateListener {

    /**
     * Called when the connection state of a device changes.
     *
     * @param isConnected true if the device is now connected,
     *                    false if it has been disconnected
     * @param channel     the index of the device
     */
    void onConnectState(boolean isConnected, int channel);
}

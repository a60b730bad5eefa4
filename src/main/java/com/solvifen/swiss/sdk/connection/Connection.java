package com.solvifen.swiss.sdk.connection;

import android.bluetooth.BluetoothDevice;

import com.solvifen.swiss.device.AudioFrame;

/**
 * Interface defining operations for managing a Bluetooth connection.
 * Provides methods to control connection state, send data, and read incoming packets.
 */
public interface Connection {

    /** Stops the active connection and releases associated resources. */
    void stop();

    /**
     * Sets a listener to receive connection state updates.
     *
     * @param stateListener The callback interface to handle connection status changes.
     */
    void setStateListener(ConnectionStateListener stateListener);

    /**
     * Sends data over the established connection.
     *
     * @param payload       The data to transmit.
     * @param queued        True to queue the data for the background writer, false to write it directly.
     */
    void write(byte[] payload, boolean queued);

    /**
     * Checks if the connection is currently active.
     *
     * @return True if connected, false otherwise.
     */
    boolean isConnected();

    /**
     * Reads a single frame from the connection.
     *
     * @return The received frame, or null if no valid frame is available.
     */
    AudioFrame readPacket();

    /**
     * Connects to the given device after a specified delay.
     *
     * @param target Bluetooth device to connect.
     * @param delayMillis Duration in milliseconds to wait before connecting.
     */
    void connect(BluetoothDevice target, long delayMillis);

}

package com.solvifen.swiss.sdk.connection;

import android.bluetooth.BluetoothDevice;

import com.solvifen.swiss.device.AudioFrame;
import com.solvifen.swiss.sdk.util.NullUtil;

/**
 * Wrapper around a Connection implementation that adds safety checks
 * and ensures that all operations are only performed if the delegate
 * connection is non-null.
 *
 * This prevents NullPointerExceptions and allows safe delegation
 * to the underlying Connection.
 */
public class GuardedConnection implements Connection {

    /** Underlying connection to delegate operations to. */
    private Connection delegate = new ReconnectingConnection();

    /**
     * Stops the delegate connection safely.
     */
    @Override
    public void stop() {
        // The delegate is set inline to a ReconnectingConnection and never reassigned in this
        // class. Every method still checks it, so a missing delegate turns writes, stops and
        // connects into no-ops instead of throwing.
        if (NullUtil.isNotNull(delegate)) {
            delegate.stop();
        }
    }

    /**
     * Sets the listener on the delegate connection if not null.
     *
     * @param stateListener Listener for connection state events.
     */
    @Override
    public void setStateListener(ConnectionStateListener stateListener) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setStateListener(stateListener);
        }
    }

    /**
     * Sends data to the delegate connection if not null.
     *
     * @param data   Byte array of data to send.
     * @param queued True to queue the data instead of writing it directly.
     */
    @Override
    public void write(byte[] data, boolean queued) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.write(data, queued);
        }
    }

    /**
     * Checks if the delegate connection is available and connected.
     *
     * @return true if connected, false otherwise.
     */
    @Override
    public boolean isConnected() {
        if (NullUtil.isNotNull(delegate)) {
            return delegate.isConnected();
        }
        // With no delegate the connection reports itself as disconnected.
        return false;
    }

    /**
     * Reads a frame from the delegate connection if not null.
     *
     * @return Received frame or null if unavailable.
     */
    @Override
    public AudioFrame readPacket() {
        // Null means either no delegate or no valid frame from the delegate; callers cannot tell
        // these apart.
        return (NullUtil.isNotNull(delegate)) ? delegate.readPacket() : null;
    }

    /**
     * Connects the delegate connection to the given Bluetooth device
     * after the specified delay if the delegate is not null.
     *
     * @param target        Target Bluetooth device.
     * @param delayMillis   Delay in milliseconds before connecting.
     */
    @Override
    public void connect(BluetoothDevice target, long delayMillis) {
        // The delay is passed through unchanged; the delegate does the scheduling.
        if (NullUtil.isNotNull(delegate)) {
            delegate.connect(target, delayMillis);
        }
    }
}

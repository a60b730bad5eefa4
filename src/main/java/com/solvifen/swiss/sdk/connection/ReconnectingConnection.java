package com.solvifen.swiss.sdk.connection;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import com.solvifen.swiss.device.AudioFrame;
import com.solvifen.swiss.sdk.task.TaskExecutor;
import com.solvifen.swiss.sdk.util.ByteUtil;

/**
 * Handles a Bluetooth socket connection that is established after a delay.
 * Based on SocketConnection and provides methods to establish, maintain, and
 * read frames from a Bluetooth connection.
 */
public class ReconnectingConnection implements Connection {

    // Device to connect to
    private BluetoothDevice device;

    // Flag indicating whether a delayed connect is pending
    private volatile boolean reconnectPending;

    // Underlying socket connection
    private SocketConnection connection = new SocketConnection();

    /**
     * Stop the connection and cancel any pending connect attempts.
     */
    @Override
    public void stop() {
        // The flag is cleared before the socket closes, so a connect that is scheduled but has not
        // run yet finds it false and does nothing.
        reconnectPending = false;

        SocketConnection current = connection;
        if (current != null) {
            current.closeSocket();
        }
    }

    /**
     * Set listener to be notified of connection state changes.
     *
     * @param listener Listener for connection events
     */
    @Override
    public void setStateListener(ConnectionStateListener listener) {
        SocketConnection current = connection;
        if (current != null) {
            current.setConnectListener(listener);
        }
    }

    /**
     * Write data to the connected device.
     *
     * @param data   Data to write
     * @param queued Whether to queue the data for the background writer
     */
    @Override
    public void write(byte[] data, boolean queued) {
        SocketConnection current = connection;
        if (current != null) {
            current.write(data, queued);
        }
    }

    /**
     * Check whether the socket is currently connected.
     *
     * @return true if connected, false otherwise
     */
    @Override
    public boolean isConnected() {
        SocketConnection current = connection;
        if (current != null) {
            return current.isConnected();
        }
        return false;
    }

    /**
     * Read a full audio frame from the connection.
     *
     * @return AudioFrame object if complete frame received, null otherwise
     */
    @Override
    public AudioFrame readPacket() {
        if (connection == null) {
            return null;
        }

        AudioFrame frame = new AudioFrame();
        // Header layout: bytes 0-1 are the sync pair 0xFF 0x5A, and bytes 2-3 carry the total
        // frame length including these 4 bytes.
        byte[] header = new byte[4];

        // Read header bytes
        int bytesRead = connection.readData(header, 0);
        // readData returns -1 on timeout or error, and otherwise the full requested count, here 4.
        if (bytesRead != 4) {
            return null; // Incomplete header
        }

        // Validate start-of-frame bytes
        if ((header[0] & 0xFF) != 0xFF || (header[1] & 0xFF) != 0x5A) {
            return null; // Invalid frame start
        }

        // Set timestamps based on device base values
        frame.setDeviceTime(MultiDeviceManager.ntpTimeBase);
        // Host time is in microseconds since elapsedTimeBase; for example, 2,500,000 ns since the
        // base gives 2500. Device time is the same ntpTimeBase for every frame.
        long nanoSinceBase = SystemClock.elapsedRealtimeNanos() - MultiDeviceManager.elapsedTimeBase;
        frame.setHostTime(nanoSinceBase / 1000);

        // Determine full frame length
        int frameLength = ByteUtil.readInt(header, 2, 3);
        // A length of exactly 4 still fails below: readData returns 0 for a buffer that is already
        // full.
        if (frameLength < 4) {
            return null; // Invalid length
        }

        // Allocate buffer for full frame
        byte[] frameData = new byte[frameLength];
        System.arraycopy(header, 0, frameData, 0, 4);

        // Read the rest of the data
        bytesRead = connection.readData(frameData, 4);
        if (bytesRead <= 0) {
            return null; // Failed to read remaining bytes
        }

        // Check the 'S' 'S' marker at bytes 11 and 12
        if (frameLength < 13 || (frameData[11] & 0xFF) != 0x53 || (frameData[12] & 0xFF) != 0x53) {
            return null; // Invalid frame marker
        }

        // All good, set the frame data
        frame.setFrameData(frameData);
        return frame;
    }

    /**
     * Connect to a Bluetooth device after a delay.
     *
     * @param newDevice    Device to connect to
     * @param retryDelayMs Delay in milliseconds before attempting to connect
     */
    @Override
    public void connect(BluetoothDevice newDevice, long retryDelayMs) {
        if (connection == null) {
            return;
        }

        // Update device reference if provided
        if (newDevice != null) {
            // A null device keeps the previous target, so connect(null, delay) retries the last
            // device.
            device = newDevice;
        }

        // Several calls within the delay each schedule a task. The first task to run clears the
        // flag and connects to the latest device; the later tasks find the flag false and do
        // nothing.
        reconnectPending = true;

        // Schedule connection task with delay
        TaskExecutor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (device != null && reconnectPending) {
                    reconnectPending = false;
                    connection.connectDevice(device);
                }
            }
        }, retryDelayMs);
    }
}

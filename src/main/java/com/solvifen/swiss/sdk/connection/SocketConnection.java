package com.solvifen.swiss.sdk.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.solvifen.swiss.manager.log.AppLog;
import com.solvifen.swiss.common.log.Logger;
import com.solvifen.swiss.sdk.BluetoothConstants;
import com.solvifen.swiss.sdk.device.DeviceSyncController;
import com.solvifen.swiss.sdk.task.TaskExecutor;
import com.solvifen.swiss.sdk.util.ErrorLogger;
import com.solvifen.swiss.sdk.util.ErrorReporter;
import com.solvifen.swiss.sdk.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Handles Bluetooth SocketConnection to a device.
 * Provides methods to connect, write data, read data, and manage socket lifecycle.
 */
public class SocketConnection {

    // InputStream for reading data from the SocketConnection
    protected InputStream inputStream;

    // OutputStream for sending data to the SocketConnection
    protected OutputStream outputStream;

    // Listener for connection state events
    private ConnectionStateListener listener;

    // Bluetooth SocketConnection used for the connection
    private BluetoothSocket socket;

    // MAC address of the connected device
    private String deviceAddress;

    // Logging tag
    private final String TAG = SocketConnection.class.getSimpleName();

    // Flag indicating if a connection attempt is in progress
    private boolean connecting = false;

    // Queue for data to be written
    private Queue<byte[]> writeQueue = new LinkedBlockingQueue<>();

    // Indicates whether the SocketConnection is currently connected
    private boolean connected = false;

    /**
     * Runnable task that continuously processes the write queue
     * and sends data over the socket when connected.
     */
    private Runnable writeLoop = new Runnable() {
        @Override
        public void run() {
            if (writeQueue == null) {
                writeQueue = new LinkedBlockingQueue<>();
            }

            // Continue writing while socket is connected
            while (socket != null && socket.isConnected()) {
                // Write only if there's data in queue and NTP sync is not in progress
                if (writeQueue != null && !writeQueue.isEmpty() && !DeviceSyncController.ntpSyncInProgress) {
                    byte[] data = writeQueue.poll();
                    // On a short write the item has already been polled, so it is not retried;
                    // only a reconnect is requested.
                    if (data.length != IoUtils.write(outputStream, data)) {
                        // If write fails, report error
                        ErrorReporter.sendReconnect(deviceAddress);
                    }
                }

                try {
                    // The pacing caps queued output at about 20 packets per second (1000 ms / 50
                    // ms).
                    Thread.sleep(50); // Sleep 50ms between writes
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Notifies the registered listener about connection state change.
     *
     * @param state Connection state (true = connected, false = disconnected)
     */
    private void notifyConnectState(boolean state) {
        // Both outcomes clear connecting, which lets the next connectDevice call proceed.
        AppLog.info(TAG, "setConnectBack: connstate === " + state);
        connected = state;
        connecting = false;
        ConnectionStateListener current = listener;
        if (current != null) {
            // The channel is always reported as 0.
            current.onConnectState(state, 0); // Callback to listener
        }
    }

    /**
     * Reads data from the socket into the provided buffer.
     *
     * @param buffer Buffer to store incoming data
     * @param offset Offset to start writing data
     * @return Number of bytes requested once data arrived, 0 if the buffer is already full,
     * -1 on timeout or failure
     */
    protected final int readData(byte[] buffer, int offset) {
        int totalBytes = buffer.length;
        // The count is fixed before reading. It is returned whenever any data arrived, even if the
        // stream ended before the buffer filled.
        int result = totalBytes - offset;

        if (offset >= totalBytes) return 0;

        // With no data available, this waits 10 polls × 10 ms, about 100 ms, before returning -1.
        // An interrupted sleep does not use up a retry. If connected is already false, -1 comes
        // back at once.
        int retry = 10;
        try {
            while (retry > 0 && connected) {
                // Check if data is available to read
                if (inputStream.available() > 0) {
                    // Once bytes are available, reading blocks until the buffer is full, the
                    // connection drops, or read returns 0 or less.
                    do {
                        int bytesRead = inputStream.read(buffer, offset, totalBytes - offset);
                        if (bytesRead <= 0) return result;
                        offset += bytesRead;
                    } while (connected && offset < totalBytes);
                    return result;
                }
                // Sleep briefly if no data is available
                try {
                    Thread.sleep(10);
                    retry--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            AppLog.info("readbuffer", "readdata error len:  " + e.getMessage() + " " + System.currentTimeMillis());

            ErrorLogger.report(100402, e.toString());

            // Handle exception during read
            ErrorReporter.sendReconnect(deviceAddress);
            e.printStackTrace();
        }

        return -1; // Indicate failure
    }

    /**
     * Closes the socket and associated streams and resets state.
     */
    protected void closeSocket() {
        // Listeners are notified first, while the streams are still open. Setting connected to
        // false also stops any readData loop.
        notifyConnectState(false); // Notify disconnected
        IoUtils.close(socket);
        IoUtils.close(inputStream);
        IoUtils.close(outputStream);
        socket = null;
        inputStream = null;
        outputStream = null;
    }

    /**
     * Initiates a connection to the given Bluetooth device.
     *
     * @param device The Bluetooth device to connect to
     */
    protected final void connectDevice(BluetoothDevice device) {
        if (device == null) return; // Early return if device is null
        Logger.debug(TAG, "connectDevice: " + device.getName());

        // The guard is reset only through notifyConnectState, which every exit below reaches
        // except the successful one before it notifies.
        if (connecting) return; // Prevent multiple simultaneous connection attempts
        connecting = true;

        try {
            // Store device address, create socket
            deviceAddress = device.getAddress();
            Logger.debug(TAG, "connectDevice: " + deviceAddress);

            // This creates an RFCOMM socket for the SPP service UUID.
            socket = device.createRfcommSocketToServiceRecord(BluetoothConstants.sppUuid);
            Logger.trace(TAG, "create socket");
        } catch (Exception e) {
            // Handle exception during socket creation
            e.printStackTrace();
            BluetoothSocket current = socket;
            if (current != null) {
                IoUtils.close(current); // Clean up socket on failure
            }

            // Notify listener: connection failed
            notifyConnectState(false);
            return;
        }

        try {
            // Connect to the Bluetooth device
            AppLog.info(TAG, "创建socket连接 : " + device.getName());
            // connect() blocks the calling thread until the link is up or fails.
            socket.connect();
            Logger.trace(TAG, "socket connect");


        } catch (Exception e) {

            AppLog.info(TAG, "创建socket连接失败 : " + e.toString());


            ErrorLogger.report(100103, e.toString());
            // 连接不成功后，对socket做关闭动作
            e.printStackTrace();
            // The streams have not been obtained yet, so only the socket is closed on this path.
            IoUtils.close(socket);
            notifyConnectState(false);
            return;
        }

        try {
            // Obtain input and output streams from the socket
            AppLog.info(TAG, "获取socket输入输出流");
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (IOException e) {
            AppLog.info(TAG, "获取socket输入输出流失败 ： " + e.toString());


            ErrorLogger.report(100106, e.toString());

            e.printStackTrace();
            // closeSocket also sends the disconnected notification and clears the connecting flag.
            closeSocket(); // Clean up in case of stream failure
            return;
        }

        // Notify listener: connection established
        notifyConnectState(true);

        // Start the write loop in background task
        TaskExecutor.getInstance().execute(writeLoop);
    }

    /**
     * Sets a listener for connection state changes.
     *
     * @param connectListener Listener for connection events
     */
    protected void setConnectListener(ConnectionStateListener connectListener) {
        listener = connectListener;
    }

    /**
     * Writes data to the SocketConnection.
     *
     * @param data      Data to write
     * @param writeAsync Whether the write is asynchronous (queued)
     */
    protected void write(byte[] data, boolean writeAsync) {
        Queue<byte[]> queue = writeQueue;
        if (queue != null && writeAsync) {
            // Queued data goes out only from writeLoop, which starts after a successful
            // connectDevice.
            queue.offer(data); // Add data to queue for async writing
        } else if (data.length != IoUtils.write(outputStream, data)) {
            ErrorReporter.sendReconnect(deviceAddress); // Report error if write fails
        }
    }

    /**
     * Returns whether the SocketConnection is currently established.
     *
     * @return true if connected, false otherwise
     */
    protected boolean isConnected() {
        BluetoothSocket current = socket;
        // This reflects the socket itself. readData instead uses the connected flag set by
        // notifyConnectState.
        return current != null && current.isConnected();
    }
}

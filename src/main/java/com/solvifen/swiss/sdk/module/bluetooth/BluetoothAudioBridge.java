/*
 * Exposes the AudioBridge operations by forwarding each one to a BluetoothModuleImpl created in
 * the constructor; a call is skipped silently when the delegate is null.
 */
package com.solvifen.swiss.sdk.module.bluetooth;

import com.solvifen.swiss.sdk.util.NullUtil;

/**
 * 蓝牙连接控制
 */
public class BluetoothAudioBridge implements AudioBridge {

    private AudioBridge delegate;

    public BluetoothAudioBridge() {
        this.delegate = new BluetoothModuleImpl();
    }

    /**
     * Start, connect and disconnect return nothing, so a caller cannot tell whether the delegate
     * ran.
     */
    @Override
    public void start() {
        if (NullUtil.isNotNull(delegate)) {
            delegate.start();
        }
    }

    @Override
    public void setListener(DeviceScanListener listener) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setListener(listener);
        }
    }

    @Override
    public void connect() {
        if (NullUtil.isNotNull(delegate)) {
            delegate.connect();
        }
    }

    @Override
    public void disconnect() {
        if (NullUtil.isNotNull(delegate)) {
            delegate.disconnect();
        }
    }
}

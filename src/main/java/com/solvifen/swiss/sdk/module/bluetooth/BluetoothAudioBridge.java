package com.solvifen.swiss.sdk.module.bluetooth;

import com.solvifen.swiss.sdk.NullUtil;

/**
 * 蓝牙连接控制
 */
public class BluetoothAudioBridge implements AudioBridge {

    private AudioBridge delegate;

    public BluetoothAudioBridge() {
        this.delegate = new BluetoothModuleImpl();
    }

    @Override
    public void start() {
        if (NullUtil.isNonNull(delegate)) {
            delegate.start();
        }
    }

    @Override
    public void setListener(DeviceScanListener listener) {
        if (NullUtil.isNonNull(delegate)) {
            delegate.setListener(listener);
        }
    }

    @Override
    public void connect() {
        if (NullUtil.isNonNull(delegate)) {
            delegate.connect();
        }
    }

    @Override
    public void disconnect() {
        if (NullUtil.isNonNull(delegate)) {
            delegate.disconnect();
        }
    }
}

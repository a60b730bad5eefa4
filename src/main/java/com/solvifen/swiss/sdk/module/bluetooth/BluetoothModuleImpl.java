/*
 * Adapts AudioBridge to a BluetoothConnectionManager created in the constructor: start,
 * setListener, connect and disconnect each call the manager method of the same name, and do
 * nothing when the manager is null.
 */
package com.solvifen.swiss.sdk.module.bluetooth;

/**
 * 蓝牙连接控制
 */
public class BluetoothModuleImpl implements AudioBridge {

    private BluetoothConnectionManager manager;                                              // 蓝牙连接管理类

    public BluetoothModuleImpl() {
        this.manager = new BluetoothConnectionManager();
    }

    @Override
    public void start() {
        if (null == manager) {
            return;
        }
        manager.start();
    }

    @Override
    public void setListener(DeviceScanListener listener) {
        if (null == manager) {
            return;
        }
        // The listener is handed to the manager unchanged; a null listener is not checked here.
        manager.setListener(listener);
    }

    @Override
    public void connect() {
        if (null == manager) {
            return;
        }
        manager.connect();
    }

    @Override
    public void disconnect() {
        if (null == manager) {
            return;
        }
        manager.disconnect();
    }
}

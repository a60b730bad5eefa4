package com.solvifen.swiss.sdk.module.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙连接状态监听器
 */
public interface DeviceScanListener {

    /**
     * 设备已连接或断开连接
     *
     * @param connected True:连接, False:断开
     * @param device    Bluetooth device
     */
    void onConnectionChanged(boolean connected, BluetoothDevice device);
}

package com.solvifen.swiss.sdk.module.bluetooth;

/**
 * 蓝牙通信的接口。
 */
public interface AudioBridge {

    /**
     * 启动蓝牙连接模块。
     */
    void start();

    /**
     * 设置设备连接状态监听
     *
     * @param listener 监听器
     */
    void setListener(DeviceScanListener listener);

    /**
     * 连接设备
     */
    void connect();

    /**
     * 断开连接
     */
    void disconnect();
}

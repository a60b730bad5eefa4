package com.solvifen.swiss.sdk.command;

/**
 * 数据包封装器。
 */
public interface FrameWrapper {

    /**
     * 根据源数据以及当前的数据包类型执行具体的数据封包。
     *
     * @param type 当前的数据类型
     * @param data 源数据
     * @return 封装后的数据，无法封装时返回null
     */
    <T> byte[] fetch(int type, T data);
}

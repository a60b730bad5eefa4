/*
 * Forwards fetch to a CacheDataSource created in the constructor and returns its bytes, or null
 * when the delegate is null.
 */
package com.solvifen.swiss.sdk.command;

import com.solvifen.swiss.sdk.util.NullUtil;

/**
 * 默认的数据包封装类，基于当前的数据包的数据结构进行封装。
 */
public class DefaultFrameWrapper implements FrameWrapper {

    private FrameWrapper delegate;                                              // 实际的数据封装类

    public DefaultFrameWrapper() {
        this.delegate = new CacheDataSource();
    }

    @Override
    public <T> byte[] fetch(int type, T data) {
        if (NullUtil.isNotNull(delegate)) {
            return delegate.fetch(type, data);
        }
        return null;
    }
}

/*
 * Encodes source data as packet bytes: CommandBuilder builds a PacketContext, and an encoder
 * chosen for that context's type turns it into bytes.
 */
package com.solvifen.swiss.sdk.command;

import com.solvifen.swiss.sdk.packet2.PacketEncoder;
import com.solvifen.swiss.sdk.packet2.PacketEncoderFactory;

/**
 * 默认的数据包封装类，基于当前的数据包的数据结构进行封装。
 */
public class CacheDataSource implements FrameWrapper {

    private CommandBuilder cache;                                               // 数据包命令构建器

    public CacheDataSource() {
        this.cache = new CommandBuilder();
    }

    @Override
    public <T> byte[] fetch(int type, T data) {
        if (cache == null) {
            return null;
        }

        // 创建数据包命令
        PacketContext command = cache.buildPacket(type, data);
        // The encoder is looked up by the type stored in the built context, not by the type
        // argument; if the factory gives none, null is returned.
        PacketEncoder encoder = PacketEncoderFactory.getInstance().createEncoder(command.getType());
        if (encoder == null) {
            return null;
        }
        return encoder.encode(command);
    }
}

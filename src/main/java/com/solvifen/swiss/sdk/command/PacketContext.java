/*
 * Holds the metadata for one packet: a type code, a byte array with an offset and length into it,
 * and two optional integers, item and value, that start at -1 to mark them unset.
 */
package com.solvifen.swiss.sdk.command;

import java.io.Serializable;

/**
 * 数据包元数据，方便封装数据包的时候使用。
 */
public class PacketContext implements Serializable {

    private int type = 0;                                           // 数据包类型

    private int offset = 0;                                         // 源数据的偏移量，默认为0

    private int length = 0;                                         // 源数据的长度，默认为0

    /**
     * The array is stored and returned by reference; neither setData nor getData checks it against
     * offset and length.
     */
    private byte[] data;

    private int item = -1;                                          // 子项，未设置时为-1

    private int value = -1;                                         // 值，未设置时为-1

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Returns the item field, the value set by setItem.
     */
    public int getExtra() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

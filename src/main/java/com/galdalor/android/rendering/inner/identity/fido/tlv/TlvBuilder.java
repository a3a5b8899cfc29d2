package com.galdalor.android.rendering.inner.identity.fido.tlv;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds an UAF TLV (Tag Length Encoded Value) data.
 *
 */
@Deprecated
public final class TlvBuilder {
    /**
     * Holds the whole encoded TLV, including the 4-byte header written by allocate. Its capacity
     * is fixed there, so the total bytes written must not exceed 4 + dataLength.
     */
    private ByteBuffer buffer;

    /**
     * Ctor that initialized the tlv data with basic elements needed(tag and data length)
     *
     * @param tagId      Its type is <code>short</code>. Supports tagid range 0x0000 to 0xFFFF
     * @param dataLength Its type is <code>short</code>.
     */
    public TlvBuilder(short tagId, short dataLength) {
        // The value bytes are added later with the append methods. dataLength must equal exactly
        // what the caller appends, or toByteArray keeps trailing zero bytes.
        allocate(tagId, dataLength);
    }

    /**
     * Ctor that initialized the tlv data with basic elements needed(tag and data length)
     *
     * @param tagId    Its type is <code>short</code>. Supports tagid range 0x0000 to 0xFFFF
     * @param builders Array of type builders.
     */
    public TlvBuilder(short tagId, TlvBuilder... builders) {
        // Each child array already includes its own 4-byte header, so the parent length counts
        // full child sizes. For example, children of 9 and 8 bytes give length 17 and a 21-byte
        // buffer.
        short length = 0;
        // calculate data length
        for (TlvBuilder b : builders) {
            length += (short) b.buffer.array().length;
        }

        allocate(tagId, length);
        // Children are copied in argument order, and that order is the order of the encoded
        // fields.
        for (TlvBuilder b : builders) {
            appendBytes(b.buffer.array());
        }
    }

    /**
     * Ctor that initialized the tlv data with basic elements needed(tag and data length)
     *
     * @param tagId    Its type is <code>short</code>. Supports tagid range 0x0000 to 0xFFFF
     * @param subTlvData Array of type byte[].
     */
    public TlvBuilder(short tagId, @NonNull byte[] subTlvData) {
        // The value is exactly the given bytes, so the buffer is filled completely and no further
        // append fits.
        allocate(tagId, (short) subTlvData.length);
        appendBytes(subTlvData);
    }

    /**
     * Append <code>Int</code> type as <code>LITTLE_ENDIAN</code>.
     *
     * @param intData Its type is <code>Int</code>. Supports  range -2,147,483,648 to 2,147,483,647
     * @return TlvBuilder instance.
     */
    public final TlvBuilder appendInt(int intData) {
        // Writes 4 bytes in little-endian order, as set in allocate. A put past capacity throws
        // BufferOverflowException.
        buffer.putInt(intData);
        return this;
    }

    /**
     * Append <code>short</code> type as <code>LITTLE_ENDIAN</code>.
     *
     * @param shortData Its type is <code>short</code>.
     * @return TlvBuilder instance.
     */
    public final TlvBuilder appendShort(short shortData) {
        buffer.putShort(shortData);
        return this;
    }

    /**
     * Append <code>byte</code> type.
     *
     * @param byteData Its type is <code>byte</code>.
     * @return TlvBuilder instance.
     */
    public final TlvBuilder appendByte(byte byteData) {
        buffer.put(byteData);
        return this;
    }

    /**
     * Append bytes to buffer.
     *
     * @param bytes Its type is byte array.
     * @return TlvBuilder instance.
     */
    private TlvBuilder appendBytes(byte[] bytes) {
        buffer.put(bytes);
        return this;
    }

    /**
     * Getting the built tlv data.
     *
     * @return byte array.
     */
    public final byte[] toByteArray() {
        // Returns the whole backing array regardless of the write position, so unwritten capacity
        // comes back as zeros.
        return buffer.array();
    }

    /**
     * Allocates the buffer with specific tagId and dataLength.
     *
     * @param tagId      Its type is <code>short</code>. Supports tagid range 0x0000 to 0xFFFF
     * @param dataLength Its type is <code>short</code>.
     * @return TlvBuilder instance.
     */
    private TlvBuilder allocate(short tagId, short dataLength) {
        // Layout is 2-byte tag, 2-byte length, then the value, so the capacity is the value length
        // plus 4.
        buffer = ByteBuffer.allocate(dataLength + 4);
        // Must be set before the header shorts are written, or the tag and length would go out
        // big-endian.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        appendShort(tagId);
        appendShort(dataLength);
        return this;
    }
}

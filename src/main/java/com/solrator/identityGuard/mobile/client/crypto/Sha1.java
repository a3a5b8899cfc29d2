/*
 * Computes a 20-byte hash over streamed input. absorb fills a 64-byte buffer and passes each full
 * block to compress, which mixes it into five state words. finish pads the last partial block with
 * a marker byte, zeros and the bit length, emits the state, and resets, so one instance can hash
 * message after message.
 */
package com.solrator.identityGuard.mobile.client.crypto;

import com.solrator.identityGuard.mobile.client.ArrayUtils;

/**
 * byteCount counts the bytes absorbed so far, and byteCount & 63 of them wait in buffer. finish
 * returns 20 bytes and resets the state for reuse.
 */
public final class Sha1 extends Digest {
    private long byteCount;
    private byte[] buffer = new byte[64];
    private int[] state = new int[5];
    private int[] words = new int[16];

    /**
     * Rotates v left by n bits, for n from 1 to 31.
     */
    public static int rotateLeft(int n, int v) {
        return (v << n) | (v >>> (32 - n));
    }

    @Override
    public final void absorb(byte[] array, int srcIndex, int srcLen) {
        // missingLen is the room left in the buffer, from 1 to 64, so the branch below is always
        // taken. With 60 bytes held and srcLen 10, 4 bytes complete the buffer and it is
        // compressed, then the other 6 start a new buffer. byteCount becomes 70, and 70 & 63 is 6,
        // which matches.
        long totalSize = this.byteCount;
        int missingLen = 64 - ((int) (63 & totalSize));
        this.byteCount = totalSize + ((long) srcLen);
        if (missingLen != 0) {
            if (missingLen > srcLen) {
                System.arraycopy(array, srcIndex, this.buffer, 64 - missingLen, srcLen);
                return;
            } else {
                System.arraycopy(array, srcIndex, this.buffer, 64 - missingLen, missingLen);
                compress(this.state, this.words, this.buffer, 0);
            }
        }
        // Whole 64-byte blocks are compressed straight from the caller's array without copying,
        // and only the tail that does not fill a block is kept.
        int remainingLen = srcLen - missingLen;
        int remainingIndex = srcIndex + missingLen;
        int i = remainingLen >>> 6;
        while (true) {
            i--;
            if (i < 0) {
                System.arraycopy(array, remainingIndex, this.buffer, 0, remainingLen & 63);
                return;
            } else {
                compress(this.state, this.words, array, remainingIndex);
                remainingIndex += 64;
            }
        }
    }

    @Override
    public final void reset() {
        // Clears the buffer and schedule and reloads the fixed starting state words, so no earlier
        // input carries over.
        ArrayUtils.clearBytes(this.buffer, 0, -1);
        this.byteCount = 0;
        this.state[0] = 1732584193;
        this.state[1] = -271733879;
        this.state[2] = -1732584194;
        this.state[3] = 271733878;
        this.state[4] = -1009589776;
        ArrayUtils.clearInts(this.words, 0, this.words.length);
    }

    @Override
    public final byte[] finish() {
        pad();
        byte[] hash = new byte[20];
        // The state words are written into the 20-byte result before reset overwrites them.
        ArrayUtils.intsToBytes(this.state, hash, 0);
        reset();
        return hash;
    }

    /**
     * a, b, c, d, e hold the five state words in that order. ws is a 16-word rolling schedule, and
     * null data reuses its current contents.
     */
    public static final void compress(int[] state, int[] ws, byte[] data, int dataIndex) {
        int a = state[0];
        int b = state[1];
        int c = state[2];
        int d = state[3];
        int e = state[4];
        if (data != null) {
            ArrayUtils.bytesToInts(data, dataIndex, ws, 0, ws.length);
        }
        // There are eighty rounds in four stages of twenty, each stage with its own mixing
        // function and constant, and the five working words shift down one place per round.
        int t = 0;
        while (t < 20) {
            int s = t & 15;
            // From round 16 on, each schedule slot is rebuilt in place from the words 3, 8, 14 and
            // 16 rounds back. At t 16, s is 0 and the reads are slots 13, 8, 2 and 0, so only 16
            // words are ever stored.
            if (t >= 16) {
                ws[s] = rotateLeft(1, ws[(s + 13) & 15] ^ ws[(s + 8) & 15] ^ ws[(s + 2) & 15] ^ ws[s]);
            }
            int temp = rotateLeft(5, a) + ((b & c) ^ (~b & d)) + e + 1518500249 + ws[s];
            e = d;
            d = c;
            c = rotateLeft(30, b);
            b = a;
            a = temp;
            t++;
        }
        while (t < 40) {
            int s = t & 15;
            ws[s] = rotateLeft(1, ws[(s + 13) & 15] ^ ws[(s + 8) & 15] ^ ws[(s + 2) & 15] ^ ws[s]);
            int temp = rotateLeft(5, a) + ((b ^ c) ^ d) + e + 1859775393 + ws[s];
            e = d;
            d = c;
            c = rotateLeft(30, b);
            b = a;
            a = temp;
            t++;
        }
        while (t < 60) {
            int s = t & 15;
            ws[s] = rotateLeft(1, ws[(s + 13) & 15] ^ ws[(s + 8) & 15] ^ ws[(s + 2) & 15] ^ ws[s]);
            int temp = rotateLeft(5, a) + (((b & c) ^ (b & d)) ^ (c & d)) + e + -1894007588 + ws[s];
            e = d;
            d = c;
            c = rotateLeft(30, b);
            b = a;
            a = temp;
            t++;
        }
        while (t < 80) {
            int s = t & 15;
            ws[s] = rotateLeft(1, ws[(s + 13) & 15] ^ ws[(s + 8) & 15] ^ ws[(s + 2) & 15] ^ ws[s]);
            int temp = rotateLeft(5, a) + ((b ^ c) ^ d) + e + -899497514 + ws[s];
            e = d;
            d = c;
            c = rotateLeft(30, b);
            b = a;
            a = temp;
            t++;
        }
        // The round results are added to the incoming state, wrapping at 32 bits, which carries
        // the chain on to the next block.
        state[0] = state[0] + a;
        state[1] = state[1] + b;
        state[2] = state[2] + c;
        state[3] = state[3] + d;
        state[4] = state[4] + e;
    }

    public Sha1() {
        reset();
    }

    private void pad() {
        // Appends the marker byte 0x80 right after the buffered bytes. With 60 bytes held, the
        // marker lands at 60 and there is no room for the 8-byte length. So bytes 61 to 63 are
        // zeroed, the block is compressed, and a fresh zeroed block takes the length.
        int dstIndex = (int) (this.byteCount & 63);
        int i = dstIndex + 1;
        this.buffer[dstIndex] = Byte.MIN_VALUE;
        if (i > 56) {
            ArrayUtils.clearBytes(this.buffer, i, 64 - i);
            compress(this.state, this.words, this.buffer, 0);
            i = 0;
        }
        ArrayUtils.clearBytes(this.buffer, i, 56 - i);
        // The length is stored in bits, big-endian, in the last 8 bytes. byteCount is
        // overwritten, but finish resets it.
        long messageLen = this.byteCount << 3;
        this.byteCount = messageLen;
        // Each mask keeps one byte of the bit length, most significant first. For example, 3 bytes
        // hashed give 24, stored as seven zero bytes and then 24.
        this.buffer[56] = (byte) ((int) ((-72057594037927936L & messageLen) >>> 56));
        this.buffer[57] = (byte) ((int) ((71776119061217280L & messageLen) >>> 48));
        this.buffer[58] = (byte) ((int) ((280375465082880L & messageLen) >>> 40));
        this.buffer[59] = (byte) ((int) ((1095216660480L & messageLen) >>> 32));
        this.buffer[60] = (byte) ((int) ((4278190080L & messageLen) >>> 24));
        this.buffer[61] = (byte) ((int) ((16711680 & messageLen) >>> 16));
        this.buffer[62] = (byte) ((int) ((65280 & messageLen) >>> 8));
        this.buffer[63] = (byte) ((int) (messageLen & 255));
        compress(this.state, this.words, this.buffer, 0);
    }

    @Override
    public final int getDigestLength() {
        return 20;
    }
}

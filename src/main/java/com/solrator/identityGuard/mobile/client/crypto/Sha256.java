/*
 * Computes a 32-byte hash over streamed input. absorb fills a 64-byte buffer and hands each full
 * block to compress, which expands it through a rolling 16-word schedule and runs 64 rounds over
 * eight state words. finish pads the final block with a marker byte, zeros and the bit length,
 * outputs the state, and resets so the instance can be reused.
 */
package com.solrator.identityGuard.mobile.client.crypto;

import com.solrator.identityGuard.mobile.client.ArrayUtils;

public final class Sha256 extends Digest {
    /**
     * Holds one round constant per round, indexed by the round number 0 to 63 in compress.
     */
    private static final int[] k = {1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998};
    private long byteCount;
    private byte[] buffer = new byte[64];
    private int[] state = new int[8];
    private int[] words = new int[16];

    /**
     * Rotates v right by n bits, for n from 1 to 31.
     */
    public static int rotateRight(int n, int v) {
        return (v >>> n) | (v << (32 - n));
    }

    @Override
    public final void absorb(byte[] array, int srcIndex, int srcLen) {
        // missingLen is 1 to 64, and an input shorter than it is only copied into the buffer. With
        // 0 bytes held and srcLen 130, missingLen is 64, so the first 64 bytes fill the buffer and
        // are compressed. The remaining 66 bytes yield one more block compressed directly from the
        // array, and the last 2 bytes are kept.
        long totalSize = this.byteCount;
        int missingLen = 64 - ((int) (63 & totalSize));
        this.byteCount = totalSize + ((long) srcLen);
        if (missingLen != 0) {
            if (missingLen > srcLen) {
                System.arraycopy(array, srcIndex, this.buffer, 64 - missingLen, srcLen);
                return;
            } else {
                System.arraycopy(array, srcIndex, this.buffer, 64 - missingLen, missingLen);
                compress(this.buffer, 0);
            }
        }
        int remainingLen = srcLen - missingLen;
        int remainingIndex = srcIndex + missingLen;
        int i = remainingLen >>> 6;
        while (true) {
            i--;
            if (i < 0) {
                System.arraycopy(array, remainingIndex, this.buffer, 0, remainingLen & 63);
                return;
            } else {
                compress(array, remainingIndex);
                remainingIndex += 64;
            }
        }
    }

    @Override
    public void reset() {
        // Clears the buffer and schedule and reloads the fixed initial state words before any
        // input.
        ArrayUtils.clearBytes(this.buffer, 0, -1);
        this.byteCount = 0;
        this.state[0] = 1779033703;
        this.state[1] = -1150833019;
        this.state[2] = 1013904242;
        this.state[3] = -1521486534;
        this.state[4] = 1359893119;
        this.state[5] = -1694144372;
        this.state[6] = 528734635;
        this.state[7] = 1541459225;
        ArrayUtils.clearInts(this.words, 0, this.words.length);
    }

    @Override
    public final byte[] finish() {
        pad();
        byte[] digest = new byte[32];
        ArrayUtils.intsToBytes(this.state, digest, 0);
        reset();
        return digest;
    }

    private final void compress(byte[] data, int dataIndex) {
        // Loads the 64-byte block into the 16 schedule words, which later rounds overwrite in
        // place.
        ArrayUtils.bytesToInts(data, dataIndex, this.words, 0, this.words.length);
        int a = this.state[0];
        int b = this.state[1];
        int c = this.state[2];
        int d = this.state[3];
        int e = this.state[4];
        int f = this.state[5];
        int g = this.state[6];
        int h = this.state[7];
        int i = 0;
        while (i < 64) {
            int s = i & 15;
            // From round 16 on, each slot is rebuilt from the words 2, 7, 15 and 16 rounds back.
            // At i 16, s is 0 and the reads are slots 14, 9, 1 and 0.
            if (i >= 16) {
                int v = this.words[(s + 14) & 15];
                int w = this.words[(s + 1) & 15];
                this.words[s] = ((v >>> 10) ^ (rotateRight(17, v) ^ rotateRight(19, v))) + this.words[(s + 9) & 15] + (rotateRight(18, w) ^ rotateRight(7, w) ^ (w >>> 3)) + this.words[s];
            }
            // temp1 and temp2 are the two round temporaries: e takes d + temp1 and a takes temp1 + temp2.
            int temp1 = ((e & f) ^ (~e & g)) + h + (rotateRight(11, e) ^ (rotateRight(6, e) ^ rotateRight(25, e))) + k[i] + this.words[s];
            int temp2 = ((a & b) ^ ((a & c) ^ (b & c))) + (rotateRight(13, a) ^ (rotateRight(2, a) ^ rotateRight(22, a)));
            h = g;
            g = f;
            f = e;
            e = d + temp1;
            d = c;
            c = b;
            b = a;
            a = temp1 + temp2;
            i++;
        }
        // Adds the round results into the state, wrapping at 32 bits, so each block builds on all
        // earlier ones.
        this.state[0] = this.state[0] + a;
        this.state[1] = this.state[1] + b;
        this.state[2] = this.state[2] + c;
        this.state[3] = this.state[3] + d;
        this.state[4] = this.state[4] + e;
        this.state[5] = this.state[5] + f;
        this.state[6] = this.state[6] + g;
        this.state[7] = this.state[7] + h;
    }

    public Sha256() {
        reset();
    }

    private void pad() {
        // With 56 or more bytes held, the 8-byte length cannot fit after the marker, so that block
        // is zero-filled and compressed first. With 10 bytes held, the marker goes at 10, bytes 11
        // to 55 are zeroed, and the length fills 56 to 63 of the same block.
        int dstIndex = (int) (this.byteCount & 63);
        int i = dstIndex + 1;
        this.buffer[dstIndex] = Byte.MIN_VALUE;
        if (i > 56) {
            ArrayUtils.clearBytes(this.buffer, i, 64 - i);
            compress(this.buffer, 0);
            i = 0;
        }
        ArrayUtils.clearBytes(this.buffer, i, 56 - i);
        // byteCount is overwritten with the bit count, for example 10 bytes give 80, and finish
        // clears it again through reset.
        long messageLen = this.byteCount << 3;
        this.byteCount = messageLen;
        // Stores the bit count big-endian, one masked byte per slot, in the last 8 bytes of the
        // block.
        this.buffer[56] = (byte) ((int) ((-72057594037927936L & messageLen) >>> 56));
        this.buffer[57] = (byte) ((int) ((71776119061217280L & messageLen) >>> 48));
        this.buffer[58] = (byte) ((int) ((280375465082880L & messageLen) >>> 40));
        this.buffer[59] = (byte) ((int) ((1095216660480L & messageLen) >>> 32));
        this.buffer[60] = (byte) ((int) ((4278190080L & messageLen) >>> 24));
        this.buffer[61] = (byte) ((int) ((16711680 & messageLen) >>> 16));
        this.buffer[62] = (byte) ((int) ((65280 & messageLen) >>> 8));
        this.buffer[63] = (byte) ((int) (messageLen & 255));
        compress(this.buffer, 0);
    }

    @Override
    public final int getDigestLength() {
        return 32;
    }
}

/*
 * Computes a keyed hash on top of a Digest. init derives an inner and an outer pad from the key
 * and primes the digest with the inner pad. The updates feed the message straight into the digest.
 * doFinal then hashes the inner result again under the outer pad. Calls go init, then updates,
 * then doFinal, and after doFinal the digest is primed again so the same key can serve the next
 * message.
 */
package com.solrator.identityGuard.mobile.client.crypto;

public abstract class Hmac {
    private int blockSize;
    private Digest digest;
    private byte[] oneByte;
    // inner pad in the first blockSize bytes, outer pad in the next blockSize bytes
    private byte[] pads;

    public final void update(byte b) {
        if (this.oneByte == null) {
            this.oneByte = new byte[1];
        }
        this.oneByte[0] = b;
        this.digest.update(this.oneByte, 0, 1);
    }

    public final void update(byte[] buffer, int offset, int length) {
        this.digest.update(buffer, offset, length);
    }

    /**
     * blockSize is the digest's input block length, and pads holds both pads back to back.
     */
    public Hmac(Digest d, int blockSize) {
        this.blockSize = blockSize;
        this.pads = new byte[(blockSize << 1)];
        this.digest = d;
    }

    public final byte[] doFinal() {
        // finish ends the inner hash and resets the digest, so the outer hash starts from a fresh
        // state.
        byte[] hash = this.digest.finish();
        this.digest.update(this.pads, this.blockSize, this.blockSize);
        this.digest.update(hash, 0, hash.length);
        byte[] hash2 = this.digest.finish();
        // Re-primes the digest with the inner pad, so the next update begins a new message under
        // the same key.
        reset();
        return hash2;
    }

    public final int getMacLength() {
        return this.digest.getDigestLength();
    }

    public final void init(byte[] key) {
        if (key == null) {
            throw new IllegalArgumentException("The key cannot be null");
        }
        int keylen = key.length;
        // A key longer than blockSize is replaced by its hash, and that hash must be no longer
        // than blockSize for the pad loop below.
        if (keylen > this.blockSize) {
            this.digest.reset();
            this.digest.update(key, 0, key.length);
            key = this.digest.finish();
            keylen = key.length;
        }
        int i = 0;
        // Each key byte is XORed with 54 for the inner pad and with 92 for the outer pad. For a
        // 10-byte key and blockSize 64, bytes 10 to 63 of each pad hold plain 54 or 92, as if the
        // key were zero-padded.
        while (i < keylen) {
            this.pads[i] = (byte) (key[i] ^ 54);
            this.pads[this.blockSize + i] = (byte) (key[i] ^ 92);
            i++;
        }
        while (i < this.blockSize) {
            this.pads[i] = 54;
            this.pads[this.blockSize + i] = 92;
            i++;
        }
        this.digest.reset();
        this.digest.update(this.pads, 0, this.blockSize);
    }

    /**
     * Drops any message bytes fed so far and restarts from the inner pad, keeping the key set by
     * init.
     */
    public final void reset() {
        this.digest.reset();
        this.digest.update(this.pads, 0, this.blockSize);
    }
}

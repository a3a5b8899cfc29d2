/*
 * Accumulates bytes into a hash. The three update overloads check their input and pass it to the
 * subclass's absorb, finish returns the digest, and reset starts over.
 */
package com.solrator.identityGuard.mobile.client.crypto;

public abstract class Digest {

    private byte[] oneByte;

    public abstract void absorb(byte[] buffer, int offset, int length);

    public abstract byte[] finish();

    public abstract int getDigestLength();

    public abstract void reset();

    /**
     * Reuses one lazily created one-byte array, so a single-byte update does not allocate each
     * time.
     */
    public final void update(byte b) {
        if (this.oneByte == null) {
            this.oneByte = new byte[1];
        }
        this.oneByte[0] = b;
        absorb(this.oneByte, 0, 1);
    }

    public final void update(byte[] buffer) {
        if (buffer != null && buffer.length != 0) {
            absorb(buffer, 0, buffer.length);
        }
    }

    public final void update(byte[] buffer, int offset, int length) {
        if (buffer == null || length == 0) {
            return;
        }
        // The offset + length < 0 test catches int overflow, for example offset 10 with length
        // Integer.MAX_VALUE.
        if (offset < 0 || offset > buffer.length || length < 0 || offset + length < 0 || offset + length > buffer.length) {
            throw new IndexOutOfBoundsException();
        }
        absorb(buffer, offset, length);
    }
}

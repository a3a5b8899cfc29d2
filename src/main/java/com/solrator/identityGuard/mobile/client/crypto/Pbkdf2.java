/*
 * Derives dkLen bytes from a password and salt by chaining a keyed hash. kdf keys the Hmac with
 * the password, then builds each output block with computeBlock and copies it into place. The
 * single Hmac is shared across all blocks and rounds, relying on doFinal to leave it primed with
 * the same key.
 */
package com.solrator.identityGuard.mobile.client.crypto;

public final class Pbkdf2 {
    private Hmac prf;

    private byte[] computeBlock(byte[] password, byte[] salt, int c, int blockIndex) {
        this.prf.update(salt, 0, salt.length);
        // block index as a big-endian 32-bit integer
        for (int i = 24; i >= 0; i -= 8) {
            this.prf.update((byte) ((blockIndex >> i) & 255));
        }
        // U1 is the MAC of the salt plus the block index. Each later round MACs the previous
        // output and XORs it into u, so a c of 1 or less returns U1 alone.
        byte[] u = this.prf.doFinal();
        byte[] prevU = u;
        for (int count = 2; count <= c; count++) {
            this.prf.update(prevU, 0, prevU.length);
            prevU = this.prf.doFinal();
            for (int i = 0; i < u.length; i++) {
                u[i] = (byte) (u[i] ^ prevU[i]);
            }
        }
        return u;
    }

    public byte[] kdf(byte[] password, byte[] salt, int c, int dkLen) {
        if (dkLen > 100000) {
            throw new RuntimeException("Too much data requested from KDF");
        }
        // A default Hmac is created on first use if setPrf was never called.
        if (this.prf == null) {
            this.prf = new DefaultHmac();
        }
        int hLen = this.prf.getMacLength();
        // nb is dkLen divided by hLen, rounded up, and r is the number of bytes the last block
        // contributes. For example, dkLen 50 with hLen 20 gives nb 3 and r 10. dkLen 0 gives nb 1
        // and r 0, so one block is computed and nothing is copied.
        int nb = ((dkLen - 1) / hLen) + 1;
        int r = dkLen - ((nb - 1) * hLen);
        byte[] dk = new byte[dkLen];
        this.prf.init(password);
        int offset = 0;
        for (int block = 1; block <= nb; block++) {
            byte[] Ti = computeBlock(password, salt, c, block);
            if (block == nb) {
                System.arraycopy(Ti, 0, dk, offset, r);
            } else {
                System.arraycopy(Ti, 0, dk, offset, Ti.length);
            }
            offset += hLen;
        }
        return dk;
    }

    public void setPrf(Hmac hm) {
        this.prf = hm;
    }
}

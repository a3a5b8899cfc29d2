/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * HMAC over the SDK's own SHA-1.
 */
package com.solrator.identityGuard.mobile.client.crypto;

public final class HmacSha1 extends Hmac {
    public HmacSha1() {
        super(new Sha1(), 64);
    }
}

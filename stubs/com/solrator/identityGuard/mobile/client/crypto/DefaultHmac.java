/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * The PBKDF2 default PRF: HMAC-SHA1.
 */
package com.solrator.identityGuard.mobile.client.crypto;

public final class DefaultHmac extends Hmac {
    public DefaultHmac() {
        super(new Sha1(), 64);
    }
}

/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 */
package com.solrator.identityGuard.mobile.client.crypto;

public interface RandomGeneratorIntf {
    void nextBytes(byte[] b);
}

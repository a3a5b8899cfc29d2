/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * Whether tokens may, must or must not live in a trusted execution environment.
 */
package com.solrator.identityGuard.mobile.sdk;

public enum TeePolicy {
    NOT_ALLOWED, ALLOWED, REQUIRED, STORAGE_REQUIRED, SECURE_TRANSFER_REQUIRED;

    public boolean isAtLeastAllowed() {
        return this != NOT_ALLOWED;
    }

    public boolean isAtLeastRequired() {
        return ordinal() >= REQUIRED.ordinal();
    }

    public boolean isOnlyStorageRequired() {
        return this == STORAGE_REQUIRED;
    }

    public boolean isSecureTransferRequired() {
        return this == SECURE_TRANSFER_REQUIRED;
    }
}

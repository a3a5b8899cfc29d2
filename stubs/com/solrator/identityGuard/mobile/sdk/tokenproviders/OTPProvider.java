/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * OTPs, OCRA responses, MACs and keys from a token the manager holds.
 */
package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

public interface OTPProvider {
    String getOtp(Identity identity) throws IdentityGuardMobileException;

    String generateOcraResponse(Identity identity, String challenge, String secret) throws IdentityGuardMobileException;

    String generateOcraResponse(Identity identity, byte[] challenge, String secret) throws IdentityGuardMobileException;

    String getHmac(Identity identity, String data) throws IdentityGuardMobileException;

    byte[] deriveKey(Identity identity, String data, byte[] salt, int rounds, int bits) throws IdentityGuardMobileException;
}

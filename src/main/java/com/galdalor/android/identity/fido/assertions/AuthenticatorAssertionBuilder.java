/*
 * Assembles signed FIDO UAF assertions as nested tag-length-value blocks built from
 * AuthenticationData, for either authentication or registration. Callers set the inputs through
 * the chained with... setters, then call one build method. That method wraps each input in a
 * tagged block and groups them into a signed-data block. It signs that block's bytes with the
 * supplied Signature, wraps the signed data and the signature in an outer message block, and
 * returns it URL-safe Base64 encoded under the "UAFV1TLV" label. No state changes during a build,
 * so one builder can be built from more than once.
 */
package com.galdalor.android.identity.fido.assertions;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.codec.CryptoUtils;
import com.galdalor.android.identity.fido.challenge.authentication.AuthenticationData;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.utils.crypto.BBPKIUtils;

import java.security.SecureRandom;
import java.security.Signature;

@TargetApi(Build.VERSION_CODES.M)
@DoNotObfuscate
public class AuthenticatorAssertionBuilder {

    /**
     * Size of the random nonce that only the authentication assertion carries, so two
     * authentication builds from the same inputs give different messages.
     */
    private final static int NONCE_LENGTH_BYTES = 8;

    /**
     * Checked failure thrown by both build methods when signing returns no bytes or the Base64
     * encoding returns null.
     */
    public final static class AssertionBuildException extends Exception {
        @VisibleForTesting
        public AssertionBuildException(@NonNull String message) {
            super(message);
        }
    }

    /**
     * Holder for one builder input that defers the null check to build time, so a missing value
     * fails when the build method reads it rather than when the setter is called.
     */
    public static final class RequiredValue {
        private Object value;
        public RequiredValue(Object val) {
            value = val;
        }
        /**
         * Returns the wrapped object unchanged, or throws IllegalStateException if it was
         * constructed with null; callers cast the result to the type their setter accepted.
         */
        public final Object getValue() {
            if (value == null) {
                throw new IllegalStateException("This value must be set before building an assertion!");
            }
            return value;
        }
    }

    /**
     * Each field is filled only by its with... setter. Authentication reads all of them except
     * publicKey and registrationCounter, while registration reads all eight.
     */
    private RequiredValue aaid;
    private RequiredValue authenticatorVersion;
    private RequiredValue finalChallengeParamsHash;
    private RequiredValue keyAlias;
    private RequiredValue publicKey;
    private RequiredValue registrationCounter;
    private RequiredValue signCounter;
    private RequiredValue signature;

    /**
     * Reads its inputs in a fixed order (AAID, version, hash, key alias, sign counter, signature),
     * so the first unset input met is the one that fails.
     */
    public @NonNull AuthenticatorSignAssertion buildAuthenticationAssertion() throws AssertionBuildException {
        AuthenticationData aaidAuthenticationData = new AuthenticationData((short)0x2E0B, ((String)aaid.getValue()).getBytes());
        // The 5 equals the bytes written next: a 2-byte version, a 1-byte constant and a 2-byte
        // constant.
        AuthenticationData authenticatorVersionData = new AuthenticationData((short)0x2E0E, (short)5);
        authenticatorVersionData.putShort(((Short)authenticatorVersion.getValue()));
        authenticatorVersionData.putByte((byte)0x01);
        authenticatorVersionData.putShort((short)0x02);

        // A new SecureRandom fills a fresh 8-byte nonce on every call.
        byte[] nonce = new byte[NONCE_LENGTH_BYTES];
        new SecureRandom().nextBytes(nonce);
        AuthenticationData nonceAuthenticationData = new AuthenticationData((short)0x2E0F, nonce);

        AuthenticationData hashAuthenticationData = new AuthenticationData((short)0x2E0A, (byte[])finalChallengeParamsHash.getValue());
        // The flags block is created with 0 and nothing is written into it.
        AuthenticationData flagsAuthenticationData = new AuthenticationData((short)0x2E10, (short)0);
        AuthenticationData keyAliasAuthenticationData = new AuthenticationData((short)0x2E09, ((String)keyAlias.getValue()).getBytes());
        // The 4 covers the single int sign counter written on the next line.
        AuthenticationData signCounterAuthenticationData = new AuthenticationData((short)0x2E0D, (short)4);
        signCounterAuthenticationData.putInt((Integer) signCounter.getValue());

        // Child blocks are passed in the order they are serialized, and only this block's bytes
        // are signed; changing the order or contents changes what the signature covers.
        AuthenticationData signedDataAuthenticationData = new AuthenticationData((short)0x3E04,
                aaidAuthenticationData,
                authenticatorVersionData,
                nonceAuthenticationData,
                hashAuthenticationData,
                flagsAuthenticationData,
                keyAliasAuthenticationData,
                signCounterAuthenticationData);

        byte[] signatureOfByteArray = BBPKIUtils.getSignatureOfByteArray(
                ((Signature)signature.getValue()),
                signedDataAuthenticationData.toByteArray());

        // A null from the signing helper is turned into the checked exception instead of being
        // wrapped.
        if (null == signatureOfByteArray) {
            throw new AssertionBuildException("Cannot perform signature");
        }

        AuthenticationData signatureAuthenticationData = new AuthenticationData((short)0x2E06, signatureOfByteArray);
        // The outer message holds the signed-data block followed directly by the signature block.
        AuthenticationData uafMsgAuthenticationData = new AuthenticationData((short)0x3E02, signedDataAuthenticationData, signatureAuthenticationData);
        String messageBase64 = CryptoUtils.encodeUrlSafeBase64(uafMsgAuthenticationData.toByteArray());
        if (null == messageBase64) {
            throw new AssertionBuildException("Cannot perform base64 encoding of assertion data");
        }
        // Both build methods return the same "UAFV1TLV" label next to the encoded message.
        return new AuthenticatorSignAssertion(messageBase64, "UAFV1TLV");
    }

    /**
     * Differs from authentication in several ways. There is no nonce and no flags block. The
     * version block carries an extra short, the counter block holds both counters, and the public
     * key is included. The signature sits inside its own 0x3E08 wrapper.
     */
    public @NonNull AuthenticatorSignAssertion buildRegistrationAssertion() throws AssertionBuildException {
        AuthenticationData aaidAuthenticationData = new AuthenticationData((short)0x2E0B, ((String)aaid.getValue()).getBytes());
        // The 7 equals 2 + 1 + 2 + 2 bytes: the version, the byte constant and the two short
        // constants written below.
        AuthenticationData authenticatorVersionData = new AuthenticationData((short)0x2E0E, (short)7);
        authenticatorVersionData.putShort(((Short)authenticatorVersion.getValue()));
        authenticatorVersionData.putByte((byte)0x01);
        authenticatorVersionData.putShort((short)0x02);
        authenticatorVersionData.putShort((short)0x0101);

        AuthenticationData hashAuthenticationData = new AuthenticationData((short)0x2E0A, (byte[])finalChallengeParamsHash.getValue());

        AuthenticationData keyAliasAuthenticationData = new AuthenticationData((short)0x2E09, ((String)keyAlias.getValue()).getBytes());
        // The 8 covers two 4-byte ints, written as the sign counter first and then the
        // registration counter.
        AuthenticationData regAndSignCounterAuthenticationData = new AuthenticationData((short)0x2E0D, (short)8);
        regAndSignCounterAuthenticationData.putInt(((Integer)signCounter.getValue()));
        regAndSignCounterAuthenticationData.putInt(((Integer)registrationCounter.getValue()));

        AuthenticationData publicKeyCoseAuthenticationData = new AuthenticationData((short)0x2E0C, (byte[])publicKey.getValue());
        AuthenticationData signedDataAuthenticationData = new AuthenticationData((short)0x3E03,
                aaidAuthenticationData,
                authenticatorVersionData,
                hashAuthenticationData,
                keyAliasAuthenticationData,
                regAndSignCounterAuthenticationData,
                publicKeyCoseAuthenticationData);

        byte[] signatureOfByteArray = BBPKIUtils.getSignatureOfByteArray(((Signature)signature.getValue()), signedDataAuthenticationData.toByteArray());
        if (null == signatureOfByteArray) {
            throw new AssertionBuildException("Cannot perform signature");
        }

        AuthenticationData signatureAuthenticationData = new AuthenticationData((short)0x2E06, signatureOfByteArray);
        // Registration nests the single signature block in an extra 0x3E08 block before placing it
        // in the outer message.
        AuthenticationData signaturesAuthenticationData = new AuthenticationData((short) 0x3E08, signatureAuthenticationData);
        AuthenticationData uafMsgAuthenticationData = new AuthenticationData((short)0x3E01, signedDataAuthenticationData, signaturesAuthenticationData);
        String messageBase64 = CryptoUtils.encodeUrlSafeBase64(uafMsgAuthenticationData.toByteArray());
        if (null == messageBase64) {
            throw new AssertionBuildException("Cannot perform base64 encoding of assertion data");
        }

        return new AuthenticatorSignAssertion(messageBase64, "UAFV1TLV");
    }

    /**
     * Each setter replaces any earlier value and returns this builder, so calls can be chained in
     * any order before building.
     */
    public @NonNull AuthenticatorAssertionBuilder withAAID(@NonNull String aaid) {
        this.aaid = new RequiredValue(aaid);
        return this;
    }

    public @NonNull AuthenticatorAssertionBuilder withAuthenticatorVersion(@NonNull Short version) {
        this.authenticatorVersion = new RequiredValue(version);
        return this;
    }

    public @NonNull AuthenticatorAssertionBuilder withFinalChallengeParamsHash(@NonNull byte[] hash) {
        this.finalChallengeParamsHash = new RequiredValue(hash);
        return this;
    }

    public @NonNull AuthenticatorAssertionBuilder withKeyAlias(@NonNull String keyAlias) {
        this.keyAlias = new RequiredValue(keyAlias);
        return this;
    }

    public @NonNull AuthenticatorAssertionBuilder withPublicKey(@NonNull byte[] publicKey) {
        this.publicKey = new RequiredValue(publicKey);
        return this;
    }

    public @NonNull AuthenticatorAssertionBuilder withRegistrationCounter(@NonNull Integer signCounter) {
        this.registrationCounter = new RequiredValue(signCounter);
        return this;
    }

    public @NonNull AuthenticatorAssertionBuilder withSignCounter(@NonNull Integer signCounter) {
        this.signCounter = new RequiredValue(signCounter);
        return this;
    }

    public @NonNull AuthenticatorAssertionBuilder withSignature(@NonNull Signature signature) {
        this.signature = new RequiredValue(signature);
        return this;
    }
}

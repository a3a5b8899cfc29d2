/*
 * Assembles UAF-style TLV assertions for registration or for authentication, signs the inner
 * signed-data block and returns it base64url-encoded with the format string "UAFV1TLV". Callers
 * first supply values through the with* methods, each wrapping its argument in a RequiredValue
 * field, then call one build method. The fields persist, so the builder can build again with the
 * same or replaced values. Each build nests child TlvBuilder blocks into a signed-data container,
 * signs that container's full bytes with the supplied Signature, wraps the signature in its own
 * TLV and nests both in an outer container; null results from signing or encoding become
 * AssertionException.
 */
package com.galdalor.android.rendering.inner.identity.fido.assertions;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.tlv.TlvBuilder;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.crypto.encoding.CodecUtils;

import java.security.SecureRandom;
import java.security.Signature;

/**
 * Builds an TLV (Tag Length Encoded Value) based FIDO assertions.
 */

@Deprecated
@TargetApi(Build.VERSION_CODES.M)
@DoNotObfuscate
public class AuthenticatorAssertionBuilder {

    /**
     * Length of the random nonce that only authentication assertions carry; registration
     * assertions have no nonce.
     */
    private static final int NONCE_LENGTH_BYTES = 8;

    /**
     * Every field stays null until its with* setter runs, and each build reads it through
     * RequiredValue.getValue().
     */
    @Nullable
    private RequiredValue<String> aaid;
    @Nullable
    private RequiredValue<Short> authenticatorVersion;
    @Nullable
    private RequiredValue<byte[]> finalChallengeParamsHash;
    @Nullable
    private RequiredValue<String> keyAlias;
    /**
     * publicKey and registrationCounter are read only by buildRegistrationAssertion; the
     * authentication build ignores them.
     */
    @Nullable
    private RequiredValue<byte[]> publicKey;
    @Nullable
    private RequiredValue<Integer> registrationCounter;
    @Nullable
    private RequiredValue<Integer> signCounter;
    @Nullable
    private RequiredValue<Signature> signature;

    /**
     * Reads aaid, authenticatorVersion, finalChallengeParamsHash, keyAlias, signCounter and
     * signature, and adds a fresh nonce, so two calls with identical inputs give different
     * assertions. Children enter the 0x3E04 container in this order: AAID, version, nonce, hash,
     * extensions, key alias, sign counter; the signature covers that container's bytes including
     * its 4-byte header.
     */
    @NonNull
    public AuthenticatorSignAssertion buildAuthenticationAssertion() throws AssertionException {

        // generate authentication asm request signedData
        TlvBuilder tlvAaid = new TlvBuilder((short) 0x2e0b, aaid.getValue().getBytes());
        // Declared length 5 must equal what is appended next: short, byte, short, i.e. 2 + 1 + 2
        // bytes; appending more would overflow the fixed ByteBuffer, while appending less would
        // leave zero bytes.
        TlvBuilder tlvVersion = new TlvBuilder((short) 0x2e0e, (short) 5);
        tlvVersion.appendShort(authenticatorVersion.getValue());
        tlvVersion.appendByte((byte) 1);
        tlvVersion.appendShort((short) 0x02);
        byte[] nonceArr = new byte[NONCE_LENGTH_BYTES];
        // A new SecureRandom fills the 8 nonce bytes on every call.
        new SecureRandom().nextBytes(nonceArr);
        TlvBuilder tlvNonce = new TlvBuilder((short) 0x2e0f, nonceArr);
        TlvBuilder tlvHash = new TlvBuilder((short) 0x2e0a, finalChallengeParamsHash.getValue());
        // Declared length 0 with nothing appended, so this block is only its 4-byte tag and length
        // header.
        TlvBuilder tlvExtensions = new TlvBuilder((short) 0x2e10, (short) 0);
        TlvBuilder tlvKeyAlias = new TlvBuilder((short) 0x2e09, keyAlias.getValue().getBytes());
        // Length 4 holds exactly the one little-endian int appended below.
        TlvBuilder tlvSignCounter = new TlvBuilder((short) 0x2e0d, (short) 4);
        tlvSignCounter.appendInt(signCounter.getValue());
        // get signed data
        TlvBuilder tlvSignedData = new TlvBuilder((short) 0x3E04, tlvAaid,
                tlvVersion, tlvNonce, tlvHash, tlvExtensions, tlvKeyAlias, tlvSignCounter);

        //sign the signedData
        byte[] sign = BBPKIUtils.getSignatureOfByteArray(signature.getValue(), tlvSignedData.toByteArray());
        // A null signature result becomes a checked AssertionException instead of being wrapped in
        // a TLV.
        if (sign == null) {
            throw new AssertionException("Cannot perform signature");
        }
        TlvBuilder signatureTlv = new TlvBuilder((short) 0x2e06, sign);
        // the whole assertion is asmSignedData + signature
        byte[] assertionData = new TlvBuilder((short) 0x3e02, tlvSignedData, signatureTlv).toByteArray();
        String encodedAssertion = CodecUtils.encodeBase64UrlSafe(assertionData);
        if (encodedAssertion == null) {
            throw new AssertionException("Cannot perform base64 encoding of assertion data");
        }
        return new AuthenticatorSignAssertion(encodedAssertion, "UAFV1TLV");
    }

    /**
     * Reads all eight values; unlike the authentication build it has no nonce or extensions block,
     * carries the public key, and nests the signature inside an extra 0x3e08 container.
     */
    @NonNull
    public AuthenticatorSignAssertion buildRegistrationAssertion() throws AssertionException {

        TlvBuilder tlvAaid = new TlvBuilder((short) 0x2e0b, aaid.getValue().getBytes());
        // Length 7 covers the short, byte, short and one more short appended below: 2 + 1 + 2 + 2.
        TlvBuilder tlvVersion = new TlvBuilder((short) 0x2e0e, (short) 7);
        tlvVersion.appendShort(authenticatorVersion.getValue());
        tlvVersion.appendByte((byte) 1);
        tlvVersion.appendShort((short) 0x02);
        tlvVersion.appendShort((short) 0x0101);
        TlvBuilder tlvHash = new TlvBuilder((short) 0x2E0A, finalChallengeParamsHash.getValue());
        TlvBuilder tlvKeyAlias = new TlvBuilder((short) 0x2E09, keyAlias.getValue().getBytes());
        // Length 8 holds two ints, the sign counter first and the registration counter second.
        TlvBuilder tlvSignCounter = new TlvBuilder((short) 0x2e0d, (short) 8);
        tlvSignCounter.appendInt(signCounter.getValue());
        tlvSignCounter.appendInt(registrationCounter.getValue());
        TlvBuilder tlvPublicKey = new TlvBuilder((short) 0x2e0c, publicKey.getValue());
        // get signed data
        TlvBuilder tlvSignedData = new TlvBuilder((short) 0x3E03, tlvAaid, tlvVersion,
                tlvHash, tlvKeyAlias, tlvSignCounter, tlvPublicKey);

        //sign the signedData
        byte[] sign = BBPKIUtils.getSignatureOfByteArray(signature.getValue(), tlvSignedData.toByteArray());
        if (sign == null) {
            throw new AssertionException("Cannot perform signature");
        }
        // signature
        TlvBuilder signatureTlv = new TlvBuilder((short) 0x2e06, sign);
        // The signature TLV is wrapped once more, so the outer block holds signed data followed by
        // this 0x3e08 block.
        TlvBuilder tlvSignatures = new TlvBuilder((short) 0x3e08, signatureTlv);
        // the whole assertion is asmSignedData + signatures
        byte[] assertionData = new TlvBuilder((short) 0x3e01, tlvSignedData, tlvSignatures).toByteArray();
        String encodedAssertion = CodecUtils.encodeBase64UrlSafe(assertionData);
        if (encodedAssertion == null) {
            throw new AssertionException("Cannot perform base64 encoding of assertion data");
        }
        return new AuthenticatorSignAssertion(encodedAssertion, "UAFV1TLV");
    }

    /**
     * Each with* setter replaces any earlier value for its field and returns this builder for
     * chaining.
     */
    @NonNull
    public AuthenticatorAssertionBuilder withAAID(@NonNull String aaid) {
        this.aaid = new RequiredValue<>(aaid);
        return this;
    }

    @NonNull
    public AuthenticatorAssertionBuilder withAuthenticatorVersion(@NonNull Short authenticatorVersion) {
        this.authenticatorVersion = new RequiredValue<>(authenticatorVersion);
        return this;
    }

    @NonNull
    public AuthenticatorAssertionBuilder withFinalChallengeParamsHash(@NonNull byte[] finalChallengeParamsHash) {
        this.finalChallengeParamsHash = new RequiredValue<>(finalChallengeParamsHash);
        return this;
    }

    @NonNull
    public AuthenticatorAssertionBuilder withKeyAlias(@NonNull String keyAlias) {
        this.keyAlias = new RequiredValue<>(keyAlias);
        return this;
    }

    @NonNull
    public AuthenticatorAssertionBuilder withPublicKey(@NonNull byte[] publicKey) {
        this.publicKey = new RequiredValue<>(publicKey);
        return this;
    }

    @NonNull
    public AuthenticatorAssertionBuilder withRegistrationCounter(@NonNull Integer registrationCounter) {
        this.registrationCounter = new RequiredValue<>(registrationCounter);
        return this;
    }

    @NonNull
    public AuthenticatorAssertionBuilder withSignCounter(@NonNull Integer signCounter) {
        this.signCounter = new RequiredValue<>(signCounter);
        return this;
    }

    @NonNull
    public AuthenticatorAssertionBuilder withSignature(@NonNull Signature signature) {
        this.signature = new RequiredValue<>(signature);
        return this;
    }

    /**
     * Wraps a builder input so that a null passed to a setter is rejected only when a build reads
     * it.
     */
    public static final class RequiredValue<T> {

        private T value;

        public RequiredValue(T value) {
            this.value = value;
        }

        public final T getValue() {
            // Every read in both builds happens before signing, so a null here throws
            // IllegalStateException before any signature is produced.
            if (value == null) {
                throw new IllegalStateException("This value must be set before building an assertion!");
            }
            return value;
        }
    }

    /**
     * Checked failure raised when signing or base64 encoding returns null; the message names the
     * failing step.
     */
    public static final class AssertionException extends Exception {

        @VisibleForTesting
        public AssertionException(@NonNull String message) {
            super(message);
        }
    }
}

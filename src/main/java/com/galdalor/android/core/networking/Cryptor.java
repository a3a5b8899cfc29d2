package com.galdalor.android.core.networking;

import androidx.annotation.NonNull;

import java.security.GeneralSecurityException;

/**
 * Decrypts an encrypted configuration file or response (the payload format of {@link PayloadDecryptor}).
 * A plain JSON document is not encrypted: it is refused, and the callers fall back to reading it as
 * it is unless decryption is enforced.
 */
public final class Cryptor {

    @NonNull
    public String decrypt(@NonNull byte[] content) throws GeneralSecurityException {
        int i = 0;
        while (i < content.length && Character.isWhitespace(content[i])) {
            i++;
        }
        if (content.length < 48 || (i < content.length && (content[i] == '{' || content[i] == '['))) {
            throw new GeneralSecurityException("The content is not encrypted");
        }
        return new PayloadDecryptor().decrypt(content);
    }
}

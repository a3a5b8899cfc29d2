/*
 * Contract for turning a string into encoded ciphertext and back. tag selects the key, and
 * base64Flags are the android.util.Base64 flags for the encoded text; the shown implementations
 * use flags 0 in their two-argument forms.
 */
package com.galdalor.android.plugins.storage.persistent.encryption;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.io.IOException;
import java.security.GeneralSecurityException;

@DoNotObfuscate
public interface EncryptorDecryptor {
    String decrypt(String tag, String toBeDecrypted) throws GeneralSecurityException, IOException;
    String decrypt(String tag, String toBeDecrypted, int base64Flags) throws GeneralSecurityException, IOException;
    String encrypt(String tag, String toBeEncrypted) throws GeneralSecurityException, IOException;
    String encrypt(String tag, String toBeEncrypted, int base64Flags) throws GeneralSecurityException, IOException;

}

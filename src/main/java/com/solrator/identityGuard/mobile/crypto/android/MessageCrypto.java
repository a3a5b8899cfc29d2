package com.solrator.identityGuard.mobile.crypto.android;

import android.util.Base64;

import com.solrator.identityGuard.mobile.client.crypto.HmacSha256;
import com.solrator.identityGuard.mobile.client.crypto.Pbkdf2;
import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.IdentityProvider;
import com.solrator.identityGuard.mobile.sdk.OfflineTransactionUrlParams;
import com.solrator.identityGuard.mobile.sdk.exception.BadBase64EncodingException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.MacMismatchException;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.OTPProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Android message crypto
 * 
 * <p>
 * This class implements HMAC computation, AES decryption, {@link Pbkdf2} key
 * derivation, and OTP key provider key derivation
 */
public abstract class MessageCrypto {  

  /**
   * Builds the query string for the given offline transaction url params.
   * @param otup offline transaction url params
   * @return query string
   * @throws IdentityGuardMobileException
   */
  public static String buildQueryString(OfflineTransactionUrlParams otup) throws IdentityGuardMobileException {
    // Only the encrypted message is URL-encoded. Action, serial number and version are appended as
    // given, in the fixed order action, sn, enc, v.
    try {
      String query = "action=" + otup.getAction() + "&";
      query = query + "sn=" + formatSerialNumber(otup.getSerialNumber()) + "&";
      query = query + "enc=" + URLEncoder.encode(otup.getEncryptedMessage(), "UTF-8") + "&";
      query = query + "v=" + otup.getVersion();
      return query;
    } catch (UnsupportedEncodingException uee) {
      uee.printStackTrace();
      throw new IdentityGuardMobileException(
          "Encoding exception while trying to verify MAC");
    }
  }

  /**
   * Formats serial number with dashes
   * @param sn Serial number to format
   * @return formatted serial number
   */
  private static String formatSerialNumber(String sn) {
    // A serial that already contains a dash is passed through unchanged. Any other serial goes to
    // formatCode with group size 5 and a dash separator.
    String result;
    if (sn.contains("-")) {
      result = sn;
    } else {
      result = IdentityProvider.formatCode(sn, 5, '-');
    }
    return result;
  }

  /**
   * Verifies given mac based on given data
   * 
   * @param iv derived key material; bytes 16-47 are the MAC key
   * @param data encrypted data
   * @param mac mac to verify
   * @return true if verified
   * @throws IdentityGuardMobileException if the MAC cannot be computed or does not match
   */
  public static boolean verifyMac(byte[] iv, String data, String mac)
      throws IdentityGuardMobileException {

    boolean returnVal = false;

    // iv must hold at least 48 bytes. Bytes 16 to 47 form the 32-byte HMAC key, between the AES
    // key (0 to 15) and the IV (48 to 63) used by decryptMessage.
    String computedMac = computeHmac(Arrays.copyOfRange(iv, 16, 48), data);

    if (computedMac != null) {
      // Base64.DEFAULT ends the encoded tag with a newline, so trimming is needed before comparing
      // against the bare 16-character MAC.
      computedMac = computedMac.trim();
      computedMac.replaceAll("\\p{C}", "");
      // The comparison is exact and case sensitive. A mismatch throws rather than returning false,
      // so this method only ever returns true.
      if (computedMac.equals(mac)) {
        returnVal = true;
      } else {
        throw new MacMismatchException(
            "Computed MAC does not match the provided MAC.");
      }
    } else {
      throw new IdentityGuardMobileException(
          "Failed to compute MAC based from encrypted URL.");
    }

    return returnVal;
  }

  /**
   * Derives the key for the given OTP provider
   * 
   * @param identity The identity object
   * @param otpProvider The otp provider to use
   * @param data encrypted data
   * @return derived key
   * @throws IdentityGuardMobileException
   */
  public static byte[] deriveOtpKey(Identity identity, OTPProvider otpProvider,
      String data) throws IdentityGuardMobileException {

    byte[] key = null;
    try {
      // take the first 8 bytes of the decoded data as the salt
      byte[] encodedDataBytes = data.getBytes("UTF-8");
      byte[] decodedDataBytes = Base64.decode(encodedDataBytes, Base64.NO_WRAP);
      // The first 8 decoded bytes are the salt. If fewer than 8 bytes decode, copyOfRange pads the
      // salt with zeros. Malformed Base64 throws IllegalArgumentException, which is not caught
      // here.
      byte[] saltBytes = Arrays.copyOfRange(decodedDataBytes, 0, 8);

      // The whole encoded string, not just the ciphertext, is handed to the provider along with
      // the salt.
      key = otpProvider.deriveKey(identity, data, saltBytes, 1000, 512);

    } catch (UnsupportedEncodingException uee) {
      uee.printStackTrace();
      throw new IdentityGuardMobileException("Could not decode message");
    }

    return key;
  }

  /**
   * Derives a key from the password, using the salt found in the Base64
   * encoded data
   * @param password password to derive from
   * @param salt Base64 encoded data whose first 8 decoded bytes are the salt
   * @return derived key, or null on an unexpected error
   * @throws IdentityGuardMobileException
   */
  public static byte[] deriveKeyFromBase64(byte[] password, String salt)
      throws IdentityGuardMobileException {

    byte[] key = null;
    try {
      // take the first 8 bytes of the decoded data
      byte[] encodedDataBytes = salt.getBytes("UTF-8");

      // The salt is the same 8-byte prefix that decryptMessage strips off before decrypting.
      byte[] decodedDataBytes = Base64.decode(encodedDataBytes, Base64.DEFAULT);
      byte[] saltBytes = Arrays.copyOfRange(decodedDataBytes, 0, 8);
      key = pbkdf2Derive(password, saltBytes);

    } catch (UnsupportedEncodingException uee) {
      throw new IdentityGuardMobileException("Unsupported encoding for encoded data\n" + uee.getMessage());
    } catch (IllegalArgumentException iae) {
      // Bad Base64 gets its own exception type so callers can tell it apart from other failures.
      throw new BadBase64EncodingException("Bad Base-64 encoding.\n" + iae.getMessage());
    } catch (Exception e) {
      // Any other failure is only printed, and the method then returns null, so callers must check
      // for a null key.
      e.printStackTrace();
    }

    return key;
  }

  /**
   * Derive the key using PBKDF2
   * 
   * @param key secret key
   * @param salt salt
   * @return derived key
   */
  public static byte[] pbkdf2Derive(byte[] key, byte[] salt) {
    Pbkdf2 pbkdf2 = new Pbkdf2();
    pbkdf2.setPrf(new HmacSha256());

    // HMAC-SHA256, 1000 iterations, 64-byte output. The output splits into a 16-byte AES key, a
    // 32-byte MAC key and a 16-byte IV, so changing the length breaks verifyMac and
    // decryptMessage.
    byte[] derivedKey = pbkdf2.kdf(key, salt, 1000, 64);

    return derivedKey;
  }

  /**
   * Decrypt data using AES
   * @param key AES key
   * @param iv initialization vector
   * @param data to decrypt
   * @return decrypted data
   * @throws IdentityGuardMobileException
   */
  public static byte[] decryptAes(byte[] key, byte[] iv, byte[] data)
      throws IdentityGuardMobileException {

    byte[] decryptedData = null;

    // Decrypt passed in data using AES
    try {
      SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
      IvParameterSpec ivSpec = new IvParameterSpec(iv);
      // CBC needs a 16-byte IV. A 16-byte key gives AES-128. A padding error on a wrong key
      // surfaces as IdentityGuardMobileException.
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
      decryptedData = cipher.doFinal(data);

    } catch (Exception e) {

      throw new IdentityGuardMobileException("Error decrypting message.\n"
          + e.getMessage());
    }

    return decryptedData;
  }

  /**
   * Computes HMAC on given data
   * 
   * @param key secret key
   * @param data to authenticate
   * @return the Base64 encoded first 12 bytes of the HMAC
   * @throws IdentityGuardMobileException
   */
  public static String computeHmac(byte[] key, String data)
      throws IdentityGuardMobileException {
    String hmacString;
    try {
      Mac signingMac = Mac.getInstance("HmacSHA256");
      SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA256");
      signingMac.init(signingKey);
      byte[] mactag = signingMac.doFinal(data.getBytes("UTF-8"));
      // keep only the first 12 bytes of the tag
      byte[] result = Arrays.copyOfRange(mactag, 0, 12);

      hmacString = new String(Base64.encode(result, Base64.DEFAULT));
    } catch (InvalidKeyException ike) {
      throw new IdentityGuardMobileException("Invlaid HMAC key.\n"
          + ike.getMessage());
    } catch (NoSuchAlgorithmException nsae) {
      throw new IdentityGuardMobileException("Invlaid algorithm.\n"
          + nsae.getMessage());
    } catch (UnsupportedEncodingException uee) {
      throw new IdentityGuardMobileException("Unsupported encoding..\n"
          + uee.getMessage());
    }

    return hmacString;

  }

  /**
   * Decrypts given message using AES
   * 
   * @param iv derived key material; bytes 0-15 are the AES key and bytes
   *          48-63 the IV
   * @param data encrypted data
   * @return decrypted message
   * @throws IdentityGuardMobileException
   */
  public static byte[] decryptMessage(byte[] iv, String data)
      throws IdentityGuardMobileException {

    byte[] decryptedData = null;
    // The same 64-byte derived block is split here: bytes 0 to 15 are the AES key and bytes 48 to
    // 63 the IV. Bytes 16 to 47 are left for verifyMac.
    byte[] key = Arrays.copyOfRange(iv, 0, 16);
    byte[] ivData = Arrays.copyOfRange(iv, 48, 64);

    try {
      // decode the encrypted data
      byte[] encodedDataBytes = data.getBytes("UTF-8");
      byte[] decodedDataBytes = Base64.decode(encodedDataBytes, Base64.NO_WRAP);

      // remove the first 8 bytes (used for deriving the password), since we
      // already used those.
      byte[] ciphertext = Arrays.copyOfRange(decodedDataBytes, 8,
          decodedDataBytes.length);

      // Decrypt passed in data using AES
      decryptedData = decryptAes(key, ivData, ciphertext);

    } catch (UnsupportedEncodingException uee) {
      throw new IdentityGuardMobileException("Error encoding encrypted bytes.\n"
          + uee.getMessage());
    } catch (IllegalArgumentException iae) {
      throw new BadBase64EncodingException("Bad Base-64 encoding.\n"
          + iae.getMessage());
    }

    return decryptedData;
  }

}

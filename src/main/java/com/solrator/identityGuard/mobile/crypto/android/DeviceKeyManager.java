package com.solrator.identityGuard.mobile.crypto.android;

import android.content.Context;

import com.solrator.identityGuard.mobile.client.crypto.ByteCodec;
import com.solrator.identityGuard.mobile.client.crypto.HmacSha256;
import com.solrator.identityGuard.mobile.client.crypto.Pbkdf2;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Device-specific key management
 */
public final class DeviceKeyManager {
  public static final int KEY_SIZE            = 128;
  /**
   * 16 bytes is a 128-bit AES key. PBEKeySpec takes the length in bits, hence len*8.
   */
  public static final int DERIVED_KEY_LENGTH  = 16;
  private static final byte[] storageKey = new byte[] {
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00};
  
  /**
   * Obtain a secret key from password and salt by PBKDF2 algorithm.
   */
  private SecretKey deriveAesKey(byte[] passwordBytes, byte[] saltBytes, int rounds, int len) {
    SecretKey aesKey = null;
    char[] passwordChars = new char[passwordBytes.length];
    for (int i = 0; i < passwordBytes.length; i++) {
      // The cast sign-extends, so bytes 0x80 and above reach the platform factory as chars
      // 0xFF80..0xFFFF, whereas the bundled Pbkdf2 gets the raw bytes.
      passwordChars[i] = (char)passwordBytes[i];
    }
    try {
      SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
      SecretKey key = skf.generateSecret(new PBEKeySpec(passwordChars, saltBytes, rounds, len*8));
      aesKey = new SecretKeySpec(key.getEncoded(),"AES");
    } catch (NoSuchAlgorithmException e) {
      // Without a platform PBKDF2WithHmacSHA256, the bundled implementation is used with
      // HMAC-SHA256 as PRF.
      Pbkdf2 pbkdf2 = new Pbkdf2();
      pbkdf2.setPrf(new HmacSha256());
      byte[] aesBytes = pbkdf2.kdf(passwordBytes, saltBytes, rounds, len);
      aesKey = new SecretKeySpec(aesBytes, "AES");
    } catch (InvalidKeySpecException e) {
      // A null key here makes the constructor create and store a new key.
      aesKey = null;
    }
    return aesKey;
  }
  
  // Derive the key with both the platform PBKDF2 and the bundled implementation
  private SecretKey[] deriveKeys(byte[] passwordBytes, byte[] saltBytes, int rounds, int len) {
    // Index 0 holds the platform result, or the bundled one when the platform lacks the algorithm.
    // Index 1 holds the bundled result and stays null in that case. getFallbackKey picks whichever
    // differs from the primary key.
    SecretKey[] keys = new SecretKey[2];
    char[] passwordChars = new char[passwordBytes.length];
    for (int i = 0; i < passwordBytes.length; i++) {
      passwordChars[i] = (char)passwordBytes[i];
    }
    try {
      SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
      SecretKey key = skf.generateSecret(new PBEKeySpec(passwordChars, saltBytes, rounds, len*8));
      keys[0] = new SecretKeySpec(key.getEncoded(),"AES");
      
      Pbkdf2 pbkdf2 = new Pbkdf2();
      pbkdf2.setPrf(new HmacSha256());
      byte[] aesBytes = pbkdf2.kdf(passwordBytes, saltBytes, rounds, len);
      keys[1] = new SecretKeySpec(aesBytes, "AES");

    } catch (NoSuchAlgorithmException e) {
      Pbkdf2 pbkdf2 = new Pbkdf2();
      pbkdf2.setPrf(new HmacSha256());
      byte[] aesBytes = pbkdf2.kdf(passwordBytes, saltBytes, rounds, len);
      keys[0] = new SecretKeySpec(aesBytes, "AES");
    } catch (InvalidKeySpecException e) {
      keys = null;
    }
    return keys;
  }
  
  private SecretKey[] getDerivedKeys() {
    return fallbackKeys;
  }
  
  /**
   * Requires init() first, since appContext is read here.
   */
  private DeviceKeyManager(int rounds) throws Exception {
    //The secure storage uses the device fingerprint data, and a key derived via PBKDF2 using the fingerprint data
    //as the password and using a salt split across four of the five parts in a file to obtain a 16 byte encryption key.
    //The offset to extract the key data splits the key across those four parts.
    DeviceFingerprint fp = new DeviceFingerprint(DeviceKeyManager.appContext);
    int offset = fp.computeShift();
    try {
      // key1storage is a JSON array of five items. Item 0 is usage data starting with version byte
      // 1. Items 1..4 each carry four salt bytes at positions offset, offset+4, offset+8 and
      // offset+12.
      byte[][] files = FileUtils.readDataFromFile(appContext, "key1storage", 5); //throws Exception
      byte[] data = files[0];
      if (data[0] != 1) {
        throw new Exception("Unknown usage version " + data[0]);
      }
      byte[] content = new byte[DERIVED_KEY_LENGTH];
      int k = 0;
      // Assumes offset is 0..3, giving four bytes per part and exactly 16 in all.
      for (int i = 1; i < 5; i++) {
        for (int j = offset; j < DERIVED_KEY_LENGTH; j=j+4) {
          content[k] = files[i][j];
          k++;
        }
      }
      fp.setUsage(data);  //throws Exception
      data = fp.getCombinedData();
      byte[] key = ByteCodec.transform(storageKey, data);
      primaryKey = deriveAesKey(key, content, rounds, DERIVED_KEY_LENGTH);
      fallbackKeys = deriveKeys(key, content, rounds, DERIVED_KEY_LENGTH);
    } catch (Exception e) {  //keys could not be read
    }
    // re-create the key if necessary
    if (primaryKey == null) {
      // Reached on first run and after any read, parse or derivation failure, since the catch
      // above discards the error. The new random salt replaces key1storage and yields a key
      // different from any earlier one.
      byte[] key = new byte[DERIVED_KEY_LENGTH];
      SecureRandom sr = new SecureRandom();
      sr.nextBytes(key);
      // 48 random bytes fill the 12 non-salt positions in each of the four parts.
      byte[] content = new byte[DERIVED_KEY_LENGTH * 3]; //dummy content
      sr.nextBytes(content);
      byte[][] files = new byte[5][];
      int k = 0;
      int n = 0;
      for (int i = 1; i < 5; i++) {
        files[i] = new byte[DERIVED_KEY_LENGTH];
        for (int j = 0; j < DERIVED_KEY_LENGTH; j++) {
          // These are the same positions the reader takes. For j < offset the remainder is
          // negative, not zero, so those positions get filler.
          if ((j - offset) % 4 == 0) {
            files[i][j] = key[k];
            k++;
          } else {
            files[i][j] = content[n];
            n++;
          }
        }
      }

      fp.buildUsage();
      byte[] data = fp.getCombinedData();
      byte[] derived = ByteCodec.transform(storageKey, data);
      // The random bytes serve as the salt, matching the read path where the extracted bytes are
      // the salt.
      primaryKey = deriveAesKey(derived, key, rounds, DERIVED_KEY_LENGTH);
      fallbackKeys = deriveKeys(derived, key, rounds, DERIVED_KEY_LENGTH);
      files[0] = fp.getUsage();
      FileUtils.writeDataToFile(appContext, "key1storage", files); // throws Exception
    }
  }
  
  private SecretKey primaryKey;
  private SecretKey[] fallbackKeys;
  private static Context appContext;

  private static DeviceKeyManager instance = null;
  
  /**
   * Initialize the application context
   */
  public static void init(Context context) {
    appContext = context;
  }

  /**
   * Deletes the current key file, if present
   */
  public static void reinit() {
    // Deleting the file and clearing the instance makes the next getInstance create and store a
    // fresh key.
    appContext.deleteFile("key1storage");
    instance = null;
  }
  
  public static synchronized DeviceKeyManager getInstance() throws Exception {
    if (instance == null) {
      instance = new DeviceKeyManager(500);
    }
    return instance;
  }

  /**
   * Create the instance, if not yet present, with the given number of PBKDF2 iterations;
   * non-positive values use the default of 500
   * @return the instance
   * @throws Exception
   */
  public static synchronized DeviceKeyManager getInstance(int iterations)
      throws Exception {
    if (iterations <= 0) {
      iterations = 500;
    }
    // An existing instance is returned as is, whatever iteration count is passed now.
    if (instance == null) {
      instance = new DeviceKeyManager(iterations);
    }
    return instance;
  }
  
  public SecretKey getKey() {
    return this.primaryKey;
  }
  
  /**
   * Returns the first derived key whose encoding differs from the primary key. Returns null when
   * there is no primary key or every derived key matches it.
   */
  public SecretKey getFallbackKey() {
    SecretKey[] keys = this.getDerivedKeys();
    for (SecretKey result : keys) {
      if (this.getKey() == null || result == null) {
        continue;
      }
      byte[] encoded = result.getEncoded();
      byte[] primaryEncoded = this.getKey().getEncoded();
      if (!Arrays.equals(encoded, primaryEncoded)) {
        return result;
      }
    }
    return null;
  }

}

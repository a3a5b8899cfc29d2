package com.solrator.identityGuard.mobile.client.otp;

import com.solrator.identityGuard.mobile.client.crypto.Hmac;
import com.solrator.identityGuard.mobile.client.crypto.HmacSha1;
import com.solrator.identityGuard.mobile.client.crypto.HmacSha256;

public abstract class OcraGenerator {
  /**
   * Digit sum of twice the index, e.g. 7 gives 14, which gives 1+4 = 5. Used for the doubled
   * digits of the Luhn-style check.
   */
  private static final int[] checksumMap   = { 0, 2, 4, 6, 8, 1, 3, 5, 7, 9 };
  private static final int[] powersOfTen = {
    1,
    10,
    100,
    1000,
    10000,
    100000,
    1000000,
    10000000,
    100000000 };

  /**
   * Luhn check digit over the low `digits` digits, doubling from the rightmost. E.g. 1234 with 4
   * digits: 8+3+4+1 = 16, 16 % 10 = 6, so the check digit is 4 and 12344 passes Luhn.
   */
  private static int checksumDigit(long hotpValue, int digits) {
    boolean multiplyByTwo = true;

    int checkSum = 0;

    while (digits-- > 0) {
      int digit = (int) (hotpValue % 10);
      hotpValue /= 10;

      if (multiplyByTwo) {
        digit = checksumMap[digit];
      }

      checkSum += digit;
      multiplyByTwo = !multiplyByTwo;
    }

    checkSum %= 10;
    if (checkSum > 0) {
      checkSum = 10 - checkSum;
    }

    return checkSum;
  }

  /**
   * @param suite
   *          The OCRA suite
   * @return The OCRA OTP value
   * @throws IllegalArgumentException
   * @see OcraSuite
   */
  public static String generateOcra(OcraSuite suite, byte[] sharedSecret, byte[] question, byte[] pinHash) throws IllegalArgumentException {
    // Step 1: Generate the data string based on the suite 
    int length = suite.counterLength + suite.questionLength + suite.pinHashLength + 1;
    // Layout is suite bytes, one zero separator byte, the question zero-padded to questionLength,
    // then the PIN hash. Bytes not copied stay zero.
    byte[] data = new byte[length + suite.suiteBytes.length];
    System.arraycopy(suite.suiteBytes,0,data,0,suite.suiteBytes.length);
    length = suite.suiteBytes.length + 1;
    if (question != null && question.length > 0) {
      // A longer question is cut to questionLength. A null or empty one leaves the field all
      // zeros.
      System.arraycopy(question,0,data,length,Math.min(suite.questionLength, question.length));
    }
    length += suite.questionLength;
    if (pinHash != null && pinHash.length > 0) {
      System.arraycopy(pinHash,0,data,length,Math.min(suite.pinHashLength, pinHash.length));
    }
    
    // Step 2: Compute the HMAC
    byte[] hash = computeHmac(suite.hmacAlgorithm, sharedSecret, data);

    // put selected bytes into result int
    int offset = hash[hash.length - 1] & 0xf;

    // Dynamic truncation: the low nibble of the last byte picks offset 0..15, so offset+3 is at
    // most 18 and stays inside even a 20-byte SHA-1 result. Masking the top byte with 0x7f keeps
    // binary non-negative, so % gives 0..10^digits-1.
    int binary =
        ((hash[offset] & 0x7f) << 24) 
        | ((hash[offset + 1] & 0xff) << 16) 
        | ((hash[offset + 2] & 0xff) << 8) 
        | (hash[offset + 3] & 0xff);

    int otp = binary % powersOfTen[suite.digits];
    
    String result = Integer.toString(otp);
    // Left-pad with zeros to the full width, e.g. 42 with 6 digits gives "000042".
    while (result.length() < suite.digits) {
      result = "0" + result;
    }

    return result;
  }

  /**
   * @param algorithm
   *          The algorithm for HMAC (HmacSHA1 or HmacSHA256)
   * @param key
   *          The shared secret
   * @param counter
   *          The counter that moves forward each time a client/server need a new HOTP value
   * @param digits
   *          The number of digits in the OTP, not including the checksum, if any.
   * @throws IllegalArgumentException
   * @see OcraSuite
   */
  public static String generateHotp(String algorithm, byte[] key,
      long counter, int digits) throws IllegalArgumentException {
    return generateHotpDetailed(algorithm, key, counter, digits, false, -1);
  }

  public static String generateHotpDetailed(String algorithm,
      byte[] sharedSecret, long counter, int digits, boolean addChecksum,
      int truncationOffset) throws IllegalArgumentException {
    // The output width counts the check digit when one is appended.
    int digitsRemoved = addChecksum ? digits + 1 : digits;
    String result;

    // Step 1: Generate an HMAC-SHA-1/HMAC-SHA-256 value
    // Let HS = HMAC-SHA-1(K,C) or HMAC-SHA-256(K,C)
    // Convert long counter to 8 bytes.
    // Using unsigned long.
    byte[] msg = new byte[8];
    long value = counter;
    // Big-endian, most significant byte first. >>> treats a negative counter as unsigned; e.g.
    // counter 1 gives 00 00 00 00 00 00 00 01.
    for (int i = 8; i-- > 0; value >>>= 8) {
      msg[i] = (byte) value;
    }

    byte[] hash = computeHmac(algorithm, sharedSecret, msg);

    // put selected bytes into result int
    int offset = hash[hash.length - 1] & 0xf;

    // A caller offset is used only in 0..hash.length-5 (0..15 for SHA-1) so that four bytes can be
    // read. Any other value, including the -1 from generateHotp, keeps dynamic truncation.
    if (truncationOffset >= 0
        && truncationOffset < (hash.length - 4)) {
      offset = truncationOffset;
    }

    int binary =
        ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
            | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);

    int otp = binary % powersOfTen[digits];

    if (addChecksum) {
      // The check digit goes after the OTP, so 1234 becomes 12344.
      otp = (otp * 10) + checksumDigit(otp, digits);
    }

    result = Integer.toString(otp);
    while (result.length() < digitsRemoved) {
      result = "0" + result;
    }
    return result;
  }
  
  /**
   * Generate an OCRA value based on an OCRA suite specification (Example: 'OCRA-1:HOTP-SHA1-7:C-QA08-PSHA1')
   * @param suiteSpec     The OCRA suite as a string
   * @param sharedSecret  The shared secret
   * @param question      The challenge question
   * @param pinHash       The hashed PIN
   * @return The OCRA OTP value
   * @throws IllegalArgumentException
   */
  public static String generateOcraFromSpec(String suiteSpec, byte[] sharedSecret, byte[] question, byte[] pinHash) throws IllegalArgumentException {
    OcraSuite suite = OcraSuite.parse(suiteSpec);
    return generateOcra(suite, sharedSecret, question, pinHash);
  }
  
  // Use the selected Hmac
  public static byte[] computeHmac(String algorithm, byte[] key, byte[] data) throws IllegalArgumentException {
    byte[] result = null;
    Hmac hmac = null;
    
    // create an HMAC object based on the algorithm
    if (algorithm.equals("HmacSHA1")) {
      hmac = new HmacSha1();
    } else if (algorithm.equals("HmacSHA256")) {
      hmac = new HmacSha256();
    } else {
      throw new IllegalArgumentException();
    }
    
    // initialize it with the suite key
    hmac.init(key);
    
    // feed in the data
    hmac.update(data, 0, data.length);
    
    // finalize the HMAC
    result = hmac.doFinal();
    return result;
  }
}

package com.solrator.identityGuard.mobile.client.otp;

import com.solrator.identityGuard.mobile.client.ArrayUtils;

/**
 * Parsed OCRA suite. Each length field gives the bytes reserved for one data-input part, and is
 * zero when that part is absent.
 */
public final class OcraSuite {

  // information on the suite
  String           suite;
  String           hmacAlgorithm;
  byte[]           suiteBytes;
  
  // suite template pieces
  int              digits = 0;
  int              counterLength = 0;
  int              questionLength = 0;
  int              pinHashLength = 0;
  int              sessionLength = 0;
  int              timeLength = 0;
  
  /**
   * Get an OCRA suite from a specification string
   * 
   * @param suiteSpec the suite specification string
   * @return the OcraSuite
   * @throws IllegalArgumentException
   */
  public static OcraSuite parse(String suiteSpec) {
    OcraSuite res = new OcraSuite();
    res.suite = suiteSpec;
    // Bytes are taken from the spec as given, before lower-casing, so the HMAC input keeps the
    // caller's case while the matching below ignores case.
    res.suiteBytes = ArrayUtils.toBytes(suiteSpec);
    suiteSpec = res.suite.toLowerCase();
    
    int pos = suiteSpec.indexOf(':');
    String version = suiteSpec.substring(0, pos);
    // Arguments evaluate left to right, so pos+1 uses the first colon before pos moves to the
    // second. With fewer than two colons, indexOf returns -1 and substring throws.
    String cryptoFunction = suiteSpec.substring(pos+1, pos = suiteSpec.indexOf(':',pos+1));
    String dataInput = suiteSpec.substring(pos+1);
    
    if (version.equals("ocra-1") == false) {
      throw new IllegalArgumentException("Unknown OCRA version; only version 1 is supported");
    }
    
    /**
     * Parse the crypto function
     * 
     * for example 'HOTP-SHA1-6'
     */ 
    // determine the algorithm
    if (cryptoFunction.indexOf("-sha1-") > 1) {
      res.hmacAlgorithm = "HmacSHA1";
    } else if (cryptoFunction.indexOf("-sha256-") > 1) {
      res.hmacAlgorithm = "HmacSHA256";
    } else {
      throw new IllegalArgumentException("Unknown crypto function for use in OCRA: " + cryptoFunction);
    }
    // determine the number of digits
    pos = cryptoFunction.lastIndexOf('-');
    // Digits are the text after the last '-', e.g. 'hotp-sha1-6' gives 6. A non-number throws
    // NumberFormatException, itself an IllegalArgumentException.
    res.digits = Integer.parseInt(cryptoFunction.substring(pos+1,cryptoFunction.length()));
    // Capped at 8 because OcraGenerator.powersOfTen only reaches 10^8.
    if (res.digits > 8) {
      throw new IllegalArgumentException("This HOTP implementation only supports up to 8 digits");
    }
    
    /**
     * Parse the data input spec
     * 
     * For example 'C-QH64', 'C-QN08' and 'QH64-SH512-T2M-PSHA1'
     */ 
    // 1. counter
    if (dataInput.startsWith("c-")) {
      res.counterLength = 8;
    }
    
    // 2. challenge question
    if (dataInput.startsWith("q") || dataInput.startsWith("c-q")) {
      // Always 128 bytes whatever the question format, so 'QA08' and 'QN08' both reserve 128.
      res.questionLength = 128;
    } else {
      throw new IllegalArgumentException("Invalid OCRA data input specification: " + dataInput);
    }
    
    // 3. password (PIN hash)
    if (dataInput.indexOf("-psha1") > 1) {
      res.pinHashLength = 20;
    }
    
    // 4. session information input
    if (dataInput.indexOf("-s") > 1) {
      // '-s' cannot match '-psha1', whose dash is followed by 'p'.
      res.sessionLength = 64;
    }
    
    // 5. timestamp
    if (dataInput.indexOf("-t") > 1) {
      res.timeLength = 8;
    }
    
    return res;
  }
  
  /**
   * Only 6 and 8 digits have a suite. Anything else throws IllegalArgumentException with no
   * message.
   */
  public static String suiteFor(int digits) {
    String res = null;
    
    switch(digits) {
      case 6:   res = "OCRA-1:HOTP-SHA256-6:QA08"; break;
      case 8:   res = "OCRA-1:HOTP-SHA256-8:QA08"; break;
      default:  
        throw new IllegalArgumentException();  
    }
    
    return res;
  }
  
  @Override
  public String toString() {
    return suite;
  }
}

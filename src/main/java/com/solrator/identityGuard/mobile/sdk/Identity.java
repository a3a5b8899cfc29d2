package com.solrator.identityGuard.mobile.sdk;

import android.content.Context;
import android.util.Log;

import com.solrator.identityGuard.mobile.client.ActivationCodes;
import com.solrator.identityGuard.mobile.client.ArrayUtils;
import com.solrator.identityGuard.mobile.client.TokenCrypto;
import com.solrator.identityGuard.mobile.client.otp.OcraGenerator;
import com.solrator.identityGuard.mobile.client.otp.OcraSuite;
import com.solrator.identityGuard.mobile.crypto.android.MessageCrypto;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.MacMismatchException;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManager;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManagerFactory;

import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mobile Identity.
 */
public final class Identity {
  public static final long OTP_VALIDITY_PERIOD = 30 * 1000L;

  /**
   * Token manager assigned to identities that have TEE tokens but no token manager.
   */
  public static final String DEFAULT_TEE_PROVIDER = null;

  public static final String LOG_COMPONENT = Identity.class.getName();

  public Identity() {
  }

  private String deviceId;
  private String identityId;
  private String serialNumber;
  private byte[] seed;
  private String registrationCode;
  private boolean registeredForTransactions;
  private boolean registeredForNotifications;
  private boolean registeredForOnlineTransactions;
  private boolean registeredForOfflineTransactions;
  private boolean pinRequired;
  private int otpLength;
  private boolean allowFaceRecognition = false;
  private boolean faceRecognitionLicenseAvailable;
  private boolean allowUnsecuredDevice = false;
  private String totpTokenId = null;
  private String ocraTokenId = null;
  private String tokenManagerClassName = null;

  /**
   *
   * @return boolean true if face recognition is allowed, false otherwise.
   */
  public boolean isAllowFaceRecognition() {
    return allowFaceRecognition;
  }

  /**
   * Set allow face recognition.
   * @param faceRecognition true to allow face recognition, false otherwise.
   */
  public void setAllowFaceRecognition(boolean faceRecognition) {
    this.allowFaceRecognition = faceRecognition;
  }

  /**
   * Returns true if the Identity is configured to run on unsecured devices.
   * @return true if the an Identity can be activated or used on an unsecure device, false otherwise.
   * @see #isActivationOrUsageAllowed()
   */
  public boolean isAllowUnsecuredDevice() {
    return allowUnsecuredDevice;
  }

  /**
   * Sets whether the Identity will run on an unsecured device.
   *
   * @param allow
   *          if true, allows the device to run unsecured.
   */
  public void setAllowUnsecuredDevice(boolean allow) {
    this.allowUnsecuredDevice = allow;
  }

  /**
   *
   * @return The client's device id
   */
  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  /**
   *
   * @return The Identity's id
   */
  public String getIdentityId() {
    return identityId;
  }

  public void setIdentityId(String identityId) {
    this.identityId = identityId;
  }

  /**
   *
   * @return true if this identity is protected by a PIN
   */

  public boolean isPINRequired() {
    return pinRequired;
  }

  public void setPINRequired(boolean pinEnabled) {
    this.pinRequired = pinEnabled;
  }

  /**
   *
   * @return the length of OTPs from this Identity.
   */
  public int getOTPLength() {
    return otpLength;
  }

  public void setOTPLength(int length) {
    this.otpLength = length;
  }

  /**
   *
   * @return true if this identity is registered for OTC Transactions.
   */
  public boolean isRegisteredForTransactions() {
    return registeredForTransactions;
  }

  public void setRegisteredForTransactions(boolean registered) {
    this.registeredForTransactions = registered;
  }

  /**
   *
   * @return true if this identity is registered for push notifications.
   */
  public boolean isRegisteredForNotifications() {
    return registeredForNotifications;
  }

  public void setRegisteredForNotifications(boolean registered) {
    this.registeredForNotifications = registered;
  }

  /**
   *
   * @return true if not registered for any kind of transactions
   */
  public boolean isNotRegisteredForAnyTransactions() {
    return !registeredForOfflineTransactions && !registeredForOnlineTransactions && !registeredForTransactions;
  }

  /**
   * @return the seed
   */
  public byte[] getSeed() {
    return seed;
  }

  /**
   * @param seed the seed to set; the previous seed is zeroed
   */
  public void setSeed(byte[] seed) {
    if (this.seed != null) {
      Arrays.fill(this.seed, (byte) 0);
    }
    this.seed = seed;
  }

  /**
   *
   * @return the serial number of this token
   */
  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  /**
   * Creates a random nine-digit unlock challenge whose last digit is a check digit.
   *
   * @return the unlock challenge, padded with leading zeros.
   */
  public static String getUnlockChallenge() {
    int value = TokenCrypto.randomInt(PlatformDelegate.getRandomGenerator(), 100000000);
    String unlockChallenge = Integer.toString(value * 10 + ActivationCodes.checkDigit(value, 8));
    while (unlockChallenge.length() < 9) {
      unlockChallenge = "0".concat(unlockChallenge);
    }
    return unlockChallenge;
  }

  /**
   * Forgets the registration code.  This is useful when provisioning from the server
   * because in that case the provisioning application may not know whether it is
   * able to retrieve the registration code, this method can be used to clear it if
   * it was never set or if it has been retrieved.
   */
  public void clearRegistrationCode() {
    this.registrationCode = null;
  }

  /**
   * Returns the registration code, or null if none is set or it has been cleared.
   * @return the identity's registration code or null
   */
  public String getRegistrationCode() {
    return registrationCode;
  }

  public void setRegistrationCode(String registrationCode) {
    this.registrationCode = registrationCode;
  }

  /**
   * Checks an entered unlock code against the response this identity computes for the challenge.
   * @param unlockCode
   *          the challenge from {@link #getUnlockChallenge()}
   * @param code
   *          the entered unlock code
   * @return true if the unlock codes match.
   */
  public boolean confirmUnlockCode(String unlockCode, String code) {
    String expected = null;
    try {
      ThirdPartyTokenManager tokenMgr = getTokenManagerInstance();
      if (tokenMgr != null) {
        expected = tokenMgr.getOTPProvider().generateOcraResponse(this, unlockCode, null);
      } else {
        OcraSuite UNLOCK_CHALLENGE_SUITE = OcraSuite.parse("OCRA-1:HOTP-SHA256-8:QN08");
        byte[] unlockCodeBytes = ArrayUtils.toByteArray(unlockCode);
        expected = OcraGenerator.generateOcra(UNLOCK_CHALLENGE_SUITE, getSeed(), unlockCodeBytes, null);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return expected.equals(code);
  }

  public Identity(JSONObject jsonIdentity) throws Exception {
    this.setIdentityId(jsonIdentity.getString("identityId"));
    this.setSerialNumber(jsonIdentity.getString("serialNumber"));
    if (jsonIdentity.has("deviceId")) {
      this.setDeviceId(jsonIdentity.getString("deviceId"));
    }
    if (jsonIdentity.has("tokenManager")) {
      this.setTokenManagerClassName(jsonIdentity.getString("tokenManager"));
    }
    if (jsonIdentity.has("seed")) {
      this.setSeed(ArrayUtils.decode(jsonIdentity.getString("seed")));
    }
    if (jsonIdentity.has("registrationCode")) {
      this.setRegistrationCode(jsonIdentity.getString("registrationCode"));
    }
    this.setRegisteredForTransactions(jsonIdentity.getBoolean("registeredForTransactions"));
    this.setRegisteredForNotifications(jsonIdentity.getBoolean("registeredForNotifications"));
    this.setPINRequired(jsonIdentity.getBoolean("pinRequired"));
    this.setAllowFaceRecognition(jsonIdentity.optBoolean("allowFaceRecognition", false));
    this.setFaceLicenseAvailable(jsonIdentity.optBoolean("faceRecognitionLicenceAvailable", false));
    this.setOTPLength(jsonIdentity.getInt("otpLength"));
    if (jsonIdentity.has("registeredForOnlineTransactions")) {
      this.setRegisteredForOnlineTransactions(jsonIdentity.getBoolean("registeredForOnlineTransactions"));
    }
    if (jsonIdentity.has("registeredForOfflineTransactions")) {
      this.setRegisteredForOfflineTransactions(jsonIdentity.getBoolean("registeredForOfflineTransactions"));
    }
    if (jsonIdentity.has("totpId")) {
      this.setTotpTokenId(jsonIdentity.getString("totpId"));
    }
    if (jsonIdentity.has("ocraId")) {
      this.setOcraTokenId(jsonIdentity.getString("ocraId"));
    }

    this.setAllowUnsecuredDevice(jsonIdentity.optBoolean("allowUnsecuredDevice", false));
    if (this.getTotpTokenId() != null) {
      if (this.getTokenManagerClassName() == null) {
        String tokenMgr = Identity.DEFAULT_TEE_PROVIDER;
        Log.i(LOG_COMPONENT, "Identity " + this.getIdentityId() + " has TEE tokens but no 3rd party manager ... setting pre-3.1.0 path 3rd party manager to " + tokenMgr);
        this.setTokenManagerClassName(tokenMgr);
      }
    }
  }

  public JSONObject toJSON() throws Exception {
    JSONObject result = new JSONObject();
    result.put("identityId", this.getIdentityId());
    result.put("serialNumber", this.getSerialNumber());

    if (this.getDeviceId() != null) {
      result.put("deviceId", this.getDeviceId());
    }
    if (this.getTokenManagerClassName() != null) {
      result.put("tokenManager", this.getTokenManagerClassName());
    }
    if (this.getSeed() != null) {
      result.put("seed", ArrayUtils.encode(this.getSeed(), false, 75));
    }
    if (this.getRegistrationCode() != null) {
      result.put("registrationCode", this.getRegistrationCode());
    }
    result.put("registeredForTransactions", this.isRegisteredForTransactions());
    result.put("registeredForNotifications", this.isRegisteredForNotifications());
    result.put("pinRequired", this.isPINRequired());
    result.put("allowFaceRecognition", this.isAllowFaceRecognition());
    result.put("faceRecognitionLicenceAvailable", this.isFaceRecognitionLicenseAvailable());
    result.put("otpLength", this.getOTPLength());

    result.put("registeredForOnlineTransactions", this.isRegisteredForOnlineTransactions());
    result.put("registeredForOfflineTransactions", this.isRegisteredForOfflineTransactions());
    result.put("allowUnsecuredDevice", this.isAllowUnsecuredDevice());
    if (this.getTotpTokenId() != null)
      result.put("totpId", this.getTotpTokenId());
    if (this.getOcraTokenId() != null)
      result.put("ocraId", this.getOcraTokenId());

    return result;
  }

  /**
   *
   * @return true if identity was registered for OTC.
   */
  public boolean isRegisteredForOnlineTransactions() {
    return registeredForOnlineTransactions;
  }

  public void setRegisteredForOnlineTransactions(boolean registered) {
    this.registeredForOnlineTransactions = registered;
  }

  /**
   *
   * @return true if identity is registered for offline transactions
   */
  public boolean isRegisteredForOfflineTransactions() {
    return registeredForOfflineTransactions;
  }

  public void setRegisteredForOfflineTransactions(boolean registered) {
    this.registeredForOfflineTransactions = registered;
  }

  /**
   * <p>Generate the OTP value for the current time.</p>
   *
   *
   * @return Returns the otp
   * @throws IdentityGuardMobileException
   *           if the OTP could not be generated
   */
  public String getOTP() throws IdentityGuardMobileException {
    return this.getOTP(System.currentTimeMillis());
  }

  /**
   *
   * <p>Generate the OTP value for the provided time.</p>
   *
   * The OTP will be valid for {@link #OTP_VALIDITY_PERIOD} ms from this time.
   *
   * @param currentTime the time at which the OTP value will be generated, or null for the current time.
   *
   * @return Returns the otp
   * @throws IdentityGuardMobileException
   *      in case any security modules that this identity uses cannot be instantiated.
   */
  public String getOTP(Long currentTime) throws IdentityGuardMobileException {
    String result = null;
    ThirdPartyTokenManager tokenMgr = this.getTokenManagerInstance();
    if (tokenMgr != null) {
      result = tokenMgr.getOTPProvider().getOtp(this);
    } else {
      Long time = currentTime == null ? Long.valueOf(System.currentTimeMillis()) : currentTime;
      long currentTimeWindow;
      currentTimeWindow = time.longValue() / OTP_VALIDITY_PERIOD;
      result = OcraGenerator.generateHotp("HmacSHA256", getSeed(), currentTimeWindow, getOTPLength());
    }
    return result;
  }

  /**
   * Populates the challenge response and signing challenge values for offline transactions.
   * Requires the seed to be held by this identity; otherwise use
   * {@link #getOfflineTransactionFromUrlParams(Context, OfflineTransactionUrlParams)}.
   *
   * @param params the offline transaction url params
   * @return the transaction, or null if the serial number does not match this identity.
   * @throws IdentityGuardMobileException
   *           if the transaction could not be decrypted or parsed.
   */
  public Transaction getOfflineTransactionFromUrlParams(final OfflineTransactionUrlParams params)
      throws IdentityGuardMobileException {
    Transaction txn = new Transaction();
    if (!params.getSerialNumber().replace("-", "").equals(this.getSerialNumber().replace("-", ""))) {
      return null;
    }
    byte[] seedValue = this.getSeed();
    if (seedValue == null) {
      // calling this method for third party tokens will not work because it won't have access to the otp provider
      throw new IdentityGuardMobileException("Must pass Context when getting an offline transaction for tokens stored" +
        " in the secure storage.");
    }
    byte[] transactionKeys = Utils.deriveKeysFromSalt(seedValue, params.getEncryptedMessage());
    if (transactionKeys == null) {
      throw new IdentityGuardMobileException("Failed to derive transaction encryption and MACing keys");
    }
    String macText = MessageCrypto.buildQueryString(params);
    if (!MessageCrypto.verifyMac(transactionKeys, macText, params.getMac())) {
      throw new MacMismatchException();
    }
    byte[] transactionText = MessageCrypto.decryptMessage(transactionKeys, params.getEncryptedMessage());
    if (transactionText == null) {
      throw new IdentityGuardMobileException("The scanned transaction is protected by an identity" +
          " that does not exist on this device.");
    }
    final String jsonTransaction = Utils.gunzipToString(transactionText);
    try {
      JSONObject transaction = new JSONObject(jsonTransaction);
      String transactionLabel = transaction.optString(TransactionProvider.PROTOCOL_SUMMARY);
      String transactionTitle = transaction.getString(TransactionProvider.PROTOCOL_TXNID);
      JSONArray txnDetails = transaction.getJSONArray(TransactionProvider.PROTOCOL_TRANSACTIONINFO);
      txn.setDate(new Date());
      txn.setDetails(Utils.parseTransactionDetails(txnDetails));
      txn.setSummary(transactionLabel);
      txn.setTransactionId(transactionTitle);
      txn.setTransactionMode(TransactionMode.OFFLINE);
      txn.setIdentityId(this.getIdentityId());
    } catch (JSONException e) {
      throw new IdentityGuardMobileException("Malformed JSON in transaction message: " + e.getMessage());
    }
    return txn;

  }

  /**
   * Populates the challenge response and signing challenge values for offline transactions.
   * This method will determine which security module is used by this Identity, and make a
   * request accordingly.
   *
   * @param context the calling context
   * @param params the offline transaction url params.
   * @return the transaction, or null if the serial number does not match this identity.
   * @throws IdentityGuardMobileException
   *           if the transaction could not be decrypted or parsed.
   */
  public Transaction getOfflineTransactionFromUrlParams(final Context context, final OfflineTransactionUrlParams params)
          throws IdentityGuardMobileException {
    Transaction txn = new Transaction();
    if (!params.getSerialNumber().replace("-", "").equals(this.getSerialNumber().replace("-", ""))) {
      return null;
    }
    byte[] transactionKeys;
    ThirdPartyTokenManager tokenMgr = this.getTokenManagerInstance();
    if (tokenMgr != null) {
      transactionKeys = MessageCrypto.deriveOtpKey(this, tokenMgr.getOTPProvider(), params.getEncryptedMessage());
    } else {
      transactionKeys = MessageCrypto.deriveKeyFromBase64(this.getSeed(), params.getEncryptedMessage());
    }
    if (transactionKeys == null) {
      throw new IdentityGuardMobileException("Failed to derive transaction encryption and MACing keys");
    }
    String macText = Utils.buildOfflineUrlQuery(params);
    if (!MessageCrypto.verifyMac(transactionKeys, macText, params.getMac())) {
      throw new MacMismatchException();
    }
    byte[] transactionText = Utils.decryptEncryptedMessage(transactionKeys, params.getEncryptedMessage());
    if (transactionText == null) {
      throw new IdentityGuardMobileException("The scanned transaction is protected by an identity" +
          " that does not exist on this device.");
    }
    final String jsonTransaction = Utils.gunzipToString(transactionText);
    try {
      JSONObject transaction = new JSONObject(jsonTransaction);
      String transactionLabel = transaction.optString(TransactionProvider.PROTOCOL_SUMMARY);
      String transactionTitle = transaction.getString(TransactionProvider.PROTOCOL_TXNID);
      TransactionDetail[] txnDetails = Utils.parseTransactionDetails(transaction.getJSONArray(TransactionProvider.PROTOCOL_TRANSACTIONINFO));
      txn.setDate(new Date());
      txn.setDetails(txnDetails);
      txn.setSummary(transactionLabel);
      txn.setTransactionId(transactionTitle);
      txn.setTransactionMode(TransactionMode.OFFLINE);
      txn.setIdentityId(this.getIdentityId());
    } catch (JSONException e) {
      throw new IdentityGuardMobileException("Malformed JSON in transaction message." + "\n" + e.getMessage());
    }
    return txn;
  }

  public boolean isFaceRecognitionLicenseAvailable() {
    return faceRecognitionLicenseAvailable;
  }

  public void setFaceLicenseAvailable(boolean faceRecognitionLicenseAvailable) {
    this.faceRecognitionLicenseAvailable = faceRecognitionLicenseAvailable;
  }

  public String getTotpTokenId() {
    return totpTokenId;
  }

  public void setTotpTokenId(String totpTokenId) {
    this.totpTokenId = totpTokenId;
  }

  public String getOcraTokenId() {
    return ocraTokenId;
  }

  public void setOcraTokenId(String ocraTokenId) {
    this.ocraTokenId = ocraTokenId;
  }

  /**
   * Get the registration code or if the registration code is null returns the specified OTP
   * @param otp a vaild OTP if the registration code is null
   * @return registration code or the specified OTP
   */
  public String getRegistrationCodeOrOTP(String otp) {
    String result = registrationCode;
    if (registrationCode == null) {
      result = otp;
    }
    return result;
  }

  /**
   *
   * @return true if the device is not rooted or this Identity is allowed on unsecured devices.
   */
  public boolean isActivationOrUsageAllowed() {
    return MobileSecurityPolicy.isAllowedOnDevice(this.isAllowUnsecuredDevice());
  }

  /**
   * <p>Get the Java class name of the third-party token manager which handles the storage of the seed.</p>
   *
   * @return name of the third-party token manager class, or null if none is used.
   */
  public String getTokenManagerClassName() {
    return this.tokenManagerClassName;
  }

  /**
   * Set the name of the third-party token manager class which is managing the seed storage.
   *
   * @param className name of the third-party token manager class, or null if none is used.
   */
  public void setTokenManagerClassName(String className) {
    this.tokenManagerClassName = className;
  }

  /**
   * @return an instance of a provider that will handle how third party token management solutions
   * store and manage seeds, or null if no token manager is set.
   */
  public ThirdPartyTokenManager getTokenManagerInstance() throws IdentityGuardMobileException {
    ThirdPartyTokenManager result = null;
    if (this.getTokenManagerClassName() != null) {
      result = ThirdPartyTokenManagerFactory.getProvider(this.getTokenManagerClassName());
    }
    return result;
  }

  /**
   * Set the mobile security policy properties from a MobileSecurityPolicy object.
   * @param mobileSecurityPolicy the policy; ignored if null
   */
  public void setMobilePolicy(MobileSecurityPolicy mobileSecurityPolicy) {
    if (mobileSecurityPolicy != null) {
      this.allowUnsecuredDevice = mobileSecurityPolicy.isAllowUnsecured();
      this.allowFaceRecognition = mobileSecurityPolicy.isAllowFaceRecognition();
    }
  }
}

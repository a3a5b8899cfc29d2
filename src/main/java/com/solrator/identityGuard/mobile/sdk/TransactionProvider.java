/*
 * Carries a soft-token identity's traffic with a transaction server. Each request is a parameter
 * table from SdkHelpers.createTransactionParams, posted to the base URL plus /txnpoll, and each
 * reply is read as JSON whose status field decides the outcome. The public entry points cover
 * registration by password, device registration, polling, fetching, authenticating, notification
 * changes, server time and license lookups. Each builds its request in a private send* method,
 * checks the status and, when PlatformDelegate allows automatic fallback, negotiates a lower API
 * version and retries once. The negotiated version lives in a static cache keyed by base URL, so
 * all instances for one server share it and later requests start from it. Confirmation codes and
 * auth tokens come from the identity's third-party OTP provider when it has one, otherwise from
 * OCRA or HMAC over the identity's seed.
 */
package com.solrator.identityGuard.mobile.sdk;

import android.content.Context;

import com.solrator.identityGuard.mobile.client.TokenCrypto;
import com.solrator.identityGuard.mobile.client.otp.OcraGenerator;
import com.solrator.identityGuard.mobile.client.otp.OcraSuite;
import com.solrator.identityGuard.mobile.sdk.exception.ActivationCodeExpiredException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.TrustedEnvironmentNotSupportedException;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.OTPProvider;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.SoftTokenType;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManager;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManagerFactory;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.TokenExchangeProvider;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.TokenLicenseProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose: This class handles all external transactional
 * communication.
 */
public final class TransactionProvider extends IdentityProvider {
  /**
   * Tag for the PlatformDelegate log calls; storeApiVersion logs under a literal string instead.
   */
  private static final String LOG_TAG = TransactionProvider.class.getName();

  /**
   * Static map from base URL to the negotiated API version string, shared by all instances; reads
   * and writes lock on the map itself. A base URL with no entry is treated as version 6 by
   * getStoredApiVersion.
   */
  private static HashMap apiVersionCache = new HashMap();

  /**
   * Values of the cmd parameter posted to the poll URL; the queue variants replace fetch and poll
   * once the stored API version is 6 or more.
   */
  public static final String CMD_GET_LICENSE_KEYS = "getlicensekeys";

  public static final String CMD_FETCH = "fetch";

  public static final String CMD_FETCH_QUEUE = "fetchqueue";

  public static final String CMD_AUTHENTICATE = "authenticate";

  public static final String CMD_POLL = "poll";

  public static final String CMD_POLL_QUEUE = "pollqueue";

  public static final String CMD_ENROLL_BEGIN = "enrollbegin";

  public static final String CMD_ENROLL = "enroll";

  public static final String CMD_CHANGE_NOTIFY_BEGIN = "changenotifybegin";

  public static final String CMD_CHANGE_NOTIFY_END = "changenotifyend";

  /**
   * Field names used both in the request parameter tables and in the JSON replies.
   */
  public static final String PROTOCOL_HASH_ALG = "hashalg";

  public static final String PROTOCOL_GET_TIME = "gettime";

  public static final String PROTOCOL_TIME = "time";

  public static final String PROTOCOL_TRANSACTIONINFO = "transactioninfo";

  public static final String PROTOCOL_VERSION = "version";

  public static final String PROTOCOL_DIGEST = "digest";

  public static final String PROTOCOL_DIGEST_HASH = "digestHash";

  public static final String PROTOCOL_APPID = "appid";

  public static final String PROTOCOL_DATE = "date";

  public static final String PROTOCOL_RESPONSE = "response";

  public static final String PROTOCOL_AUTHTOKEN = "authtoken";

  public static final String PROTOCOL_TXNID = "txnid";

  public static final String PROTOCOL_STATUS = "status";

  public static final String PROTOCOL_SUMMARY = "summary";

  public static final String PROTOCOL_CHALLENGE = "challenge";

  public static final String PROTOCOL_OCRA = "ocra";

  public static final String PROTOCOL_NUM_DETAILS = "numDetails";

  public static final String PROTOCOL_APIVERSION = "apiversion";

  public static final String PROTOCOL_APIVERSIONS_SUPPORTED = "apiversions";

  public static final String PROTOCOL_SESSION_TIMEOUT = "sessionTimeout";

  public static final String PROTOCOL_CMD = "cmd";

  public static final String PROTOCOL_DEVICEID = "deviceid";

  public static final String PROTOCOL_USERID = "userid";

  public static final String PROTOCOL_NOTIFY_ENABLED = "notifyenabled";

  public static final String PROTOCOL_OTP = "otp";

  public static final String PROTOCOL_SUPPORTS_TRANSACTIONS = "supportstransactions";

  public static final String PROTOCOL_SUPPORTS_ONLINE = "supportsonline";

  public static final String PROTOCOL_SUPPORTS_OFFLINE = "supportsoffline";

  public static final String PROTOCOL_PLATFORM = "platform";

  public static final String PROTOCOL_REGCODE = "regcode";

  public static final String PROTOCOL_REGPWD = "regpw";

  public static final String PROTOCOL_TYPE = "type";

  public static final String PROTOCOL_TYPE_TOKEN = "TOKEN";

  public static final String PROTOCOL_INSTANCEID = "instanceid";

  public static final String PROTOCOL_PRIORITY = "priority";

  public static final String PROTOCOL_LIFETIME = "lifetime";

  public static final String PROTOCOL_QUEUEFLAG = "queued";

  public static final String PROTOCOL_SERIALNUMBER = "serialnumber";

  public static final String PROTOCOL_TXNS = "txns";

  public static final String PROTOCOL_TXNIDS = "txnids";

  public static final String PROTOCOL_AUTHTOKENS = "authtokens";

  public static final String PROTOCOL_APPNAME = "appname";

  public static final String PROTOCOL_TRANSACTION_MODE = "transactionmode";

  public static final String PROTOCOL_APP_SCHEME = "appscheme";

  public static final String PROTOCOL_ACTIVATION_CODE = "activationcode";

  public static final String PROTOCOL_TEE = "tee";

  public static final String PROTOCOL_TEE_LICENSED = "teelicensed";

  /**
   * Values of the reply status field; SdkHelpers tests OK, unsupported version and invalid
   * command, while unauthorized, expired activation code and invalid transaction are compared
   * directly here.
   */
  public static final String PROTOCOL_STATUS_OK = "OK";

  public static final String PROTOCOL_STATUS_INVALID_COMMAND = "INVALID_COMMAND";

  public static final String PROTOCOL_STATUS_UNAUTHORIZED = "UNAUTHORIZED";

  public static final String PROTOCOL_STATUS_UNSECURED_DEVICE = "UnsecuredDevice";

  public static final String PROTOCOL_STATUS_ACTIVATION_CODE_EXPIRED = "ACTCODE_EXPIRED";

  public static final String PROTOCOL_STATUS_UNSUPPORTED_VERSION = "UNSUPPORTED_VERSION";

  public static final String PROTOCOL_STATUS_INVALID_TRANS = "INVALID_TRANSACTION";

  /**
   * Keys of the getlicensekeys reply: result holds a JSON array in string form, and each entry
   * carries a serial number, a success boolean and sometimes an error text.
   */
  public static final String JSON_FACE_RESULT = "result";
  public static final String JSON_RESPONSE_SERIALNUMBER = "serialNumber";
  public static final String JSON_RESPONSE_FACEPHI_LICENSED = "success";
  public static final String JSON_RESPONSE_lICENSE_ERROR = "error";



  /**
   * Static message from the latest validateDeviceTimeAgainstServerWithWindow call, shared across
   * instances; it is reset to null at the start of each check and stays null when the check
   * passes.
   */
  private static String timeSyncError;

  /**
   * Context handed to TokenCrypto.generateOtp during enrollment; null with the URL-only
   * constructor, and then parseSecurityPolicy rejects any policy that requires a TEE.
   */
  private Context context;

  /**
   * Server root; every command goes to it plus /txnpoll, and it is the key into apiVersionCache.
   */
  private String baseUrl;

  /**
   * Token manager obtained by setContext; it stays null with the URL-only constructor, and then
   * the license, TEE storage and exchange steps of enrollment are not taken.
   */
  private ThirdPartyTokenManager tokenManager = null;

  /**
   * Sets the base URL before setContext runs, because setContext fetches the token manager;
   * setContext declares IdentityGuardMobileException, so this constructor passes it on.
   */
  public TransactionProvider(Context ctx, String baseUrl) throws IdentityGuardMobileException
  {
    this.baseUrl = baseUrl;
    setContext(ctx);
  }



  /**
   * Builds the poll request for one identity and posts it without reading the reply. apiVers goes
   * into the apiversion field, but the choice between poll and pollqueue follows the cached
   * version, so a retry after negotiateApiVersion picks its command from the value that method
   * just stored.
   */
  private CommResult sendPoll(CommCallback callback, Identity identity, String apiVers)
      throws IdentityGuardMobileException
  {
    String cmd = CMD_POLL;
    if (getApiVersionNumber() >= 6)
      cmd = CMD_POLL_QUEUE;
    Hashtable params =
        SdkHelpers.createTransactionParams(cmd, new String[] { PROTOCOL_DEVICEID, identity
            .getDeviceId() }, new String[] { PROTOCOL_INSTANCEID, identity.getIdentityId() },
            new String[] { PROTOCOL_APIVERSION, apiVers }, new String[] { PROTOCOL_TYPE,
                PROTOCOL_TYPE_TOKEN });

    return SdkHelpers.postRequest(callback, getPollUrl(), params);
  }

  /**
   * Parses the cached version for this base URL as an int. getStoredApiVersion yields 6 when
   * nothing is cached, and a cached value that is not a number, such as "abc", yields 3; callers
   * switch between single-transaction and queue forms of the protocol at 6.
   */
  private int getApiVersionNumber()
  {
    try
    {
      return Integer.parseInt(getStoredApiVersion());
    }
    catch (NumberFormatException e)
    {
      return 3;
    }
  }

  /**
   * Create signature based on txn and seed.
   */
  public static String getConfirmationCode(Identity identity, Transaction transaction)
      throws IdentityGuardMobileException
  {

    PlatformDelegate.logDebug(LOG_TAG, "getConfirmationCode3: enter ...");
    PlatformDelegate.logDebug(LOG_TAG, "AppNAme: " + transaction.getAppName());
    PlatformDelegate.logDebug(LOG_TAG, "Identity: " + transaction.getIdentityId());
    PlatformDelegate.logDebug(LOG_TAG, "dataToSign: " + new String(transaction.getSigningBytes()));

    String result;
    byte[] data = transaction.getSigningBytes();
    // The OCRA response is computed over the transaction's signing bytes. When the identity's
    // token manager exposes an OTP provider, that provider produces it from the identity with a
    // null secret; otherwise OcraGenerator runs the suite chosen by the identity's OTP length
    // against the identity's seed, with null as the last argument.
    ThirdPartyTokenManager tokenManager = identity.getTokenManagerInstance();
    OTPProvider otpProvider = null;
    if (tokenManager != null)
    {
      otpProvider = tokenManager.getOTPProvider();
    }
    if (otpProvider != null)
    {
      final String secret = null;
      result = otpProvider.generateOcraResponse(identity, data, secret);
    }
    else
    {
      result =
          OcraGenerator
              .generateOcraFromSpec(OcraSuite.suiteFor(identity.getOTPLength()),
                  identity.getSeed(), data, null);
    }
    return result;
  }

  /**
   * Creates a provider without a context and without calling setContext, so tokenManager stays
   * null; requests that need the context pass null on to TokenCrypto.generateOtp.
   */
  public TransactionProvider(String baseUrl)
  {
    this.baseUrl = baseUrl;
    context = null;
  }

  /**
   * Builds and posts the fetch request. From version 6 up, txnids may hold several ids joined by
   * |, and authtokens carries the matching tokens from computeAuthToken in the same order. Returns
   * null without contacting the server when identity, callback or base URL is null, or when the
   * identity is not registered for transactions or its policy forbids use on this device.
   */
  private CommResult sendFetch(CommCallback callback, Identity identity, String txnId, String apiVers)
      throws IdentityGuardMobileException
  {
    if (SdkHelpers.isAnyNull(identity, callback, baseUrl)) return null;

    final boolean canBeUsed =
        identity.isRegisteredForTransactions() && identity.isActivationOrUsageAllowed();
    if (!canBeUsed)
    {
      PlatformDelegate.logDebug(LOG_TAG, "Skip fetching transaction for identity "
          + identity.getSerialNumber() + " since it cannot be used on an unsecured device");
      return null;
    }

    String authToken = computeAuthToken(txnId, identity);
    String cmd = CMD_FETCH;
    if (getApiVersionNumber() >= 6)
      cmd = CMD_FETCH_QUEUE;
    // Unlike poll and enroll, which send TOKEN, fetch sends the type in lowercase; the
    // txnid/txnids and authtoken/authtokens keys switch together at version 6.
    Hashtable params =
        SdkHelpers.createTransactionParams(cmd, new String[] { PROTOCOL_DEVICEID, identity
            .getDeviceId() }, new String[] { PROTOCOL_INSTANCEID, identity.getIdentityId() },
            new String[] { (getApiVersionNumber() >= 6 ? PROTOCOL_TXNIDS : PROTOCOL_TXNID), txnId },
            new String[] { PROTOCOL_APIVERSION, apiVers }, new String[] { PROTOCOL_TYPE,
                PROTOCOL_TYPE_TOKEN.toLowerCase() }, new String[] {
                (getApiVersionNumber() >= 6 ? PROTOCOL_AUTHTOKENS : PROTOCOL_AUTHTOKEN), authToken });

    return SdkHelpers.postRequest(callback, getPollUrl(), params);
  }

  /**
   * First leg of a notification change: posts changenotifybegin with device id, instance id,
   * serial number and the given version, and returns the raw reply, from which beginChangeNotify
   * reads the transaction id.
   */
  private CommResult sendChangeNotifyBegin(CommCallback callback, Identity identity, String apiVers)
      throws IdentityGuardMobileException
  {
    PlatformDelegate.logDebug(LOG_TAG, "txnSendChangeNotifyBegin: enter ...");

    String method = CMD_CHANGE_NOTIFY_BEGIN;
    Hashtable params =
        SdkHelpers.createTransactionParams(method, new String[] { PROTOCOL_DEVICEID, identity
            .getDeviceId() }, new String[] { PROTOCOL_INSTANCEID, identity.getIdentityId() },
            new String[] { PROTOCOL_SERIALNUMBER, identity.getSerialNumber() }, new String[] {
                PROTOCOL_APIVERSION, apiVers });
    return SdkHelpers.postRequest(callback, getPollUrl(), params);
  }

  /**
   * Create signature based on the transaction ID and seed.
   */
  public static String getConfirmationCode(Identity identity, String txnId)
      throws IdentityGuardMobileException
  {
    PlatformDelegate.logDebug(LOG_TAG, "getConfirmationCode(): enter");
    // The synthetic transaction built here is the same one sendChangeNotifyEnd signs, and the code
    // is then computed the same way as for its ocra field.
    Transaction transaction = createConfirmationTransaction(txnId, identity);
    PlatformDelegate.logDebug(LOG_TAG, "AppName: " + transaction.getAppName() + ", Identity: "
        + transaction.getIdentityId());

    String result;
    final byte[] data = transaction.getSigningBytes();

    ThirdPartyTokenManager tokenManager = identity.getTokenManagerInstance();
    OTPProvider otpProvider = null;
    if (tokenManager != null)
    {
      otpProvider = tokenManager.getOTPProvider();
    }
    if (otpProvider != null)
    {
      final String secret = null;
      result = otpProvider.generateOcraResponse(identity, data, secret);
    }
    else
    {
      result =
          OcraGenerator
              .generateOcraFromSpec(OcraSuite.suiteFor(identity.getOTPLength()),
                  identity.getSeed(), data, null);
    }
    return result;
  }

  /**
   * Builds a CLASSIC-mode transaction with a single serialnumber detail whose value is the serial
   * number with a dash after the fifth character, so "1234567890" becomes "12345-67890". The
   * serial number must have at least five characters; a shorter one makes substring throw
   * StringIndexOutOfBoundsException.
   */
  private static Transaction createConfirmationTransaction(String txnId, Identity identity)
  {

    PlatformDelegate.logDebug(LOG_TAG, "createConfirmationCodeTransaction: txnId: " + txnId);

    Transaction transaction = new Transaction();
    transaction.setTransactionId(txnId);
    transaction.setIdentityId(identity.getIdentityId());
    transaction.setTransactionMode(TransactionMode.CLASSIC);
    TransactionDetail detail = new TransactionDetail();
    detail.setDetail(PROTOCOL_SERIALNUMBER);
    String serNo = identity.getSerialNumber();
    PlatformDelegate.logDebug(LOG_TAG, "SerNo: " + serNo);
    detail.setValue(serNo.substring(0, 5) + "-" + serNo.substring(5));
    transaction.setDetails(new TransactionDetail[] { detail });
    return transaction;
  }

  /**
   * Posts getlicensekeys for the given id string with a fixed forwhom value and returns the raw
   * reply for the license poll method to parse.
   */
  private CommResult sendGetLicenseKeys(CommCallback callback, String identityID,
      String apiVers) throws IdentityGuardMobileException
  {
    CommResult response;

    String cmd = CMD_GET_LICENSE_KEYS;
    Hashtable params =
        SdkHelpers.createTransactionParams(cmd, new String[] { PROTOCOL_APIVERSION, apiVers },
            new String[] { PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN },
            new String[] { "id", identityID },
            new String[] { "forwhom", "FacePhi" });

    response = SdkHelpers.postRequest(callback, getPollUrl(), params);
    return response;

  }

  /**
   * Runs the begin leg and returns the transaction id the server assigns. It returns null when the
   * status is not OK, after at most one retry at a negotiated version (default 3), or when the
   * reply cannot be decoded. The first send happens before the try block, so its errors reach the
   * caller, while errors from the retry are only logged.
   */
  private String beginChangeNotify(CommCallback callback, Identity identity)
      throws IdentityGuardMobileException
  {
    PlatformDelegate.logDebug(LOG_TAG, "changeNotifyBegin: enter");
    String txnId = null;
    CommResult result = sendChangeNotifyBegin(callback, identity, getStoredApiVersion());

    JSONObject json = null;

    try
    {
      json = SdkHelpers.getJSONData(result, true);
      String status = json.getString(PROTOCOL_STATUS);
      if (SdkHelpers.isStatusOk(status))
      {
        txnId = json.getString(PROTOCOL_TXNID);
      }
      else
      {
        // Check to see if we allow automatic API negotiation to be done.
        if (PlatformDelegate.isAutoApiVersionFallbackEnabled())
        {
          String newApiVers = negotiateApiVersion(json, 3);

          // Try again
          json = SdkHelpers.getJSONData(sendChangeNotifyBegin(callback, identity, newApiVers), true);

          status = json.getString(PROTOCOL_STATUS);
          if (SdkHelpers.isStatusOk(status))
          {
            txnId = json.getString(PROTOCOL_TXNID);
          }
        }
        else
        {
          PlatformDelegate
              .logError(LOG_TAG,
                  "Unable to begin changing notification status for soft token with serial #"
                      + identity.getSerialNumber() + ". Status returned by server: " + status);
        }
      }
    }
    catch (Exception e)
    {
      PlatformDelegate.logError(LOG_TAG, "Error decoding changeNotifyBegin message", e);
    }
    PlatformDelegate.logDebug(LOG_TAG, "changeNotifyBegin: txnId: " + txnId);
    return txnId;
  }

  /**
   * Enroll request used by registerDevice and by the fallback retry in handleRegistrationResult.
   * An identity without a device id is given "0" permanently, and notifyenabled is then sent as 0.
   * Online and offline support are each sent as 1 only when transactions are enabled too, and the
   * registration code goes into regcode only when one is present.
   */
  private CommResult sendEnroll(CommCallback callback, boolean notifyEnabled,
      boolean transactionsEnabled, boolean onlineEnabled, boolean offlineEnabled, String apiVers,
      Identity identity) throws IdentityGuardMobileException
  {
    if (identity.getDeviceId() == null)
    {
      identity.setDeviceId("0");
      notifyEnabled = false;
    }
    String cmd = CMD_ENROLL;

    String otp = TokenCrypto.generateOtp(context, identity);

    Hashtable params =
        SdkHelpers.createTransactionParams(cmd, // "enroll"
            new String[] { PROTOCOL_DEVICEID, identity.getDeviceId() },
            new String[] { PROTOCOL_INSTANCEID, identity.getIdentityId() },
            new String[] { PROTOCOL_SERIALNUMBER, identity.getSerialNumber() },
            new String[] { PROTOCOL_APPID, PlatformDelegate.getApplicationId() },
            new String[] { PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN },
            new String[] { PROTOCOL_VERSION, PlatformDelegate.getApplicationVersion() },
            new String[] { PROTOCOL_APIVERSION, apiVers },
            new String[] { PROTOCOL_SUPPORTS_ONLINE, SdkHelpers.toIntString(onlineEnabled
                && transactionsEnabled) },
            new String[] { PROTOCOL_SUPPORTS_OFFLINE, SdkHelpers.toIntString(offlineEnabled
                && transactionsEnabled) },
            new String[] { PROTOCOL_PLATFORM, PlatformDelegate.getPlatform() },
            new String[] { PROTOCOL_OTP, otp },
            new String[] { PROTOCOL_SUPPORTS_TRANSACTIONS, SdkHelpers.toIntString(transactionsEnabled) },
            new String[] { PROTOCOL_NOTIFY_ENABLED, SdkHelpers.toIntString(notifyEnabled) });
    if (identity.getRegistrationCode() != null)
    {
      params.put(PROTOCOL_REGCODE, identity.getRegistrationCode());
    }
    SdkHelpers.addAppSchemeTransactionParam(params);

    return SdkHelpers.postRequest(callback, getPollUrl(), params);

  }

  /**
   * Enroll variant used right after activation. It builds the same base fields as sendEnroll, then
   * decides whether the tokens go into the TEE and stores them if so. Only after that does it add
   * otp, regcode and tee and post the request. regcode is filled from
   * identity.getRegistrationCodeOrOTP, which is given the fresh OTP.
   */
  private CommResult sendEnrollWithOtp(CommCallback callback, boolean notifyEnabled,
      boolean transactionsEnabled, boolean onlineEnabled, boolean offlineEnabled, String apiVers,
      Identity identity, TeePolicy teePolicy, boolean tokensInTee,  boolean teeLicensed)
      throws IdentityGuardMobileException
  {
    boolean wantToStoreInTee = false;
    if (identity.getDeviceId() == null)
    {
      identity.setDeviceId("0");
       notifyEnabled = false;
    }
    PlatformDelegate.logDebug(LOG_TAG, "enrollUsingOTP: device supports notification? " +
      notifyEnabled);

    String cmd = CMD_ENROLL;

    PlatformDelegate.logDebug(LOG_TAG, "enrollUsingOTP: create transaction parameters ...");

    Hashtable params =
        SdkHelpers.createTransactionParams(cmd, // "enroll"
            new String[] { PROTOCOL_DEVICEID, identity.getDeviceId() },
            new String[] { PROTOCOL_INSTANCEID, identity.getIdentityId() },
            new String[] { PROTOCOL_SERIALNUMBER, identity.getSerialNumber() },
            new String[] { PROTOCOL_APPID, PlatformDelegate.getApplicationId() },
            new String[] { PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN },
            new String[] { PROTOCOL_VERSION, PlatformDelegate.getApplicationVersion() },
            new String[] { PROTOCOL_APIVERSION, apiVers },

            new String[] { PROTOCOL_SUPPORTS_OFFLINE, SdkHelpers.toIntString(offlineEnabled
                && transactionsEnabled) },
             new String[] { PROTOCOL_SUPPORTS_ONLINE, SdkHelpers.toIntString(onlineEnabled
                && transactionsEnabled) },

            new String[] { PROTOCOL_PLATFORM, PlatformDelegate.getPlatform() },
            new String[] { PROTOCOL_NOTIFY_ENABLED, SdkHelpers.toIntString(notifyEnabled) },
            new String[] { PROTOCOL_SUPPORTS_TRANSACTIONS, SdkHelpers.toIntString(transactionsEnabled) }
            );

    PlatformDelegate.logDebug(LOG_TAG, "enrollUsingOTP: add app-scheme transaction parameters ...");

    SdkHelpers.addAppSchemeTransactionParam(params);

    final ThirdPartyTokenManager tokenManager = this.tokenManager;
    // A usable TEE needs a token manager that reports itself available and whose license provider
    // says it is licensed for use; teeLicensed separately carries the server's teelicensed flag.
    final boolean hasTeeAndLicenseKey = (null != tokenManager && tokenManager.isAvailable() &&
                                        tokenManager.getLicenseProvider().isLicensedForUse());

    final boolean teeRequired = teePolicy.isAtLeastRequired();
    final boolean teePossible = teePolicy.isAtLeastAllowed();

    PlatformDelegate.logDebug(LOG_TAG, "enrollUsingOTP: TEE related flags: [isTeeRequired="
      + teeRequired + "] [isTeePossible=" + teePossible + "]");

    // When the policy requires a TEE but the local TEE or the server license is missing,
    // enrollment fails. The license failure codes listed below select noLicense or noAccept; any
    // other code, or no token manager, ends in noHardware.
    if (teeRequired && (!hasTeeAndLicenseKey || !teeLicensed))
    {
      if (null != this.tokenManager)
      {
        // map the license failure code reported by the provider to an exception
        final int licFailure = this.tokenManager.getLicenseProvider().getLicenseFailure();
        switch (licFailure)
        {
        case -2147483646:
        case -2147483644:
          throw TrustedEnvironmentNotSupportedException.noLicense();
        case -2147483645:
          throw TrustedEnvironmentNotSupportedException.noAccept();
        default:
          break;
        }
      }
      PlatformDelegate.logWarning(LOG_TAG, "enrollUsingOTP: TEE hardware not available");
      throw TrustedEnvironmentNotSupportedException.noHardware();
    }
    else
    {
      /*
       * Store the tokens in the TEE only if a licensed TEE is available, the
       * policy allows the TEE, the server is licensed for the TEE, and the
       * tokens are not in the TEE yet.
       */
      if (hasTeeAndLicenseKey && teePossible && teeLicensed && !tokensInTee)
      {
        // At least two free slots are needed, the same test as in createIdentityUsingRegPassword.
        // With fewer, a policy that requires the TEE fails with noStorage, while one that only
        // allows it enrolls without TEE storage.
        wantToStoreInTee = (tokenManager.getStorageProvider().getAvailableSpace() >= 2);
        if (teeRequired && !wantToStoreInTee)
        {
          PlatformDelegate.logError(LOG_TAG, "Storage space in TEE has been exhausted.");
          throw TrustedEnvironmentNotSupportedException.noStorage();
        }
      }
    }

    PlatformDelegate.logDebug(LOG_TAG, "enrollUsingOTP: tokens already in TEE? " +
      tokensInTee + ", store tokens in the TEE? " + wantToStoreInTee);

    // Tokens are copied into the TEE before the OTP below is computed; tokensInTee true means
    // local activation already placed them there, so nothing is stored again.
    if (wantToStoreInTee && !tokensInTee)
    {
      PlatformDelegate.logDebug(LOG_TAG, "enrollUsingOTP: storing tokens in TEE ...");
      tokenManager.getStorageProvider().storeTokens(identity);
    }

    // now the part where we compute the OTP.

    String otp = TokenCrypto.generateOtp(context, identity);
    String realOTP = identity.getRegistrationCodeOrOTP(otp);

    // tee is sent as 1 when the tokens are in the TEE from activation or from the store above; for
    // example, tokensInTee false with wantToStoreInTee true still gives 1.
    SdkHelpers.putTransactionParams(params, new String[][] {
        { PROTOCOL_OTP, otp },
        { PROTOCOL_REGCODE, realOTP },
        { PROTOCOL_TEE, SdkHelpers.toIntString(wantToStoreInTee || tokensInTee) } });

    PlatformDelegate.logDebug(LOG_TAG,
      "enrollUsingOTP: sending final OTP registration request to server ...");
    return SdkHelpers.postRequest(callback, getPollUrl(), params);

  }

  /**
   * Wraps the whole enrollbegin reply as a MobileSecurityPolicy. It throws when the policy forbids
   * activation on this device, with UnsecuredDevice as the message, or when the policy requires a
   * TEE but no context was given.
   */
  private MobileSecurityPolicy parseSecurityPolicy(JSONObject json, String serialNumber)
      throws IdentityGuardMobileException
  {
    MobileSecurityPolicy policy = new MobileSecurityPolicy(json.toString());

    // For remote registration, the returned policy must allow
    // for the device to be used for this.
    if (!policy.isActivationOrUsageAllowed())
    {
      PlatformDelegate.logInfo(
          LOG_TAG,
          "Policy does not allow for soft token with serial number " + serialNumber
              + " to be activated on an unsecured device");
      throw new IdentityGuardMobileException(PROTOCOL_STATUS_UNSECURED_DEVICE);
    }
    else if (context == null && policy.getTeePolicy().isAtLeastRequired())
    {
      PlatformDelegate.logInfo(LOG_TAG, "Context cannot be null if the TEE policy says REQUIRED.");
      throw TrustedEnvironmentNotSupportedException.unknown();
    }

    return policy;
  }

  /**
   * Returns the version cached for this base URL, or "6" when there is none or the base URL is
   * null; 6 is also the highest version negotiateApiVersion and authenticateTransaction will pick.
   */
  private String getStoredApiVersion()
  {
    String result = null;
    synchronized (apiVersionCache)
    {
      if (baseUrl != null)
      {
        result = (String) apiVersionCache.get(baseUrl);
      }
    }
    if (result == null)
    {
      result = Integer.toString(6);
    }
    return result;
  }

  /**
   * Polls once at the stored version and returns the waiting id, or from version 6 up the txnids
   * string as sent, trimmed. It returns null when no id is present or anything fails, including a
   * reply without an apiversion field, because every exception is logged and mapped to null.
   */
  private String pollTransactionId(CommCallback callback, Identity identity)
      throws IdentityGuardMobileException
  {
    String result = null;
    CommResult commResult = sendPoll(callback, identity, getStoredApiVersion());
    try
    {
      JSONObject json = SdkHelpers.getJSONData(commResult, true);
      String status = json.getString(PROTOCOL_STATUS);

      // Below version 6, if the server rejects the version or the command,
      // switch to the version the server reports and poll again.
      String apiVer = json.getString(PROTOCOL_APIVERSION);
      if ((getApiVersionNumber() < 6) &&
          (SdkHelpers.isStatusUnsupportedVersion(status) || SdkHelpers.isStatusInvalidCommand(status)))
      {
        // The server's reported version is stored, so the resend and every later request to this
        // base URL use it.
        setApiVersion(apiVer);
        commResult = sendPoll(callback, identity, getStoredApiVersion());
        json = SdkHelpers.getJSONData(commResult, true);
        // Always fetch fresh status (rather than assume) since we may
        // update the apiVersion but still need to fall back
        status = json.getString(PROTOCOL_STATUS);
      }

      // After a non-OK status with fallback enabled, the poll is retried once at the negotiated
      // version; the retry's status is not checked, and the id is read from whichever reply is
      // current.
      if (false == SdkHelpers.isStatusOk(status))
      {
        // attempt to fall back if auto api version fallback set.
        if (PlatformDelegate.isAutoApiVersionFallbackEnabled())
        {
          String newApiVers = negotiateApiVersion(json, 3);

          // Try again
          json = SdkHelpers.getJSONData(sendPoll(callback, identity, newApiVers), true);
        }
      }
      // The key is chosen from the stored version, which negotiateApiVersion or setApiVersion may
      // just have changed, so it matches the command the last sendPoll used.
      if (getApiVersionNumber() >= 6)
      {
        result = json.has(PROTOCOL_TXNIDS) ? json.getString(PROTOCOL_TXNIDS).trim() : result;
      }
      else
      {
        result = json.has(PROTOCOL_TXNID) ? json.getString(PROTOCOL_TXNID).trim() : result;
      }
    }
    catch (Exception e)
    {
      PlatformDelegate.logError(LOG_TAG, "Error polling transaction.", e);
      result = null;
    }

    return result;
  }

   /**
    * Builds the fetch auth token as an HMAC of each transaction id. The identity's OTP provider
    * computes it when its token manager has one; otherwise TokenCrypto.computeHmac works over the
    * identity's seed. Ids joined by | are handled one by one and their tokens joined by | in the
    * same order, so "a|b" yields hmac(a)|hmac(b). A null txnId makes contains throw
    * NullPointerException.
    */
   private String computeAuthToken (String txnId,Identity identity)
   throws IdentityGuardMobileException {
       String authToken = null;
      //txnId may separate by "|"
       ThirdPartyTokenManager tokenManager = identity.getTokenManagerInstance();
       if (txnId.contains("|")) {
          final String transIds[] = txnId.split("\\|");
          authToken = "";

           for (int i = 0; i < transIds.length; i++) {
              String currentAuthToken = "";
               if (tokenManager != null && tokenManager.hasOTPProvider())
               {
                   PlatformDelegate.logDebug(LOG_TAG, "Using token provider: "
                           + tokenManager.getOTPProvider().getClass().getName());
                   currentAuthToken = tokenManager.getOTPProvider().getHmac(identity, transIds[i]);
               }
               else
               {
                   PlatformDelegate.logDebug(LOG_TAG, "Classic transactionID: " + transIds[i]);
                   currentAuthToken = TokenCrypto.computeHmac(transIds[i], identity.getSeed());
               }

               if (i == 0)
               {
                   authToken = currentAuthToken;
               }
               else
               {
                   authToken = authToken + "|" + currentAuthToken;
               }
           }
       } else {
           if (tokenManager != null && tokenManager.hasOTPProvider())
           {
               PlatformDelegate.logDebug(LOG_TAG, "Using token provider: " + tokenManager.getOTPProvider().getClass().getName());
               authToken = tokenManager.getOTPProvider().getHmac(identity, txnId);
           }
           else
           {
               PlatformDelegate.logDebug(LOG_TAG, "Classic transactionID: " + txnId);
               authToken = TokenCrypto.computeHmac(txnId, identity.getSeed());
           }
       }
       PlatformDelegate.logDebug(LOG_TAG, "Auth token computed");

       return authToken;
   }

  /**
   * Chooses a version from the reply: the apiversion field if present, else the comma list in
   * apiversions, else defaultVer. The highest parsable entry not above 6 wins: "7,5,3" gives 5,
   * while "7" alone gives defaultVer. Entries with spaces, such as " 5", do not parse and are
   * skipped. The result is always written to the cache; only a null reply returns defaultVer
   * without storing it.
   */
  private String negotiateApiVersion(JSONObject json, int defaultVer)
  {
    if (null == json)
    {
      return Integer.toString(defaultVer);
    }

    int newVer = -1;
    String apiVers = "" + defaultVer;

    try
    {
      if (json.has(PROTOCOL_APIVERSION))
      {
        apiVers = json.getString(PROTOCOL_APIVERSION);
      }
      else if (json.has(PROTOCOL_APIVERSIONS_SUPPORTED))
      {
        apiVers = json.getString(PROTOCOL_APIVERSIONS_SUPPORTED);
      }
    }
    catch (JSONException je)
    {

    }

    // Pick the highest offered version that is not above 6
    String[] supportedApiVers = apiVers.split(",");
    for (String oneApiVer : supportedApiVers)
    {
      try
      {
        int ver = Integer.parseInt(oneApiVer);
        if ((ver > newVer) && (ver <= 6))
        {
          newVer = ver;
        }
      }
      catch (NumberFormatException nfe)
      {
        // This version cannot be understood (continue to next)
      }
    }

    if (newVer < 0)
    {
      // No usable API version found, so use the default.
      newVer = defaultVer;
    }

    PlatformDelegate.logDebug(LOG_TAG, "Highest common API version " + newVer);
    String resultAPIVersion =  String.valueOf(newVer);
    // keep the new API version.
    storeApiVersion(resultAPIVersion);
    return resultAPIVersion;
  }

  /**
   * Copies the optional fields of one transaction object. Details are copied only when
   * transactioninfo is present and not JSON null. date is seconds since the epoch, widened to long
   * before multiplying so 1000 becomes 1000000 ms without int overflow; without it the current
   * time is used. appname, summary and userid default to null, lifetime to 0, priority to 9 and
   * queued to false. Id, identity and mode are left to the caller.
   */
  private void populateTransaction(Transaction txn, JSONObject json) throws Exception
  {
    final boolean hasTransInfo = json.has(PROTOCOL_TRANSACTIONINFO);
    final boolean isNullTransInfo = json.isNull(PROTOCOL_TRANSACTIONINFO);
    if (hasTransInfo && !isNullTransInfo)
    {
      txn.setDetails(EncodingUtils.parseTransactionDetails(json.getJSONArray(PROTOCOL_TRANSACTIONINFO)));
    }

    if (json.has(PROTOCOL_DATE))
    {
      txn.setDate(new Date(((long) json.getInt(PROTOCOL_DATE)) * 1000L));
    }
    else
    {
      txn.setDate(new Date());
    }
    txn.setAppName(json.optString(PROTOCOL_APPNAME, null));

    txn.setSummary(json.optString(PROTOCOL_SUMMARY, null));
    txn.setUserId(json.optString(PROTOCOL_USERID, null));
    txn.setLifetime(json.optInt(PROTOCOL_LIFETIME, 0));
    txn.setPriority(json.optInt(PROTOCOL_PRIORITY, 9));
    txn.setQueueflag(json.optBoolean(PROTOCOL_QUEUEFLAG, false));
  }


  /**
   * Rethrows IdentityGuardMobileException unchanged; any other exception is only logged, so the
   * caller carries on after this call.
   */
  private void handleException(Exception e) throws IdentityGuardMobileException
  {
    if (e instanceof IdentityGuardMobileException)
    {
      throw (IdentityGuardMobileException) e;
    }
    else
    {
      PlatformDelegate.logError(LOG_TAG, "Unexpected exception type", e);
    }
  }

  /**
   * Writes the version for this base URL into the shared cache and logs it; a null base URL stores
   * nothing. The method lock is per instance, so ordering across instances comes from the lock on
   * the static map.
   */
  private synchronized void storeApiVersion(String ver)
  {
    if (baseUrl != null)
    {
      final String apiVersionStr =
          "API version for Transaction Component " + baseUrl + " set to " + ver;
      PlatformDelegate.logInfo("TransactionProvider", apiVersionStr);
      synchronized (apiVersionCache)
      {
        apiVersionCache.put(baseUrl, ver);
      }
    }
  }

  /**
   * Second leg of a notification change: sends changenotifyend with the OCRA code for txnId and,
   * on OK, records the new notification and transaction flags on the identity. With fallback
   * enabled, a non-OK reply is retried once, but only when the negotiated version differs from the
   * stored one; for example, stored 6 and a server offering 6 gives false with no retry. Decoding
   * errors and a non-numeric stored version also end in false.
   */
  private boolean performChangeNotifyEnd(CommCallback callback, Identity identity,
      String txnId, boolean newNotifyFlag, boolean newEnableSoftToken)
      throws IdentityGuardMobileException
  {
    PlatformDelegate.logDebug(LOG_TAG, "changeNotifyEnd: enter ...");

    boolean result = true;

    CommResult commResult =
        sendChangeNotifyEnd(callback, identity, txnId, newNotifyFlag, newEnableSoftToken, 
                            getStoredApiVersion());
    // Parse a successful result
    try
    {
      JSONObject json = SdkHelpers.getJSONData(commResult, true);
      String status = json.getString(PROTOCOL_STATUS);

      PlatformDelegate.logDebug(LOG_TAG, "changeNotifyEnd: initial request status: " + status);

      if (SdkHelpers.isStatusOk(status))
      {
        identity.setRegisteredForNotifications(newNotifyFlag);
        identity.setRegisteredForTransactions(newEnableSoftToken);
        result = true;
      }
      else
      {
        // Check to see if we allow automatic API negotiation to be done.
        if (PlatformDelegate.isAutoApiVersionFallbackEnabled())
        {
          int startApiVer = Integer.parseInt(getStoredApiVersion());
          String newApiVers = negotiateApiVersion(json, 3);

          // Try again (if this is same api version, then no point in retrying)
          if ((null == newApiVers) || (false == newApiVers.equals("" + startApiVer)))
          {
            PlatformDelegate.logDebug(LOG_TAG, "Changing API level to: " + newApiVers);

            commResult =
                sendChangeNotifyEnd(callback, identity, txnId, newNotifyFlag, newEnableSoftToken,
                                    newApiVers);

            json = SdkHelpers.getJSONData(commResult, true);
            status = json.getString(PROTOCOL_STATUS);
            if (SdkHelpers.isStatusOk(status))
            {
              identity.setRegisteredForNotifications(newNotifyFlag);
              identity.setRegisteredForTransactions(newEnableSoftToken);
              result = true;
            }
            else
            {
              result = false;
            }
          }
          else
          {
            result = false;
            PlatformDelegate
                .logError(LOG_TAG,
                    "Unable to complete changing notification status via for soft token with serial # "
                        + identity.getSerialNumber() + ". Error is: " + status);
          }
        }
        else
        {
          result = false;
          PlatformDelegate
              .logError(LOG_TAG,
                  "Unable to complete changing notification status via for soft token with serial #"
                      + identity.getSerialNumber() + ". Error is: " + status);
        }
      }
    }
    catch (Exception e)
    {
      result = false;
      PlatformDelegate.logError(LOG_TAG, "Error decoding changeNotifyEnd message", e);
    }
    return result;
  }

  /*** PUBLIC API ******/

  /**
   * Determines if the current time on the device is close to the current time
   * on the server, using a given size window.
   * 
   * @param callback callback object.
   * @param windowInSeconds the window to find validity of device's time.
   * 
   * @result true if the device is good enough for us to trust. False if not.
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public boolean validateDeviceTimeAgainstServerWithWindow(CommCallback callback,
      long windowInSeconds) throws IdentityGuardMobileException
  {
    boolean deviceIsGoodEnoughForUs = false;
    timeSyncError = null;

    // The window is converted to milliseconds. The lower bound is taken from the device clock
    // before the server round trip and the upper bound after it, so request time widens the
    // window. Example: window 30, clock 100000 ms before and 100500 ms after gives accepted server
    // times from 70000 to 130500 ms.
    final long window = windowInSeconds * 1000;

    final long startwindow = (System.currentTimeMillis() - window);
    final Date time = getServerTime(callback);
    // getServerTime returns null only for a non-OK status with fallback disabled; its other
    // failures are exceptions that leave this method with timeSyncError still null.
    if (null == time)
    {
      timeSyncError = "Unable to get time from server.";
      PlatformDelegate.logError(LOG_TAG, "Unable to get time from server.");
      deviceIsGoodEnoughForUs = false;
    }
    else
    {
      final long deviceTimeInMillis = time.getTime();
      final long endwindow = (System.currentTimeMillis() + window);

      if (deviceTimeInMillis >= startwindow && deviceTimeInMillis <= endwindow)
      {
        deviceIsGoodEnoughForUs = true;
      }
      else
      {
        deviceIsGoodEnoughForUs = false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startWindowFmt = df.format(new Date(startwindow));
        String deviceTimeFmt = df.format(time);
        String endwindowFmt = df.format(new Date(endwindow));
        timeSyncError =
            "Server time: " + deviceTimeFmt + ", window start: " + startWindowFmt
                + ", window end: " + endwindowFmt;
      }
    }

    return deviceIsGoodEnoughForUs;
  }

  /**
   * Get the error message if the system time sync fails
   * 
   * @return if a validateDeviceTimeAgainstServerWithWindow operation fails -
   *         error message, else null.
   */
  public static String getTimeSyncErrorMessage()
  {
    // Being static, the message is overwritten by a check from any instance, so it should be read
    // right after the check it belongs to.
    return timeSyncError;
  }

  /**
   * Marks each identity whose serial number is in a fixed two-entry list as holding a face
   * license, and returns true when at least one matched. Identities not in the list are left as
   * they are, not reset. The list is read through a raw iterator and cast to Identity, so any
   * other element type throws ClassCastException.
   */
  public static boolean isLicenseAvailable (List identiteis) {
    boolean licenseKeyPresent = false;
    List<String> FACEPHI_SERIAL_NUMBERS=Arrays.asList(new String[] {"3468454891","3283601221"});

    for (Iterator it = identiteis.iterator(); it.hasNext();) {
      Identity identity = (Identity) it.next();
      if(FACEPHI_SERIAL_NUMBERS.contains(identity.getSerialNumber()))
      {
       // check FacePhi had license key for this user
       PlatformDelegate.logInfo(LOG_TAG,"Identity:"+identity.getSerialNumber()+" holds a Face license");
        licenseKeyPresent=true;
        identity.setFaceLicenseAvailable(true);
      }
    }
    return licenseKeyPresent;
  }
  /**
   * Authenticate the given transaction using the Identity.
   * 
   * @param callback callback object
   * @param identity the Identity that is used to authenticate the set to the
   *        server
   * @param txn Transaction Object used for identifying the transaction
   * @param response the confirmation code
   * @return true if the server accepted the response
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public boolean authenticateTransaction(CommCallback callback, Identity identity, Transaction txn,
      String response) throws IdentityGuardMobileException
  {
    // The stored version must be at least 4, checked by SdkHelpers.checkMinApiVersion before
    // anything is sent; status carries the transaction's response value as text and response the
    // confirmation code.
    boolean result = true;
    String method = CMD_AUTHENTICATE;

    // Require version >=4 (or high) for this method
    SdkHelpers.checkMinApiVersion(getStoredApiVersion(), 4);

    Hashtable params =
        SdkHelpers.createTransactionParams(method, new String[] { PROTOCOL_APIVERSION,
            getStoredApiVersion() },
            new String[] { PROTOCOL_DEVICEID, identity.getDeviceId() },
            new String[] { PROTOCOL_INSTANCEID, identity.getIdentityId() },
            new String[] { PROTOCOL_TXNID, txn.getTransactionId() }, new String[] { PROTOCOL_TYPE,
                PROTOCOL_TYPE_TOKEN.toLowerCase() }, new String[] {
                PROTOCOL_STATUS,
                txn.getTransactionResponse().toString() },
            new String[] { PROTOCOL_RESPONSE, response });

    CommResult commResult = SdkHelpers.postRequest(callback, getPollUrl(), params);

    try
    {
      JSONObject json = SdkHelpers.getJSONData(commResult, true);

      // Make a check for API version mismatch
      String status = json.getString(PROTOCOL_STATUS);
      // On UNSUPPORTED_VERSION, the highest listed version not above 6 is stored and the request
      // is rebuilt and sent once more. If apiversions is missing or the resend fails, the
      // exception is dropped and the first reply is judged below. When no entry parses, newVer
      // stays 0 and "0" is stored.
      if (SdkHelpers.isStatusUnsupportedVersion(status))
      {
        // Get the versions that are supported
        String[] endpointApiVers = json.getString(PROTOCOL_APIVERSIONS_SUPPORTED).split(",");
        int newVer = 0;
        for (String oneApiVer : endpointApiVers)
        {
          try
          {
            int ver = Integer.parseInt(oneApiVer);
            if ((ver > newVer) && (ver <= 6))
            {
              newVer = ver;
            }
          }
          catch (NumberFormatException nfe)
          {
            // This version cannot be understood (continue to next)
          }
        }

        setApiVersion(newVer + "");

        // Construct the request to send after version negotiated
        params =
            SdkHelpers.createTransactionParams(method, new String[] { PROTOCOL_APIVERSION,
                getStoredApiVersion() },
                new String[] { PROTOCOL_DEVICEID, identity.getDeviceId() },
                new String[] { PROTOCOL_INSTANCEID, identity.getIdentityId() }, new String[] {
                    PROTOCOL_TXNID, txn.getTransactionId() }, new String[] { PROTOCOL_TYPE,
                    PROTOCOL_TYPE_TOKEN.toLowerCase() }, new String[] { PROTOCOL_STATUS,
                    txn.getTransactionResponse().toString() }, new String[] { PROTOCOL_RESPONSE,
                    response });

        // send the request
        commResult = SdkHelpers.postRequest(callback, getPollUrl(), params);
      }
    }
    catch (Exception e)
    {
      // If version negotiation fails, the first response is evaluated below.
    }

    // Only an OK status yields true; a non-OK status or an undecodable reply yields false rather
    // than an exception.
    try
    {
      JSONObject json = SdkHelpers.getJSONData(commResult, true);
      String status = json.getString(PROTOCOL_STATUS);
      if (SdkHelpers.isStatusOk(status))
      {
        result = true;
      }
      else
      {
        result = false;
        PlatformDelegate.logError(LOG_TAG,
            "Unable to complete transaction for soft token with serial #" +
                identity.getSerialNumber() + ". Error is: " + status);
      }
    }
    catch (Exception e)
    {
      result = false;
      PlatformDelegate.logError(LOG_TAG, "Error decoding authenticateTransaction message", e);
    }
    return result;
  }

  /**
   * Change notification setting for Identity/instance
   * 
   * @param callback callback object
   * @param identity Identity object whose notification setting is changed.
   * @param newNotifyFlag is this identity supports notification mechanism
   * @param newEnableSoftToken is this identity supports software tokens
   * 
   * @param ver
   * @return true if the notification setting was changed
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public boolean changeNotifyStatus(CommCallback callback, Identity identity,
      boolean newNotifyFlag, boolean newEnableSoftToken, String ver)
      throws IdentityGuardMobileException
  {
    PlatformDelegate.logDebug(LOG_TAG, "changeNotifyStatus: enter");
    boolean result;

    // Returns false without contacting the server when base URL or identity is null, when the
    // identity is not registered for transactions, or when newNotifyFlag equals the current flag.
    // A call that changes only newEnableSoftToken therefore does nothing.
    if (SdkHelpers.isAnyNull(baseUrl, identity))
    {
      result = false;
    }
    else if (!identity.isRegisteredForTransactions())
    {
      // device is not registered for transactions ... can't change anything.
      result = false;
    }
    else if (identity.isRegisteredForNotifications() == newNotifyFlag)
    {
      // requesting to change notification to current value ... return
      result = false;
    }
    else
    {
      // Both legs run in order: beginChangeNotify supplies the transaction id that
      // performChangeNotifyEnd signs, and a null id stops here.
      String txnId = beginChangeNotify(callback, identity);
      if (null == txnId)
      {
        result = false;
      }
      else
      {
        if (performChangeNotifyEnd(callback, identity, txnId, newNotifyFlag, newEnableSoftToken))
        {
          identity.setRegisteredForNotifications(newNotifyFlag);
          result = true;
        }
        else
        {
          result = false;
        }
      }
    }

    return result;
  }

  /**
   * Using Registration Password, create an Identity.
   * 
   * @param callback callback object
   * @param regPassword the registration password
   * @param serialNumber the serial number of the Identity
   * @param identityName the name to be given to the Identity
   * @param notifyEnabled device supports change notification message
   * 
   * @return the created Identity Object
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public Identity createIdentityUsingRegPassword (CommCallback callback, String regPassword,
      String serialNumber, String identityName, boolean notifyEnabled, boolean transactionEnable,
      boolean onlineEnabled, boolean offlineEnabled) throws IdentityGuardMobileException
  {
    Identity identity = null;
    boolean registered = false;
    // Enrollment needs a stored API version of at least 4, checked before anything is sent.
    String apiVers = getStoredApiVersion();
    final int MINIMUM_REQUIRED_API_VERSION = 4;
    PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: checking min api version: "
        + apiVers + " is at least " + MINIMUM_REQUIRED_API_VERSION);
    SdkHelpers.checkMinApiVersion(apiVers, MINIMUM_REQUIRED_API_VERSION);

    // The license provider exists only when setContext produced a token manager that has one.
    // Without it, the license, TEE storage and exchange steps below are skipped, and only the
    // activation-code path remains.
    final ThirdPartyTokenManager tokenManager = this.tokenManager;
    final TokenLicenseProvider licProvider =
        (null != tokenManager && tokenManager.hasLicenseProvider()) ? tokenManager.getLicenseProvider()
            : null;

    PlatformDelegate.logDebug(LOG_TAG,
        "createIdentityUsingRegPassword: TokenLicenseProvider? " + (licProvider != null));
    String password = regPassword;
    boolean deviceSupportsSenelf = false;
    boolean licenseKeyFetchFailed = false;

    // An unlicensed provider first fetches its license, which may replace the registration
    // password sent in regpw, then activates without a policy. Any failure code other than
    // Integer.MIN_VALUE is remembered, so the later activate(policy) is not attempted.
    if (null != licProvider && !licProvider.isLicensedForUse())
    {
      PlatformDelegate.logDebug(LOG_TAG,
          "createIdentityUsingRegPassword: trying to fetch license key if required ...");
      password =
          licProvider.fetchLicenseAsRequired(callback, getPollUrl(), apiVers, regPassword,
              serialNumber);
      PlatformDelegate.logDebug(LOG_TAG,
          "createIdentityUsingRegPassword: trying to activate the  license key if required ...");
      licProvider.activate(null);
      licenseKeyFetchFailed =
          (licProvider.getLicenseFailureCode() != Integer.MIN_VALUE);
    }

    // deviceSupportsSenelf becomes true when the licensed provider has at least two free storage
    // slots, or when it has no storage provider at all. With one free slot it is false, and a
    // policy that requires TEE-only storage later fails with noStorage.
    if (null != licProvider && licProvider.isLicensedForUse())
    {
      if (tokenManager.hasStorageProvider())
      {
        int availableSpace = tokenManager.getStorageProvider().getAvailableSpace();
        deviceSupportsSenelf = (availableSpace >= 2);
        PlatformDelegate.logInfo(LOG_TAG,
            "createIdentityUsingRegPassword: number of tokens which can be stored: " +
                availableSpace);
      }
      else
      {
          deviceSupportsSenelf = true;
      }
    }

    PlatformDelegate.logDebug(LOG_TAG,
        "createIdentityUsingRegPassword: create transaction parameters ...");
    Hashtable params =
        SdkHelpers.createTransactionParams(CMD_ENROLL_BEGIN, new String[] { PROTOCOL_APIVERSION,
            apiVers }, new String[] { PROTOCOL_REGPWD, password }, new String[] {
            PROTOCOL_SERIALNUMBER, serialNumber },
            new String[] { PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN });

    // The exchange provider adds its activation fields only when deviceSupportsSenelf is true. It
    // is kept so the reply can be activated locally, and so a policy requiring secure transfer is
    // refused when it is absent.
    TokenExchangeProvider exchangeProvider = null;
    if (deviceSupportsSenelf && tokenManager.hasExchangeProvider())
    {
      PlatformDelegate.logDebug(LOG_TAG,
      "createIdentityUsingRegPassword: adding exchange provider transaction parameters ...");
      exchangeProvider = tokenManager.getExchangeProvider();
      exchangeProvider.fillParamsForTokenActivation(params, getPollUrl(), password, serialNumber);
    }

    PlatformDelegate.logDebug(LOG_TAG,
        "createIdentityUsingRegPassword: send request to provider url ...");
    CommResult result = SdkHelpers.postRequest(callback, getPollUrl(), params);
    // Tokens placed in secure storage by local activation, keyed by SoftTokenType; the cleanup at
    // the end deletes them when registration does not complete.
    Map securedTokens = new TreeMap();

    PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: parse provider server response ...");

    try
    {
      JSONObject json = SdkHelpers.getJSONData(result, true);
      String status = json.getString(PROTOCOL_STATUS);

      PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: provider server response status: " + status);

      // A status that SdkHelpers marks for fallback leads to one retry, with the negotiated
      // version (default 4) written into the same parameters. Without automatic fallback, or when
      // the retry is not OK, an exception with no message is thrown. Any other non-OK status is
      // thrown with the status as its message.
      if (SdkHelpers.isStatusShouldTryFallback(status))
      {
        // Check to see if we allow automatic API negotiation to be done.
        if (false == PlatformDelegate.isAutoApiVersionFallbackEnabled())
        {
          throw new IdentityGuardMobileException();
        }

        PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: status not OK ... trying fallback version ...");

        String newApiVers = negotiateApiVersion(json, MINIMUM_REQUIRED_API_VERSION);
        SdkHelpers.putTransactionParams(params, new String[][] { { PROTOCOL_APIVERSION, newApiVers } });

        PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: send FALLBACK request to provider url ...");
        json = SdkHelpers.getJSONData(SdkHelpers.postRequest(callback, getPollUrl(), params), true);
        status = json.getString(PROTOCOL_STATUS);

        PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: provider server FALLBACK response status: " + status);

        if (false == SdkHelpers.isStatusOk(status))
        {
          throw new IdentityGuardMobileException();
        }
      }
      else if (false == SdkHelpers.isStatusOk(status))
      {
        throw new IdentityGuardMobileException(status);
      }
      PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: check mobile security policy ...");
      // The policy checks run before any identity is created: a policy that forbids use, TEE-only
      // storage without two free slots, and secure transfer without an exchange provider all
      // throw.
      MobileSecurityPolicy policy = parseSecurityPolicy(json, serialNumber);
      if (policy.getTeePolicy().isOnlyStorageRequired() && !deviceSupportsSenelf)
      {
        throw TrustedEnvironmentNotSupportedException.noStorage();
      }
      if (policy.getTeePolicy().isSecureTransferRequired() && null == exchangeProvider)
      {
        throw TrustedEnvironmentNotSupportedException.noHardware();
      }

      // Local activation by the exchange provider comes first. Otherwise a non-empty
      // activationcode creates the identity, after activating an unlicensed provider with the
      // policy unless the earlier fetch failed. A reply with neither leaves identity null, so
      // nothing is registered and null is returned.
      if (null != exchangeProvider && exchangeProvider.canActivateLocally(json))
      {
        PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: TokenExchangeProvider: try to activate locally ...");
        securedTokens = exchangeProvider.activateLocally(json, serialNumber);
        PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: TokenExchangeProvider: local activation suceeded; persist the tokens ...");
        identity = generate(
          tokenManager,
          identityName,
          serialNumber,
          (TokenExchangeProvider.SecuredTokenInfo) securedTokens.get(SoftTokenType.OATH_TOTP),
          (TokenExchangeProvider.SecuredTokenInfo) securedTokens.get(SoftTokenType.OATH_OCRA),
          policy);
      }
      else if (json.has(PROTOCOL_ACTIVATION_CODE))
      {
        PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: classic token transfer response detected ...");
        if (null != licProvider && !licenseKeyFetchFailed && !licProvider.isLicensedForUse())
        {
          licProvider.activate(policy);
        }
        String actCode = json.getString(PROTOCOL_ACTIVATION_CODE).trim();
        if (false == actCode.isEmpty())
        {
          PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: classic token transfer; persist identity ...");
          identity = generate(identityName, serialNumber, actCode, policy);
        }
      }

      if (null != identity)
      {
        // The server's teelicensed flag must be set when the policy requires a TEE; it is also
        // passed on so sendEnrollWithOtp can decide on TEE storage.
        final boolean teeLicenseOnServer =
                (json.has(PROTOCOL_TEE_LICENSED) && SdkHelpers.toIntBoolean(json
                    .getString(PROTOCOL_TEE_LICENSED)));
        if (!teeLicenseOnServer && policy.getTeePolicy().isAtLeastRequired())
        {
          throw TrustedEnvironmentNotSupportedException.noServerLicense();
        }
        PlatformDelegate.logDebug(LOG_TAG, "createIdentityUsingRegPassword: token success so far; register the identity ...");
        registered = registerDeviceWithTee(callback, notifyEnabled, transactionEnable,
                onlineEnabled, offlineEnabled, identity, policy.getTeePolicy(),
                teeLicenseOnServer,
                !securedTokens.isEmpty());
      }
    }
    catch (Exception e)
    {
      // IdentityGuardMobileException leaves the method here and skips the token cleanup below;
      // other exceptions are logged and fall through to it with registered still false.
      handleException(e);
    }

    // Only tokens recorded in securedTokens are removed, by their tokenId; after activation-code
    // enrollment the map is empty and the method just returns null.
    if (!registered)
    {
      // Something is wrong with the registration,
      // so we have to undo the secured tokens.
      TokenExchangeProvider.SecuredTokenInfo tokenInfo =
          (TokenExchangeProvider.SecuredTokenInfo) securedTokens.get(SoftTokenType.OATH_TOTP);
      if (null != tokenInfo)
      {
        tokenManager.getStorageProvider().deleteToken(tokenInfo.tokenId);
      }
      tokenInfo =
          (TokenExchangeProvider.SecuredTokenInfo) securedTokens.get(SoftTokenType.OATH_OCRA);
      if (null != tokenInfo)
      {
        tokenManager.getStorageProvider().deleteToken(tokenInfo.tokenId);
      }
      return null;
    }
    return identity;
  }

  /**
   * Get Configuration file from tokenxchange url
   * 
   * @param callback callback object
   * 
   * @return The file
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public ConfigFile fetchConfigurationFile(CommCallback callback)
      throws IdentityGuardMobileException
  {
    // Dynamic configuration should be fetch from base URL + /config.json
    CommResult result = SdkHelpers.postRequest(callback, baseUrl + "/config.json", null);
    return ConfigFile.parse(callback, baseUrl.replaceFirst("https://", ""), result);
  }

  /**
   * The fetchQueueTransaction method
   * 
   * @param callback callback object
   * @param identity Identity to get txn
   * @param txnId the transaction ID
   * 
   * @return ArrayList<Transaction> of transactions
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public ArrayList fetchQueueTransaction(CommCallback callback, Identity identity, String txnId)
      throws IdentityGuardMobileException
  {
    if (null == identity) return null;

    CommResult result = sendFetch(callback, identity, txnId, getStoredApiVersion());
    try
    {
      JSONObject json = SdkHelpers.getJSONData(result, true);
      String status = json.getString(PROTOCOL_STATUS);
      // The Unauthorized exception is thrown inside the try, so the catch below logs it and the
      // caller receives null, not an exception.
      if (status.equals(PROTOCOL_STATUS_UNAUTHORIZED))
      {
        throw new IdentityGuardMobileException("Unauthorized.");
      }

      ArrayList list = null;

      if (SdkHelpers.isStatusOk(status))
      {
        // Each entry in txns becomes a Transaction with its own id and the caller's identity id.
        // Its mode is ONLINE only when TransactionMode.ONLINE.test accepts the transactionmode
        // text, otherwise CLASSIC. An OK reply with an empty txns array yields an empty list, not
        // null.
        final JSONArray arraydata = json.getJSONArray(PROTOCOL_TXNS);
        list = new ArrayList();

        for (int txnIndex = 0; txnIndex < arraydata.length(); txnIndex++)
        {
          final JSONObject jsonTxnObj = arraydata.getJSONObject(txnIndex);
          final Transaction transaction = new Transaction();
          populateTransaction(transaction, jsonTxnObj);
          transaction.setTransactionId(jsonTxnObj.getString(PROTOCOL_TXNID));
          transaction.setIdentityId(identity.getIdentityId());
          if (jsonTxnObj.has(PROTOCOL_TRANSACTION_MODE))
          {
            String mode = jsonTxnObj.getString(PROTOCOL_TRANSACTION_MODE);
            TransactionMode transactionMode = TransactionMode.ONLINE;
            if (false == transactionMode.test(mode))
            {
              transactionMode = TransactionMode.CLASSIC;
            }
            transaction.setTransactionMode(transactionMode);
          }
          else
          {
            transaction.setTransactionMode(TransactionMode.CLASSIC);
          }

          list.add(transaction);
        }
      }

      if (SdkHelpers.isStatusOk(status))
      {
        if (list == null)
        {
          // in theory, this should never happen
          // a successful transaction request should return at least one
          // transaction
          // log the problem and bail
          PlatformDelegate.logError(LOG_TAG, "Got transaction response , but response is empty.");
          return null;
        }
        else
        {
          return list;
        }
      }
      else
      {
        // For INVALID_TRANSACTION the list is returned, and it is still null because it is only
        // built for an OK status.
        if (status.equalsIgnoreCase(PROTOCOL_STATUS_INVALID_TRANS))
        {
          PlatformDelegate.logError(LOG_TAG, "Invalid transaction requested.");
          return list;
        }
        PlatformDelegate.logError(LOG_TAG, "No transaction returned. Status from server: "
            + status);
        return null;
      }
    }
    catch (Exception e)
    {
      PlatformDelegate.logError(LOG_TAG, "Error decoding transaction", e);
      return null;
    }
  }

  /**
   * The fetchTransaction method
   * 
   * @param callback callback object
   * @param identity Identity to get txn
   * @param txnId the transaction ID
   * 
   * @return transaction
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public Transaction fetchTransaction(CommCallback callback, Identity identity, String txnId)
      throws IdentityGuardMobileException
  {
    if (null == identity) return null;

    CommResult result = sendFetch(callback, identity, txnId, getStoredApiVersion());

    try
    {
      JSONObject json = SdkHelpers.getJSONData(result, true);
      
      
      // The reply's own apiversion picks the format: below 6, one transaction at the top level;
      // from 6 up, an array in txns. A reply without apiversion, or with a non-numeric one, throws
      // and the catch returns null.
      if (Integer.parseInt(json.getString(PROTOCOL_APIVERSION)) < 6)
      {
        String status = json.getString(PROTOCOL_STATUS);
        // The transaction gets the requested id, identity id and current time up front; an
        // INVALID_TRANSACTION reply returns it in that bare form.
        final Transaction txn = new Transaction();
        txn.setTransactionId(txnId);
        txn.setIdentityId(identity.getIdentityId());
        txn.setDate(new Date());
        if (SdkHelpers.isStatusOk(status))
        {

          populateTransaction(txn, json);
          String modeStr =
                  json.has(PROTOCOL_TRANSACTION_MODE) ? json.getString(PROTOCOL_TRANSACTION_MODE) : null;
          TransactionMode mode = TransactionMode.ONLINE;
          if (!mode.test(modeStr))
          {
              mode = TransactionMode.CLASSIC;
          }
          txn.setTransactionMode(mode);
        }
        else
        {
            // With fallback, the fetch is retried once at a negotiated version (default 3), and
            // fields are copied only when the retry is OK. The retry sets the mode before
            // populateTransaction, which does not touch the mode.
            if (PlatformDelegate.isAutoApiVersionFallbackEnabled())
            {
              String newApiVers = negotiateApiVersion(json, 3);

              // Try again
              json = SdkHelpers.getJSONData(sendFetch(callback, identity, txnId, newApiVers), true);
              status = json.getString(PROTOCOL_STATUS);
              if (SdkHelpers.isStatusOk(status))
              {
                if (json.has(PROTOCOL_TRANSACTION_MODE))
                {
                  final String mode = json.getString(PROTOCOL_TRANSACTION_MODE);
                  TransactionMode transactionMode = TransactionMode.ONLINE;
                  if (!transactionMode.test(mode))
                  {
                      transactionMode = TransactionMode.CLASSIC;
                  }
                  txn.setTransactionMode(transactionMode);
                }
                else
                {
                  txn.setTransactionMode(TransactionMode.CLASSIC);
                }
                populateTransaction(txn, json);
              }
            }
        }
        if (SdkHelpers.isStatusOk(status))
        {
            String newTxnId = json.getString(PROTOCOL_TXNID);
            // A reply whose txnid differs from the requested id still returns the transaction, but
            // with its details cleared.
            if (!txnId.equals(newTxnId))
            {
                // Transaction ID does not match what is needed
                PlatformDelegate.logError(LOG_TAG,
                                          "Got transaction, but received and requested IDs mismatch.");
                txn.setDetails(null);
            }
            return txn;
        } else
        {
          if (status.equalsIgnoreCase(PROTOCOL_STATUS_INVALID_TRANS))
          {
            PlatformDelegate.logError(LOG_TAG, "Invalid transaction requested.");
            return txn;
          }
          PlatformDelegate.logError(LOG_TAG, "No transaction returned. Status from server: "
                               + status);
          return null;
        }
      }

      else
      {
        // Array form: returns the first entry whose id equals txnId, otherwise the last entry
        // parsed, or null for an empty array. date is required in every entry, and a missing one
        // throws and yields null.
        Transaction trans = null;
        JSONArray arraydata = json.getJSONArray(PROTOCOL_TXNS);
        for (int txnIndex = 0; txnIndex < arraydata.length(); txnIndex++)
        {

          final JSONObject jsonTxnObj = arraydata.getJSONObject(txnIndex);
          trans = new Transaction();
          populateTransaction(trans, jsonTxnObj);
          trans.setTransactionId(jsonTxnObj.getString(PROTOCOL_TXNID));
          trans.setIdentityId(identity.getIdentityId());
          trans.setDate(new Date(((long) jsonTxnObj.getInt(PROTOCOL_DATE)) * 1000L));
          if (jsonTxnObj.has(PROTOCOL_TRANSACTION_MODE))
          {
            String mode = jsonTxnObj.getString(PROTOCOL_TRANSACTION_MODE);
            TransactionMode transactionMode = TransactionMode.ONLINE;
            if (!transactionMode.test(mode))
            {
              transactionMode = TransactionMode.CLASSIC;
            }
            trans.setTransactionMode(transactionMode);
          }
          else
          {
            trans.setTransactionMode(TransactionMode.CLASSIC);

          }
          if (trans.getTransactionId().equals(txnId))
          {
            return trans;
          }
        }
        return trans;
      }
    }
    catch (Exception e)
    {
      PlatformDelegate.logError(LOG_TAG, "Error decoding transaction", e);
      return null;
    }
  }

  /**
   * Get server Time using the API
   * 
   * @param callback callback object
   * 
   * @return server Time
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public Date getServerTime(CommCallback callback) throws IdentityGuardMobileException
  {
    Date date = null;
    String method = PROTOCOL_GET_TIME;

    // Require version >=4 (or high) for this method
    SdkHelpers.checkMinApiVersion(getStoredApiVersion(), 4);

    // Sends gettime at the stored version, which must be at least 4. The reply's time is seconds
    // and is multiplied as a long, so 1000 becomes a Date at 1000000 ms.
    Hashtable params =
        SdkHelpers.createTransactionParams(method, new String[] { PROTOCOL_APIVERSION,
            getStoredApiVersion() }, new String[] { PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN });

    CommResult commResult = SdkHelpers.postRequest(callback, getPollUrl(), params);

    try
    {
      JSONObject json = SdkHelpers.getJSONData(commResult, true);
      String status = json.getString(PROTOCOL_STATUS);
      if (SdkHelpers.isStatusOk(status))
      {
        final long serverTime = json.getLong(PROTOCOL_TIME);
        date = new Date(serverTime * 1000L);
      }
      else
      {

       // With fallback, the request is resent once with a negotiated version (default 4), and a
       // second non-OK status throws. Without fallback, the method logs and returns null, its only
       // null result.
       if (PlatformDelegate.isAutoApiVersionFallbackEnabled())
       {

           String newApiVers = negotiateApiVersion(json, 4);
           SdkHelpers.putTransactionParams(params, new String[][]
           {
             { PROTOCOL_APIVERSION, newApiVers }
           });
           json =
               SdkHelpers
                   .getJSONData(SdkHelpers.postRequest(callback, getPollUrl(), params), true);
           status = json.getString(PROTOCOL_STATUS);
           if (SdkHelpers.isStatusOk(status))
           {
             final long serverTime = json.getLong(PROTOCOL_TIME);
             date = new Date(serverTime * 1000L);
           }
           else
           {
              throw new IdentityGuardMobileException();
           }
       }
       else
       {
            PlatformDelegate.logError(LOG_TAG, "Error requesting get-time: " + status);
       }
      }
    }
    catch (Exception e)
    {
      // Every failure in the try, including the exception thrown for a failed retry, is rethrown
      // as a new IdentityGuardMobileException whose message joins the fixed text and the cause's
      // message.
      final String error = "Error retrieving server time.";
      PlatformDelegate.logError(LOG_TAG, "Error decoding response for gettime request.", e);
      throw new IdentityGuardMobileException(error + e.getMessage());
    }
    return date;
  }

  /**
   * The poll method
   * 
   * @param callback callback object
   * @param identity Identity that is being polled
   * @return Server response(transaction object or null)
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public Transaction poll(CommCallback callback, Identity identity)
      throws IdentityGuardMobileException
  {
    // Returns null for a null identity or base URL, or for an identity that is not registered for
    // transactions or is barred by its policy; otherwise it runs one poll and, when an id comes
    // back, one fetch of that id.
    if (SdkHelpers.isAnyNull(identity, baseUrl))
    {
      return null;
    }

    final boolean canBeUsed =
        identity.isRegisteredForTransactions() && identity.isActivationOrUsageAllowed();
    if (!canBeUsed)
    {
      // device should not be polled on an unsecured device
      PlatformDelegate.logDebug(LOG_TAG, "Skipping polling for identity " +
                           identity.getSerialNumber() +
                           " since it cannot be used on an unsecured device");
      return null;
    }

    Transaction result = null;

    // From version 6 up, the polled value is the txnids string, which fetchTransaction compares
    // against each entry id before falling back to the last entry.
    String temp = pollTransactionId(callback, identity);
    if (temp != null)
    {
      result = fetchTransaction(callback, identity, temp);
    }

    return result;
  }

  /**
   * Asks the server which serial numbers in identities hold a face license and returns a map from
   * serial number to licensed flag; the result field is a string that is parsed again as a JSON
   * array. An OK reply without result returns null, and a non-OK one throws. Unsupported-version
   * or invalid-command replies throw instead of lowering the version.
   */
  public Map pollIdentitiesForFacephiLicense(CommCallback callback,final String identities) throws IdentityGuardMobileException {
     Map<String,Boolean> identityMap;

      JSONObject json =null;
      try {
          CommResult serverResponse =
                  sendGetLicenseKeys(callback, identities, getStoredApiVersion());
          json = SdkHelpers.getJSONData(serverResponse, true);
          String status = json.getString(PROTOCOL_STATUS);
          if (SdkHelpers.isStatusUnsupportedVersion(status)
                  || SdkHelpers.isStatusInvalidCommand(status)) {
              // don't downgrade
              throw new IdentityGuardMobileException("getLicenseKeys API call:Unsupported fetchLicense API");
          }
          identityMap = new HashMap<String, Boolean>();
          if (json.has(JSON_FACE_RESULT)) {
              final String responseString = json.getString(JSON_FACE_RESULT);
              final JSONArray resultArrayData = new JSONArray(responseString);
              for (int tokenIndex = 0; tokenIndex < resultArrayData.length(); tokenIndex++) {
                  final JSONObject token = resultArrayData.getJSONObject(tokenIndex);
                  String serialNumber = token.getString(JSON_RESPONSE_SERIALNUMBER);
                  Boolean isFacePhiLicensed = token.getBoolean(JSON_RESPONSE_FACEPHI_LICENSED);
                  PlatformDelegate.logInfo(LOG_TAG, "Token: " + serialNumber + " ;facephi licensed ? " + isFacePhiLicensed);
                  // The error text is read from the entry only when the outer reply has an error
                  // key, and it is only logged.
                  if (json.has(JSON_RESPONSE_lICENSE_ERROR))
                  {
                      String error = token.getString(JSON_RESPONSE_lICENSE_ERROR);
                      if (null != error) {
                          PlatformDelegate.logWarning(LOG_TAG, "No facephi License for identity: " + serialNumber + " ;Error: " + error);
                      }
                  }
                  identityMap.put(serialNumber, isFacePhiLicensed);
              }
          } else if (!SdkHelpers.isStatusOk(status)) {
              PlatformDelegate.logWarning(LOG_TAG,
                      "getLicenseKeys API call:Failed Server response:" + status);
              throw new IdentityGuardMobileException(
                      "getLicenseKeys API call:Failed Server response:" + status);
          } else {
              return null;
          }
          return identityMap;
      } catch (JSONException jse) {
          PlatformDelegate.logError(LOG_TAG,
                  "getLicenseKeys API call:Problem getting or parsing JSON", jse);
          throw new IdentityGuardMobileException(
                  "getLicenseKeys API call:Caught JSONException:" + jse);
      } catch (Exception e) {
          PlatformDelegate.logError(LOG_TAG,
                  "getLicenseKeys API call:Problem getting or parsing JSON", e);
          throw new IdentityGuardMobileException(
                  "getLicenseKeys API call:Problem getting or parsing JSON:" + e);
      }
  }


  /**
   * The poll queue method
   * 
   * @param callback callback object
   * @param identity Identity that is being polled
   * @return Server response(transaction object or null)
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public ArrayList pollQueue(CommCallback callback, Identity identity)
      throws IdentityGuardMobileException
  {
    // Same preconditions as poll. Below version 6, the one polled id is fetched and wrapped in a
    // single-element list, which holds null if that fetch returns null. From 6 up, the polled
    // txnids string goes to fetchQueueTransaction.
    if (SdkHelpers.isAnyNull(identity, baseUrl))
    {
      return null;
    }

    final boolean canBeUsed =
        identity.isRegisteredForTransactions() && identity.isActivationOrUsageAllowed();
    if (!canBeUsed)
    {
      // device should not be polled on an unsecured device
      PlatformDelegate.logDebug(LOG_TAG, "Skipping pollqueue for identity " +
                           identity.getSerialNumber() +
                           " since it cannot be used on an unsecured device");
      return null;
    }

    ArrayList result = null;

    String temp = pollTransactionId(callback, identity);
    // The version is read after the poll, because pollTransactionId may have changed it through
    // negotiation.
    if (getApiVersionNumber() < 6)
    {
      if (temp != null)
      {
        result = new ArrayList();
        result.add(fetchTransaction(callback, identity, temp));
      }
    }
    else
    {
      if (temp != null)
      {
        result = fetchQueueTransaction(callback, identity, temp);

      }
    }
    return result;
  }

  /**
   * The method to register the device to server
   * 
   * @param deviceId server provided deviceId
   * @param callback callback object
   * 
   * @param notifyEnabled is the device support notification.
   * @param transactionsEnabled is the device support transactions.
   * 
   * @param identity the Identity object to save information to
   * @return true if the identity's registration data changed.
   * @throws IdentityGuardMobileException if a failure occurs.
   */
  public boolean register(CommCallback callback, String deviceId, boolean notifyEnabled,
      boolean transactionsEnabled, boolean onlineEnabled, boolean offlineEnabled, Identity identity)
      throws IdentityGuardMobileException
  {
    boolean changed = true;
    if (identity == null)
    {
      return false;
    }
    // A null base URL, device id or stored device id means deregistration: each registered flag is
    // cleared, changed reports whether any flag was set before, and no request is sent.
    if (SdkHelpers.isAnyNull(baseUrl, deviceId, identity.getDeviceId()))
    {
      changed = false;
      // Being deregistered for notification.
      if (identity.isRegisteredForNotifications())
      {
        identity.setRegisteredForNotifications(false);
        changed = true;
      }
      if (identity.isRegisteredForTransactions())
      {
        identity.setRegisteredForTransactions(false);
        changed = true;
      }
      if (identity.isRegisteredForOfflineTransactions())
      {
        identity.setRegisteredForOfflineTransactions(false);
        changed = true;
      }
      if (identity.isRegisteredForOnlineTransactions())
      {
        identity.setRegisteredForOnlineTransactions(false);
        changed = true;
      }
    }
    else
    {
      // A notify flag that differs from the current one counts as a notification change in either
      // direction.
      boolean hasEnabledNotifications = (identity.isRegisteredForNotifications() != notifyEnabled);
      if (deviceId == null)
      {
        changed = false;
        if (identity.isNotRegisteredForAnyTransactions() | hasEnabledNotifications)
        {
          changed = registerDevice(callback, notifyEnabled, transactionsEnabled, onlineEnabled,
              offlineEnabled, identity);
        }
      }
      else
      {

        // A new device id is stored on the identity and counts as a change.
        changed = !deviceId.equals(identity.getDeviceId());
        if (changed)
        {
          identity.setDeviceId(deviceId);
        }

        // A notification change needs a fresh enroll; with transactions registered, both flags are
        // cleared so the registration check below enrolls again.
        if (hasEnabledNotifications && identity.isRegisteredForTransactions())
        {
          // Must reregister for notifications, so need to reregister device
          identity.setRegisteredForTransactions(false);
          identity.setRegisteredForNotifications(false);
          changed = true;
        }

        // Enroll runs when the identity has no transaction registration or anything changed. The
        // non-short-circuit | calls registerDevice even when changed is already true, so the
        // result is true if either the local change or the enroll succeeded.
        boolean needsRegistration = identity.isNotRegisteredForAnyTransactions() | changed;

        if (needsRegistration)
        {
          changed =
              changed
                  | registerDevice(callback, notifyEnabled, transactionsEnabled, onlineEnabled,
                      offlineEnabled, identity);
        }
      }
    }
    return changed;
  }

  /**
   * Set the API version to use
   * 
   * @param newVer new version
   */
  public void setApiVersion(String newVer)
  {
    // Stores any numeric version, even one above 6 after a warning; non-numeric text is logged and
    // nothing is stored. Example: "7" is stored with a warning, and "v5" is rejected.
    try
    {
      final int nVer = Integer.parseInt(newVer);

      if (nVer > 6)
      {
        final String warn =
            "API version provided for Transaction Component " + baseUrl + " is " + nVer +
                ", and greater than the supported version 6";
        PlatformDelegate.logWarning(LOG_TAG, warn);
      }
      storeApiVersion(newVer);
    }
    catch (NumberFormatException nfe)
    {
      PlatformDelegate.logWarning(LOG_TAG,
          "Invalid API version number provided for Transaction Component " + baseUrl, nfe);
    }
  }

  /**
   * Set the context
   * 
   * @param context the context of the application
   */
  public void setContext(Context context) throws IdentityGuardMobileException
  {
    // Each call replaces the token manager with a new lookup from ThirdPartyTokenManagerFactory,
    // which is called with null rather than the context.
    this.context = context;
    this.tokenManager = ThirdPartyTokenManagerFactory.getProvider(null);
  }



  /**
   * Signs txnId with the identity's OCRA code through the synthetic confirmation transaction and
   * posts changenotifyend. Online and offline support are sent as 1 whatever flags are requested,
   * and the app scheme is added as in enrollment.
   */
  private CommResult sendChangeNotifyEnd(CommCallback callback, Identity identity, String txnId,
            boolean newNotifyFlag, boolean newEnableSoftToken, String apiVers) throws IdentityGuardMobileException
  {
      String method = CMD_CHANGE_NOTIFY_END;

      // Calculate the OTP response.
      Transaction transaction = createConfirmationTransaction(txnId, identity);
      String otp = getConfirmationCode(identity, transaction);

      Hashtable params =
              SdkHelpers.createTransactionParams(method,
                                                 new String[] { PROTOCOL_DEVICEID, identity.getDeviceId() },
                                                 new String[] { PROTOCOL_INSTANCEID, identity.getIdentityId() },
                                                 new String[] { PROTOCOL_SERIALNUMBER, identity.getSerialNumber() },
                                                 new String[] { PROTOCOL_NOTIFY_ENABLED, SdkHelpers.toIntString(newNotifyFlag) },
                                                 new String[] { PROTOCOL_SUPPORTS_TRANSACTIONS, SdkHelpers.toIntString(newEnableSoftToken) },
                                                 new String[] { PROTOCOL_OCRA, otp },
                                                 new String[] { PROTOCOL_APIVERSION, apiVers },
                                                 new String[] { PROTOCOL_VERSION, PlatformDelegate
                                                     .getApplicationVersion() },
                                                 new String[] { PROTOCOL_APPID, PlatformDelegate
                                                     .getApplicationId() },
                                                 new String[] { PROTOCOL_SUPPORTS_ONLINE, "1"},
                                                 new String[] { PROTOCOL_SUPPORTS_OFFLINE, "1"});
      SdkHelpers.addAppSchemeTransactionParam(params);
      return SdkHelpers.postRequest(callback, getPollUrl(), params);
  }

  /**
   * Plain enroll at the stored version followed by the shared result handling; register uses it.
   */
  private boolean registerDevice(CommCallback callback, boolean notifyEnabled,
      boolean transactionsEnabled, boolean onlineEnabled, boolean offlineEnabled, Identity identity)
      throws IdentityGuardMobileException
  {
    // Send registration
    CommResult comm =
        sendEnroll(callback, notifyEnabled,  transactionsEnabled,onlineEnabled, offlineEnabled, getStoredApiVersion(), identity);

    return handleRegistrationResult(comm, callback, notifyEnabled, transactionsEnabled,
        onlineEnabled, offlineEnabled, identity);
  }

  /**
   * Enroll after activation, with TEE storage decided in sendEnrollWithOtp; a fallback retry in
   * handleRegistrationResult resends through sendEnroll, which has no TEE step.
   */
  private boolean registerDeviceWithTee(CommCallback callback, boolean notifyEnabled,
        boolean transactionsEnabled, boolean onlineEnabled, boolean offlineEnabled, Identity identity,
        TeePolicy teePolicy, boolean teeLicensed, boolean tokensInTee) throws IdentityGuardMobileException
    {
      // Send registration
      CommResult comm =
          sendEnrollWithOtp(callback, notifyEnabled, transactionsEnabled,
              onlineEnabled, offlineEnabled, getStoredApiVersion(), identity,
              teePolicy, tokensInTee, teeLicensed);

      return handleRegistrationResult(comm, callback, notifyEnabled, transactionsEnabled,
          onlineEnabled, offlineEnabled, identity);
    }

  /**
   * Evaluates the server response to an enroll request, retrying once with a
   * negotiated API version when automatic fallback is enabled.
   */
  private boolean handleRegistrationResult(CommResult cr, CommCallback callback, boolean notifyEnabled,
      boolean transactionsEnabled, boolean onlineEnabled, boolean offlineEnabled, Identity identity)
      throws IdentityGuardMobileException
  {
    boolean result = true;

    // Parse the result
    PlatformDelegate.logDebug(LOG_TAG, "handleRegisterationCommResult: checking result status ...");
    try
    {
      JSONObject json = SdkHelpers.getJSONData(cr, true);
      String status = json.getString(PROTOCOL_STATUS);
      boolean success = SdkHelpers.isStatusOk(status);
      PlatformDelegate.logDebug(LOG_TAG, "handleRegisterationCommResult: status is: " + status +
                       ", is success? " + success);
      boolean fallbackSucceeded = false;
      // Handle error case of unsupportable version
      if (!success && PlatformDelegate.isAutoApiVersionFallbackEnabled())
      {
        // Default 2 applies when the reply names no usable version. A negotiated version below 4,
        // such as 3, also clears the identity's online and offline registration before the retry.
        String ver = negotiateApiVersion(json, 2);

        // Below API version 4, clear the online and offline registration.
        if (Integer.parseInt(ver) < 4)
        {
          identity.setRegisteredForOnlineTransactions(false);
          identity.setRegisteredForOfflineTransactions(false);
        }

        // make a call to register device again
        cr =
            sendEnroll(callback, notifyEnabled, transactionsEnabled, onlineEnabled, offlineEnabled,
                ver, identity);

        json = SdkHelpers.getJSONData(cr, true);
        success = SdkHelpers.isStatusOk(json.getString(PROTOCOL_STATUS));
        fallbackSucceeded = success;
      }

      // After a successful fallback, online and offline stay unregistered even when requested;
      // after a first-time success they follow the arguments.
      if (success)
      {
        // successful registration can safely clear these values
        identity.clearRegistrationCode();
        identity.setRegisteredForTransactions(transactionsEnabled);
        identity.setRegisteredForNotifications(notifyEnabled);
        identity.setRegisteredForOnlineTransactions(onlineEnabled && !fallbackSucceeded);
        identity.setRegisteredForOfflineTransactions(offlineEnabled && !fallbackSucceeded);
      }
      else if (status.equals(PROTOCOL_STATUS_ACTIVATION_CODE_EXPIRED))
      {
        // The expired and unauthorized checks use the status of the first reply; after a failed
        // retry, the retry's status is not consulted.
        throw new ActivationCodeExpiredException();
      }
      else if (status.equals(PROTOCOL_STATUS_UNAUTHORIZED))
      {
        throw new IdentityGuardMobileException("Unauthorized.");
      }
      else
      {
        // This is the case where registration failed and we need to leave
        // the registration code there for future use.
        result = success;
      }
    }
    catch (JSONException e)
    {
      // Only JSONException is caught here; other exceptions, including those from the retry's
      // send, propagate to the caller.
      result = false;
      PlatformDelegate.logError(LOG_TAG, "Error decoding registration response.", e);
    }
    return result;
  }

  /**
   * With a null base URL this yields "null/txnpoll", since string concatenation prints null; poll,
   * pollQueue, register, changeNotifyStatus and sendFetch check the base URL first.
   */
  private String getPollUrl()
  {
    return baseUrl + "/txnpoll";
  }



}

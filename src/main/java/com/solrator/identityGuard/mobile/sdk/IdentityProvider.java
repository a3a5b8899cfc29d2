package com.solrator.identityGuard.mobile.sdk;

import com.solrator.identityGuard.mobile.client.ActivationCodes;
import com.solrator.identityGuard.mobile.client.ActivationResult;
import com.solrator.identityGuard.mobile.client.ActivationSettings;
import com.solrator.identityGuard.mobile.client.ArrayUtils;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManager;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.TokenExchangeProvider;

public class IdentityProvider {
  public static final String IS_PIN_REQUIRED = "pin_required";

  /**
   * Validates an activation code.
   *
   * @param code
   *          the activation code
   * @throws Exception
   *           when there are errors validating the activation code
   */
  public static void validateActivationCode(String code) throws Exception {
    ActivationCodes.parseActivationCode(code);
  }

  /**
   * Validates a serial number.
   *
   * @param serialNumber
   *          the serial number
   * @throws Exception
   *           when there are errors validating the serial number
   */
  public static void validateSerialNumber(String serialNumber) throws Exception {
    ActivationCodes.validateSerialNumber(serialNumber);
  }

  /**
   * Formats a token code with the desired separator and grouping.
   *
   * @param input
   *          the code to format
   * @param group
   *          the number of characters to group together
   * @param separator
   *          the separator
   * @return the formatted code
   */
  public static String formatCode(String input, int group, char separator) {
    return ActivationCodes.formatCode(input, group, separator);
  }

  /**
   * Activates a token in offline mode (without using the internet).
   *
   * @param deviceId
   *          the device id
   * @param serialNumber
   *          the token serial number
   * @param activationCode
   *          the activation code
   * @return the activated {@link Identity}
   * @throws Exception
   *           when there are errors during activation
   */
  public Identity generate(final String deviceId, final String serialNumber, final String activationCode) throws Exception {
    return generate(deviceId, serialNumber, activationCode, new MobileSecurityPolicy());
  }

  /**
   * Activates a token in offline mode (without using the internet).
   *
   * @param deviceId
   *          the device id
   * @param serialNumber
   *          the token serial number
   * @param activationCode
   *          the activation code
   * @param mobileSecurityPolicy
   *          the security policy
   * @return the activated {@link Identity}
   * @throws Exception
   *           when there are errors during activation
   */
  public static Identity generate(final String deviceId, final String serialNumber, final String activationCode,
      MobileSecurityPolicy mobileSecurityPolicy) throws Exception {
    // First of all validate the serial number format
    ActivationCodes.validateSerialNumber(serialNumber);
    ActivationSettings settings = ActivationCodes.parseActivationCode(activationCode);
    // pass the raw mobile security policy to the activation settings
    settings.setSecurityPolicy(mobileSecurityPolicy.getSecurityPolicy());

    ActivationResult activationResult = ActivationCodes.activate(
        serialNumber, settings, PlatformDelegate.getRandomGenerator());

    Identity identity = new Identity();
    // Set a random 8 byte identity id
    byte[] data = new byte[8];
    PlatformDelegate.getRandomGenerator().nextBytes(data);
    identity.setIdentityId(ArrayUtils.encode(data, false, 75));
    identity.setDeviceId(deviceId);
    identity.setSerialNumber(serialNumber);
    identity.setSeed(activationResult.getSeed());
    identity.setPINRequired(settings.isPinRequired());
    identity.setOTPLength(settings.getOtpLength());

    //collect activation result
    identity.setRegisteredForTransactions(false);
    identity.setRegisteredForNotifications(false);
    identity.setRegistrationCode(activationResult.getRegistrationCode());
    identity.setMobilePolicy(mobileSecurityPolicy);
    return identity;
  }

  /**
   * Generate a new identity whose tokens are held by a third-party token manager.
   *
   * @param tokenMgr
   *          the third-party token manager holding the tokens
   * @param deviceId
   *          the device id
   * @param serialNumber
   *          the serial number
   * @param totpInfo
   *          the secured TOTP token info
   * @param ocraInfo
   *          the secured OCRA token info
   * @param securityPolicy
   *        the mobile security policy for this identity
   * @return an instance of {@link Identity} if there were no errors.
   * @throws Exception
   *           when there are errors during generation
   */
  public static Identity generate(final ThirdPartyTokenManager tokenMgr, final String deviceId,
      final String serialNumber, TokenExchangeProvider.SecuredTokenInfo totpInfo,
      TokenExchangeProvider.SecuredTokenInfo ocraInfo, MobileSecurityPolicy securityPolicy) throws Exception {
    if (totpInfo == null) {
      throw new IdentityGuardMobileException("The secured TOTP token cannot be null");
    }
    if (ocraInfo == null) {
      throw new IdentityGuardMobileException("The secured OCRA token cannot be null");
    }
    // First validate the serial number
    ActivationCodes.validateSerialNumber(serialNumber);
    Identity newIdentity = new Identity();
    // Set a random 8 byte identity id
    byte[] data = new byte[8];
    PlatformDelegate.getRandomGenerator().nextBytes(data);
    newIdentity.setIdentityId(ArrayUtils.encode(data, false, 75));
    newIdentity.setDeviceId(deviceId);
    newIdentity.setSerialNumber(serialNumber);
    newIdentity.setTokenManagerClassName(tokenMgr.getClass().getName());
    newIdentity.setSeed(null);
    //collect activation result
    newIdentity.setRegisteredForTransactions(false);
    newIdentity.setRegisteredForNotifications(false);
    newIdentity.setMobilePolicy(securityPolicy);
    newIdentity.setTotpTokenId(totpInfo.tokenId);
    newIdentity.setOcraTokenId(ocraInfo.tokenId);
    newIdentity.setPINRequired(totpInfo.instructions.optBoolean(IS_PIN_REQUIRED, false) ||
        ocraInfo.instructions.optBoolean(IS_PIN_REQUIRED, false));
    newIdentity.setRegistrationCode(null);
    newIdentity.setOTPLength(tokenMgr.getOTPProvider().getOtp(newIdentity).length());
    return newIdentity;
  }

}

package com.solrator.identityGuard.mobile.sdk;

/**
 * This object holds all references to the parameters found in an Activation
 * launch URL. If an object of this type is present then the activation
 * portion of the launch URL was successfully parsed.
 * Validation of parameters is not performed by the SDK.
 * 
 */
public final class ActivationLaunchUrlParams extends LaunchUrlParams {

  /**
   * Registration password
   */
  private String registrationPassword;
  /**
   * Registration URL, if any
   */
  private String registrationUrl;
  /**
   * Serial number
   */
  private String serialNumber;

  /**
   * Sets the password parameter.
   * 
   * @param password
   *          the password to set
   */
  public void setRegistrationPassword(String password) {
    // Values are stored exactly as parsed. Any checks on them are left to the caller.
    this.registrationPassword = password;
  }

  /**
   * Sets the registration URL parameter.
   * 
   * @param registrationUrl
   *          the registration url to set
   */
  public void setRegistrationUrl(String registrationUrl) {
    this.registrationUrl = registrationUrl;
  }

  /**
   * Sets the serial number parameter.
   * 
   * @param serialNumber
   *          the serial number to set
   */
  public void setSerialNumber(String serialNumber) {
    // The serial number is stored as given, with or without dashes.
    this.serialNumber = serialNumber;
  }

  /**
   * Retrieves the value of the registration password.
   * 
   * @return the registration password
   */
  public String getRegistrationPassword() {
    return registrationPassword;
  }

  /**
   * Retrieves the value of the registration URL.
   * 
   * @return the registration URL
   */
  public String getRegistrationUrl() {
    return registrationUrl;
  }

  /**
   * Retrieves the value of the serial number.
   * 
   * @return the serial number
   */
  public String getSerialNumber() {
    return serialNumber;
  }
}

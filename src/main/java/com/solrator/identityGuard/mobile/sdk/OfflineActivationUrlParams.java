package com.solrator.identityGuard.mobile.sdk;

/**
 * An instance of {@link LaunchUrlParams} with parameters needed for
 * off-line activation.
 *
 */
public final class OfflineActivationUrlParams extends LaunchUrlParams {

  private String activationCode;
  private String registrationUrl;
  private String serialNumber;
  private MobileSecurityPolicy mPolicy = new MobileSecurityPolicy();

  /**
   * @return the activationCode
   */
  public String getActivationCode() {
    return activationCode;
  }

  /**
   * Returns the mobile policy. NOTE: the policy is expected to be available
   * only if provided to the offline activation, otherwise a default policy is
   * returned.
   *
   * @return the policy
   */
  public MobileSecurityPolicy getMobileSecurityPolicy() {
    return this.mPolicy;
  }

  /**
   * @return the registrationUrl
   */
  public String getRegistrationUrl() {
    return registrationUrl;
  }

  /**
   * @return the serialNumber
   */
  public String getSerialNumber() {
    return serialNumber;
  }

  /**
   * @param activationCode
   *          the activationCode to set
   */
  public void setActivationCode(String activationCode) {
    this.activationCode = activationCode;
  }

  /**
   * Sets the policy.
   *
   * @param policy the policy to set
   */
  public void setMobileSecurityPolicy(MobileSecurityPolicy policy) {
    this.mPolicy = policy;
  }

  /**
   * @param registrationUrl
   *          the registrationUrl to set
   */
  public void setRegistrationUrl(String registrationUrl) {
    this.registrationUrl = registrationUrl;
  }

  /**
   * @param serialNumber
   *          the serialNumber to set
   */
  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

}

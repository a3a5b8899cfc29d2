package com.solrator.identityGuard.mobile.sdk;

/**
 * An instance of {@link LaunchUrlParams} with parameters needed for
 * off-line transactions.
 *
 */
public final class OfflineTransactionUrlParams extends LaunchUrlParams {

  private String serialNumber;
  private String encryptedMessage;
  private String mac;
  private String version;

  /**
   * @return the encryptedMessage
   */
  public String getEncryptedMessage() {
    return encryptedMessage;
  }

  /**
   * @return the mac
   */
  public String getMac() {
    return mac;
  }

  /**
   * @return the serialNumber
   */
  public String getSerialNumber() {
    return serialNumber;
  }

  /**
   * @return the version
   */
  public String getVersion() {
    return version;
  }

  /**
   * @param encryptedMessage
   *          the encryptedMessage to set
   */
  public void setEncryptedMessage(String encryptedMessage) {
    this.encryptedMessage = encryptedMessage;
  }

  /**
   * @param mac
   *          the mac to set
   */
  public void setMac(String mac) {
    this.mac = mac;
  }

  /**
   * @param serialNumber
   *          the serialNumber to set
   */
  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  /**
   * @param version
   *          the version to set
   */
  public void setVersion(String version) {
    this.version = version;
  }

}

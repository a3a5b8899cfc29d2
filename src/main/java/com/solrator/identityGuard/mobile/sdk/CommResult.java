package com.solrator.identityGuard.mobile.sdk;

import java.util.Hashtable;

/**
 * The result of a web interaction
 *
 * This object is used by the SDK to interrogate the result of a web transaction
 *
 */
public final class CommResult {
  
  /**
   * Cookies to use
   */
  private Hashtable cookies;
  /**
   * Data to collect
   */
  private byte[] data;
  /**
   * Return code
   */
  private int responseCode;
  
  /**
   * Retrieves the the collection of cookies found in the response.
   * @return a Hashtable of cookies found in the response
   */
  public Hashtable getCookies() {
    return this.cookies;
  }
  
  /**
   * Retrieves a byte array of the data returned from the webservice (not including the response code or any special handling of the webserver response headers)
   * @return the data returned from the web service
   */
  public byte[] getData() {
    // This is null until setData is called. It holds only the body, without headers or status.
    return this.data;
  }
  
  /**
   * Retrieves the the overall response code for the request.
   * @return the response code recorded in the first response header
   */
  public int getResponseCode() {
    // This is 0 until setResponseCode is called.
    return this.responseCode;
  }
  
  /**
   * Sets the collection of cookies received by the response.
   * @param cookies a Hashtable of cookies from the response
   */
  public void setCookies(Hashtable cookies) {
    // The table is stored by reference.
    this.cookies = cookies;
  }
  
  /**
   * Sets the data received by the response.
   * @param data the data received in the response
   */
  public void setData(byte[] data) {
    this.data = data;
  }
  
  /**
   * Sets the overall response code for the request.
   * @param responseCode the response code received in the first header of the response
   */
  public void setResponseCode(int responseCode) {
    this.responseCode = responseCode;
  }
}

package com.solrator.identityGuard.mobile.sdk;

import java.util.Hashtable;

/**
 * A request for a URL
 * 
 * This object contains the information necessary to reach a web site.
 * Communications with the server are implemented by transmitting a
 * CommRequest to the communications {@link CommCallback}.
 * 
 */
public final class CommRequest {

  /**
   * Parameters used for get/post
   */
  private Hashtable parameters;
  /**
   * URL to use
   */
  private String url;
  /**
   * Cookies to use
   */
  private Hashtable cookies;
  /**
   * Cap on response
   */
  private int maximumResponseSize = -1;

  /**
   * Sets the maximum byte size the SDK should accept for a response. The SDK
   * will stop processing the response after the specified number of bytes has
   * been read.
   * 
   * @param maximumResponseSize
   *          the maximum responseSize
   */
  public void setMaximumResponseSize(int maximumResponseSize) {
    // A negative value, the default here, means the platform default limit applies. ConfigFile
    // uses 1000000 for graphic downloads.
    this.maximumResponseSize = maximumResponseSize;
  }

  /**
   * Sets the URL to which the request will be sent.
   * 
   * @param url
   *          the url to request
   */
  public void setURL(String url) {
    this.url = url;
  }

  /**
   * Sets the parameters to be used in the request.
   * 
   * @param parameters
   *          the parameters to set
   */
  public void setParameters(Hashtable parameters) {
    // The table is stored by reference, not copied.
    this.parameters = parameters;
  }

  /**
   * Returns a Hashtable containing collection of cookie parameters embedded in
   * this CommRequest.
   * 
   * @return a Hashtable of cookies
   */
  public Hashtable getCookies() {
    // This may be null.
    return this.cookies;
  }

  /**
   * Returns the maximum byte size a response to this request can be. The SDK
   * will stop processing the response after the number of specified bytes is
   * reached. If this value is set to a negative number the default value (which
   * may be platform specific) will be used.
   * 
   * @return the maximum response size to accept
   */
  public int getMaximumResponseSize() {
    return this.maximumResponseSize;
  }

  /**
   * Returns a Hashtable containing collection of parameters embedded in this
   * CommRequest.
   * 
   * @return a Hashtable of parameters
   */
  public Hashtable getParameters() {
    // This may be null if setParameters was never called.
    return this.parameters;
  }

  /**
   * Returns the URL embedded in this CommRequest instance.
   * 
   * @return the url to request
   */
  public String getURL() {
    return this.url;
  }
}

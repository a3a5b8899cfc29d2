package com.solrator.identityGuard.mobile.sdk;

/**
 * The parameters of a launch URL, passed to the Activity that is
 * intended to handle the processing of a query string of that type.
 *
 */
public class LaunchUrlParams {

  private String action;
  private String scheme;

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getScheme() {
    return scheme;
  }

  public void setScheme(String scheme) {
    this.scheme = scheme;
  }

}

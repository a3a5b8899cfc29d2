package com.solrator.identityGuard.mobile.sdk;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The  policy applied to the mobile sdk on an identity by identity basis.
 * The mobile security policy configurations are:
 * <ul>
 * <li>isAllowUnsecured</li>
 * <li>isAllowFaceRecognition</li>
 * <li>getTeePolicy</li>
 * <li>getSecurityPolicy</li>
 * </ul>
 *
 */
public final class MobileSecurityPolicy {

  private String securityPolicy = null;
  private boolean allowUnsecured = false;
  private boolean allowFaceRecognition = true;
  private TeePolicy teePolicy = TeePolicy.NOT_ALLOWED;
  public static final String LOG_COMPONENT = MobileSecurityPolicy.class.getName();

  /**
   *
   * @return true if the device is not rooted or unsecured devices are allowed.
   */
  public static boolean isAllowedOnDevice(boolean isUnsecuredAllowed) {
    return !PlatformDelegate.isDeviceRooted() || isUnsecuredAllowed;
  }

  /**
   * Basic constructor, to be used in normal activation.
   */
  public MobileSecurityPolicy() {
  }

  /**
   * Validate json policy only and set attributes
   *
   */
  public MobileSecurityPolicy(String jsonData) {
    loadPolicy(jsonData);
  }

  private void loadPolicy(String jsonData) {
    if (jsonData == null) {
      PlatformDelegate.logDebug(LOG_COMPONENT, "Mobile policy is null; using defaults");
    } else {
      try {
        parsePolicy(jsonData);
      } catch (Exception e) {
        PlatformDelegate.logWarning(LOG_COMPONENT, "Mobile policy unparseable\n[" + jsonData + "]\nusing defaults\n");
      }
    }
  }

  private void parsePolicy(String jsonData) throws Exception {
    JSONObject obj = new JSONObject(jsonData);
    if (!obj.has("policy")) {
      PlatformDelegate.logDebug(LOG_COMPONENT, "The defined policy has no policy data.");
    } else {
      Object policyObj = obj.get("policy");
      if (policyObj instanceof String) {
        //policy as JSON string
        obj = new JSONObject((String) policyObj);
        securityPolicy = (String) policyObj;
        allowUnsecured = obj.optBoolean("allowUnsecured", false);
        allowFaceRecognition = obj.optBoolean("allowFaceRecognition", true);
        this.teePolicy = TeePolicy.valueOf(obj.optString("trustedExecution", TeePolicy.NOT_ALLOWED.name()));
      } else if (policyObj instanceof JSONObject) {
        //policy attached as JSON
        obj = (JSONObject) policyObj;
        securityPolicy = obj.toString();
        allowUnsecured = obj.optBoolean("allowUnsecured", false);
        allowFaceRecognition = obj.optBoolean("allowFaceRecognition", true);
      }
      PlatformDelegate.logDebug(LOG_COMPONENT, "Mobile policy ["
          + "allowUnsecuredDevice=" + allowUnsecured + "] ["
          + "teePolicy=" + teePolicy + "] ["
          + "allowFaceRecognition=" + allowFaceRecognition + "]");
    }
  }


  /**
   * Instantiates a {@link MobileSecurityPolicy} object from a {@link Bundle}
   *
   * @param bundle
   *          the {@link Bundle}
   */
  public MobileSecurityPolicy(final Bundle bundle) {
    String jsonData = null;
    if (bundle != null) {
      jsonData = bundle.getString("policy");
    }
    loadPolicy(jsonData);
  }

  /**
   * Check whether a JSON document contains a mobile security policy element
   * @param containerObj the JSON document
   * @return true if the policy is present
   */
  public static boolean hasMobileSecurityPolicy(JSONObject containerObj) {
    return containerObj.has("policy");
  }

  /**
   * Builds and returns a bundle
   * @return the bundle
   */
  public Bundle getBundle() {
    Bundle result = new Bundle();
    try {
      JSONObject obj = new JSONObject().put("policy", securityPolicy);
      result.putString("policy", obj.toString());
    } catch (JSONException e) {
      PlatformDelegate.logInfo(LOG_COMPONENT, "Could not create bundle from JSON string: " + e.getMessage());
    }
    return result;
  }

  /**
   * Gets the (raw) policy string as it appeared in the activation/provisioning record.
   * @return the policy
   */
  public String getSecurityPolicy() {
    return securityPolicy;
  }

  /**
   *
   * @return security policy platform trusted execution policy
   */
  public TeePolicy getTeePolicy() {
    return teePolicy;
  }

  /**
   * @return true if the policy allows an identity on an unsecured device
   **/
  public boolean isAllowUnsecured() {
    return this.allowUnsecured;
  }

  /**
   * @return true if the policy allow face recognition on identity.
   **/
  public boolean isAllowFaceRecognition() {
    return this.allowFaceRecognition;
  }

  /**
   * Check if the device on which the SDK is running is secured or not, based on the supplied policy element.
   * True if the device meets the policy specifications or false if the device does not meet the policy specifications.
   * @return boolean isActivationOrUsageAllowed.
   */
  public boolean isActivationOrUsageAllowed() {
    return isAllowedOnDevice(isAllowUnsecured());
  }

}

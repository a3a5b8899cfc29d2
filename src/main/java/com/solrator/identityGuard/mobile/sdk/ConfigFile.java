package com.solrator.identityGuard.mobile.sdk;

import android.util.Log;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A collection of properties used for entity identification
 * <p>
 * This class encapsulates the contents of a config file URL during activation
 * 
 */
public final class ConfigFile {

  /**
   * Associated color (if one exists, can be null)
   */
  String color;
  /**
   * URL of this config file
   */
  String configURL;
  /**
   * Large icon (maybe <code>null</code>)
   */
  byte[] largeGraphic;
  /**
   * Medium icon (maybe <code>null</code>)
   */
  byte[] mediumGraphic;
  /**
   * Entity Name
   */
  String name;
  /**
   * Small icon (maybe <code>null</code>)
   */
  byte[] smallGraphic;
  /**
   * Associated transaction URL (if one exists, can be null)
   */
  String transactionURL;
  /**
   * Extra-large icon (maybe <code>null</code>)
   */
  byte[] xLargeGraphic;

  /**
   * Constructs a new ConfigFile with the specified URL
   * @param configURL url of the config file
   * @param callback callback to use
   * @param json json to parse
   * @throws IdentityGuardMobileException
   */
  private ConfigFile(String configURL, CommCallback callback, JSONObject json)
          throws IdentityGuardMobileException {
    this.configURL = configURL;

    // optString returns an empty string for missing keys, and trimToNull turns that into null, so
    // absent or blank values end up null.
    this.transactionURL = trimToNull(json.optString("transactionurl"));
    this.color = trimToNull(json.optString("color"));
    if (this.color != null) {
      // The '#' is added only here. setColor stores its argument unchanged.
      this.color = '#' + color;
    }

    JSONObject labelObject = json.optJSONObject("label");
    if (labelObject != null) {
      // The name stays null when no label object is present or no locale candidate has a non-empty
      // label.
      this.name = trimToNull(findLocalizedName(labelObject));
    }

    JSONObject logoObject = json.optJSONObject("logo");
    if (logoObject != null) {
      JSONObject logoObjectLocal = findLocalizedObject(logoObject);
      if (logoObjectLocal != null) {
        // The four sizes are downloaded one after another through the callback. An exception from
        // the callback aborts construction and propagates out of parse.
        smallGraphic = downloadGraphic(logoObjectLocal, callback, "small");
        mediumGraphic = downloadGraphic(logoObjectLocal, callback, "medium");
        largeGraphic = downloadGraphic(logoObjectLocal, callback, "large");
        xLargeGraphic = downloadGraphic(logoObjectLocal, callback, "xlarge");
      }
    }
  }

  /**
   * Constructs a ConfigFile instance from the given result
   * @param callback callback used to download the graphics
   * @param configURL url of the config file
   * @param result result holding the JSON config data
   * @return config file, or <code>null</code> if it could not be read
   * @throws IdentityGuardMobileException
   */
  public static ConfigFile parse(CommCallback callback, String configURL,
          CommResult result) throws IdentityGuardMobileException {
    ConfigFile config = null;
    try {
      // The response body is decoded as UTF-8 before JSON parsing.
      config = new ConfigFile(configURL, callback, new JSONObject(new String(
              result.getData(), "UTF-8")));
    } catch (UnsupportedEncodingException ex) {
      // Encoding and JSON failures are only logged, so parse returns null for an unreadable
      // config. Download failures still throw.
      Log.i(ConfigFile.class.getName(), "There was a problem processing the config file.", ex);
    } catch (JSONException ex) {
      Log.i(ConfigFile.class.getName(), "There was a problem parsing the JSON objects in the config file.", ex);
    }
    return config;
  }

  /**
   * Trims a string and returns null if string is empty
   * @param str string to trim
   * @return trimmed string
   */
  private static String trimToNull(String str) {
    if (str == null) {
      // A null input is returned as null.
      return str;
    }
    str = str.trim();
    if (str.length() == 0) {
      str = null;
    }
    return str;
  }

  /**
   * Find entity label in local language
   * 
   * @param labelObject The JSON object from where to extract
   * @return entity label in local language
   */
  private static String findLocalizedName(JSONObject labelObject) {
    String localizedName = null;
    // Candidate keys come from LocaleIterator, seeded with the default locale and "default". The
    // first candidate with a non-empty label wins.
    for (
            Iterator localeIterator = new LocaleIterator(Locale.getDefault(), "default");
            localeIterator.hasNext();) {
      String nextValue = (String) localeIterator.next();
      String nextLocal = labelObject.optString(nextValue);
      if (nextLocal.length() > 0) {
        localizedName = nextLocal;
        break;
      }
    }
    return localizedName;
  }

  /**
   * Downloads the graphic whose URL is stored under the given key
   * @param logoObject JSON object holding the graphic URLs
   * @param callback callback used for the download
   * @param name key of the graphic URL
   * @return the graphic data, or <code>null</code> if no URL is given
   * @throws IdentityGuardMobileException
   */
  private byte[] downloadGraphic(JSONObject logoObject, CommCallback callback,
          String name) throws IdentityGuardMobileException {
    byte[] graphic = null;
    String url = trimToNull(logoObject.optString(name));
    
    if (url != null) {
      CommRequest request = new CommRequest();
      request.setURL(url);
      // Each graphic is capped at 1000000 bytes.
      request.setMaximumResponseSize(1000000);
      // The graphic is whatever data the callback returns; the response code is not checked here.
      graphic = callback.get(request).getData();
    }
    
    return graphic;
  }

  /**
   * Leaves every field null, for filling through the setters.
   */
  public ConfigFile() {
  }

  /**
   * Find icon object in appropriate the local language
   * @param logoObject JSON object holding the localized logo objects
   * @return JSON object in the appropriate local language
   */
  private static JSONObject findLocalizedObject(JSONObject logoObject) {
    JSONObject logoObjectLocal = null;
    for (
            Iterator localeIterator = new LocaleIterator(Locale.getDefault(), "default");
            localeIterator.hasNext();) {
      // The first candidate key whose value is a JSON object is used. Keys holding other value
      // types are skipped.
      Object nextLocal = logoObject.optJSONObject((String) localeIterator.next());
      if (nextLocal != null) {
        logoObjectLocal = (JSONObject) nextLocal;
        break;
      }
    }
    return logoObjectLocal;
  }

  /**
   * Retrieves the color of this ConfigFile or <code>null</code> if no color has yet been set.
   * @return the color used by this {@link ConfigFile}
   */
  public String getColor() {
    return this.color;
  }

  /**
   * Retrieves the URL used to load this config file.
   * @return the url loaded to get this config file
   */
  public String getConfigURL() {
    return this.configURL;
  }

  /**
   * Retrieves the large logo sized icon for this ConfigFile.
   * 
   * @return the byte array of the large image
   */
  public byte[] getLargeGraphic() {
    return largeGraphic;
  }

  /**
   * Retrieves the medium logo sized icon for this ConfigFile.
   * 
   * @return the byte array of the medium image
   */
  public byte[] getMediumGraphic() {
    return mediumGraphic;
  }

  /**
   * Retrieves the name of the entity which issued this config file.
   * @return the name of the entity
   */
  public String getName() {
    return this.name;
  }

  /**
   * Retrieves the small logo sized icon for this ConfigFile.
   * 
   * @return the byte array of the small image
   */
  public byte[] getSmallGraphic() {
    return smallGraphic;
  }

  /**
   * Retrieves the URL used to load the transaction, or <code>null</code> if no transaction has yet been set.
   * @return the transaction url used in this config file
   */
  public String getTransactionURL() {
    return this.transactionURL;
  }

  /**
   * Retrieves the extra large logo sized icon for this config file.
   * 
   * @return the byte array of the extra large image
   */
  public byte[] getXLargeGraphic() {
    return xLargeGraphic;
  }

  /**
   * Sets the color used in this Config File.
   * 
   * @param color the color to use
   */
  public void setColor(String color) {
    this.color = color;
  }

  /**
   * Sets the config url used in this Config File.
   * 
   * @param configUrl the config URL to use
   */
  public void setConfigURL(String configUrl) {
    this.configURL = configUrl;
  }

  /**
   * Sets the large graphic used in this Config File.
   * 
   * @param largeGraphic the large graphic to use
   */
  public void setLargeGraphic(byte[] largeGraphic) {
    this.largeGraphic = largeGraphic;
  }

  /**
   * Sets the medium graphic used in this Config File.
   * 
   * @param mediumGraphic the medium graphic to use
   */
  public void setMediumGraphic(byte[] mediumGraphic) {
    this.mediumGraphic = mediumGraphic;
  }

  /**
   * Sets the name used in this Config File.
   * 
   * @param name name to use
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Sets the small graphic used in this Config File.
   * 
   * @param smallGraphic the small grahic to use
   */
  public void setSmallGraphic(byte[] smallGraphic) {
    this.smallGraphic = smallGraphic;
  }

  /**
   * Sets the transaction URL used in this Config File.
   * 
   * @param trnascationUrl the transaction url to use
   */
  public void setTransactionURL(String trnascationUrl) {
    this.transactionURL = trnascationUrl;
  }

  /**
   * Sets the extra large graphic used in this Config File.
   * 
   * @param xLargeGraphic the extra large graphic to use
   */
  public void setXLargeGraphic(byte[] xLargeGraphic) {
    this.xLargeGraphic = xLargeGraphic;
  }
}

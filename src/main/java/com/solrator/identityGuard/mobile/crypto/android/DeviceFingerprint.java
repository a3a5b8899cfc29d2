/*
 * Collects up to six device identifiers (Android ID, serial number, IMEI, manufacturer, model,
 * product) in the constructor. Each is kept both as a string and as bytes, and both are set to
 * null when reading fails or the value is rejected. A usage descriptor then picks which
 * identifiers to join: buildUsage flags every surviving identifier, and setUsage checks the
 * version byte and copies the flagged, present byte arrays into combinedData in a fixed order.
 * getCombinedData returns null until setUsage or buildUsage has run. computeShift depends only on
 * the Android ID.
 */
package com.solrator.identityGuard.mobile.crypto.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solrator.identityGuard.mobile.client.crypto.ByteUtils;

import java.lang.reflect.Method;
import java.math.BigInteger;

/**
 * Device fingerprint built from device identifiers
 * 
 */
public final class DeviceFingerprint {

  /**
   * Used here only as a value that the converted Android ID must not equal.
   */
  private static final byte[] SALT = new byte[] { 0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xab, (byte) 0xcd, (byte) 0xef };
  private String androidId;
  private String serialNumber;
  private String imei;
  private String manufacturer;
  private String model;
  private String product;

  private byte[] androidIdBytes;
  private byte[] serialNumberBytes;
  private byte[] imeiBytes;
  private byte[] manufacturerBytes;
  private byte[] modelBytes;
  private byte[] productBytes;

  /**
   * Byte 0 is the version (0x01) and bytes 1 to 6 are per-identifier flags; buildUsage allocates
   * 16 bytes, so bytes 7 to 15 stay zero.
   */
  private byte[] usage;
  private byte[] combinedData;

  /**
   * Parses the Android ID as hexadecimal and reduces it mod 4, so the result is 0 to 3
   * (BigInteger.mod is never negative). For example "a3" is 163, and 163 mod 4 = 3. With no
   * Android ID the value is 1. An Android ID that is not hex makes the BigInteger constructor
   * throw NumberFormatException.
   */
  public int computeShift() {
    BigInteger androidIdBi = BigInteger.ONE;
    if (androidId != null) {
      androidIdBi = new BigInteger(androidId, 16);
    }
    BigInteger four = BigInteger.valueOf(4l);
    return (int) androidIdBi.mod(four).longValue();
  }

  /**
   * Construct the DeviceFingerprint object
   */
  public DeviceFingerprint(Context context) {
    // Android ID
    try {
      androidId = Settings.Secure.getString(context.getContentResolver(),
          Settings.Secure.ANDROID_ID);

      // The rejection checks run one after another, and any exception they raise falls into the
      // catch below, which clears both fields.
      if (androidId != null) {
        // Convert the Android ID to bytes
        androidIdBytes = ByteUtils.toBytes(androidId);

        // Reject it if the byte array is empty
        if (androidIdBytes.length == 0) {
          androidId = null;
          androidIdBytes = null;
        }
        // Reject it if it's full of 0s
        if (ByteUtils.isFilledWith(androidIdBytes,
            (byte) 0x00)) {
          androidId = null;
          androidIdBytes = null;
        }
        // Reject it if the value is the SALT value
        if (ByteUtils.areEqual(androidIdBytes, SALT)) {
          androidId = null;
          androidIdBytes = null;
        }
      }
    } catch (Exception e) {
      androidId = null;
      androidIdBytes = null;
    }

    // Serial Number
    try {
      // SystemProperties is reached by reflection. If that lookup or the invoke throws, the catch
      // clears the serial number and Build.SERIAL is never consulted.
      Class<?> c = Class.forName("android.os.SystemProperties");
      Method get = c.getMethod("get", String.class);
      serialNumber = (String) get.invoke(c, "ro.serialno");

      // Prefer Build.SERIAL unless it is missing or "unknown"
      if (Build.SERIAL != null && !Build.SERIAL.equalsIgnoreCase("unknown")) {
        serialNumber = Build.SERIAL;
      }

      if (serialNumber != null) {
        serialNumberBytes = serialNumber.getBytes("UTF-8");

        // Reject it if the byte array is empty
        if (serialNumberBytes.length == 0) {
          serialNumber = null;
          serialNumberBytes = null;
        }
        // Reject it if it's full of '0' characters
        if (ByteUtils.isFilledWith(serialNumberBytes,
            (byte) 0x30)) {
          serialNumber = null;
          serialNumberBytes = null;
        }
      }
    } catch (Exception e) {
      serialNumber = null;
      serialNumberBytes = null;
    }

    // IMEI
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context
          .getSystemService(Context.TELEPHONY_SERVICE);
      // A missing phone-state permission (SecurityException) or a null TelephonyManager ends in
      // the catch, which leaves the IMEI null.
      imei = telephonyManager.getDeviceId();
      if (imei != null) {
        imeiBytes = imei.getBytes("UTF-8");

        // Reject it if the byte array is empty
        if (imeiBytes.length == 0) {
          imei = null;
          imeiBytes = null;
        }
        // Reject it if it's full of '0' characters
        if (ByteUtils.isFilledWith(imeiBytes,
            (byte) 0x30)) {
          imei = null;
          imeiBytes = null;
        }
      }
    } catch (Exception e) {
      imei = null;
      imeiBytes = null;
    }

    // Manufacturer
    try {
      // Manufacturer, model and product are rejected only when empty. Unlike the identifiers
      // above, they have no zero-fill check.
      manufacturer = Build.MANUFACTURER;
      if (manufacturer != null) {
        manufacturerBytes = manufacturer.getBytes("UTF-8");

        // Reject it if the byte array is empty
        if (manufacturerBytes.length == 0) {
          manufacturer = null;
          manufacturerBytes = null;
        }
      }
    } catch (Exception e) {
      manufacturer = null;
      manufacturerBytes = null;
    }

    // Model
    try {
      model = Build.MODEL;
      if (model != null) {
        modelBytes = model.getBytes("UTF-8");

        // Reject it if the byte array is empty
        if (modelBytes.length == 0) {
          model = null;
          modelBytes = null;
        }
      }
    } catch (Exception e) {
      model = null;
      modelBytes = null;
    }

    // Product
    try {
      product = Build.PRODUCT;
      if (product != null) {
        productBytes = product.getBytes("UTF-8");

        // Reject it if the byte array is empty
        if (productBytes.length == 0) {
          product = null;
          productBytes = null;
        }
      }
    } catch (Exception e) {
      product = null;
      productBytes = null;
    }
  }

  public byte[] getUsage() {
    return usage;
  }

  /**
   * Needs an array of at least 7 bytes, or indexing throws. A flag counts only when it is exactly
   * 1 and the matching bytes exist; otherwise that identifier is skipped without error.
   */
  public void setUsage(byte[] usage) {
    // First byte is the version byte and should always be 0x01
    if (usage[0] != 0x01) {
      throw new RuntimeException("Unknown usage version " + usage[0]);
    }

    int totalLength = 0;
    boolean useAndroidId = false;
    boolean useSerialNumber = false;
    boolean useImei = false;
    boolean useManufacturer = false;
    boolean useModel = false;
    boolean useProduct = false;

    // Bytes 1-6 flag Android ID, serial number, IMEI, manufacturer, model and
    // product
    if (usage[1] == 1
        && androidIdBytes != null) {
      useAndroidId = true;
      totalLength += androidIdBytes.length;
    }

    if (usage[2] == 1
        && serialNumberBytes != null) {
      useSerialNumber = true;
      totalLength += serialNumberBytes.length;
    }

    if (usage[3] == 1
        && imeiBytes != null) {
      useImei = true;
      totalLength += imeiBytes.length;
    }

    if (usage[4] == 1
        && manufacturerBytes != null) {
      useManufacturer = true;
      totalLength += manufacturerBytes.length;
    }

    if (usage[5] == 1
        && modelBytes != null) {
      useModel = true;
      totalLength += modelBytes.length;
    }

    if (usage[6] == 1
        && productBytes != null) {
      useProduct = true;
      totalLength += productBytes.length;
    }

    // The first pass sums the selected lengths so the buffer is exact, and the second copies in
    // the same order. For example, an 8-byte Android ID plus a 5-byte model gives 13 bytes: the ID
    // at offsets 0 to 7 and the model at 8 to 12. If nothing is selected, the array is empty
    // rather than null.
    byte[] combinedBytes = new byte[totalLength];
    int offset = 0;
    if (useAndroidId) {
      System.arraycopy(androidIdBytes, 0, combinedBytes, offset,
          androidIdBytes.length);
      offset += androidIdBytes.length;
    }

    if (useSerialNumber) {
      System.arraycopy(serialNumberBytes, 0, combinedBytes, offset,
          serialNumberBytes.length);
      offset += serialNumberBytes.length;
    }

    if (useImei) {
      System.arraycopy(imeiBytes, 0, combinedBytes, offset, imeiBytes.length);
      offset += imeiBytes.length;
    }

    if (useManufacturer) {
      System.arraycopy(manufacturerBytes, 0, combinedBytes, offset,
          manufacturerBytes.length);
      offset += manufacturerBytes.length;
    }

    if (useModel) {
      System.arraycopy(modelBytes, 0, combinedBytes, offset, modelBytes.length);
      offset += modelBytes.length;
    }

    if (useProduct) {
      System.arraycopy(productBytes, 0, combinedBytes, offset,
          productBytes.length);
      offset += productBytes.length;
    }

    // The descriptor is stored as passed in, so it may flag identifiers that were absent and
    // contributed nothing.
    this.usage = usage;
    this.combinedData = combinedBytes;
  }

  /**
   * Flags exactly the identifiers that survived the constructor, so the resulting combinedData
   * joins every available one.
   */
  public void buildUsage() {
    byte[] usage = new byte[16];
    usage[0] = 0x01;

    if (androidIdBytes != null) {
      usage[1] = 1;
    }

    if (serialNumberBytes != null) {
      usage[2] = 1;
    }

    if (imeiBytes != null) {
      usage[3] = 1;
    }

    if (manufacturerBytes != null) {
      usage[4] = 1;
    }

    if (modelBytes != null) {
      usage[5] = 1;
    }

    if (productBytes != null) {
      usage[6] = 1;
    }

    this.setUsage(usage);
  }

  /**
   * Returns null until setUsage or buildUsage has been called.
   */
  public byte[] getCombinedData() {
    return combinedData;
  }
}

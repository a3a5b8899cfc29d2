package com.galdalor.android.widget.selector.views.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class CommonUtils {

  private static final String COLOR_CODE_PREFIX = "#";

  private CommonUtils() {
    // Helper class.
  }

  /**
   * Returns the index of the first '.', or -1 when there is none. Callers that add 1 then start at
   * 0.
   */
  public static int getDecimalPointPosition(final String amount) {
    if (amount.contains(".")) {
      return amount.indexOf('.');
    }
    return -1;
  }

  /**
   * Reads color from resources; <p> Returns hexCode of that color from resources;
   *
   * @param context - current context
   * @param color   - color resource
   */
  public static String getHexCodeOfColorResource(final Context context, final int color) {
    // Leading zeros are dropped, so opaque 0xFF112233 gives "#ff112233". An alpha below 0x10 gives
    // fewer than eight digits.
    return COLOR_CODE_PREFIX + Integer.toHexString(ContextCompat.getColor(context, color));
  }
}

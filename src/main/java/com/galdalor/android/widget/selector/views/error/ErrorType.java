/*
 * Classifies what the error view should show. Both factory methods yield only OFFLINE, for the
 * no-internet code, or FAILED.
 */
package com.galdalor.android.widget.selector.views.error;

import androidx.annotation.NonNull;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.utils.net.response.Response;

public enum ErrorType {
  EMPTY, OFFLINE, FAILED, SEARCH;

  public static ErrorType fromErrorResponse(@NonNull final Response response) {
    return fromErrorResponseCode(response.getResponseCode());
  }

  /**
   * Any code other than the no-internet one falls to FAILED, success codes included, so EMPTY and
   * SEARCH only come from callers choosing them directly.
   */
  public static ErrorType fromErrorResponseCode(final int responseCode) {
    if (responseCode == ErrorCodes.NO_INTERNET.getCode()) {
      return OFFLINE;
    }

    return FAILED;
  }
}

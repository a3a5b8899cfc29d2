/*
 * Classifies what an error view should show; a failed response is judged only by its response
 * code, so only the no-internet code gives OFFLINE and every other code gives FAILED.
 */
package com.galdalor.android.common.ui.views.error;

import androidx.annotation.NonNull;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.utils.net.response.Response;

public enum ErrorType {

    EMPTY,
    OFFLINE,
    FAILED,
    SEARCH;

    public static ErrorType fromErrorResponse(final @NonNull Response errorResponse) {
        return fromErrorResponseCode(errorResponse.getResponseCode());
    }

    public static ErrorType fromErrorResponseCode(int errorResponseCode) {
        if (errorResponseCode == ErrorCodes.NO_INTERNET.getCode()) {
            return OFFLINE;
        } else {
            return FAILED;
        }
    }

}

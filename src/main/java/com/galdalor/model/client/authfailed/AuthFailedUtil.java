package com.galdalor.model.client.authfailed;

import android.content.Context;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;

/**
 * AuthFailed util class that extracts error codes and builds the corresponding title or message.
 */
public final class AuthFailedUtil {

    private AuthFailedUtil() {

    }

    /**
     * Extracts the error message depending on the error code and the {@link Response} object.
     * @param context current application environment context.
     * @param response {@link Response} object interpretation of the error.
     * @return  error message.
     */
    public static String getErrorMessage(Context context, Response response) {
        if (isAccessForbidden(response)) {
            return getErrorMessageForbiddenRequest(context, response);
        } else if (isAccessUnavailable(response)) {
            return getErrorMessageUnavailableRequest(context);
        } else {
            return getErrorMessageBadRequest(context, response);
        }
    }

    /**
    * Extracts the error message depending on the request code of the {@link Response}.
    * @param context current application environment context.
    * @param response {@link Response} object interpretation of the error.
    * @return error message.
    */
    public static String getErrorMessageBadRequest(Context context, Response response) {
        String message = context.getString(R.string.service_unavailable_500_message);

        switch (response.getRequestCode()) {
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_LOCKED:
                message = context.getString(R.string.passcode_alert_error_locked_account);
                break;
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_0:
                message = context.getString(R.string.passcode_alert_error_reached_max_number_of_inccorect_login);
                break;
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_1:
                message = String.format(context.getString(R.string.passcode_alert_error_attempts_remaining), "1");
                break;
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_2:
                message = String.format(context.getString(R.string.passcode_alert_error_attempts_remaining), "2");
                break;
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_3:
                message = String.format(context.getString(R.string.passcode_alert_error_attempts_remaining), "3");
                break;
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_4:
                message = String.format(context.getString(R.string.passcode_alert_error_attempts_remaining), "4");
                break;
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_BLOCK_BY_USER:
                message = context.getString(R.string.passcode_alert_error_403_message_blocked_by_the_user);
                break;
            default:
                break;
        }

        return message;
    }


    private static String getErrorMessageForbiddenRequest(Context context, Response response) {
        String message = context.getString(R.string.passcode_alert_error_403_message_blocked_by_the_bank);

        // Within a 403, 607 is the only request code that replaces the blocked-by-bank default.
        if (response.getRequestCode() == AppConstants.AUTH_ERROR_STATUS_ACCOUNT_BLOCK_BY_USER) {
            message = context.getString(R.string.passcode_alert_error_403_message_blocked_by_the_user);
        }

        return message;
    }

    private static String getErrorMessageUnavailableRequest(Context context) {
        return context.getString(R.string.service_unavailable_500_message);
    }

    /**
     * Extracts the error title depending on the error code and the {@link Response} object.
     * @param context current application environment context.
     * @param response {@link Response} object interpretation of the error.
     * @return  error title.
     */
    public static String getErrorTitle(Context context, Response response) {
        if (isAccessForbidden(response)) {
            return getErrorTitleForbiddenRequest(context);
        } else if (isAccessUnavailable(response)) {
            return getErrorTitleUnavailableRequest(context);
        } else {
            return getErrorTitleBadRequest(context, response);
        }
    }


    /**
     * Extracts the error title depending on the request code of the {@link Response}.
     * @param context current application environment context.
     * @param response {@link Response} object interpretation of the error.
     * @return error title.
     */
    private static String getErrorTitleBadRequest(Context context, Response response) {
        String title = context.getString(R.string.service_unavailable_500_title);

        switch (response.getRequestCode()) {
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_LOCKED:
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_0:
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_1:
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_2:
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_3:
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_4:
                title = context.getString(R.string.passcode_alert_error_401_title);
                break;
            case AppConstants.AUTH_ERROR_STATUS_ACCOUNT_BLOCK_BY_USER:
                title = context.getString(R.string.passcode_alert_error_403_title);
                break;
            default:
                break;
        }

        return title;
    }

    private static String getErrorTitleForbiddenRequest(Context context) {
        return context.getString(R.string.passcode_alert_error_403_title);
    }

    private static String getErrorTitleUnavailableRequest(Context context) {
        return context.getString(R.string.service_unavailable_500_title);
    }

    /**
     * Tests the HTTP response code, while the message and title mappings switch on the request
     * code, which is a separate field.
     */
    public static boolean isAccessForbidden(Response response) {
        return response.getResponseCode() == 403;
    }

    /**
     * Only 500 through 505 count. Any other code, such as 599, goes to the bad-request mapping.
     */
    public static boolean isAccessUnavailable(Response response) {
        return response.getResponseCode() == 500 ||
                response.getResponseCode() == 501 ||
                response.getResponseCode() == 502 ||
                response.getResponseCode() == 503 ||
                response.getResponseCode() == 504 ||
                response.getResponseCode() == 505;
    }
}

package com.solrator.identityGuard.mobile.sdk;

import com.solrator.identityGuard.mobile.sdk.exception.BadServerResponseException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.UnsupportedApiVersionException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides helper methods to assist internal use of the SDK.
 * 
 */
public final class SdkHelpers {

    public static final String LOG_COMPONENT = "com.solrator.identityGuard.mobile.sdk.SdkHelpers";

    public static final String ONE = "1";
    public static final String ZERO = "0";
    public static final String OCRA_SUITE_SHA256_6_QA8 = "OCRA-1:HOTP-SHA256-6:QA08";
    public static final String OCRA_SUITE_SHA256_8_QA8 = "OCRA-1:HOTP-SHA256-8:QA08";
    public static final int MAX_TRANSACTION_SIZE = 1000000; //1MB

    private SdkHelpers() {
    }

    private static boolean isValidSchemeName(String scheme) {
        // check if the scheme name is RFC 3986 compatible (i.e. no uppercase)
        return Pattern.matches("[a-z]+[-.+a-z0-9]*", scheme);
    }

    /**
     * Adds the application scheme to the transaction params.
     * 
     * @param params
     *           the transaction params to add the application scheme to
     */
    public static void addAppSchemeTransactionParam(Hashtable params) {
        final String appScheme = PlatformDelegate.getApplicationScheme();
        if (appScheme == null) return; // don't set the appscheme parameter for transactions

        // the scheme is everything to the left of the colon
        final String appScheme_trimmed = appScheme.split(":")[0];
        if (SdkHelpers.isValidSchemeName(appScheme_trimmed)) {
            params.put("appscheme", appScheme_trimmed);
        }
    }

    /**
     * Checks if the API version is valid.
     * 
     * @param version
     * @param minVersion
     * @throws UnsupportedApiVersionException
     * 
     */
    public static void checkMinApiVersion(String version, int minVersion) throws UnsupportedApiVersionException {
        try {
            int versionInt = Integer.parseInt(version);
            if (versionInt < minVersion) throw new UnsupportedApiVersionException();
        } catch (NumberFormatException ex) {
            throw new UnsupportedApiVersionException("version is not a number: " + version);
        }
    }

    /**
     * Creates an ArrayList with the provided elements.
     * 
     * @param elements
     *           the elements to place in the array list
     * @return an ArrayList consisting of the elements given
     */
    public static ArrayList createArrayList(String... elements) {
        ArrayList createdList = new ArrayList();
        for (String element : elements) {
            createdList.add(element);
        }
        return createdList;
    }

    /**
     * Creates a transaction's request as a hashtable with when provided key-value paired parameters.
     * 
     * @param cmd
     *           the command to assign with the information
     * @param params
     *           key-value paired parameters
     * @return a hashtable consisting of the request information
     */
    public static Hashtable createTransactionParams(String cmd, String[]... params) {
        Hashtable transactionParams = new Hashtable();

        // create the transaction parameters and place the command in
        transactionParams.put("cmd", cmd);
        for (String[] param : params) {
            if (param != null) {
                transactionParams.put(param[0], param[1]);
            }
        }

        // return transaction request
        return transactionParams;
    }

    /**
     * Gets the JSON data (server response) from the communication result.
     * 
     * @param result
     *           the result of the communication
     * @param requireStatus
     *           whether the payload must contain a status
     * @return the JSON data (server response) from the HTTP response
     * @throws BadServerResponseException
     *            thrown when there is an issue with the real server response
     */
    public static JSONObject getJSONData(CommResult result, boolean requireStatus) throws BadServerResponseException {
        if (result == null) throw new BadServerResponseException("result is null");

        byte[] commData = result.getData();
        if (commData == null) throw new BadServerResponseException("result data is null");

        try {
            JSONObject jsonObj = new JSONObject(new String(commData, "UTF-8"));
            if (requireStatus && !jsonObj.has("status")) throw new BadServerResponseException(
                    "response has no status");

            return jsonObj;
        } catch (UnsupportedEncodingException e) {
            throw new BadServerResponseException("encoding exception");
        } catch (JSONException e) {
            throw new BadServerResponseException("JSON exception: " + e.getLocalizedMessage());
        }
    }

    /**
     * Gets the appropriate OCRA suite to use for the given length.
     * <p>
     * Returns the 6 digit suite if the length is not 8.
     * 
     * @param length
     *           the length of the OCRA suite
     * @return the corresponding suite
     */
    public static String getOcraSuiteForLength(int length) {
        // get hotp length and ocra suite
        String ocraSuite = null;
        if (length == 8) {
            ocraSuite = OCRA_SUITE_SHA256_8_QA8;
        } else {
            ocraSuite = OCRA_SUITE_SHA256_6_QA8;
        }
        return ocraSuite;
    }

    public static boolean isAnyNull(Object... objects) {
        for (Object obj : objects) {
            if (obj == null) return true;
        }
        return false;
    }

    /**
     * Tests if a string is not null or is not empty.
     * 
     * @param string
     *           the string to test
     * @return true if neither of the conditions are met
     */
    public static boolean isNotNullOrEmpty(String string) {
        return string != null && !string.isEmpty();
    }

    /**
     * Tests if the status is okay
     * @param status the status to test
     * @return true if the status is okay
     */
    public static boolean isStatusOk(String status) {
        return "OK".equalsIgnoreCase(status);
    }

    /**
     * Tests if the status is okay in a response
     * @param response the response to test
     * @return true if the status is okay 
     */
    public static boolean isStatusOk(JSONObject response) {
        // get status from response
        String status = "";
        try {
            if (response.has("status")) status = response.getString("status");
        } catch (JSONException ex) {
        }

        return (status == null)? false : isStatusOk(status.trim());
    }

    /**
     * Tests if the status is an invalid command.
     * @param status the status to test
     * @return true if the status is an invalid command
     */
    public static boolean isStatusInvalidCommand(String status) {
        return "INVALID_COMMAND".equalsIgnoreCase(status);
    }

    /**
     * Tests if the status should fall back to an older API version
     * @param status the status to test
     * @return true if the status should fall back
     */
    public static boolean isStatusShouldTryFallback(String status) {
        return isStatusInvalidCommand(status) || isStatusUnsupportedVersion(status);
    }

    /**
     * Tests if the status is an unsupported API version.
     * @param status the status to test
     * @return true if the status is an unsupported API version
     */
    public static boolean isStatusUnsupportedVersion(String status) {
        return "UNSUPPORTED_VERSION".equalsIgnoreCase(status);
    }

    /**
     * Adds more key-value paired parameters to the hashtable.
     * @param hashtable the hashtable to add to
     * @param params    the additional parameters to add
     * @return the updated hashtable
     */
    public static Hashtable putTransactionParams(Hashtable hashtable, String[]... params) {
        // add the transaction parameters
        if (params != null) {
            for (String[] param : params) {
                hashtable.put(param[0], param[1]);
            }
        }

        // return transaction request
        return hashtable;
    }

    /**
     * Converts a integer string of 0 or 1 to a boolean.
     * @param value the integer string
     * @return true if the value is 1; false otherwise
     */
    public static boolean toIntBoolean(String value) {
        return value.equalsIgnoreCase("1");
    }

    /**
     * Converts a boolean value to a string representation of an integer.
     * 
     * @param value
     *           false for '0', true for '1'
     * @return the integer string for the provided boolean value
     */
    public static String toIntString(boolean value) {
        return value? ONE : ZERO;
    }
    
    /**
     * Construct and setup a comm request, then post it to the given URL using
     * the CommCallback method post. Use the default maximum allowed response
     * sized specified from {@link #MAX_TRANSACTION_SIZE}.
     * 
     * @param callback the callback to use, or if null use the default callback
     * @param url the URL to post to
     * @param parameters any extra parameters to accompany the post
     * @throws IdentityGuardMobileException
     * @return a comm result
     */
    public static CommResult postRequest(CommCallback callback, String url, Hashtable parameters) throws IdentityGuardMobileException {
        return postRequest(callback, url, parameters, MAX_TRANSACTION_SIZE);
    }

    /**
     * Construct and setup a comm request, then post it to the given URL using
     * the CommCallback method post.
     * 
     * @param callback the callback to use, or if null use the default callback
     * @param url the URL to post to
     * @param parameters any extra parameters to accompany the post
     * @param maxResponse override the default maximum allowed response sized
     *              specified from {@link #MAX_TRANSACTION_SIZE}
     * @throws IdentityGuardMobileException
     * @return a comm result
     */
    public static CommResult postRequest(CommCallback callback, String url, Hashtable parameters, int maxResponse) throws IdentityGuardMobileException {
        if (callback == null) {
            callback = PlatformDelegate.getCommCallback();
        }

        CommRequest commRequest = new CommRequest();
        commRequest.setURL(url);
        commRequest.setParameters(parameters);
        commRequest.setMaximumResponseSize(maxResponse);
        return callback.post(commRequest);
    }
}

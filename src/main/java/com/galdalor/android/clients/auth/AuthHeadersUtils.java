package com.galdalor.android.clients.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * This class contains several utility methods to read authentication headers from responses.
 * It provides the following functionalities:
 *
 * <ol>
 *     <li>{@link #flatHeaderList} Converts a {@link List<String>} to a String, delimited with the value in {@link #HEADER_SEPARATOR}</li>
 *     <li>{@link #getAuthHeader} Returns the value of "www-authenticate" header from a Response</li>
 *     <li>{@link #getChallengeTypesFromAuthHeader} Returns the Challenge types found when reading an error header.
 *     This method supposes that the challenge types are expressed in a form like `challenge_types=X-DIGIPASS, another_challenge_type`</li>
 *     <li>{@link #retrieveAuthTokens} Will try to save a number of headers given authorization headers from the response.
 *     If the response contains a value for that header, it will be copied with a possible flatten in case there are more than one.
 *     </li>
 * </ol>
 */
@DoNotObfuscate
public class AuthHeadersUtils {

    /**
     * Used both when joining values and when trimming the final separator, so it must stay a
     * single character.
     */
    private static final String HEADER_SEPARATOR = ";";

    private AuthHeadersUtils() {
    }

    /**
     * Flatten the header values given a list of values
     *
     * @param valueList values of the header given as a list
     * @return a String with values joined
     */
    @NonNull
    public static String flatHeaderList(@NonNull List<String> valueList) {
        // Joins the values as ["a","b"] -> "a;b;" -> "a;b". An empty list makes deleteCharAt(-1)
        // throw StringIndexOutOfBoundsException, so callers must pass at least one value.
        StringBuilder headerValue = new StringBuilder();
        for (String part : valueList) {
            headerValue.append(part);
            headerValue.append(HEADER_SEPARATOR);
        }
        headerValue.deleteCharAt(headerValue.length() - 1);

        return headerValue.toString();
    }

    /**
     * Will return the authorization header that contains the challenge type passed as argument.
     * <p>
     * If there are no headers with the `www-authenticate` header key, this method will return null.
     * Only the first `www-authenticate` header entry is inspected: if the challenge type is found in one of its
     * values, the values are flattened and returned, otherwise null is returned.
     */
    @Nullable
    public static String getAuthHeader(@NonNull String challengeType,
                                       @NonNull Response errorResponse) {

        Map<String, List<String>> responseHeaders = errorResponse.getHeaders();

        if (responseHeaders == null) {
            return null;
        } else {
            // The key is compared ignoring case, but only the first matching entry is inspected. A
            // later www-authenticate entry is never reached.
            for (Map.Entry<String, List<String>> entry : errorResponse.getHeaders().entrySet()) {
                if (entry != null && entry.getKey() != null && entry.getKey().equalsIgnoreCase("www-authenticate")) {
                    for (String headerValue : entry.getValue()) {
                        // This is a case-sensitive substring test. Any value containing the
                        // challenge type returns all of that entry's values joined with ";".
                        if (headerValue.contains(challengeType)) {
                            return flatHeaderList(entry.getValue());
                        }
                    }
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * Get a String and return the ChallengeTypes that are contained after the `challenge_types=` use.
     * <p>
     * Will return a {@link List<String>} where each element is a challenge type
     * which is separated by comma `,` and might contain spaces between challenges.
     *
     * @param authHeader a String containing the challenges that server is asking as authentication method.
     * @return a {@link List<String>} containing challenge types.
     * @throws IllegalArgumentException if the String passed does not contain `challenge_types` parameter.
     */
    @NonNull
    public static List<String> getChallengeTypesFromAuthHeader(@NonNull String authHeader) {

        if (authHeader.contains("challenge_types=")) {
            // Takes everything from the first "challenge_types=" to the end of the header,
            // including any later parameters.
            int start = authHeader.indexOf("challenge_types=") + "challenge_types=".length();
            String challengesAsString = authHeader.substring(start, authHeader.length());
            // All whitespace is removed before splitting. "Basic, challenge_types=X-DIGIPASS, otp"
            // gives ["X-DIGIPASS", "otp"], while "challenge_types=" alone gives a single empty
            // string.
            challengesAsString = challengesAsString.replaceAll("\\s+","");
            return Arrays.asList(challengesAsString.split(","));
        } else {
            throw new IllegalArgumentException("Auth header does not contain challenge_types");
        }
    }

    /**
     * Will try to read headers passed as arguments in the response given.
     * <p>
     * If those headers are present, they will be put into `authTokens` as key-value pairs.
     *
     * @param responseHeaders Response headers of a response
     * @param authTokens      Map where tokens/headers will be stored
     * @param authHeaderNames names of the headers to retrieve from the response.
     */
    public static void retrieveAuthTokens(@NonNull Map<String, List<String>> responseHeaders,
                                          @NonNull Map<String, String> authTokens,
                                          @Nullable String... authHeaderNames) {
        // Null or empty names leave authTokens untouched. A name found in the response overwrites
        // any earlier value stored under it.
        if (authHeaderNames != null && authHeaderNames.length > 0) {
            for (final String headerName : authHeaderNames) {
                // The lookup uses the header map's own key matching. With the HashMap built in
                // BBAuthClient$AuthenticateRequestListener it is case-sensitive.
                if (responseHeaders.containsKey(headerName)) {
                    authTokens.put(headerName, flatHeaderList(responseHeaders.get(headerName)));
                }
            }
        }
    }
}

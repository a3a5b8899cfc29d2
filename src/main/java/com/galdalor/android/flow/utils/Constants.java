package com.galdalor.android.flow.utils;

import java.net.URI;

/**
 * Constant Utility class.
 */
public final class Constants {

    /**
     * Represents the anonymous web cookie key.
     */
    public static final String ANONYMOUS_ID_COOKIE_NAME = "anonymousUserId";
    
    /**
     * Represents the request header key for Cookie.
     */
    public static final String COOKIE = "Cookie";

    /**
     * Represents the request header key for Content Type.
     */
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * Represents the JSON content type for Http request.
     */
    public static final String CONTENT_VALUE = "application/json";

    /**
     * Defines the error domain for interactions.
     */
    public static final String FLOW_ERROR_DOMAIN = "kBBErrorDomainFlow";

    /**
     * The default interactions api path.
     */
    public static final String INTERACTIONS_API_PATH = "api/interaction/v1/interactions";

    /**
     * @param interactionsApiBaseUrl interactions api base url
     * @return interactionsApiPath for saveInteraction
     */
    public static String getSaveInteractionPath(URI interactionsApiBaseUrl) {
        // The base URI is formatted as-is, so a trailing slash produces a double slash. Base "B"
        // gives "B/api/interaction/v1/interactions/save". A null base formats as the text "null".
        return String.format("%s/%s/save", interactionsApiBaseUrl, INTERACTIONS_API_PATH);
    }

    /**
     * @param interactionsApiBaseUrl interactions api base URL
     * @param interactionId interaction Id
     * @param method method name
     * @return interactionsApiPath for performInteraction
     */
    public static String getPerformActionPath(URI interactionsApiBaseUrl, String interactionId, String method) {
        // interactionId and method are inserted without encoding. Base "B", id "7", method
        // "submit" give "B/api/interaction/v1/interactions/7/actions/submit".
        return String.format(
                "%s/%s/%s/actions/%s", interactionsApiBaseUrl, INTERACTIONS_API_PATH, interactionId, method);
    }

    /**
     * @param interactionsApiBaseUrl interactions api base URL
     * @param interactionId interaction Id
     * @return interactionsApiPath for getInteraction
     */
    public static String getInteractionPath(URI interactionsApiBaseUrl, String interactionId) {
        // Base "B" and id "7" give "B/api/interaction/v1/interactions/7". Nothing is encoded.
        return String.format("%s/%s/%s", interactionsApiBaseUrl, INTERACTIONS_API_PATH, interactionId);
    }

    /**
     * @param interactionsApiBaseUrl interactions api base URL
     * @param interactionId interaction Id
     * @return interactionsApiPath for getSteps
     */
    public static String getStepsPath(URI interactionsApiBaseUrl, String interactionId) {
        // Base "B" and id "7" give "B/api/interaction/v1/interactions/7/steps".
        return String.format("%s/%s/%s/steps", interactionsApiBaseUrl, INTERACTIONS_API_PATH, interactionId);
    }

    /**
     * @param baseUrl interactions api base URL
     * @param interactionId interaction Id
     * @param step step to navigate to
     * @return interactionsApiPath for navigateToStep
     */
    public static String buildNavigateToStepURL(URI baseUrl, String interactionId, String step) {
        // Base "B", id "7" and step "review" give
        // "B/api/interaction/v1/interactions/7/navigate/review". The step name is not encoded.
        return String.format("%s/%s/%s/navigate/%s", baseUrl, INTERACTIONS_API_PATH, interactionId, step);
    }
}

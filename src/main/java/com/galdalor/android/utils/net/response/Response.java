package com.galdalor.android.utils.net.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Result of a server request or of any SDK operation reported through a listener.
 * <p>
 * The string body is always derived from the byte body (UTF-8), so setting one changes the other.
 * A response counts as an error when its code is below 200 or 400 and above, so the default code
 * 0 and the SDK's own error codes (1000 and up, negative values) are errors, while 2xx and 3xx
 * (for example 304 Not Modified) are not.
 */
@DoNotObfuscate
public class Response {

    /**
     * Code of failures that have no HTTP status or more specific {@link ErrorCodes} value, such as
     * exceptions.
     */
    public static final int UNKNOWN_ERROR_CODE = -1;

    private int responseCode;
    private int requestCode;
    @Nullable
    private String errorMessage;
    @Nullable
    private byte[] byteResponse;
    @Nullable
    private Map<String, List<String>> headers;
    @Nullable
    private Response cause;
    @Nullable
    private String statusText;

    public Response() {
    }

    /**
     * Copies every field of the given response. The cause and header map are shared, the body
     * array is copied.
     */
    public Response(@NonNull Response response) {
        this.responseCode = response.responseCode;
        this.requestCode = response.requestCode;
        this.errorMessage = response.errorMessage;
        this.byteResponse = response.byteResponse == null ? null : response.byteResponse.clone();
        this.headers = response.headers;
        this.cause = response.cause;
        this.statusText = response.statusText;
    }

    public Response(@Nullable String errorMessage, int responseCode) {
        this.errorMessage = errorMessage;
        this.responseCode = responseCode;
    }

    public Response(@Nullable String errorMessage, @NonNull ErrorCodes errorCode) {
        this(errorMessage, errorCode.getCode());
    }

    public Response(@Nullable String errorMessage, int responseCode,
            @Nullable Map<String, List<String>> headers) {
        this(errorMessage, responseCode);
        this.headers = headers;
    }

    public Response(int responseCode, @Nullable String errorMessage) {
        this(errorMessage, responseCode);
    }

    public Response(int responseCode, @Nullable String errorMessage, @Nullable byte[] byteResponse) {
        this(errorMessage, responseCode);
        this.byteResponse = byteResponse;
    }

    public Response(int responseCode, int requestCode, @Nullable String errorMessage,
            @Nullable Map<String, List<String>> headers, @Nullable byte[] byteResponse) {
        this(responseCode, errorMessage, byteResponse);
        this.requestCode = requestCode;
        this.headers = headers;
    }

    /**
     * Wraps an exception: the message is the exception's message and the code is
     * {@link #UNKNOWN_ERROR_CODE}.
     */
    public Response(@NonNull Throwable throwable) {
        this(throwable.getMessage(), UNKNOWN_ERROR_CODE);
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Nullable
    public byte[] getByteResponse() {
        return byteResponse;
    }

    public void setByteResponse(@Nullable byte[] byteResponse) {
        this.byteResponse = byteResponse;
    }

    /**
     * @return the body decoded as UTF-8, or null when there is no body.
     */
    @Nullable
    public String getStringResponse() {
        return byteResponse == null ? null : new String(byteResponse, StandardCharsets.UTF_8);
    }

    public void setStringResponse(@Nullable String stringResponse) {
        this.byteResponse = stringResponse == null ? null : stringResponse.getBytes(StandardCharsets.UTF_8);
    }

    @Nullable
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(@Nullable Map<String, List<String>> headers) {
        this.headers = headers;
    }

    @Nullable
    public Response getCause() {
        return cause;
    }

    public void setCause(@Nullable Response cause) {
        this.cause = cause;
    }

    /**
     * @return the last response of the cause chain, or null when this response has no cause.
     */
    @Nullable
    public Response getRootCause() {
        Response root = cause;
        while (root != null && root.cause != null && root.cause != root) {
            root = root.cause;
        }
        return root;
    }

    /**
     * @return the HTTP reason phrase of the status line (for example "Not Found"), or null when the
     * response did not come from a server.
     */
    @Nullable
    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(@Nullable String statusText) {
        this.statusText = statusText;
    }

    public boolean isErrorResponse() {
        return responseCode < 200 || responseCode >= 400;
    }

    /**
     * Parses the string body with Gson.
     *
     * @return the parsed object, or null when there is no body or it does not parse into the class.
     */
    @Nullable
    public <T> T getResponse(@NonNull Class<T> clazz) {
        String body = getStringResponse();
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(body, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "Response{responseCode=" + responseCode + ", requestCode=" + requestCode
                + ", errorMessage='" + errorMessage + "'}";
    }
}

package com.galdalor.android.utils.net.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Description of a request handed to a data provider: target uri, headers, body and method name
 * (one of the {@link RequestMethods} names, for example "GET").
 * <p>
 * Headers are kept in a mutable copy, so providers may add headers even when the caller passed an
 * immutable map. A null header map stays null. Equality is identity, since requests are used as
 * keys of the running request table.
 */
@DoNotObfuscate
public class Request {

    @Nullable
    private Map<String, String> headers;
    @Nullable
    private String body;
    @Nullable
    private String requestMethod;
    @Nullable
    private URI uri;

    public Request() {
    }

    /**
     * @param url string form of the uri; it must be a valid URI or {@link IllegalArgumentException}
     *            is thrown.
     */
    public Request(@Nullable Map<String, String> headers, @Nullable String body,
            @Nullable String requestMethod, @Nullable String url) {
        this(headers, body, requestMethod, url == null ? null : URI.create(url));
    }

    public Request(@Nullable Map<String, String> headers, @Nullable String body,
            @Nullable String requestMethod, @Nullable URI uri) {
        setHeaders(headers);
        this.body = body;
        this.requestMethod = requestMethod;
        this.uri = uri;
    }

    @Nullable
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(@Nullable Map<String, String> headers) {
        this.headers = headers == null ? null : new HashMap<>(headers);
    }

    @Nullable
    public String getBody() {
        return body;
    }

    public void setBody(@Nullable String body) {
        this.body = body;
    }

    @Nullable
    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(@Nullable String requestMethod) {
        this.requestMethod = requestMethod;
    }

    @Nullable
    public URI getUri() {
        return uri;
    }

    public void setUri(@Nullable URI uri) {
        this.uri = uri;
    }

    @NonNull
    @Override
    public String toString() {
        return "Request{" + requestMethod + " " + uri + "}";
    }
}

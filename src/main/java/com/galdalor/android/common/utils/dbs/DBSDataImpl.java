package com.galdalor.android.common.utils.dbs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * {@link DBSDataImpl} is a class that includes helper methods to build ({@link #buildGetRequest(java.net.URI, String, Params, DBSDataProvider)}, {@link #buildDeleteRequest(URI, String, DBSDataProvider)}, {@link #buildPostRequest(URI, String, DBSDataProvider, Object)}, {@link #buildUpdateRequest(java.net.URI, String, DBSDataProvider, Object)})
 * and execute ({@link #executeRequest(com.galdalor.android.utils.net.request.Request, DBSDataProvider, ResponseListener)}) a request and process a response from the targeted service.
 */
@SuppressWarnings("unused")
public abstract class DBSDataImpl {

    /**
     * Charset for query encoding. Every Java platform supports it.
     */
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Body sent when no data is given: an empty JSON object, not an empty body.
     */
    private static final String DEFAULT_PAYLOAD = "{}";
    private static final String DEFAULT_ERROR = "Unknown error";

    private static final String CONTENT_TYPE = "Content-Type";
    private static final String CONTENT_VALUE = "application/json";

    /**
     * Base URI, path and query are joined with no separator added, so the path must supply its own
     * leading slash. Example: a base ending in /api, path /users and query ?a=1 give
     * /api/users?a=1.
     */
    private static final String DBS_PATH = "%1$s%2$s%3$s";

    private final Backbase backbase;

    /**
     * Default constructor that initializes internal {@link Backbase} instance.
     */
    public DBSDataImpl() {
        // Uses the shared Backbase instance. Auth headers are read from it each time a request is
        // built.
        this(Backbase.getInstance());
    }

    /**
     * Constructor that allows setup of {@link Backbase} instance.
     *
     * @param backbase instance of {@link Backbase}
     */
    public DBSDataImpl(Backbase backbase) {
        this.backbase = backbase;
    }

    /**
     * This method builds a get {@link Request} using given arguments.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your DBS endpoint
     * @param params       the query parameters for the GET request
     * @param dataProvider dbs data provider
     * @return get {@link Request}
     */
    public Request buildGetRequest(@NonNull URI baseUri, @NonNull String path, @Nullable Params params, @NonNull DBSDataProvider dataProvider) {
        // GET gets no body and no Content-Type header.
        return buildRequest(RequestMethods.GET, baseUri, path, params, dataProvider);
    }

    /**
     * This method builds a delete {@link Request} using given arguments.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your DBS endpoint
     * @param dataProvider dbs data provider
     * @return delete {@link Request}
     */
    public Request buildDeleteRequest(@NonNull URI baseUri, @NonNull String path, @NonNull DBSDataProvider dataProvider) {
        return buildDeleteRequest(baseUri, path, dataProvider, CONTENT_VALUE);
    }

    /**
     * This method builds a delete {@link Request} using given arguments.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your DBS endpoint
     * @param params       the query parameters for the DELETE request
     * @param dataProvider dbs data provider
     * @return delete {@link Request}
     */
    public Request buildDeleteRequest(@NonNull URI baseUri, @NonNull String path, @Nullable Params params, @NonNull DBSDataProvider dataProvider) {
        return buildDeleteRequest(baseUri, path, params, dataProvider, CONTENT_VALUE);
    }

    /**
     * This method builds a delete {@link Request} using given arguments.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your DBS endpoint
     * @param dataProvider dbs data provider
     * @param contentValue the "Content-Type" header value
     * @return delete {@link Request}
     */
    public Request buildDeleteRequest(@NonNull URI baseUri, @NonNull String path, @NonNull DBSDataProvider dataProvider, @NonNull String contentValue) {
        return buildDeleteRequest(baseUri, path, null, dataProvider, contentValue);
    }

    /**
     * This method builds a delete {@link Request} using given arguments.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your DBS endpoint
     * @param params       the query parameters for the DELETE request
     * @param dataProvider dbs data provider
     * @param contentValue the "Content-Type" header value
     * @return delete {@link Request}
     */
    public Request buildDeleteRequest(@NonNull URI baseUri, @NonNull String path, @Nullable Params params, @NonNull DBSDataProvider dataProvider, @NonNull String contentValue) {
        // buildRequest replaces the headers map with the auth headers, so Content-Type must be
        // added after it or it would be lost.
        final Request request = buildRequest(RequestMethods.DELETE, baseUri, path, params, dataProvider);

        // Add headers
        request.getHeaders().put(CONTENT_TYPE, contentValue);

        return request;
    }

    /**
     * This method builds a put {@link Request} using given arguments. When data is {@code null}, empty request body will be created.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your dbs endpoint
     * @param data         the object that will be used to transform in a request body
     * @param dataProvider dbs data provider
     * @return put {@link Request}
     */
    public Request buildUpdateRequest(@NonNull URI baseUri, @NonNull String path, @NonNull DBSDataProvider dataProvider, @NonNull Object data) {
        return buildUpdateRequest(baseUri, path, dataProvider, data, CONTENT_VALUE);
    }

    /**
     * This method builds a put {@link Request} using given arguments. When data is {@code null}, empty request body will be created.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your dbs endpoint
     * @param data         the object that will be used to transform in a request body
     * @param dataProvider dbs data provider
     * @param contentValue the "Content-Type" header value
     * @return put {@link Request}
     */
    public Request buildUpdateRequest(@NonNull URI baseUri, @NonNull String path, @NonNull DBSDataProvider dataProvider, @NonNull Object data, @NonNull String contentValue) {
        // PUT never takes query parameters here.
        final Request request = buildRequest(RequestMethods.PUT, baseUri, path, null, dataProvider);
        // A null data still yields the "{}" body.
        request.setBody(getBodyFromData(data));

        // Add headers
        request.getHeaders().put(CONTENT_TYPE, contentValue);

        return request;
    }

    /**
     * This method builds a post {@link Request} using given arguments. When data is {@code null}, empty request body will be created.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your dbs endpoint
     * @param dataProvider dbs data provider
     * @param data         the object that will be used to transform in a request body
     * @return post {@link Request}
     */
    public Request buildPostRequest(@NonNull URI baseUri, @NonNull String path, @NonNull DBSDataProvider dataProvider, @Nullable Object data) {
        return buildPostRequest(baseUri, path, dataProvider, data, CONTENT_VALUE);
    }

    /**
     * This method builds a post {@link Request} using given arguments. When data is {@code null}, empty request body will be created.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your dbs endpoint
     * @param dataProvider dbs data provider
     * @param data         the object that will be used to transform in a request body
     * @param contentValue the "Content-Type" header value
     * @return post {@link Request}
     */
    public Request buildPostRequest(@NonNull URI baseUri, @NonNull String path, @NonNull DBSDataProvider dataProvider, Object data, @NonNull String contentValue) {
        return buildPostRequest(baseUri, path, null, dataProvider, data, contentValue);
    }

    /**
     * This method builds a post {@link Request} using given arguments. When data is {@code null}, empty request body will be created.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your dbs endpoint
     * @param params       the query parameters for the POST request
     * @param dataProvider dbs data provider
     * @param data         the object that will be used to transform in a request body
     * @return post {@link Request}
     */
    public Request buildPostRequest(@NonNull URI baseUri, @NonNull String path, @Nullable Params params, @NonNull DBSDataProvider dataProvider, @Nullable Object data) {
        return buildPostRequest(baseUri, path, params, dataProvider, data, CONTENT_VALUE);
    }

    /**
     * This method builds a post {@link Request} using given arguments. When data is {@code null}, empty request body will be created.
     *
     * @param baseUri      the repository host
     * @param path         the context-path for your dbs endpoint
     * @param params       the query parameters for the POST request
     * @param dataProvider dbs data provider
     * @param data         the object that will be used to transform in a request body
     * @param contentValue the "Content-Type" header value
     * @return post {@link Request}
     */
    private Request buildPostRequest(@NonNull URI baseUri, @NonNull String path, @Nullable Params params, @NonNull DBSDataProvider dataProvider, @Nullable Object data, @NonNull String contentValue) {
        final Request request = buildRequest(RequestMethods.POST, baseUri, path, params, dataProvider);

        // Add headers
        request.getHeaders().put(CONTENT_TYPE, contentValue);

        // Add body
        request.setBody(getBodyFromData(data));
        return request;
    }

    public void executeRequest(@NonNull final Request request, @NonNull DBSDataProvider dataProvider, @NonNull ResponseBodyListener responseBodyListener) {
        // Adapts the body listener, so it receives only the response string on success.
        executeRequest(request, dataProvider, new ResponseBodyListenerWrapper(responseBodyListener));
    }

    public void executeRequest(@NonNull final Request request, @NonNull DBSDataProvider dataProvider, @NonNull final ResponseListener responseListener) {
        // Provider-level errors are passed through unchanged.
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(Response response) {
                responseListener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                final int responseCode = response.getResponseCode();
                // 2xx and 3xx count as success. Any other code, 1xx included, is rebuilt by
                // createError with the original code, e.g. a 404 with body text becomes an error
                // whose message is that text.
                if (responseCode >= 200 && responseCode < 400) {
                    responseListener.onSuccess(response);
                } else {
                    responseListener.onError(createError(response));
                }
            }
        });
    }

    public static final class ResponseBodyListenerWrapper implements ResponseListener {
        private final ResponseBodyListener wrappedListener;

        public ResponseBodyListenerWrapper(ResponseBodyListener wrappedListener) {
            this.wrappedListener = wrappedListener;
        }

        @Override
        public void onError(Response response) {
            wrappedListener.onError(response);
        }

        @Override
        public void onSuccess(Response response) {
            // Passes only the body text. Status code and headers are dropped.
            wrappedListener.onSuccess(response.getStringResponse());
        }
    }

    public Response createError(@NonNull String error) {
        // Code 500 is used when the caller has no status to report.
        return createError(error, 500);
    }

    @VisibleForTesting
    public Map<String, String> getAuthHeaders() {
        final Map<String, String> map = new HashMap<>();
        // Tokens are copied into a fresh map, so later header changes on a request leave the auth
        // client's map alone. Null tokens give an empty map.
        if (backbase.getAuthClient().getAuthTokens() != null) {
            map.putAll(backbase.getAuthClient().getAuthTokens());
        }
        return map;
    }

    public Response createError(@NonNull Response response) {
        final String errorMessage;
        // Message precedence: the transport error message, then the response body, then
        // DEFAULT_ERROR. The response code is kept as is.
        if (response.getErrorMessage() != null) {
            errorMessage = response.getErrorMessage();
        } else if (response.getStringResponse() != null) {
            errorMessage = response.getStringResponse();
        } else {
            errorMessage = DEFAULT_ERROR;
        }

        return createError(errorMessage, response.getResponseCode());
    }

    public Response createError(@NonNull String errorMessage, int code) {
        // The new Response holds only message and code. Body and headers are not carried over.
        final Response response = new Response();
        response.setErrorMessage(errorMessage);
        response.setResponseCode(code);
        return response;
    }

    private String buildQuery(@NonNull Params params) {
        // Example: {a=1, b=x y} gives ?a=1&b=x+y, since URLEncoder encodes spaces as +. Order
        // follows the map's key set, which is unspecified for a HashMap.
        final StringBuilder builder = new StringBuilder("?");
        try {
            for (String key : params.keySet()) {
                builder.append(URLEncoder.encode(key, CHARSET_NAME));
                builder.append("=");
                builder.append(URLEncoder.encode(params.get(key), CHARSET_NAME));
                builder.append("&");
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected. It is rethrown unchecked to keep
            // the builders free of checked exceptions.
            throw new UnsupportedEncodingRuntimeException(e);
        }

        // Drops the trailing &. With no entries it drops the ? itself, giving an empty query.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    private Request buildRequest(RequestMethods requestMethod, URI baseUri, String path, Params params, DBSDataProvider dataProvider) {
        final URI uri;
        try {
            // Null params means no query string at all.
            final String queryString = params != null ? buildQuery(params) : "";
            uri = new URI(String.format(DBS_PATH, baseUri, path, queryString));
        } catch (URISyntaxException e) {
            // Malformed input surfaces as an unchecked URISyntaxRuntimeException from every build
            // method.
            throw new URISyntaxRuntimeException(e);
        }

        final Request request = new Request();
        request.setRequestMethod(requestMethod.name());
        request.setUri(uri);

        // Only network providers get auth headers. Other providers keep the headers Request starts
        // with.
        if (dataProvider instanceof NetworkDBSDataProvider) {
            request.setHeaders(getAuthHeaders());
        }

        return request;
    }

    private String getBodyFromData(Object data) {
        String body;
        if (data == null) {
            // no data: send an empty JSON object
            body = DEFAULT_PAYLOAD;
        } else if (data instanceof JSONObject) {
            // use already parsed jsonobject
            body = data.toString();
        } else {
            // parse POJO object
            final Gson gson = new Gson();
            // A new Gson per call uses default settings, so null fields are left out of the JSON.
            body = gson.toJson(data);
        }
        return body;
    }
}

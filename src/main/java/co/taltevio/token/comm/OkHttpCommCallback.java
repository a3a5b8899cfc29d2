/*
 * Carries out the SDK's GET and POST requests with OkHttp. get and post both go through request,
 * which uses a client created on first use and cached in a field: a certificate-pinned one when a
 * keystore resource id is set, otherwise a plain OkHttpClient. request form-encodes the parameters
 * into the POST body, sends the cookies as one Cookie header, and runs the call through
 * FirebasePerfOkHttpClient. Only 200 and 400 responses become a CommResult holding the body bytes,
 * the merged cookies and the code. Other codes, and SSL, keystore and I/O failures, are logged and
 * rethrown as SDK exceptions.
 */
package co.taltevio.token.comm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.solrator.identityGuard.mobile.sdk.CommCallback;
import com.solrator.identityGuard.mobile.sdk.CommRequest;
import com.solrator.identityGuard.mobile.sdk.CommResult;
import com.solrator.identityGuard.mobile.sdk.DefaultCommCallback;
import com.solrator.identityGuard.mobile.sdk.PlatformDelegate;
import com.solrator.identityGuard.mobile.sdk.exception.BadServerResponseException;
import com.solrator.identityGuard.mobile.sdk.exception.ConnectionFailedException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.ServerSSLException;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * This CommCallback implementation implements only HTTP GET and HTTP POST methods of HTTP protocol.
 */
public final class OkHttpCommCallback implements CommCallback {
    /**
     * Prefix for the labels attached to Crashlytics non-fatal reports in request.
     */
    private static final String TAG = "OkHttpCommCallback";
    /**
     * the string to use as request's Content-Type header value
     */
    private final MediaType requestContentType = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * Client used when keystoreResId is 0; it is built on first use and reused after that.
     */
    private OkHttpClient ignorantHttpClient;
    /**
     * Pinned client built from the keystore resource on first use and reused after that, so a
     * later change to the keystore fields would not rebuild it.
     */
    private OkHttpClient secureHttpClient;

    private Context context;

    /**
     * Passed to OkHttpClientBuilder.pinCertificates together with keystoreResId, where 0 means no
     * keystore.
     */
    private char[] keystorePassword;
    private int keystoreResId;

    /**
     * With id 0 and no password, every request uses the plain client.
     */
    public OkHttpCommCallback(Context context) {
        this(context, 0, null);
    }

    public OkHttpCommCallback(Context context, int keystoreResId, char[] keystorePassword) {
        this.context = context;

        this.keystoreResId = keystoreResId;
        this.keystorePassword = keystorePassword;
    }


    /**
     * Extracts new cookie set by the response and adds it to the request cookies. If a cookie
     * name is set multiple times by the same response only the last cookie is preserved.
     *
     * @param request  request related to the response.
     * @param response hhtp response from which cookies will be extracted.
     * @return updated cookies set from request and extracted from response.
     */
    private Hashtable extractCookies(CommRequest request, Response response) {
        // The request's cookies are the starting point, and a null table is replaced by an empty
        // one so the response cookies can be added to it.
        Hashtable<String, String> cookies = request.getCookies();

        if (cookies == null) {
            cookies = new Hashtable<>();
        }
        Map<String, List<String>> headers = response.headers().toMultimap();

        for (String k : headers.keySet()) {
            // The header name is compared ignoring case, so "set-cookie" also matches.
            if (k.equalsIgnoreCase("Set-Cookie")) {
                for (String cookie : headers.get(k)) {
                    String c = cookie;
                    String cookieVal = c;
                    // Attributes after the first ';' are dropped, e.g. "SID=abc; Path=/" becomes
                    // "SID=abc" and then key "SID" with value "abc". Because of the > 0 checks, a
                    // value with no '=' or one starting with '=' is skipped.
                    int endIndex = c.indexOf(";");
                    if (endIndex > 0) {
                        cookieVal = c.substring(0, endIndex);
                    }
                    endIndex = cookieVal.indexOf("=");
                    if (endIndex > 0) {
                        // A response cookie replaces a request cookie of the same name.
                        cookies.put(cookieVal.substring(0, endIndex), cookieVal.substring(endIndex + 1));
                    }
                }
            }
        }

        return cookies;
    }

    /**
     * Pinning errors propagate to request, which reports them as ServerSSLException.
     */
    private OkHttpClient getHttpClient()
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException,
            IOException, UnrecoverableKeyException, KeyManagementException {
        if (keystoreResId != 0) {
            if (secureHttpClient == null) {
                secureHttpClient = new OkHttpClientBuilder().pinCertificates(context.getResources(),
                        keystoreResId, keystorePassword).build();
            }
            return secureHttpClient;
        } else {
            if (ignorantHttpClient == null) {
                // without a pinned keystore the platform's default certificate validation is used
                ignorantHttpClient = new OkHttpClient();
            }
            return ignorantHttpClient;
        }
    }

    /**
     * Each key and value is URL-encoded as UTF-8 and the pairs are joined with '&', in the table's
     * key order. For example, {a: "x y", b: "1&2"} gives "a=x+y&b=1%262". Keys and values are cast
     * to String.
     */
    private RequestBody getRequestBody(CommRequest request) throws UnsupportedEncodingException {
        StringBuilder requestBodyBuilder = new StringBuilder();

        if ((request.getParameters() != null) && (request.getParameters().size() > 0)) {
            for (Object o : request.getParameters().keySet()) {
                String k = (String) o;

                requestBodyBuilder.append(URLEncoder.encode(k, "UTF-8"));
                requestBodyBuilder.append("=");
                requestBodyBuilder.append(URLEncoder.encode((String) request.getParameters().get(k),
                        "UTF-8"));
                requestBodyBuilder.append("&");
            }
            if (requestBodyBuilder.length() > 0) {
                // The loop appends '&' after every pair, so the last one is removed here.
                requestBodyBuilder.deleteCharAt(requestBodyBuilder.length() - 1); //remove latest & char
            }
        }

        return RequestBody.create(requestContentType, requestBodyBuilder.toString());
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is both available and connected.
     */
    @SuppressLint("MissingPermission")
    private boolean hasNetworkConnectivity(Context context) {
        final ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo[] networks = manager.getAllNetworkInfo();
        for (NetworkInfo net : networks) {
            if (net.isAvailable() && net.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds, sends and checks one HTTP call; any failure is turned into an
     * IdentityGuardMobileException subtype.
     */
    private CommResult request(CommRequest request, HttpMethod method) throws IdentityGuardMobileException {

        CommResult result = new CommResult();
        try {
            final OkHttpClient client = getHttpClient();
            final Request.Builder httpRequestBuilder = new Request.Builder().url(request.getURL());
            if (method == HttpMethod.POST) {
                // OkHttp's post needs a non-null body, so a request without parameters sends an
                // empty body with the form content type.
                if ((
                        (request.getParameters() == null) ||
                                (request.getParameters().size() <= 0)
                )) {
                    httpRequestBuilder.post(RequestBody.create(requestContentType, new byte[]{}));
                } else {
                    httpRequestBuilder.post(getRequestBody(request));
                }
            } else {
                httpRequestBuilder.get();
            }

            // Cookies are URL-encoded and each pair ends with ';', e.g. {SID: "a b"} gives
            // "SID=a+b;". Unlike the body's '&', the trailing separator is kept.
            if ((request.getCookies() != null) && (request.getCookies().size() > 0)) {
                StringBuilder cookieBuilder = new StringBuilder();
                for (Object o : request.getCookies().keySet()) {
                    String k = (String) o;

                    cookieBuilder.append(URLEncoder.encode(k, "UTF-8"));
                    cookieBuilder.append("=");
                    cookieBuilder.append(URLEncoder.encode((String) request.getCookies().get(k),
                            "UTF-8"));
                    cookieBuilder.append(";");
                }

                httpRequestBuilder.addHeader("Cookie", cookieBuilder.toString());
            }

            // Runs the call synchronously on the calling thread, through Firebase Performance's
            // wrapper so the call is traced.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(httpRequestBuilder.build()));
            //Check for 200 or 400 responses
            final int responseCode = response.code();
            // A 400 response is accepted like 200, so its body reaches the SDK with response code
            // 400 set.
            if (responseCode != HttpURLConnection.HTTP_OK &&
                    responseCode != HttpURLConnection.HTTP_BAD_REQUEST) {
                PlatformDelegate.logError(DefaultCommCallback.class.getName(),
                        "HTTP response code from " + request.getURL() + " had an unsupported value of " +
                                responseCode + ".");
                // The response is closed before the throw, because its body is not read on this
                // path.
                response.close();
                throw new BadServerResponseException("The remote server returned an unexpected HTTP " +
                        responseCode + " response code.");
            }

            // The whole body is read into memory as bytes.
            result.setData(response.body().bytes());
            result.setCookies(extractCookies(request, response));
            result.setResponseCode(responseCode);

        } catch (SSLException | KeyManagementException | UnrecoverableKeyException e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, TAG + ".request() - 1st catch block");
            PlatformDelegate.logError(DefaultCommCallback.class.getName(), "SSL connection error", e);
            throw new ServerSSLException();
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException exp) {
            FirebaseCrashlyticsUtil.logNonFatalReport(exp,TAG + ".request() - 1st catch block");
            PlatformDelegate.logError(DefaultCommCallback.class.getName(), "SSL connection error", exp);
            throw new ServerSSLException();
        } catch (IOException e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e,TAG + ".request() - 2nd catch block");
            PlatformDelegate.logError(DefaultCommCallback.class.getName(), "Error retrieving response.", e);
            throw new ConnectionFailedException();
        }
        return result;
    }

    /**
     * get and post differ only in the HttpMethod passed to request.
     */
    @Override
    public CommResult get(CommRequest request) throws IdentityGuardMobileException {
        return request(request, HttpMethod.GET);
    }

    @Override
    public CommResult post(CommRequest request) throws IdentityGuardMobileException {
        return request(request, HttpMethod.POST);
    }
}

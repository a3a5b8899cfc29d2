/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * The default transport: form-encoded HTTP over HttpURLConnection; 200 and 400 are answers,
 * any other code a BadServerResponseException, I/O failures a ConnectionFailedException.
 */
package com.solrator.identityGuard.mobile.sdk;

import android.content.Context;

import com.solrator.identityGuard.mobile.sdk.exception.BadServerResponseException;
import com.solrator.identityGuard.mobile.sdk.exception.ConnectionFailedException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public final class DefaultCommCallback implements CommCallback {
    private static DefaultCommCallback instance;

    private DefaultCommCallback() {
    }

    public static synchronized DefaultCommCallback getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultCommCallback();
        }
        return instance;
    }

    @Override
    public CommResult get(CommRequest request) throws IdentityGuardMobileException {
        return send(request, false);
    }

    @Override
    public CommResult post(CommRequest request) throws IdentityGuardMobileException {
        return send(request, true);
    }

    private static String join(Hashtable<?, ?> t, String sep) throws IOException {
        StringBuilder b = new StringBuilder();
        if (t != null) {
            for (Map.Entry<?, ?> e : t.entrySet()) {
                if (b.length() > 0) {
                    b.append(sep);
                }
                b.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return b.toString();
    }

    private CommResult send(CommRequest request, boolean post) throws IdentityGuardMobileException {
        try {
            String query = join(request.getParameters(), "&");
            String url = request.getURL();
            if (!post && !query.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(30_000);
            c.setReadTimeout(30_000);
            String cookies = join(request.getCookies(), ";");
            if (!cookies.isEmpty()) {
                c.setRequestProperty("Cookie", cookies);
            }
            if (post) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_BAD_REQUEST) {
                throw new BadServerResponseException("The remote server returned an unexpected HTTP "
                        + code + " response code.");
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = code == 200 ? c.getInputStream() : c.getErrorStream()) {
                if (in != null) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        data.write(buf, 0, n);
                    }
                }
            }
            Hashtable<String, String> jar = request.getCookies() == null ? new Hashtable<>() : request.getCookies();
            List<String> set = c.getHeaderFields().get("Set-Cookie");
            if (set != null) {
                for (String s : set) {
                    String pair = s.split(";", 2)[0];
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        jar.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
            CommResult result = new CommResult();
            result.setData(data.toByteArray());
            result.setCookies(jar);
            result.setResponseCode(code);
            return result;
        } catch (IOException e) {
            PlatformDelegate.logError(DefaultCommCallback.class.getName(), "Error retrieving response.", e);
            throw new ConnectionFailedException();
        }
    }
}

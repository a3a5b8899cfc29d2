package com.galdalor.android.utils.net.utils;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Matches the host of a url against domain patterns such as "*", "example.com", "*.example.com"
 * or "https://api.example.com:8443/path". Only the host part of a pattern is used; "*" stands
 * for any run of characters, and "*.example.com" also matches "example.com" itself. Matching is
 * case-insensitive.
 */
@DoNotObfuscate
public final class UrlMatcher {

    private UrlMatcher() {
    }

    /**
     * @return true when the url has a host and one of the patterns matches it. A null or empty
     * pattern list matches nothing.
     */
    public static boolean matches(@Nullable String url, @Nullable List<String> patterns) {
        if (url == null || patterns == null || patterns.isEmpty()) {
            return false;
        }
        String host = getHost(url);
        if (host == null || host.isEmpty()) {
            return false;
        }
        for (String pattern : patterns) {
            if (matchesHost(host, pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true when the host matches the single domain pattern.
     */
    public static boolean matchesHost(@Nullable String host, @Nullable String pattern) {
        if (host == null || pattern == null) {
            return false;
        }
        String domain = stripToHost(pattern.trim());
        if (domain.isEmpty()) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        if ("*".equals(domain)) {
            return true;
        }
        if (domain.startsWith("*.") && lowerHost.equals(domain.substring(2))) {
            return true;
        }
        // Each "*" becomes ".*"; the text between stars is matched literally.
        String[] parts = domain.split("\\*", -1);
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(regex.toString()).matcher(lowerHost).matches();
    }

    @Nullable
    private static String getHost(String url) {
        try {
            String host = URI.create(url.trim()).getHost();
            if (host != null) {
                return host;
            }
        } catch (IllegalArgumentException e) {
            // Not a valid URI; fall back to cutting the string by hand.
        }
        return stripToHost(url.trim());
    }

    /**
     * Removes scheme, user info, port, path, query and fragment, and lower-cases the rest.
     */
    private static String stripToHost(String value) {
        String result = value;
        int scheme = result.indexOf("://");
        if (scheme >= 0) {
            result = result.substring(scheme + 3);
        }
        int end = result.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int index = result.indexOf(c);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        result = result.substring(0, end);
        int at = result.lastIndexOf('@');
        if (at >= 0) {
            result = result.substring(at + 1);
        }
        if (!result.startsWith("[")) {
            int colon = result.indexOf(':');
            if (colon >= 0) {
                result = result.substring(0, colon);
            }
        }
        return result.toLowerCase(Locale.ROOT);
    }
}

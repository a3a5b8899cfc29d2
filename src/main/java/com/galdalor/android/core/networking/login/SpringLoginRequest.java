/*
 * Builds the parts of a Spring Security form login: a JSON accept header, a Req-X-Auth-Token
 * header, form content type, an optional CSRF header and the JSESSIONID cookie, with credentials
 * under j_username and j_password. The class is not final, so FieldNamesLoginRequest can override
 * only the form field names.
 */
package com.galdalor.android.core.networking.login;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("rawtypes")
public class SpringLoginRequest extends LoginRequestBase {

    @Override
    public final String getUrl() {
        return String.format("%s/j_spring_security_check",
                configuration.getExperienceConfiguration().getServerURL());

    }

    @Override
    public final Map<String, String> getHeaders(String jsessionID, String csrfToken) {
        final TreeMap headers = new TreeMap();

        headers.put("Accept", "application/json");
        headers.put("Req-X-Auth-Token", "JWT_COOKIE");
        headers.put("Content-type", "application/x-www-form-urlencoded");

        // The CSRF header name comes from configuration and is added only for a non-null token.
        if (csrfToken!=null) {
            headers.put(configuration.getExperienceConfiguration().getCsrfHeaderName(), csrfToken);
        }
        // A null jsessionID gives the literal cookie JSESSIONID=null.
        headers.put("Cookie", "JSESSIONID=" + jsessionID);
        return headers;
    }

    @Override
    public Map<String, String> getFormParams(char[] username, char[] password) {
        Map<String, String> formParams = new HashMap<>();

        formParams.put("j_username", new String(username));
        formParams.put("j_password", new String(password));

        return formParams;
    }
}

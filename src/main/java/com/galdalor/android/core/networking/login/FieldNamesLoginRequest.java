/*
 * Keeps the Spring login URL and headers, but takes the username and password form field names
 * from the authentication settings of the configuration.
 */
package com.galdalor.android.core.networking.login;

import java.util.HashMap;
import java.util.Map;

public final class FieldNamesLoginRequest extends SpringLoginRequest {

    @Override
    public final Map<String, String> getFormParams(char[] username, char[] password) {
        Map<String, String> formParams = new HashMap<>();

        // If both configured names are equal, the password entry overwrites the username entry.
        formParams.put(configuration.getExperienceConfiguration().getAuthentication().getFieldNames().getUsername(),
                new String(username));
        formParams.put(configuration.getExperienceConfiguration().getAuthentication().getFieldNames().getPassword(),
                new String(password));

        return formParams;
    }

}

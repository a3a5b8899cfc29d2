/*
 * Turns a response body string into an AuthFailed object.
 */
package com.galdalor.model.client.authfailed;

import com.galdalor.model.client.authfailed.model.AuthFailed;

public interface AuthFailedParser {

    AuthFailed parse(String code);
}

package com.galdalor.android.widget.password.core.contract;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.rendering.android.NativeContract;

import java.util.Map;

/**
 * Communication bridge on Password/Generic/Web-Credentials Authentication between {@link PasswordView} and a {@link
 * PasswordAuthClient} , so both connect to each other without knowing the actual implementation of the two sides.
 */
public interface PasswordContract extends NativeContract {

    /**
     * Authenticate with the specified credentials + any additional parameters such as role.
     *
     * @param crud               An array of characters containing username
     * @param credential         and an array of characters containing credential/passcode.
     * @param bodyParams         Any additional paramateers
     * @param passwordAuthListener Authentication status listener
     * @param scopes             Any scopes as Strings - e.g. (“role:arcade”).
     */
    @Deprecated
    void authenticate(final char[] crud, final char[] credential, final Map<String, String> bodyParams, final PasswordAuthListener passwordAuthListener, String... scopes);

    /**
     * Authenticate with the specified credentials + any additional parameters such as role.
     *
     * @param crud               An array of characters containing username
     * @param credential         and an array of characters containing credential/passcode.
     * @param bodyParams         Any additional body parameters
     * @param headers            Any additional header parameters
     * @param passwordAuthListener Authentication status listener
     * @param scopes             Any scopes as Strings - e.g. (“role:arcade”).
     */
    void authenticate(final char[] crud, final char[] credential, final Map<String, String> bodyParams, final Map<String, String> headers, final PasswordAuthListener passwordAuthListener, String... scopes);

    /**
     * Handle the {@link View}s click to dispatch a message to the backend services
     */
    void forgotCredentials();

}

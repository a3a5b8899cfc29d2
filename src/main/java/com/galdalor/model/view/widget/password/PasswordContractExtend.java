package com.galdalor.model.view.widget.password;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.widget.password.core.contract.PasswordContract;

import java.util.Map;

/**
 * Password contract that adds soft token registration to PasswordContract. The authenticate
 * overload with a parameters map is the non-deprecated form. The trailing path varargs may be
 * given as zero or more strings. PasswordWidgetExtend implements this contract and receives the
 * registration result through onPostExecute.
 */
public interface PasswordContractExtend extends PasswordContract {

    /**
     * Authenticate, also appending a string with the desired path where the auth service resides in.
     *
     * @param username    The wrapped username char[].
     * @param password    The wrapped password char[].
     * @param providerMap The map of attributes.
     * @param callback    The callback of certain actions
     * @param path        Path for auth-web-service
     */
    @Override
    @Deprecated
    void authenticate(char[] username, char[] password, Map<String, String> providerMap, PasswordAuthListener callback, String... path);

    /**
     * Authenticate using a map of parameters and a string with the desired path
     * where the auth service resides in.
     *
     * @param username      The wrapped username char[].
     * @param password      The wrapped password char[].
     * @param providerMap   The map of attributes.
     * @param parameters    The map of authentication actions.
     * @param callback      The callback of certain actions
     * @param path          Path for auth-web-service
     */
    @Override
    void authenticate(char[] username, char[] password, Map<String, String> providerMap, Map<String, String> parameters, PasswordAuthListener callback, String... path);

    /**
     * Begins the soft token registration.
     *
     * @param servicePath   Path for auth-web-service
     * @param authToken     String: Authentication token
     */
    void beginRegistration(String servicePath, String authToken);

    /**
     * Functionality on forgot credentials.
     */
    @Override
    void forgotCredentials();
}

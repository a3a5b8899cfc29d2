/*
 * Requests the identity server's forgot-username action for the configured client and reports the
 * outcome through BBForgottenCredentialsListener. retrieveForgottenUsername builds a GET URL from
 * the identity configuration's base URL, realm and client id, and hands the connection to a
 * ServerRequestWorker. ForgotUsernameRequestListener receives the Response and routes it to the
 * success or error callback according to isErrorResponse. The callbacks come from that listener,
 * not from retrieveForgottenUsername itself.
 */
package com.galdalor.android.rendering.inner.identity.inputrequired;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.util.Locale;

/**
 * Class that is responsible for retrieving a forgotten username.
 */
@Deprecated
@DoNotObfuscate
public class BBForgottenCredentialsManager {

    public static void retrieveForgottenUsername(@NonNull BBForgottenCredentialsListener listener) {
        // The configuration is read on each call, so the URL reflects whatever identity
        // configuration is current at that moment. None of the chained getters is checked for
        // null.
        BBIdentityConfiguration identityConfiguration = BBConfigurationManager.getConfiguration().getExperienceConfiguration()
            .getIdentityConfig();
        // With base "<base>", realm "r" and client id "c", this yields
        // "<base>/auth/realms/r/native-login-actions/forgot-username?client_id=c".
        String forgottenUsernameURL = String.format(Locale.getDefault(),
            "%s/auth/realms/%s/native-login-actions/forgot-username?client_id=%s",
            StringUtils.removeAllSlashesAtEndOfString(identityConfiguration.getBaseURL()), identityConfiguration.getRealm(),
            identityConfiguration.getClientId());

        // The builder is created directly here rather than obtained from a delegate, so no caller
        // can alter how this connection is built.
        NetworkConnectorBuilder builder = new NetworkConnectorBuilder(forgottenUsernameURL);
        builder.addRequestMethod(RequestMethods.GET);

        // Adapts the worker's generic callback to the two typed methods of the caller's listener.
        ForgotUsernameRequestListener internalListener = new ForgotUsernameRequestListener(listener);
        new ServerRequestWorker(builder.buildConnection(), internalListener).start();
    }

    public static final class ForgotUsernameRequestListener implements RequestListener {

        private BBForgottenCredentialsListener listener;

        public ForgotUsernameRequestListener(@NonNull BBForgottenCredentialsListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onRequestDone(@NonNull Object object) {
            // The worker's result must be a Response; any other object would fail this cast with a
            // ClassCastException.
            Response response = (Response) object;
            if (response.isErrorResponse()) {
                listener.onForgotUsernameError(response);
            } else {
                listener.onForgotUsernameSuccess(response);
            }
        }
    }

    /**
     * Callbacks receive the full Response on both paths, so callers can read the body or the error
     * details themselves.
     */
    @DoNotObfuscate
    public interface BBForgottenCredentialsListener {

        /**
         * Method is used to handle successful forgot username request.
         *
         * @param response the response of the request.
         */
        void onForgotUsernameSuccess(@NonNull Response response);

        /**
         * Method is used to handle an error request status.
         *
         * @param response the response object of the request.
         */
        void onForgotUsernameError(@NonNull Response response);
    }
}

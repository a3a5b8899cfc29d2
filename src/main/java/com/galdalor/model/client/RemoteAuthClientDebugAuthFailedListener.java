/*
 * Receives the AuthFailedClient answer for a failed passcode login, sets a request code on the
 * original error response, and reports that response through the passcode listener's onError on
 * both of its paths. The lock flags are checked first, and only then the remaining-attempt count.
 */
package com.galdalor.model.client;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthListener;
import com.galdalor.model.AppConstants;
import com.galdalor.model.client.authfailed.AuthFailedListener;
import com.galdalor.model.client.authfailed.model.AuthFailed;

public final class RemoteAuthClientDebugAuthFailedListener implements AuthFailedListener {

    /**
     * The failed login response; it is changed in place and forwarded, never replaced.
     */
    final Response response;

    final RemoteAuthClientDebug client;

    final PasscodeAuthListener passcodeAuthListener;

    public RemoteAuthClientDebugAuthFailedListener(RemoteAuthClientDebug client, Response response, PasscodeAuthListener passcodeAuthListener) {
        this.client = client;
        this.response = response;
        this.passcodeAuthListener = passcodeAuthListener;
    }

    @Override
    public void onSuccess(AuthFailed authFailed) {
        // Request codes: 606 locked by bank, 607 locked by user, 600 locked with no attempts left
        if (authFailed.isAccountLockedByBank()) {
            // The bank lock wins when several flags are set, because it is tested first.
            response.setRequestCode(AppConstants.AUTH_ERROR_STATUS_ACCOUNT_BLOCK_BY_BANK);
        } else if (authFailed.isAccountLockedByUser()) {
            response.setRequestCode(AppConstants.AUTH_ERROR_STATUS_ACCOUNT_BLOCK_BY_USER);
        } else if (authFailed.isAccountLocked() && authFailed.getRemainingLoginAttempts() == 0) {
            // An account that is locked but still reports attempts left skips this branch and is
            // coded by its remaining attempts instead.
            response.setRequestCode(AppConstants.AUTH_ERROR_STATUS_ACCOUNT_LOCKED);
        } else {
            // Example: 4 attempts remaining gives AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_4 through the
            // client's mapping.
            response.setRequestCode(client.getRequestCodeByRemainingLoginAttempts(authFailed.getRemainingLoginAttempts()));
        }
        passcodeAuthListener.onError(response);
    }

    @Override
    public void onError(Response error) {
        // The lookup's own error response is not passed on; the caller receives the original login
        // response, with no request code set here.
        passcodeAuthListener.onError(response);
    }


}

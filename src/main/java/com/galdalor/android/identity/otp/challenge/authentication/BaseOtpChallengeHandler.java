package com.galdalor.android.identity.otp.challenge.authentication;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticator;

/**
 * Base class for all BB Identity OTP challenge handlers
 */
public abstract class BaseOtpChallengeHandler extends BBIdentityChallengeHandler {

    @Nullable
    private BBOtpAuthenticator otpAuthenticator;

    /**
     * Constructor that creates new Identity challenge handler instance.
     *
     * @param context           - the instance of {@link Context}. It can be activity/application.
     * @param authenticatorProvider - the instance of {@link BBIdentityAuthenticatorsProvider} which is used by the challenge
     *                          to provide authenticators used to resolve the challenge.
     */
    public BaseOtpChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
    }

    /**
     * Looked up lazily and cached once found. While none is found, every call asks the provider
     * again and reports failure 3003 to the listener, so repeated calls report repeatedly.
     */
    @Nullable
    public final BBOtpAuthenticator getOtpAuthenticator() {
        if (otpAuthenticator == null) {
            otpAuthenticator = authenticatorProvider.getOtpAuthenticator();
        }
        if (otpAuthenticator == null) {
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "OTP Authenticator was not found"));
        }
        return otpAuthenticator;
    }
}

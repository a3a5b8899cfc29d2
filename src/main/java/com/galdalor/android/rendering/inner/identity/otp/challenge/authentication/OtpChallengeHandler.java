/*
 * Shared base for the OTP choice and verify handlers. It fetches the OTP authenticator from the
 * provider lazily and caches it. When the provider has none, getOtpAuthenticator reports
 * AUTHENTICATOR_NOT_FOUND to the challenge listener and returns null, so subclasses check for null
 * and stop.
 */
package com.galdalor.android.rendering.inner.identity.otp.challenge.authentication;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticator;

/** Class holding common functionality for otp choice and otp verify challenge handlers.
 */
@Deprecated
abstract class OtpChallengeHandler extends BBIdentityChallengeHandler {

	private BBOtpAuthenticator otpAuthenticator;

	public OtpChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
		super(context, authenticatorProvider);
	}

	@Nullable
	public final BBOtpAuthenticator getOtpAuthenticator() {
		// The provider is asked again on each call until it returns one. Each call that still
		// finds none reports the failure again.
		if (otpAuthenticator == null) {
			otpAuthenticator = authenticatorProvider.getOtpAuthenticator();
		}
		if (otpAuthenticator == null) {
			getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "OTP Authenticator was not found"));
		}
		return otpAuthenticator;
	}
}

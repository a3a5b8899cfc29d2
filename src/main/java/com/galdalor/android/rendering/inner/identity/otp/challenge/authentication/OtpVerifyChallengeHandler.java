/*
 * Handles an otp-verify challenge: it checks that the server asks for an out-of-band OTP on a
 * given method, shows the OTP value prompt, and replays the original request with the entered
 * value appended. handleChallenge validates the first challenge's type, OTP type and method, and
 * stores the method as otpAddressId. It then installs this handler's delegate and listener on the
 * authenticator and presents it. Entering a value stores it and runs a replay; the outcome becomes
 * the challenge response and is reported as a correct or wrong OTP. A resend replays the original
 * request and ignores the result.
 */
package com.galdalor.android.rendering.inner.identity.otp.challenge.authentication;

import android.content.Context;

import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorPresenter;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.challenge.dto.Challenges;
import com.galdalor.android.rendering.inner.identity.common.steps.ReplayRequestStep;
import com.galdalor.android.rendering.inner.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.rendering.inner.identity.common.steps.ReplayListener;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto.OtpChoice;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;
import java.util.Locale;

/**
 * Challenge handler for otp-verify challenges.
 *
 * The handler expects to receive a specific otp-method as a challenge response, and then presents an otp prompt to
 * the user.
 */
@Deprecated
@DoNotObfuscate
public class OtpVerifyChallengeHandler extends OtpChallengeHandler {

	public static final String CHALLENGE_TYPE_OTP_VERIFY = "otp-verify";

	/**
	 * Only this OTP type is accepted; any other value, including null, fails the challenge.
	 */
	private static final String OTP_TYPE_OOB = "oob";
	/**
	 * Field name for the entered value, appended to the replayed body.
	 */
	private static final String HEADER_OTP_VALUE = "otp";

	/**
	 * Method id taken from the challenge and given to the authenticator through
	 * getChosenOtpAddressId.
	 */
	private String otpAddressId;
	/**
	 * Set when the user submits a value and read by the replay delegate. It stays null until the
	 * first submission, and each new entry overwrites it.
	 */
	private String enteredOtpValue;

	@NonNull
	private final BBOtpAuthenticatorDelegate otpAuthenticatorDelegateImpl = new BBOtpAuthenticatorDelegate() {
		@Override
		public boolean isOtpChoiceSelection() {
			return false;
		}

		@NonNull
		@Override
		public List<OtpChoice> getAvailableOtpChoices() {
			throw new IllegalStateException("Otp methods cannot be requested during otp verify phase");
		}

		@NonNull
		@Override
		public String getChosenOtpAddressId() {
			return otpAddressId;
		}
	};

	@NonNull
	private final BBOtpAuthenticatorListener otpAuthenticatorListenerImpl = new BBOtpAuthenticatorListener() {
		@Override
		public void onOtpValueEntered(@NonNull String otpValue) {
			// The value is stored before the replay runs so transformBody can append it.
			enteredOtpValue = otpValue;
			executeStep(new ReplayRequestStep(otpVerifyStepReplayWithOtpValueDelegateImpl, otpVerifyStepReplayWithOtpValueListenerImpl));
		}

		// Resend replays the original request without a body transform. Its result is not
		// treated as an entered value.
		@Override
		public void onOtpResendRequested() {
			executeStep(new ReplayRequestStep(otpVerifyRetriggerRequestDelegateImpl, new ReplayListener() {
				@Override
				public void onSuccess(@NonNull Response response) {
				}

				@Override
				public void onError(@NonNull Response error) {
				}
			}));
		}

		@Override
		public void onOtpChoiceSelected(@NonNull OtpChoice otpChoice) {
			throw new IllegalStateException("Otp methods cannot be selected during otp verify phase");
		}

		@Override
		public void onOtpCancelledByUser() {
			// Unlike the choice handler, this cancellation response carries a message. The
			// challenge completes later through onAuthenticatorFinish.
			setChallengeResponse(new Response(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER, "Authenticator cancelled by user"));
		}

		@Override
		public void onAuthenticatorFinish() {
			finishChallenge();
		}
	};

	@NonNull
	private final RequestStepDelegate otpVerifyStepReplayWithOtpValueDelegateImpl = new RequestStepDelegate() {
		@NonNull
		@Override
		public Request getRequest() {
			return getOriginalRequest();
		}

		@NonNull
		@Override
		public String transformBody(@NonNull String body) {
			// Without an entered value the body is replayed unchanged. Otherwise body "a=1" and
			// value "123456" give "a=1&otp=123456".
			if (enteredOtpValue == null) {
				return body;
			}
			return String.format(Locale.getDefault(), "%s&%s=%s", body, HEADER_OTP_VALUE, enteredOtpValue);
		}
	};

	@NonNull
	private final ReplayListener otpVerifyStepReplayWithOtpValueListenerImpl = new ReplayListener() {
		@Override
		public void onSuccess(@NonNull Response response) {
			// The server response becomes the challenge response, and the authenticator is told
			// the OTP was correct.
			setChallengeResponse(response);
			if (getOtpAuthenticator() != null) {
				getOtpAuthenticator().onCorrectOtpEntered();
			}
		}

		@Override
		public void onError(@NonNull Response error) {
			// Only the server's message is kept, wrapped in OTP_VERIFICATION_ERROR. The view shows
			// the fixed wrong-OTP failure from onWrongOtpEntered.
			setChallengeResponse(new Response(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR,
					error.getErrorMessage()));
			if (getOtpAuthenticator() != null) {
				getOtpAuthenticator().onWrongOtpEntered();
			}
		}
	};

	@NonNull
	private final RequestStepDelegate otpVerifyRetriggerRequestDelegateImpl = new RequestStepDelegate() {
		@NonNull
		@Override
		public Request getRequest() {
			return getOriginalRequest();
		}
	};

	public OtpVerifyChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
		super(context, authenticatorProvider);
	}

	@NonNull
	@Override
	public String describe() {
		return "Backbase Identity OTP verify challenge";
	}

	@NonNull
	@Override
	public String getChallenge() {
		return CHALLENGE_TYPE_OTP_VERIFY;
	}

	@Override
	public void handleChallenge(@NonNull Request originalRequest, @NonNull Response response) {
		super.handleChallenge(originalRequest, response);

		if (getOtpAuthenticator() == null) {
			return;
		}
		Challenges challenges;
		try {
			// A JSON syntax error and a null result, such as from an empty body, both end in the
			// same "not valid" failure.
			challenges = new Gson().fromJson(response.getStringResponse(), Challenges.class);
		} catch (JsonParseException e) {
			challenges = null;
		}
		if (challenges == null) {
			getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR, "Response body is not valid"));
			return;
		}
		if (challenges.getChallenges() == null || challenges.getChallenges().isEmpty()) {
			getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR, "Response body does not contain any challenge"));
			return;
		}
		// Checks run in the order type, OTP type, method id, so the first mismatch decides the
		// message. For example, type "otp-choice" fails with "Expected challenge is otp-verify.
		// Actual challenge is otp-choice".
		String challengeType = challenges.getChallenges().get(0).getChallengeType();
		if (!CHALLENGE_TYPE_OTP_VERIFY.equals(challengeType)) {
			getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR, String.format("Expected challenge is %s. Actual challenge is %s", CHALLENGE_TYPE_OTP_VERIFY, challengeType)));
			return;
		}
		String otpType = challenges.getChallenges().get(0).getOtpType();
		if (!OTP_TYPE_OOB.equals(otpType)) {
			getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR, String.format("Expected otp type is %s. Actual otp type is %s", OTP_TYPE_OOB, otpType)));
			return;
		}
		// otpAddressId is assigned before its emptiness check, so after a failure it still holds
		// the null or empty value.
		otpAddressId = challenges.getChallenges().get(0).getOtpMethod();
		if (otpAddressId == null || otpAddressId.isEmpty()) {
			getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR, "OTP method is empty"));
			return;
		}
		// Installed before showing, so the prompt reads this delegate and the view callbacks reach
		// this listener. Unlike the choice handler, there is no shortcut: once validation passes,
		// the prompt is always shown.
		getOtpAuthenticator().setDelegate(otpAuthenticatorDelegateImpl);
		getOtpAuthenticator().setListener(otpAuthenticatorListenerImpl);
		// Show otp value presenter
		BBAuthenticatorPresenter.show(context, getOtpAuthenticator());

	}
}

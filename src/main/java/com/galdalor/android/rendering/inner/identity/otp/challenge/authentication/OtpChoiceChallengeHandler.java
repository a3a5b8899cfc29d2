/*
 * Handles an otp-choice challenge: it parses the challenge body, gives the offered OTP methods to
 * the OTP authenticator, and replays the original request with the chosen method's address id
 * appended to the body. handleChallenge validates the body, stores the choices, and installs this
 * handler's delegate and listener on the authenticator before showing it. With a single choice it
 * skips the prompt and picks that choice directly. The anonymous members share otpChoices and
 * chosenOtpChoice: the delegate reads the choices, the listener writes the chosen one, and the
 * replay delegate reads it. The replay outcome becomes the challenge response and is reported back
 * to the authenticator.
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
 * Challenge handler for otp-choice challenges.
 *
 * Lets the user select an otp method, which is then sent along with a replay of the original request.
 */
@Deprecated
@DoNotObfuscate
public class OtpChoiceChallengeHandler extends OtpChallengeHandler {

	/**
	 * handleChallenge also rejects bodies whose first challenge has any other type than this one.
	 */
	public static final String CHALLENGE_TYPE_OTP_CHOICE = "otp-choice";

	/**
	 * Field name appended to the replayed body by transformBody, not sent as an HTTP header.
	 */
	private static final String HEADER_OTP_METHOD = "otp_method";

	private List<OtpChoice> otpChoices;
	private OtpChoice chosenOtpChoice;

	@NonNull
	private final BBOtpAuthenticatorDelegate otpAuthenticatorDelegateImpl = new BBOtpAuthenticatorDelegate() {
		@Override
		public boolean isOtpChoiceSelection() {
			return true;
		}
		@NonNull
		@Override
		public List<OtpChoice> getAvailableOtpChoices() {
			// Returns the list stored by handleChallenge, which was checked to be non-empty before
			// the authenticator is given this delegate.
			return otpChoices;
		}

		@NonNull
		@Override
		public String getChosenOtpAddressId() {
			throw new IllegalStateException("No otp method has been chosen yet");
		}

	};

	@NonNull
	private final BBOtpAuthenticatorListener otpAuthenticatorListenerImpl = new BBOtpAuthenticatorListener() {
		@Override
		public void onOtpValueEntered(@NonNull String otpValue) {
			throw new IllegalStateException("No otp value can be entered during otp method choice");
		}

		@Override
		public void onOtpResendRequested() {
			throw new IllegalStateException("Otp resend cannot be requested during otp method choice");
		}

		@Override
		public void onOtpChoiceSelected(@NonNull OtpChoice otpChoice) {
			// The choice is stored before the replay runs because the replay delegate's
			// transformBody reads it.
			chosenOtpChoice = otpChoice;
			executeStep(new ReplayRequestStep(otpChoiceStepReplayWithOtpMethodDelegateImpl, otpChoiceStepReplayWithOtpMethodListenerImpl));
		}

		@Override
		public void onOtpCancelledByUser() {
			// Cancellation is stored as the challenge response with an empty message. The
			// challenge itself completes later through onAuthenticatorFinish.
			setChallengeResponse(new Response(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER, ""));
		}

		@Override
		public void onAuthenticatorFinish() {
			finishChallenge();
		}
	};

	@NonNull
	private final RequestStepDelegate otpChoiceStepReplayWithOtpMethodDelegateImpl = new RequestStepDelegate() {
		@NonNull
		@Override
		public Request getRequest() {
			return getOriginalRequest();
		}

		@NonNull
		@Override
		public String transformBody(@NonNull String body) {
			// Appends the choice as an extra form field: body "a=1" and address id "42" give
			// "a=1&otp_method=42". The '&' is added even when the body is empty.
			return String.format(Locale.getDefault(), "%s&%s=%s", body, HEADER_OTP_METHOD, chosenOtpChoice.getAddressId());
		}
	};

	@NonNull
	private final ReplayListener otpChoiceStepReplayWithOtpMethodListenerImpl = new ReplayListener() {
		@Override
		public void onSuccess(@NonNull Response response) {
			// The challenge response is stored first; then the authenticator updates its view, or
			// finishes if it is not started.
			setChallengeResponse(response);
			getOtpAuthenticator().onOtpChoiceSuccess();
		}

		@Override
		public void onError(@NonNull Response error) {
			setChallengeResponse(error);
			// The raw replay error becomes the challenge response. The view instead gets an
			// OTP_METHOD_CHOICE_ERROR carrying the same message.
			getOtpAuthenticator().onOtpChoiceError(createChoiceError(BBIdentityErrorCodes.OTP_METHOD_CHOICE_ERROR, error.getErrorMessage()));
		}
	};

	public OtpChoiceChallengeHandler(@NonNull Context context,
									 @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
		super(context, authenticatorProvider);
	}

	@NonNull
	@Override
	public String describe() {
		return "Backbase Identity OTP choice challenge";
	}

	@NonNull
	@Override
	public String getChallenge() {
		return CHALLENGE_TYPE_OTP_CHOICE;
	}

	@Override
	public void handleChallenge(@NonNull Request originalRequest, @NonNull Response response) {
		super.handleChallenge(originalRequest, response);

		// A missing authenticator ends handling here; getOtpAuthenticator has already reported the
		// failure to the listener.
		if (getOtpAuthenticator() == null) {
			return;
		}
		Challenges challenges;
		// Malformed JSON is turned into null so it takes the same "not valid" path as a null
		// parse. Gson also returns null for an empty body.
		try {
			challenges = new Gson().fromJson(response.getStringResponse(), Challenges.class);
		} catch (JsonParseException e) {
			challenges = null;
		}
		if (challenges == null) {
			getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_CHOICE_ERROR, "Response body is not valid"));
			return;
		}
		// Only the first challenge in the list is used; any later entries are ignored.
		if (challenges.getChallenges() == null || challenges.getChallenges().isEmpty()) {
			getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_CHOICE_ERROR, "Response body does not contain any challenge"));
			return;
		}
		// The choices check runs before the type check, so an empty choice list is reported even
		// when the type is also wrong.
		if (challenges.getChallenges().get(0).getOtpChoices() == null || challenges.getChallenges().get(0).getOtpChoices().isEmpty()) {
			getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_CHOICE_ERROR, "Available OTP choices list is empty"));
			return;
		}
		String challengeType = challenges.getChallenges().get(0).getChallengeType();
		if (!CHALLENGE_TYPE_OTP_CHOICE.equals(challengeType)) {
			getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_CHOICE_ERROR, String.format("Expected challenge is %s. Actual challenge is %s", CHALLENGE_TYPE_OTP_CHOICE, challengeType)));
			return;
		}
		otpChoices = challenges.getChallenges().get(0).getOtpChoices();
		// Delegate and listener are installed before the single-choice shortcut and before show,
		// because both the shortcut and the view callbacks go through them.
		getOtpAuthenticator().setDelegate(otpAuthenticatorDelegateImpl);
		getOtpAuthenticator().setListener(otpAuthenticatorListenerImpl);
		// With a list of size 1 no prompt is shown: the listener picks the choice at once and
		// starts the replay. With two or more choices, the authenticator is presented.
		if (otpChoices.size() == 1) {
			// Choose first and only otp method
			otpAuthenticatorListenerImpl.onOtpChoiceSelected(challenges.getChallenges().get(0).getOtpChoices().get(0));
			return;
		}
		// Show otp method presenter
		BBAuthenticatorPresenter.show(context, getOtpAuthenticator());
	}

	private Response createChoiceError(int errorCode, @NonNull String errorMessage) {
		return errorResponse(BBIdentityErrorCodes.OTP_METHOD_CHOICE_ERROR, errorMessage);
	}
}

/*
 * Resolves an out-of-band OTP verification challenge by showing the OTP authenticator and
 * replaying the challenged request with the code the user enters. handleChallenge parses the
 * challenge body and accepts it only when the first entry is an otp-verify challenge of type oob
 * with a non-empty method. It then stores that method as otpAddressId and wires the delegate and
 * listener into the authenticator before presenting it. An entered value is kept in
 * enteredOtpValue and appended to the captured body by the replay delegate; the replay outcome
 * becomes the challenge response and is reported back to the authenticator as a correct or wrong
 * OTP. A resend replays the original request unchanged, cancellation records a cancelled response,
 * and the authenticator's finish callback closes the challenge.
 */
package com.galdalor.android.identity.otp.challenge.authentication;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBAuthenticatorPresenter;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.common.challenge.dto.Challenges;
import com.galdalor.android.identity.common.steps.FidoRequestStep;
import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.identity.common.steps.RequestStepListener;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto.OtpChoice;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;
import java.util.Locale;

@DoNotObfuscate
public class OtpVerifyChallengeHandler extends BaseOtpChallengeHandler {

    /**
     * Challenge type this handler accepts in the response body and reports as its own through
     * getChallenge, which is also what each failure sent from this class carries.
     */
    public static final String CHALLENGE_TYPE_OTP_VERIFY = "otp-verify";

    //headers
    private static final String HEADER_OTP_VALUE = "otp";

    /**
     * Only out-of-band OTPs are handled; any other otpType in the challenge fails verification.
     */
    private static final String OTP_TYPE_OOB = "oob";
    /**
     * Set from the challenge's otpMethod in handleChallenge and served to the authenticator by the
     * delegate; it only holds a non-empty value once that check has passed.
     */
    private String otpAddressId;
    /**
     * Null until the user enters a code; each new entry overwrites it, so a retry replays with the
     * latest value.
     */
    private String enteredOtpValue;

    /**
     * OTP authenticator delegate implementation. It is used when authenticator is requesting data, in this case OTP
     * methods or address to send the OTP should be provided.
     */
    private final BBOtpAuthenticatorDelegate otpAuthenticatorDelegateImpl = new BBOtpAuthenticatorDelegate() {

        @Override
        public boolean isOtpChoiceSelection() {
            // Reports that no OTP choice is made in this phase, because the method is already
            // fixed by the challenge itself.
            return false;
        }

        @NonNull
        @Override
        public String getChosenOtpAddressId() {
            // Declared non-null but only assigned in handleChallenge, so the authenticator must
            // not ask for it before the challenge has been handled.
            return otpAddressId;
        }

        @NonNull
        @Override
        public List<OtpChoice> getAvailableOtpChoices() {
            // Choices belong to a separate selection phase, so a request for them here is a
            // contract violation and throws.
            throw new IllegalStateException("Otp methods cannot be requested during otp verify phase");
        }
    };

    /**
     * OTP authenticator listener implementation. It is used when authenticator is reporting back a choice or flow cancellation.
     */
    private final BBOtpAuthenticatorListener otpAuthenticatorListenerImpl = new BBOtpAuthenticatorListener() {

        @Override
        public void onOtpChoiceSelected(@NonNull OtpChoice otpChoice) {
            throw new IllegalStateException("Otp methods cannot be selected during otp verify phase");
        }

        @Override
        public void onOtpValueEntered(@NonNull String otpValue) {
            // Stored before the step is built because transformBody reads this field at replay
            // time rather than taking a copy now.
            enteredOtpValue = otpValue;

            IdentityStep step;
            // Pairs the replay delegate, which resends the original request with the OTP in its
            // body, with the listener that maps the outcome back to the authenticator.
            step = new FidoRequestStep(otpVerifyStepReplayWithOtpValueDelegateImpl, otpVerifyStepReplayWithOtpValueListenerImpl);


            executeStep(step);
        }

        @Override
        public void onOtpResendRequested() {
            // Resend replays the original request without the OTP. Its result is not treated as an
            // entered value.
            OtpVerifyChallengeHandler.this.retriggerOtpRequest();
        }

        @Override
        public void onOtpCancelledByUser() {
            // Only records the cancelled result; the challenge is closed later, when the
            // authenticator calls onAuthenticatorFinish.
            Response response = new Response(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER, "Authenticator cancelled by user");
            OtpVerifyChallengeHandler.this.setChallengeResponse(response);
        }

        @Override
        public void onAuthenticatorFinish() {
            OtpVerifyChallengeHandler.this.finishChallenge();
        }
    };

    /**
     * Request step delegate implementation which is used to replay original request with the entered OTP.
     */
    private final RequestStepDelegate otpVerifyStepReplayWithOtpValueDelegateImpl = new RequestStepDelegate() {

        @NonNull
        @Override
        public String transformBody(@NonNull String capturedBody) {
            // A null value leaves the body untouched; otherwise the OTP is appended as one more
            // form field, e.g. body a=1 with OTP 123456 becomes a=1&otp=123456.
            return enteredOtpValue == null ?
                    capturedBody :
                    String.format(Locale.getDefault(), "%s&%s=%s", capturedBody, HEADER_OTP_VALUE, enteredOtpValue);
        }

        @NonNull
        @Override
        public Request buildRequest() {
            // Reuses the request that raised the challenge; only its body differs, through
            // transformBody.
            return getOriginalRequest();
        }
    };

    /**
     * Request step listener which reports the result of the OTP verification to the authenticator.
     */
    private final RequestStepListener otpVerifyStepReplayWithOtpValueListenerImpl = new RequestStepListener() {

        @Override
        public void onResponse(@NonNull Response response) {
            // The response is stored before the authenticator is told, so the challenge result is
            // already in place if the authenticator finishes right away.
            setChallengeResponse(response);
            if (getOtpAuthenticator() != null) {
                getOtpAuthenticator().onCorrectOtpEntered();
            }

        }

        @Override
        public void onError(@NonNull Response error) {
            // Any error response, not only a rejected code, is reported to the authenticator as a
            // wrong OTP.
            setChallengeResponse(error);
            if (getOtpAuthenticator() != null) {
                getOtpAuthenticator().onWrongOtpEntered();
            }
        }
    };

    /**
     * Request step delegate implementation which is used to re-trigger original request without anything else.
     */
    private final RequestStepDelegate otpVerifyRetriggerRequestDelegateImpl = new RequestStepDelegate() {

        @NonNull
        @Override
        public Request buildRequest() {
            // There is no transformBody override here, so the original request is sent again
            // without an otp field.
            return getOriginalRequest();
        }
    };

    public OtpVerifyChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider identityAuthenticatorsProvider) {
        super(context, identityAuthenticatorsProvider);
    }

    /**
     * Handles the challenge and reports the result back to the client.
     *
     * @param capturedRequest   - {@link Request} which has produced this challenge.
     * @param challengeResponse - {@link Response} which has been returns from the network.
     */
    @Override
    public void handleChallenge(@NonNull Request capturedRequest, @NonNull Response challengeResponse) {
        super.handleChallenge(capturedRequest, challengeResponse);

        // A missing authenticator has already been reported to the listener by
        // getOtpAuthenticator, so the method just stops.
        if (getOtpAuthenticator() == null) {
            return;
        }

        Challenges challenges;
        try {
            // Malformed JSON is caught and treated like an absent body, so both end in the same
            // "not valid" failure.
            challenges = new Gson().fromJson(challengeResponse.getStringResponse(), Challenges.class);
        } catch (JsonParseException e) {
            challenges = null;
        }

        if (challenges == null) {
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR, "Response body is not valid"));

        } else if (challenges.getChallenges() == null || challenges.getChallenges().isEmpty()) {
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR, "Response body does not contain any challenge"));

        } else {
            // Only the first challenge in the list is inspected; any further entries are ignored.
            String availableChallengeType = challenges.getChallenges().get(0).getChallengeType();
            if (!CHALLENGE_TYPE_OTP_VERIFY.equals(availableChallengeType)) {
                getListener().onIdentityChallengeFailed(
                        getChallenge(),
                        errorResponse(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR, String
                                .format("Expected challenge is %s. Actual challenge is %s", CHALLENGE_TYPE_OTP_VERIFY,
                                        availableChallengeType)));

            } else {
                String otpType = challenges.getChallenges().get(0).getOtpType();
                if (!OTP_TYPE_OOB.equals(otpType)) {
                    getListener().onIdentityChallengeFailed(
                            getChallenge(),
                            errorResponse(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR, String
                                    .format("Expected otp type is %s. Actual otp type is %s", OTP_TYPE_OOB,
                                            otpType)));
                } else {
                    // The OTP method doubles as the address id that the delegate hands to the
                    // authenticator.
                    otpAddressId = challenges.getChallenges().get(0).getOtpMethod();

                    if (otpAddressId == null || otpAddressId.isEmpty()) {
                        getListener().onIdentityChallengeFailed(getChallenge(),
                                errorResponse(BBIdentityErrorCodes.OTP_VERIFICATION_ERROR, "OTP method is empty"));
                        return;
                    }
                    // Interact with the authenticator
                    getOtpAuthenticator().setDelegate(otpAuthenticatorDelegateImpl);
                    getOtpAuthenticator().setListener(otpAuthenticatorListenerImpl);

                    BBAuthenticatorPresenter.show(context, getOtpAuthenticator());
                }
            }
        }
    }

    /**
     * Replays the original request once more without adding the OTP field.
     */
    private void retriggerOtpRequest() {
        FidoRequestStep step;

        // Both callbacks are empty, so the resend outcome updates neither the challenge response
        // nor the authenticator.
        step = new FidoRequestStep(otpVerifyRetriggerRequestDelegateImpl, new RequestStepListener() {
            @Override
            public void onResponse(@NonNull Response response) {
            }

            @Override
            public void onError(@NonNull Response error) {
            }
        });

        executeStep(step);
    }

    @NonNull // small note, describe method must always return non-null value
    @Override
    public String describe() {
        return "Backbase Identity OTP verify challenge";
    }

    @NonNull
    @Override
    public String getChallenge() {
        return CHALLENGE_TYPE_OTP_VERIFY;
    }

}

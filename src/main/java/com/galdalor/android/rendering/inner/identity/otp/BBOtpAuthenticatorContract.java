/*
 * Calls an OTP view makes on its authenticator: submit an entered code, ask for a resend, pick one
 * of the offered OtpChoice values, or cancel.
 */
package com.galdalor.android.rendering.inner.identity.otp;

import androidx.annotation.NonNull;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto.OtpChoice;

/**
 * What an OTP authenticator view may ask of the authenticator.
 */
@DoNotObfuscate
public interface BBOtpAuthenticatorContract extends BBAuthenticatorContract {
    void onOtpValueEntered(@NonNull String otpValue);

    void onOtpResendRequested();

    void onOtpChoiceSelected(@NonNull OtpChoice otpChoice);

    void onUserCancelled();
}

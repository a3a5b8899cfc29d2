/*
 * Four user events an OTP authenticator raises: a typed code, a resend request, a picked delivery
 * channel, or a cancel.
 */
package com.galdalor.android.rendering.inner.identity.otp;

import androidx.annotation.NonNull;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto.OtpChoice;

/**
 * What the OTP authenticator tells its challenge handler.
 */
@DoNotObfuscate
public interface BBOtpAuthenticatorListener extends BBAuthenticatorContract.BBAuthenticatorListener {
    void onOtpValueEntered(@NonNull String otpValue);

    void onOtpResendRequested();

    /**
     * Carries the whole OtpChoice, whose addressId identifies the channel the user picked.
     */
    void onOtpChoiceSelected(@NonNull OtpChoice otpChoice);

    void onOtpCancelledByUser();
}

package com.galdalor.android.rendering.inner.identity.otp;

import androidx.annotation.NonNull;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto.OtpChoice;
import java.util.List;

/**
 * What the OTP authenticator asks its challenge handler: whether to choose an OTP channel, the choices, and the chosen one.
 */
@DoNotObfuscate
public interface BBOtpAuthenticatorDelegate extends BBAuthenticatorContract.BBAuthenticatorDelegate {
    boolean isOtpChoiceSelection();

    @NonNull
    List<OtpChoice> getAvailableOtpChoices();

    @NonNull
    String getChosenOtpAddressId();
}

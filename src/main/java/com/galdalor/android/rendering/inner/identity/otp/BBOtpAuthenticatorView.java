/*
 * Two prompts an OTP view must render: picking a delivery channel from a list of choices, and
 * entering the code. T ties the view to its contract type.
 */
package com.galdalor.android.rendering.inner.identity.otp;

import androidx.annotation.NonNull;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorView;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto.OtpChoice;
import java.util.List;

/**
 * The view of the OTP authenticator.
 */
@DoNotObfuscate
public interface BBOtpAuthenticatorView<T extends BBOtpAuthenticatorContract> extends BBAuthenticatorView<T> {
    void promptForOtpChoice(@NonNull List<OtpChoice> otpChoices);

    void promptForOtpValue();
}

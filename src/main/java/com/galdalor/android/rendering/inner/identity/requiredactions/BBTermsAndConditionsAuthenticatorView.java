package com.galdalor.android.rendering.inner.identity.requiredactions;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorView;

/**
 * The view of the terms-and-conditions authenticator.
 */
@DoNotObfuscate
public interface BBTermsAndConditionsAuthenticatorView<T extends BBTermsAndConditionsAuthenticatorContract> extends BBAuthenticatorView<T> {

    void displayTermsAndConditionHtml(@NonNull String html);
}

/*
 * View that shows the input-required prompt. It is generic over the contract type, so a view can
 * be bound to a contract that extends the base one.
 */
package com.galdalor.android.rendering.inner.identity.inputrequired;

import androidx.annotation.NonNull;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorView;
import java.util.List;

/**
 * The view of the input-required authenticator.
 */
@DoNotObfuscate
public interface BBInputRequiredAuthenticatorView<T extends BBInputRequiredAuthenticatorContract> extends BBAuthenticatorView<T> {
    void promptUserForInput(@NonNull List<String> requiredFields);
}

package com.galdalor.android.rendering.inner.identity.inputrequired;

import androidx.annotation.NonNull;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import java.util.List;

/**
 * Gives the input-required authenticator the fields the user must fill.
 */
@DoNotObfuscate
public interface BBInputRequiredAuthenticatorDelegate extends BBAuthenticatorContract.BBAuthenticatorDelegate {
    @NonNull
    List<String> getFields();
}

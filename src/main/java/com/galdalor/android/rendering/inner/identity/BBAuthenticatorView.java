package com.galdalor.android.rendering.inner.identity;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.utils.net.response.Response;

/**
 * The BBAuthenticatorView interface provides common methods that all Transaction Signing Native view controllers should implement.
 * @param <T> The BBTransactionSigning object to which TransactionSigning native view can provide event callbacks.
 * This interface extends from {@link NativeView} interface.
 */
@Deprecated
@DoNotObfuscate
public interface BBAuthenticatorView<T extends BBAuthenticatorContract> extends NativeView<T> {

    /**
     * DoNotObfuscate method called when an authenticator native view successfully completes the user authentication.
     */
    void onAuthenticatorCompleted();

    /**
     * DoNotObfuscate method called when an authenticator native view finds an error during user authentication
     *
     * @param errorResult {@link Response} object containing the information related to the error detailed above.
     */
    void onAuthenticatorFailed(@NonNull Response errorResult);

}

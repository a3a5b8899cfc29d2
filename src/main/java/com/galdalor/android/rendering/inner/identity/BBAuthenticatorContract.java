package com.galdalor.android.rendering.inner.identity;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.android.NativeContract;

/**
 * The BBAuthenticatorContract interface provides common methods for all Authenticator interfaces.
 * This interface extends from {@link NativeContract} interface to provide common methods any native view controller.
 */
@DoNotObfuscate
@Deprecated
public interface BBAuthenticatorContract extends NativeContract {

    /**
     * DoNotObfuscate method to finish the native view that implements this class.
     */
    void finish();


    /**
     * DoNotObfuscate interface to provide a general interface for any object willing to become a delegate of the
     * Authenticator view.
     */
    @DoNotObfuscate
    interface BBAuthenticatorDelegate {

    }

    /**
     * Listener interface, this interface will provide methods to be called when an event occurs in an authenticator native
     * view, for example when an screen finishes.
     */
    @DoNotObfuscate
    interface BBAuthenticatorListener {

        /**
         * DoNotObfuscate method called when native view associated with an authenticator has finished.
         */
        void onAuthenticatorFinish();
    }
}

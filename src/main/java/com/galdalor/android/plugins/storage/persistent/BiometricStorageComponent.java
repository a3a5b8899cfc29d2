/*
 * Wraps the encrypted preferences store so that every getItem and setItem first runs an
 * authentication prompt and blocks the calling thread until the authenticator's callback reports
 * back. callLock serialises whole calls, so each instance has one prompt in flight at a time. lock
 * and the ready flag form the handshake between the waiting caller and the callback. On Pie and up
 * the prompt comes from BiometricAuthenticator; from Marshmallow up to Pie it comes from
 * FingerprintAuthenticator. Only when authed is set does the call reach the encrypted parent;
 * otherwise getItem returns null and setItem writes nothing.
 */
package com.galdalor.android.plugins.storage.persistent;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.core.errorhandling.EncryptionException;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DeviceUtils;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.storage.biometric.BiometricCallback;
import com.galdalor.android.plugins.storage.biometric.Authenticator;
import com.galdalor.android.plugins.storage.biometric.BiometricAuthenticator;
import com.galdalor.android.plugins.storage.biometric.FingerprintAuthenticator;

/**
 * Encrypted storage component that asks for biometric authentication before every read or write.
 * Items are only read or written when the authentication succeeded.
 */
@DoNotObfuscate
public class BiometricStorageComponent extends EncryptedStorageComponent {

    private static final String LOGTAG = BiometricStorageComponent.class.getSimpleName();

    private final Object lock = new Object();
    private final Object callLock = new Object();
    /**
     * ready is set only by markReady, under lock, and each getItem or setItem clears it before
     * prompting; authed is cleared at the start of every prompt, so a success from an earlier call
     * never carries over.
     */
    private boolean ready = false;
    private boolean authed = false;
    private Authenticator biometricManager;

    public BiometricStorageComponent(Context context) {
        // All prompt texts are empty strings here.
        this(context, "", "", "", "");
    }

    public BiometricStorageComponent(Context context, String title, String description, String subtitle, String cancelTitle) {
        super(context);
        this.context = context;

        // Construction fails only when the device is below Marshmallow and also lacks the
        // fingerprint feature.
        if (!DeviceUtils.isVersionMarshmallowOrUp() && !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            throw new UnsupportedOperationException("Biometrics are not supported");
        }
        if (DeviceUtils.isVersionPiOrUp()) {
            biometricManager = new BiometricAuthenticator(this.context, title, description, subtitle, cancelTitle);
        } else if (DeviceUtils.isVersionMarshmallowOrUp()) {
            biometricManager = new FingerprintAuthenticator(this.context, title, description, subtitle, cancelTitle);
        }
    }

    /**
     * Starts the authentication and blocks until the callback reports a result.
     */
    @VisibleForTesting
    private void loadKeyStore() {
        // The wait below only ends when one of these callbacks runs, so the calling thread must
        // not be the thread that delivers them.
        authed = false;
        BiometricStorageComponent component = this;
        biometricManager.authenticate(new BiometricCallback() {
            @Override
            public void onSucceeded() {
                markAuthenticated(component, true);
                markReady(component);
            }

            @Override
            public void onFailed() {
                // On Pie and up the prompt stays open after a failed attempt
                if (DeviceUtils.isVersionPiOrUp()) return;
                // Below Pie, a failed attempt ends the wait with authed still false.
                markReady(component);
            }

            // Help and error results also end the wait without setting authed.
            @Override
            public void onHelp() {
                markReady(component);
            }

            @Override
            public void onError() {
                markReady(component);
            }
        });
        // Checking ready in a loop covers a callback that already ran before this block was
        // entered, as well as spurious wake-ups.
        synchronized (lock) {
            boolean interrupted = false;
            while (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    BBLogger.error(LOGTAG, e);
                    // An interrupt does not end the wait; the interrupt flag is restored after the
                    // result arrives, so the caller still sees it.
                    interrupted = true;
                }
            }
            if (interrupted) Thread.currentThread().interrupt();
        }
    }

    @Nullable
    @Override
    public String getItem(String key) throws EncryptionException {
        synchronized (callLock) {
            try {
                // Clearing ready first stops the previous call's completion from letting this wait
                // return at once.
                ready = false;
                loadKeyStore();
                // super.getItem reads and decrypts; it is reached only after a successful
                // authentication.
                if (authed) return super.getItem(key);
            } catch (Exception e) {
                BBLogger.error(LOGTAG, e);
                // Failures from the prompt or from decryption both come back as
                // EncryptionException.
                throw new EncryptionException(e.getLocalizedMessage());
            }
            // A null result can mean either a failed authentication or a key with no stored value.
            return null;
        }
    }

    @Override
    public void setItem(String key, String value) throws EncryptionException {
        synchronized (callLock) {
            try {
                ready = false;
                loadKeyStore();
                // Without authentication the write is dropped and no exception is raised.
                if (authed) super.setItem(key, value);
            } catch (Exception e) {
                BBLogger.error(LOGTAG, e);
                throw new EncryptionException(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Static so that the anonymous callback can signal the component it was given; notifyAll wakes
     * the waiting caller.
     */
    public static void markReady(BiometricStorageComponent component) {
        synchronized (component.lock) {
            component.ready = true;
            component.lock.notifyAll();
        }
    }

    public static boolean markAuthenticated(BiometricStorageComponent component, boolean value) {
        component.authed = true;
        return true;
    }
}

/*
 * Covers fingerprint-gated access to a PIN kept encrypted in local storage, plus setup and removal
 * of the key behind it.
 */
package co.taltevio.nlb.supportresources.fingerprint;

import androidx.annotation.Nullable;
import androidx.core.os.CancellationSignal;

public interface FingerprintManager {

    void authenticate(final AuthenticationCallback callback, final CancellationSignal signal);

    void delete();

    @Nullable
    String getPin();

    boolean hasFingerprint();

    boolean hasPin();

    void init() throws Throwable;

    boolean initDecryption() throws Throwable;

    boolean isAvailable();

    void safeInit();
}

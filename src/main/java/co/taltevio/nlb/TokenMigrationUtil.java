/*
 * Gives the app one shared access point to the stored token and to the fingerprint state. The
 * first getInstance call initializes a Token with a server address, a name, a raw keystore
 * resource and its password, then builds an NlbFingerprintManager over preference-backed storage.
 * The token methods forward straight to the Token.
 */
package co.taltevio.nlb;

import android.annotation.SuppressLint;
import android.content.Context;

import co.taltevio.nlb.supportresources.fingerprint.FingerprintManager;
import co.taltevio.nlb.supportresources.fingerprint.FingerprintManagerStorage;
import co.taltevio.nlb.supportresources.fingerprint.NlbFingerprintManager;
import co.taltevio.nlb.supportresources.fingerprint.NlbFingerprintManagerStorage;
import co.taltevio.token.Token;
import com.galdalor.model.R;

import com.solrator.identityGuard.mobile.sdk.Identity;

import java.io.IOException;

public final class TokenMigrationUtil {
    @SuppressLint("StaticFieldLeak")
    private static TokenMigrationUtil   instance;
    private final  FingerprintManager   fingerprintManager;
    private final Token token;

    private TokenMigrationUtil(Context context) {
        token = new Token();
        token.initialize(context, "https://token.example/igst", "Example Bank", R.raw.keystore, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());

        fingerprintManager = provideFingerprintManager(context);
    }

    /**
     * Synchronized on the class so concurrent first calls create only one instance; only the first
     * caller's context is ever used, and later contexts are ignored.
     */
    public static synchronized TokenMigrationUtil getInstance(final Context context) {
        if (instance == null) {
            instance = new TokenMigrationUtil(context);
        }

        return instance;
    }

    private FingerprintManager provideFingerprintManager(final Context context) {
        final FingerprintManagerStorage storage = new NlbFingerprintManagerStorage(context);
        return new NlbFingerprintManager(context, storage);
    }

    public void deleteToken() {
        token.destroyToken();
    }

    public boolean doesTokenExists() {
        return token.tokenExists();
    }

    public Identity getTokenIdentity(final char[] pin) throws IOException {
        return token.getIdentity(pin);
    }

    /**
     * Requires enrolled fingerprints and a stored PIN entry; whether that PIN still decrypts is
     * not checked here.
     */
    public boolean isFingerprintEnabled() {
        return fingerprintManager.hasFingerprint() && fingerprintManager.hasPin();
    }
}

/*
 * Keeps the encrypted PIN and the IV as Base64 strings under fixed keys in shared preferences, by
 * default the app's default preferences. Bytes are encoded with NO_WRAP on save and decoded on
 * fetch, so callers deal only in raw byte arrays.
 */
package co.taltevio.nlb.supportresources.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

public final class NlbFingerprintManagerStorage implements FingerprintManagerStorage {
    private static final String ACTIVATION_KEY_FORMAT = "co.taltevio.nlb.NLBFingerprint-Activation";
    private static final String IV_KEY_FORMAT         = "co.taltevio.nlb.Fingerprint-Initialization-Vector";
    private static final String TOKEN_KEY_FORMAT      = "co.taltevio.nlb.NLBFingerprint-Token";

    private SharedPreferences preferences;

    /**
     * Lets callers supply any SharedPreferences instance; the Context constructor uses the default
     * one.
     */
    public NlbFingerprintManagerStorage(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public NlbFingerprintManagerStorage(final Context context) {
        this(PreferenceManager.getDefaultSharedPreferences(context));
    }

    private byte[] decode(final String value) {
        return Base64.decode(value, Base64.NO_WRAP);
    }

    private String encode(final byte[] value) {
        return Base64.encodeToString(value, Base64.NO_WRAP);
    }

    private String formatActivationKey() {
        return ACTIVATION_KEY_FORMAT;
    }

    private String formatInitVectorKey() {
        return IV_KEY_FORMAT;
    }

    private String formatTokenKey() {
        return TOKEN_KEY_FORMAT;
    }

    @Override
    public boolean containsPin() {
        // Checks only that the key is present, not that its value decodes or decrypts.
        return preferences.contains(formatTokenKey());
    }

    @Override
    public byte[] fetchInitVector() {
        final String initVector = preferences.getString(formatInitVectorKey(), null);
        return decode(initVector);
    }

    @Override
    public byte[] fetchPin() {
        final String pin = preferences.getString(formatTokenKey(), null);
        return decode(pin);
    }

    @Override
    public void removeInitVector() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read in the same process already sees the change.
        preferences.edit().remove(formatInitVectorKey()).apply();
    }

    @Override
    public void removePin() {
        preferences.edit().remove(formatTokenKey()).apply();
    }

    @Override
    public void savePin(final byte[] value) {
        preferences.edit().putString(formatTokenKey(), encode(value)).apply();
    }

    @Override
    public void storeInitVector(final byte[] iv) {
        preferences.edit().putString(formatInitVectorKey(), encode(iv)).apply();
    }
}

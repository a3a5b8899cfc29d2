/*
 * Checks whether the key pair under a given alias is missing or unreadable. If it is, and no
 * encrypted identity is held in the shared_data preferences, the code wipes those preferences,
 * deletes the alias and generates a fresh encrypt/decrypt key pair. applyIfNeeded drives the flow:
 * it first sends the statuses of any earlier run to Crashlytics, records the app version as a run
 * marker, asks isWorkaroundNeeded, then clears the store, regenerates the pair and checks the
 * result with validateWorkaround. Each status goes through storeAndUpdateInfo, which writes the
 * same value to the workaround.new_api.prefs file and to a Crashlytics custom key. Most helpers
 * catch their own exceptions, log them as non-fatal reports and fall back to a default result.
 */
package com.galdalor.model.util.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

/**
 * Detects a missing or corrupt local key pair and, when no identity is stored yet,<br/>
 * clears the encrypted data store and regenerates the key pair.<br/>
 * The outcome is stored in preferences and reported to Crashlytics.
 */
public final class KeyAccessWorkaroundNewApi {

    /**
     * Preference keys in the workaround file; each is also sent to Crashlytics with
     * CRASHLYTICS_KEY_PREFIX in front, for example "pk-newapi-status".
     */
    private static final String STORE_KEY_APP_VERSION = "app-version";
    private static final String STORE_KEY_WORKAROUND_STATUS = "status";
    private static final String STORE_KEY_PRIVATE_KEY_STATUS = "private-key-status";
    private static final String STORE_KEY_PUBLIC_KEY_STATUS = "public-key-status";
    private static final String CRASHLYTICS_KEY_PREFIX = "pk-newapi-";

    /**
     * The generated pair is not used here; the caller reads it back from its KeyStore under alias.
     * A failure is only logged, so the caller learns of it later through validateWorkaround.
     */
    private void generateKeyPair(@NonNull String provider, @NonNull String algorithm, @NonNull String alias, int keySize) {
        try {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // The certificate is valid from the current moment until the same moment 100 years
            // later.
            end.add(Calendar.YEAR, 100);

            KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, provider);

            // The keys may only encrypt and decrypt, and a cipher set up for them must use ECB
            // mode with PKCS#1 padding.
            generator.initialize(new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(keySize)
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setCertificateNotBefore(start.getTime())
                    .setCertificateNotAfter(end.getTime())
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setCertificateSubject(new X500Principal("CN = Secured Preference Store, O = Devliving Online"))
                    .build());

            generator.generateKeyPair();

        } catch (Exception ec) {
            FirebaseCrashlyticsUtil.logNonFatalReport(ec, "generateKeyPair error");
        }
    }

    /**
     * Returns true when the alias is absent, its entry is not a private-key entry, the
     * certificate's public key is null, or any of these lookups throws.
     */
    private boolean isWorkaroundNeeded(@NonNull String localKeyAlias, @NonNull KeyStore keyStore) {
        // Starts as true, so an exception still reports the pair as needing repair; for example, a
        // null certificate makes the next line throw.
        boolean result = true;
        try {
            //workaround alters key pair so:
            // a) in case of missing alias (or corrupt key pair)
            // b) in case of corrupt public key
            if (!keyStore.containsAlias(localKeyAlias) || !keyStore.entryInstanceOf(localKeyAlias, KeyStore.PrivateKeyEntry.class)) {
                return result;
            }
            PublicKey publicKey = keyStore.getCertificate(localKeyAlias).getPublicKey();
            result = publicKey == null;

        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "isWorkaroundNeeded error");
        }
        return result;
    }

    /**
     * apply() writes asynchronously, so the file may not be on disk yet when this returns; the
     * Crashlytics copy is set right away.
     */
    private void storeAndUpdateInfo(@NonNull SharedPreferences prefs, @NonNull String key, @NonNull String value) {
        prefs.edit().putString(key, value).apply();
        FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_PREFIX + key, value);
    }

    /**
     * Sends the outcome of an earlier run, read back from prefs, so reports from later sessions
     * still carry it. The defaults mark a device where no run has been recorded.
     */
    private void updateCrashlyticsInfo(@NonNull SharedPreferences prefs, @NonNull FirebaseCrashlytics firebaseCrashlytics) {
        try {
            String appVersion = prefs.getString(STORE_KEY_APP_VERSION, "none");
            String workaroundStatus = prefs.getString(STORE_KEY_WORKAROUND_STATUS, "not-applied");
            String statusPrivateKey = prefs.getString(STORE_KEY_PRIVATE_KEY_STATUS, "none");
            String statusPublicKey = prefs.getString(STORE_KEY_PUBLIC_KEY_STATUS, "none");

            firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_PREFIX + STORE_KEY_APP_VERSION, appVersion);
            firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_PREFIX + STORE_KEY_WORKAROUND_STATUS, workaroundStatus);
            firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_PREFIX + STORE_KEY_PRIVATE_KEY_STATUS, statusPrivateKey);
            firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_PREFIX + STORE_KEY_PUBLIC_KEY_STATUS, statusPublicKey);
        } catch (Exception ex) {
            FirebaseCrashlyticsUtil.logNonFatalReport(ex, "updateCrashlyticsInfo error");
        }
    }

    /**
     * Records one status for each half of the pair. For example, a private key plus a certificate
     * whose public key is null stores "valid" and "key-null" and returns false. Only two valid
     * halves give true. An exception leaves the result false and may leave the public-key status
     * unwritten.
     */
    private boolean validateWorkaround(@NonNull String localKeyAlias, @NonNull KeyStore keyStore, @NonNull SharedPreferences appPrefs) {
        boolean result = false;
        try {
            //private key
            boolean privateValid = false;
            // A null password is passed. A non-PrivateKey result under the alias, such as a secret
            // key, is recorded as invalid-subclass.
            Key privateKey = keyStore.getKey(localKeyAlias, null);
            if (privateKey instanceof PrivateKey) {
                privateValid = true;
                storeAndUpdateInfo(appPrefs, STORE_KEY_PRIVATE_KEY_STATUS, "valid");
            } else if (privateKey == null) {
                storeAndUpdateInfo(appPrefs, STORE_KEY_PRIVATE_KEY_STATUS, "key-null");
            } else {
                storeAndUpdateInfo(appPrefs, STORE_KEY_PRIVATE_KEY_STATUS, "invalid-subclass");
            }

            //public cert
            boolean publicValid = false;
            Certificate certificate = keyStore.getCertificate(localKeyAlias);
            if (certificate == null) {
                storeAndUpdateInfo(appPrefs, STORE_KEY_PUBLIC_KEY_STATUS, "certificate-null");
            } else if (certificate.getPublicKey() != null) {
                publicValid = true;
                storeAndUpdateInfo(appPrefs, STORE_KEY_PUBLIC_KEY_STATUS, "valid");
            } else {
                storeAndUpdateInfo(appPrefs, STORE_KEY_PUBLIC_KEY_STATUS, "key-null");
            }

            result = privateValid && publicValid;
        } catch (Exception ex) {
            FirebaseCrashlyticsUtil.logNonFatalReport(ex, "validateWorkaround error");
        }
        return result;
    }

    /**
     * @param appVersion App version as string
     * @param algorithm Key pair algorithm
     * @param provider Provider name
     * @param keyAlias Local key alias
     * @param keySize Number of bits
     * @param keyStore KeyStore reference
     * @return true if applied successfully (needed and success flag ), false otherwise (may be `error'/`not-needed`)
     */
    public boolean applyIfNeeded(@NonNull final Context context, @NonNull String appVersion, @NonNull String algorithm, @NonNull String provider,
                                 @NonNull String keyAlias, int keySize,
                                 @NonNull KeyStore keyStore) {

        SharedPreferences appPrefs = null, storePrefs = null;
        try {
            appPrefs = context.getSharedPreferences("workaround.new_api.prefs", Context.MODE_PRIVATE);
            storePrefs = context.getSharedPreferences("shared_data", Context.MODE_PRIVATE);
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "applyIfNeeded error");
        }
        if ((appPrefs == null) || (storePrefs == null)) {
            return false;
        }

        boolean result = false;
        try {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            updateCrashlyticsInfo(appPrefs, firebaseCrashlytics);
            // Sends only the entry names of the encrypted store, as a list string such as "[a,
            // b]", never their values.
            firebaseCrashlytics.setCustomKey("encrypted-entries", storePrefs.getAll().keySet().toString());

            // Any stored version, from this or an earlier app version, means a run was already
            // made. The workaround therefore runs at most once for this preference file; only
            // clearing that file lets it run again.
            if (appPrefs.getString(STORE_KEY_APP_VERSION, null) != null) {
                return false;//already attempted to apply workaround
            }
            // Written before any key work, so a run that stops partway still blocks a retry on the
            // next start.
            storeAndUpdateInfo(appPrefs, STORE_KEY_APP_VERSION, appVersion);

            // Stays false when the pair is intact, when an identity is stored, or when reading the
            // store throws; each of these ends as "not-needed".
            boolean workaroundApplicable = false;
            if (isWorkaroundNeeded(keyAlias, keyStore)) {
                try {
                    String aesEncryptedDataStore = storePrefs.getString("identity_value", "");//see IDENTITY in PreferenceCryptoUtil
                    //a stored identity means user login is needed instead
                    workaroundApplicable = TextUtils.isEmpty(aesEncryptedDataStore);
                } catch (Exception ex) {
                    FirebaseCrashlyticsUtil.logNonFatalReport(ex, "check aesEncryptedDataStore error");
                }
            }

            if (workaroundApplicable) {
                boolean storeCleared = false;
                try {
                    // commit() is synchronous and reports whether the write succeeded. The
                    // getAll() check then confirms that no entry survived, and only then is the
                    // old key touched.
                    storeCleared = storePrefs.edit().clear().commit() && (storePrefs.getAll().isEmpty());
                } catch (Exception ex) {
                    FirebaseCrashlyticsUtil.logNonFatalReport(ex, "clear aesEncryptedDataStore error");
                }
                if (storeCleared) {
                    // The old entry is removed first, so the new pair is created under the same
                    // alias.
                    keyStore.deleteEntry(keyAlias);

                    generateKeyPair(provider, algorithm, keyAlias, keySize);
                }

                // Runs even when clearing failed; the statuses then describe the untouched pair,
                // and the outcome is normally "invalid".
                if (validateWorkaround(keyAlias, keyStore, appPrefs)) {
                    storeAndUpdateInfo(appPrefs, STORE_KEY_WORKAROUND_STATUS, "valid");
                    FirebaseCrashlyticsUtil.logNonFatalReport("KeyAccessWorkaroundNewApi applied");
                    result = true;
                } else {
                    storeAndUpdateInfo(appPrefs, STORE_KEY_WORKAROUND_STATUS, "invalid");
                    FirebaseCrashlyticsUtil.logNonFatalReport("KeyAccessWorkaroundNewApi did not apply successfully");
                }
            } else {
                storeAndUpdateInfo(appPrefs, STORE_KEY_WORKAROUND_STATUS, "not-needed");
            }
        } catch (Exception resetEx) {
            // The version is written again because the exception may have come before the first
            // write, so an error run still counts as the one attempt. Failures here are ignored,
            // and the outer exception is logged below.
            try {
                storeAndUpdateInfo(appPrefs, STORE_KEY_APP_VERSION, appVersion);
                storeAndUpdateInfo(appPrefs, STORE_KEY_WORKAROUND_STATUS, "error");
            } catch (Exception resetEx2) {
            }
            result = false;
            FirebaseCrashlyticsUtil.logNonFatalReport(resetEx, "applyIfNeeded error");
        }
        return result;
    }
}

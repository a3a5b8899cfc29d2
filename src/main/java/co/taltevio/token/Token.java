/*
 * Keeps one SDK Identity in memory: unlocking reads and decrypts it from app storage with a
 * password, and locking clears its fields and drops the reference. initialize must run first,
 * because it sets the context that every file operation uses and installs OkHttpCommCallback in
 * PlatformDelegate. The identity file holds a leading part stored as is, followed by a
 * password-encrypted remainder. loadIdentity and storeIdentity split and join the bytes at the
 * length SecureEncoder reports, and a separate version file records the format used. Methods that
 * read or clear the identity first call assertTokenUnlocked, which throws IllegalStateException
 * while no identity is loaded.
 */
package co.taltevio.token;

import android.content.Context;

import co.taltevio.token.comm.OkHttpCommCallback;
import co.taltevio.token.storage.SecureEncoder;
import co.taltevio.token.storage.SecureStorage;

import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.PlatformDelegate;

import java.io.File;
import java.io.IOException;

public final class Token {

    /**
     * stored identity
     */
    private Identity identity;

    /**
     * Name of the identity file; tokenExists and destroyToken resolve it with getFileStreamPath,
     * and SecureStorage reads and writes it under the same name.
     */
    private static final String IDENTITY_FILE_NAME = "alejdpovjen";
    /**
     * Name of the file recording which TokenVersion the identity file was written with;
     * destroyToken deletes only the identity file and leaves this one in place.
     */
    private static final String VERSION_FILE_NAME = "alksjgalskf";

    private static final String TAG = "Token";

    /**
     * application context
     */
    private Context applicationContext;

    /**
     * token callbacks to get the state of operations
     */
    private TokenCallbacks callbacks;

    /**
     * Self-service module url
     */
    private String selfServiceModuleUrl;

    /**
     * Throws IllegalStateException when locked. With shouldFormat the raw serial is cut at half
     * its length and joined with a dash, e.g. "12345678" gives "1234-5678", and "12345" gives
     * "12-345".
     */
    public String getSerialNumber(boolean shouldFormat) {
        assertTokenUnlocked();
        if (shouldFormat) {
            return TokenUtils.formatSerialNumber(identity.getSerialNumber());
        } else {
            return identity.getSerialNumber();
        }
    }

    public String getSerialNumber() {
        return getSerialNumber(false);
    }

    public enum LogLevel {
        OFF,
        ERROR,
        WARNING,
        INFO,
        DEBUG
    }

    /**
     * Locked means identity is null, which is the state before unlock or getIdentity succeeds and
     * after lock.
     */
    private void assertTokenUnlocked() {
        if (isTokenLocked()) {
            throw new IllegalStateException("Token has been locked");
        }
    }

    /**
     * The version is read first because both the split length and the decoding depend on it. With
     * a length of 16 and a 100-byte file, bytes 0-15 are kept as they are, bytes 16-99 are
     * decrypted, and the two parts are joined again. A file shorter than the length fails in the
     * first arraycopy.
     */
    private Identity loadIdentity(char[] password) throws IOException {
        TokenVersion version = SecureStorage.loadVersion(applicationContext, VERSION_FILE_NAME);
        byte[] allBytes = SecureStorage.load(applicationContext, IDENTITY_FILE_NAME);
        int length = SecureEncoder.getPlaintextPartLength(version);
        byte[] encodedPart1 = new byte[length];
        System.arraycopy(allBytes, 0, encodedPart1, 0, length);

        byte[] encodedPart2 = new byte[allBytes.length - length];
        System.arraycopy(allBytes, length, encodedPart2, 0, allBytes.length - length);
        byte[] decodedPart2 = SecureStorage.decode(password, encodedPart2, version);
        allBytes = new byte[decodedPart2.length + length];
        System.arraycopy(encodedPart1, 0, allBytes, 0, encodedPart1.length);
        System.arraycopy(decodedPart2, 0, allBytes, encodedPart1.length, decodedPart2.length);

        return SecureEncoder.decodeIdentity(allBytes, version);
    }

    /**
     * Mirrors loadIdentity, but the split length comes from the no-argument getPlaintextPartLength
     * and the version file is set to TokenUtils.getCurrentVersion.
     */
    private void storeIdentity(char[] password, Identity identity) throws IOException {
        byte[] allBytes = SecureEncoder.encodeIdentity(identity);
        int length = SecureEncoder.getPlaintextPartLength();
        byte[] encodedPart1 = new byte[length];
        System.arraycopy(allBytes, 0, encodedPart1, 0, length);
        byte[] encodedPart2 = new byte[allBytes.length - length];
        System.arraycopy(allBytes, length, encodedPart2, 0, allBytes.length - length);
        byte[] encryptedPart2 = SecureStorage.encode(password, encodedPart2);
        allBytes = new byte[encryptedPart2.length + length];
        System.arraycopy(encodedPart1, 0, allBytes, 0, encodedPart1.length);
        System.arraycopy(encryptedPart2, 0, allBytes, encodedPart1.length, encryptedPart2.length);
        SecureStorage.store(applicationContext, IDENTITY_FILE_NAME, allBytes);
        // The version file is written only after the identity file is stored, so a failed store
        // leaves the recorded version unchanged.
        SecureStorage.storeVersion(applicationContext, VERSION_FILE_NAME, TokenUtils.getCurrentVersion());
    }

    /**
     * The result of delete is ignored, and the in-memory identity is not touched, so an unlocked
     * token stays usable until lock is called.
     */
    public void destroyToken() {
        final File identityFile = applicationContext.getFileStreamPath(IDENTITY_FILE_NAME);
        identityFile.delete();
    }

    /**
     * Every failure, including the IllegalStateException for a locked token, becomes a
     * TokenException that carries only the message.
     */
    public String generateOtp() throws TokenException {
        try {
            assertTokenUnlocked();
            return identity.getOTP();
        } catch (Exception e) {
            throw new TokenException(e);
        }
    }

    /**
     * If loadIdentity throws, the assignment does not happen and the previous identity, or the
     * locked state, is kept.
     */
    public Identity getIdentity(final char[] password) throws IOException {
        this.identity = loadIdentity(password);
        return this.identity;
    }

    /**
     * Initialize Token
     */
    public void initialize(final Context context, final String ssmUrl, final String appId, final int keyStoreRawResId, char[] keyStorePassword) {

        // Set context
        applicationContext = context;

        // Initialize Platform delegate
        PlatformDelegate.initialize(context);
        // The SDK log level is set to debug on every initialize.
        PlatformDelegate.setLogLevel(PlatformDelegate.LOG_LEVEL_DEBUG);
        PlatformDelegate.setApplicationId(appId);
        // When keyStoreRawResId is non-zero, the callback pins certificates from that raw keystore
        // resource; with 0 it uses a plain client.
        PlatformDelegate.setCommCallback(new OkHttpCommCallback(context, keyStoreRawResId, keyStorePassword));

        selfServiceModuleUrl = ssmUrl;
    }

    public boolean isTokenLocked() {
        return identity == null;
    }

    /**
     * The fields are overwritten before the reference is dropped, so an Identity object still held
     * elsewhere, such as one returned by getIdentity, no longer carries the seed or ids. Calling
     * lock twice throws.
     */
    public void lock() {
        assertTokenUnlocked();
        identity.setDeviceId(null);
        identity.setIdentityId(null);
        identity.setOTPLength(0);
        identity.setSerialNumber(null);
        identity.setSeed(new byte[0]);
        identity = null;
    }

    /**
     * Checks only the identity file, not the version file.
     */
    public boolean tokenExists() {
        final File identityFile = applicationContext.getFileStreamPath(IDENTITY_FILE_NAME);
        return identityFile.exists();
    }

    /**
     * A wrong password or a read failure throws, and the previous identity stays in place.
     */
    public void unlock(char[] password) throws IOException {
        identity = loadIdentity(password);
    }

    public boolean updateTokenVersion(final char[] password) {
        assertTokenUnlocked();
        final TokenVersion storedTokenVersion = SecureStorage.loadVersion(applicationContext, VERSION_FILE_NAME);

        // Enum constants are compared by identity; when the versions match, nothing is rewritten
        // and true is returned.
        if (TokenUtils.getCurrentVersion() == storedTokenVersion) {
            return true;
        }

        // The old bytes are kept so they can be written back. If they cannot be read, they stay
        // null and no restore is attempted.
        byte[] storedBytes = null;
        try {
            storedBytes = SecureStorage.load(applicationContext, IDENTITY_FILE_NAME);
        } catch (Exception e) {
            storedBytes = null;
        }

        // The old file is deleted before the rewrite. If storing then fails, its previous contents
        // are written back and false is returned.
        destroyToken();

        // The in-memory identity is re-encoded with the given password, which need not match the
        // one used to unlock it.
        try {
            storeIdentity(password, identity);
            return true;
        } catch (Exception e) {
            // Only the identity file is restored. Errors during the restore are swallowed, and
            // false is returned either way.
            if (storedBytes != null) {
                try {
                    SecureStorage.store(applicationContext, IDENTITY_FILE_NAME, storedBytes);
                } catch (Exception restoreError) {
                    // nothing more can be done here
                }
            }
            return false;
        }
    }

    /**
     * Interface used for callback when we are activating token
     */
    public interface TokenCallbacks {

        void onActivateFailed(final Exception e);

        void onActivated();
    }
}

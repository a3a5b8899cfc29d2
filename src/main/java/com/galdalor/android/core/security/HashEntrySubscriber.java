/*
 * Checks each known-hash entry that verifyPath emits against the asset it names. A mismatch is
 * recorded but not thrown until the stream completes, so every entry is still hashed before the
 * failure surfaces.
 */
package com.galdalor.android.core.security;

import com.galdalor.android.core.errorhandling.HashMismatchException;
import com.galdalor.android.core.utils.BBLogger;

import java.security.NoSuchAlgorithmException;
import java.util.Map;

import rx.Subscriber;

public final class HashEntrySubscriber extends Subscriber {

    private FileHashVerifier verifier;

    /**
     * Holds the message of the latest mismatch; a later mismatch overwrites an earlier one, and
     * null means no checked entry failed.
     */
    private String failure = null;

    @Override public final void onCompleted() {
        if (failure != null) {
            throw new HashMismatchException(failure);
        }
    }

    /**
     * Upstream errors fail the verification, reporting any recorded mismatch first.
     */
    @Override public final void onError(Throwable e) {
        throw new HashMismatchException(failure != null ? failure : e.getMessage());
    }

    @Override public final void onNext(Object entry) {
        Map.Entry<String, String> hashMapEntry = (Map.Entry<String, String>) entry;
        // Only keys containing a dot are hashed: "backbase/w/app.js" is checked, while
        // "backbase/w" is passed over without any check.
        if (hashMapEntry.getKey().contains(".")) {
            try {
                verifier.verifyFileHash(hashMapEntry.getKey(), hashMapEntry.getValue());
            } catch (NoSuchAlgorithmException e) {
                BBLogger.error(FileHashVerifier.getLogTag(), e);
            } catch (HashMismatchException e) {
                // Save the error and throw it in on Complete.
                failure = e.getMessage();
                BBLogger.error(FileHashVerifier.getLogTag(), e);
            }
        }

    }

    public HashEntrySubscriber(FileHashVerifier verifierType) {
        this.verifier = verifierType;
    }
}

package com.galdalor.android.core.security;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.errorhandling.HashMismatchException;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.ItemType;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.items.BBContent;
import com.galdalor.android.utils.net.response.Response;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import rx.Observable;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.functions.Func1;

/**
 * Util class for calculating and verifying hashes
 */
public class FileHashVerifier {

    /**
     * Shared with HashEntrySubscriber through getLogTag().
     */
    private static final String logTag = "c";

    private AssetManager assets;

    private ViolationCallback violationCallback;

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Verifies the content of the {@link Renderable} by validating all files
     * from it when it is of {@link ItemType#WIDGET} type.
     *
     * @param knownHashes The list of hashes that have to match the file content
     * @param renderable  The {@link Renderable} whose content needs to be verified
     */
    public void verifyRenderable(@Nullable Map<String, String> knownHashes, @NonNull Renderable renderable) {
        // A null map skips verification entirely; no violation is reported.
        if (knownHashes != null) {
            List<String> srcPaths = new ArrayList<>();
            Queue<Renderable> deque = new LinkedBlockingQueue<>();
            // A renderable with no children is checked itself. Otherwise only its descendants are
            // walked, breadth first.
            if (renderable.getChildren().isEmpty()) {
                deque.add(renderable);
            } else {
                deque.addAll(renderable.getChildren());
            }
            while (!deque.isEmpty()) {
                Renderable child = deque.remove();
                ItemType items = child.getType();
                // Widgets are leaves of the walk: their source is collected and their children are
                // not visited.
                if (items.equals(ItemType.WIDGET)) {
                    BBContent content = child.getContent();
                    srcPaths.add(content != null ? content.getSrc() : child.getPreference("src"));
                } else {
                    deque.addAll(child.getChildren());
                }
            }
            verifyList(knownHashes, srcPaths);
        }
    }


    /**
     * Verifies multiple paths
     *
     * @param knownHashes List of hashes that have to match the file content
     * @param srcPaths    The list of paths to validate for each path
     */
    public void verifyList(@Nullable Map<String, String> knownHashes, @NonNull List<String> srcPaths) {
        for (String path : srcPaths) {
            // For example, "$(contextRoot)/widgets/a/index.html" becomes
            // "backbase/widgets/a/index.html" and then, after the split, "backbase/widgets/a".
            if (path.contains("$(contextRoot)")) {
                path = path.replace("$(contextRoot)", "").replaceFirst("\\/", "backbase/");
            }
            // The part before the first "/index.html" is kept. A path without it is used whole.
            verifyPath(knownHashes, path.split("/index.html")[0]);
        }
    }

    /**
     * Verifies the path by applying filter on all the keys of the known hashes
     * that start with the rendition path
     *
     * @param knownHashes   Hashmap of hashes that have to match the file content
     * @param renditionPath The path to validate
     */
    public void verifyPath(@Nullable Map<String, String> knownHashes, @NonNull String renditionPath) {
        // Matching is by key prefix, so "backbase/widgets/a" also selects keys under
        // "backbase/widgets/ab".
        if (knownHashes != null) {
            // Is there any known hash for this path?
            int count = (Integer) Observable.from(knownHashes.entrySet())
                    .filter(createEntryFilter(renditionPath))
                    .count().toBlocking().single();
            // A path with no matching key is reported as a violation without reading any file.
            if (count != 0) {

                try {
                    // Every matching file is hashed before the subscriber reports. Only the last
                    // mismatch reaches the callback.
                    Observable.from(knownHashes.entrySet())
                            .filter(createEntryFilter(renditionPath))
                            .subscribe(new HashEntrySubscriber(this));
                }
                // The subscriber throws from onCompleted, which arrives here wrapped
                // in an OnCompletedFailedException.
                catch (OnCompletedFailedException e) {

                    // The cause's message names the file whose hash did not match.
                    violationCallback.onViolation(
                            new Response(
                                    e.getCause().
                                            getMessage(),
                                    ErrorCodes.HASH_MISMATCH));

                    BBLogger.error(logTag, e);

                }
                // After an upstream error the subscriber throws from onError, which arrives here
                // wrapped in an OnErrorFailedException.
                catch (OnErrorFailedException e) {
                    violationCallback.onViolation(new Response("File " + renditionPath + " could not be verified. Hashes doesn't match", ErrorCodes.HASH_MISMATCH));
                    BBLogger.error(logTag, e);
                }
            } else {
                violationCallback.onViolation(new Response("File " + renditionPath + " has not known stored hash. Security compromised", ErrorCodes.HASH_MISMATCH));
            }
        }

    }

    @NonNull
    private Func1 createEntryFilter(@NonNull String renditionPath) {
        return new Func1() {
            @Override
            public Boolean call(Object entry) {
                final String key = ((Map.Entry<String, String>) entry).getKey();
                return key.startsWith(renditionPath);
            }
        };
    }


    /**
     * Verifies the calculated SHA-512 hash of an asset against stored hash.
     * <br /> Throws {@link HashMismatchException} if hashes don't match.
     * <br /> Throws {@link NoSuchAlgorithmException} if the algorithm is not supported.
     *
     * @param filePath  Path to the file to be verified
     * @param storeHash Current hash of the file
     * @throws NoSuchAlgorithmException if the algorithm that was used to calculate the hash is not supported
     */
    public void verifyFileHash(String filePath, String storeHash) throws NoSuchAlgorithmException {
        // An unsupported algorithm throws here, before the asset is opened.
        MessageDigest md = MessageDigest.getInstance("SHA-512");
        // The stream is always closed. An asset that cannot be opened or read is logged and raises
        // a mismatch.
        try (InputStream fis = assets.open(filePath)) {
            byte[] dataBytes = new byte[1024];

            int nread = 0;

            while ((nread = fis.read(dataBytes)) != -1) {
                md.update(dataBytes, 0, nread);
            }

            byte[] mdbytes = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte mdbyte : mdbytes) {
                // Adding 0x100 keeps leading zeros: 0x0a becomes "10a", which becomes "0a". 64
                // bytes give 128 lowercase hex digits.
                sb.append(Integer.toString((mdbyte & 0xff) + 0x100, 16).substring(1));
            }

            // The comparison is case-sensitive, so stored hashes must be lowercase hex.
            if (!sb.toString().equals(storeHash)) {
                String message = "File " + filePath + " compromised. Hashes doesn't match";
                throw new HashMismatchException(message);
            }
        } catch (IOException e) {
            BBLogger.error(logTag, e);
            throw new HashMismatchException("File " + filePath + " could not be read. Hashes doesn't match");
        }
    }

    public FileHashVerifier(@NonNull Context context, @NonNull ViolationCallback violationCallback) {
        this.violationCallback = violationCallback;
        // Paths given to verifyFileHash are resolved against the app's assets.
        assets = context.getAssets();
    }

    public interface ViolationCallback {

        /**
         * Receives the response describing a detected violation.
         */
        void onViolation(@NonNull Response response);
    }
}

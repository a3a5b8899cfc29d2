/*
 * Keeps per-client registration and signing counters and a salt in the EncryptedStorage plugin's
 * storage. Each entry is stored under a key made by hashing the client id with a fixed suffix. The
 * class also holds unrelated helpers: reading a stream fully into bytes, a network check and a
 * WebView renderer factory. Every read, write and delete computes its key through hashKey, so a
 * counter and its removal in clearCounters always use the same key. The key and iv fields belong
 * to instances and are independent of the static helpers.
 */
package com.galdalor.android.configurations.inner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.rendering.inner.web.WebViewAdapter;
import com.galdalor.android.rendering.inner.web.webclient.WebViewImpl;
import com.galdalor.android.utils.crypto.encoding.CodecUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

@Deprecated
public class ConfigurationCryptoStore {


    /**
     * Integer.parseInt throws NumberFormatException for null as well, so an absent entry also
     * reads as 0, not only a non-numeric one.
     */
    public static int getRegCounter(String clientId) {
        String storageId = hashKey(clientId, "regCounter");
        try {
            String storageEntry = getStorage().getItem(storageId);
            return Integer.parseInt(storageEntry);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final @Nullable String getKey() {
        return key;
    }

    public final @Nullable String getIv() {
        return iv;
    }

    public final void setKey(@Nullable String key) {
        this.key = key;
    }

    public final void setIv(@Nullable String iv) {
        this.iv = iv;
    }


    @NonNull
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Each read copies at most 32 bytes, and the loop stops only when read returns -1; closing
        // the stream is left to the caller.
        byte[] buffer = new byte[32];

        int read;
        while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        outputStream.flush();
        return outputStream.toByteArray();
    }

    public static WebViewAdapter createRenderer(Context context) {
        return new WebViewImpl(context);
    }

    private static StorageComponent getStorage() {
        return Backbase.getInstance().getRegisteredPlugin(EncryptedStorage.class).getStorageComponent();
    }

    @Nullable
    private String key;
    @Nullable
    private String iv;

    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo;
        // A null ConnectivityManager and a missing active network both count as unavailable; a
        // network that is still connecting counts as available.
        activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Removes both counters and the salt for the client, so both counters read as 0 afterwards and
     * the next getOrCreateSalt builds a new salt.
     */
    public static void clearCounters(String clientId, boolean isFirstTimeRegistered) {
        String storageId = hashKey(clientId, "regCounter");
        getStorage().removeItem(storageId);
        storageId = hashKey(clientId, "signCounter");
        getStorage().removeItem(storageId);
        storageId = hashKey(clientId, "salt");
        getStorage().removeItem(storageId);
    }

    private static String hashKey(String clientId, String prefix) {
        // For example, client id abc with prefix salt gives the string abc.salt, which is SHA-256
        // hashed and Base64 URL-safe encoded, so the stored key never holds the raw id.
        String key = String.format(Locale.getDefault(), "%s.%s", clientId, prefix);
        return CodecUtils.encodeBase64UrlSafe(CodecUtils.sha256(key));
    }

    public static int getSignCounter(String clientId) {
        String storageId = hashKey(clientId, "signCounter");
        try {
            String storageEntry = getStorage().getItem(storageId);
            return Integer.parseInt(storageEntry);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getOrCreateSalt(String clientId) {
        String storageId = hashKey(clientId, "salt");
        String salt = getStorage().getItem(storageId);
        // A salt is created once per client and reused until clearCounters removes it; the current
        // time in its input makes a recreated salt differ from the earlier one.
        if (salt == null) {
            long timeMillis = System.currentTimeMillis();
            salt = String.format(Locale.getDefault(), "%s-%d", clientId, timeMillis);
            salt = CodecUtils.encodeBase64UrlSafe(CodecUtils.sha256(salt));
            getStorage().setItem(storageId, salt);
        }
        return salt;
    }
}

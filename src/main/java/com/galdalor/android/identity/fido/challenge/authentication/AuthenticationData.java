package com.galdalor.android.identity.fido.challenge.authentication;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.identity.codec.CryptoUtils;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds little-endian type-length-value data and keeps the per-user counters and salt
 * in encrypted storage.
 */
public final class AuthenticationData {
    private ByteBuffer buffer;
    private AuthenticationData init(short type, short length) {
        // Four extra bytes hold the header: a 2-byte type and a 2-byte length. For example, type 1
        // with 3 data bytes gives 7 bytes: 01 00 03 00 followed by the data.
        buffer = ByteBuffer.allocate(length + 4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        putShort(type);
        putShort(length);
        return this;
    }

    public AuthenticationData putInt(int value) {
        buffer.putInt(value);
        return this;
    }

    public AuthenticationData putShort(short value) {
        buffer.putShort(value);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public AuthenticationData putByte(byte value) {
        buffer.put(value);
        return this;
    }

    public AuthenticationData putBytes(byte[] value) {
        buffer.put(value);
        return this;
    }

    public byte[] toByteArray() {
        // This returns the whole backing array, and unwritten bytes stay zero. The length
        // constructor expects exactly `length` bytes to be put; writing more throws
        // BufferOverflowException.
        return buffer.array();
    }

    public AuthenticationData(short type, short length) {
        init(type, length);
    }

    public AuthenticationData(short type, byte[] data) {
        init(type, (short) data.length);
        putBytes(data);
    }

    /**
     * Each child counts with its 4-byte header. Children with 3 and 5 data bytes give a length of
     * 7 + 9 = 16 and a 20-byte array. The sum is a short, so the children must total at most 32767
     * bytes.
     */
    public AuthenticationData(short type, AuthenticationData... datas) {
        short length = 0;
        for (AuthenticationData data : datas) {
            length += data.toByteArray().length;
        }
        init(type, length);
        for (AuthenticationData data : datas) {
            putBytes(data.toByteArray());
        }
    }



    /**
     * The salt is created once per user from the username and the current time, then reused from
     * storage until clearCredentials removes it.
     */
    public static String getOrCreateSalt(String username) {
        String key = storageKey(username, "salt");
        String salt = getStorage().getItem(key);
        if (salt == null) {
            byte[] hash = CryptoUtils.sha256(String.format(
                    Locale.getDefault(),
                    "%s-%d",
                    username,
                    System.currentTimeMillis()
            ));
            salt = CryptoUtils.encodeUrlSafeBase64(hash);
            getStorage().setItem(key, salt);
        }
        return salt;
    }

    public static int getSignCounter(String username) {
        String key = storageKey(username, "signCounter");
        try {
            // A missing item reaches parseInt as null and throws NumberFormatException, so an
            // absent or non-numeric counter reads as 0.
            return Integer.parseInt(getStorage().getItem(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getRegCounter(String username) {
        String key = storageKey(username, "regCounter");
        try {
            return Integer.parseInt(getStorage().getItem(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Storage keys are hashes of "username.key", so plain usernames never appear as keys.
     */
    private static String storageKey(String username, String key) {
        byte[] hash = CryptoUtils.sha256(String.format(Locale.getDefault(), "%s.%s", username, key));
        return CryptoUtils.encodeUrlSafeBase64(hash);
    }

    private static StorageComponent getStorage() {
        return Backbase.getInstance().getRegisteredPlugin(EncryptedStorage.class).getStorageComponent();
    }

    /**
     * Removes the stored counters and salt of the given user.
     */
    public static void clearCredentials(String username, boolean reset) {
        getStorage().removeItem(storageKey(username, "regCounter"));
        getStorage().removeItem(storageKey(username, "signCounter"));
        getStorage().removeItem(storageKey(username, "salt"));
    }

    /**
     * Retrieves the redirect location (if it exists) from the response headers map object with
     * the Location key in it.
     * @param response the response to read the headers from
     * @return redirect location or null
     */
    @Nullable
    public static String getRedirectLocation(@NonNull Response response) {
        String location = null;
        Map<String, List<String>> headers = response.getHeaders();

        if (headers != null) {
            // The lookup uses the exact key "Location" and only its first value; an empty first
            // value gives null.
            List<String> value = headers.get("Location");
            if (value != null && !value.isEmpty() && !TextUtils.isEmpty(value.get(0))) {
                location = value.get(0);
            }
        }

        return location;
    }

    /**
     * Maps a 302 response whose redirect location carries an error description to a 500 response
     * with a confirmation body describing the decline.
     * @param response the response to map
     * @return mapped response or the same response if response code is not 302 or the redirect
     * location has no error description.
     */
    @NonNull
    public static Response mapDeclinedResponse(@NonNull Response response) {
        // Only a 302 with a Location whose query has error_description is mapped; every other
        // response is returned unchanged.
        if (response.getResponseCode() != HttpURLConnection.HTTP_MOVED_TEMP) return response;

        // Get the redirect location
        String redirectLocation = getRedirectLocation(response);

        if (redirectLocation == null) return response;

        // Parse redirect location to check if authentication was declined and by whom
        String error = Uri.parse(redirectLocation).getQueryParameter("error_description");

        if (error == null) return response;

        // Map the declined error to a new response object
        Response declinedResponse = new Response();

        // Map the response code to 500
        declinedResponse.setResponseCode(500);

        // Get the decline type
        String declineType = error.equals("rejected_by_user") ? "user-declined" : "system-declined";

        // Map the error description
        String json = new Gson().toJson(new ConfirmationBody(declineType, error));

        declinedResponse.setByteResponse(json.getBytes());

        return declinedResponse;
    }
}

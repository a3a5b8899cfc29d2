package com.galdalor.android.plugins.storage;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.errorhandling.EncryptionException;
import com.galdalor.android.core.session.BBCookieStorageManager;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.CallbackId;
import com.galdalor.android.plugins.Plugin;

import java.util.Map;

import org.json.JSONObject;

/**
 * JS bridge over a StorageComponent; each call answers once through onSuccess or onError using its
 * callbackId.
 */
@DoNotObfuscate
public class BBStorage extends Plugin {

    public BBStorage(StorageComponent storageComponent) {
        this.storageComponent = storageComponent;
    }

    /**
     * Set only in initialize; callbacks before that pass null.
     */
    protected Context context;

    protected StorageComponent storageComponent;

    public StorageComponent getStorageComponent() {
        return this.storageComponent;
    }

    @Override
    @DoNotObfuscate
    public void initialize(Context context, Map<String, Object> params) {
        this.context = context;
    }

    /**
     * The topic, "bb.storage.item.changed." plus the component's simple class name, must match the
     * one StorageComponentBase publishes and registers on, so renaming the component class changes
     * it on both sides.
     */
    @Override
    public String extraFunctions() {
        return "subscribe : function(callback) { gadgets.pubsub.subscribe('bb.storage.item.changed." + storageComponent.getClass().getSimpleName() + "', callback); }," +
                "unsubscribe : function(callback) { gadgets.pubsub.unsubscribe('bb.storage.item.changed." + storageComponent.getClass().getSimpleName() + "', callback); }," ;
    }

    /**
     * Returns the CSRF token from the cookie storage manager.
     *
     * @param callbackId Internal ID for associating the callback on the JS side.
     */
    @JavascriptInterface
    public void getCsrfToken(@CallbackId String callbackId) {
        Backbase backbase = Backbase.getInstance();
        BBCookieStorageManager bbCookieStorageManager = backbase.getBBCookieStorageManager();

        // The token arrives asynchronously and may be null; it is passed to the JS side unchanged.
        bbCookieStorageManager.getCSRFToken(new BBCookieStorageManager.CsrfTokenListener() {
            @Override
            public void onTokenRetrieved(@Nullable String csrfToken) {
                onSuccess(context, csrfToken, callbackId);
            }
        });
    }

    /**
     *
     * Returns the object stored under the given key.
     *
     * @param callbackId Internal ID for associating the callback on the JS side.
     * @param key the key under which the object is stored.
     */
    @JavascriptInterface
    public void getItem(@CallbackId String callbackId, String key) {
        try {
            // A missing item comes back as null and is still reported as success. Only
            // EncryptionException becomes an error; any other exception propagates to the caller.
            String result = storageComponent.getItem(key);
            onSuccess(context, result, callbackId);
        } catch (EncryptionException e) {
            onError(context, e.getMessage(), callbackId);
        }
    }

    /**
     * Removes a stored object that is bounded to a specified key
     *
     * @param callbackId Internal ID for associating the callback on the JS side.
     * @param key the key under which the object is stored.
     */
    @JavascriptInterface
    public void removeItem(@CallbackId String callbackId, String key) {
        // Always reports success with an empty object; the component gives no result to check.
        storageComponent.removeItem(key);
        onSuccess(context, new JSONObject(), callbackId);
    }

    /**
     *
     * Stores an object under the given key.
     *
     * @param callbackId Internal ID for associating the callback on the JS side.
     * @param key the key under which the object has to be stored.
     * @param value the object to secure in a key.
     */
    @JavascriptInterface
    public void setItem(@CallbackId String callbackId, String key, String value) {
        try {
            // Success is sent only after setItem returns without an EncryptionException.
            storageComponent.setItem(key, value);
            onSuccess(context, new JSONObject(), callbackId);
        } catch (EncryptionException e) {
            onError(context, e.getMessage(), callbackId);
        }
    }

    /**
     * Clears all the stored objects managed by the storage component.
     *
     * @param callbackId Internal ID for associating the callback on the JS side.
     */
    @JavascriptInterface
    public void clear(@CallbackId String callbackId) {
        // Always reports success with an empty object.
        storageComponent.clear();
        onSuccess(context, new JSONObject(), callbackId);
    }
}

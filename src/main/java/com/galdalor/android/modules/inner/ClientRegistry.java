/*
 * Keeps the SDK's data clients in a map keyed by each client's simple class name, and holds a
 * single auth client. Callers register clients first and fetch them later by class. On a fetch, a
 * client that has a base URI but no data provider gets one chosen from the URI scheme. The auth
 * client is built on first request unless one was registered.
 */
package com.galdalor.android.modules.inner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.clients.auth.BBAuthClient;
import com.galdalor.android.core.errorhandling.ClientNotRegisteredException;
import com.galdalor.android.core.session.CookieStorage;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.dataproviders.AssetsFileDBSDataProvider;
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientRegistry implements com.galdalor.android.modules.ClientRegistry {
    /**
     * Keys are simple class names, not full names, so two client classes with the same simple name
     * in different packages share one slot.
     */
    private Map<String, DBSClient> clients = new ConcurrentHashMap();
    private AuthClient authClient;
    private Context context;
    private CookieStorage cookieStorage;

    public ClientRegistry(@NonNull Context context, @NonNull CookieStorage cookieStorage) {
        this.context = context;
        this.cookieStorage = cookieStorage;
    }

    @Override
    @NonNull
    public final AuthClient getAuthClient() {
        // Built lazily from the constructor's context and cookie storage. After
        // unregisterAuthClient clears the field, the next call builds a fresh BBAuthClient.
        if (this.authClient == null) {
            this.authClient = new BBAuthClient(this.context, this.cookieStorage);
        }
        return this.authClient;
    }

    @Override
    @NonNull
    public final <T extends DBSClient> T getClient(@NonNull Class<T> cls) {
        T client;
        String simpleName = cls.getSimpleName();
        // Only concrete classes are accepted; an interface goes straight to the
        // IllegalArgumentException below.
        if (!cls.isInterface()) {
            client = (T) this.clients.get(simpleName);
            if (client == null) {
                // With no exact-name match, the first registered client whose class is cls or a
                // subclass of it is returned as registered, without the data-provider step below.
                for (DBSClient next : this.clients.values()) {
                    if (cls.isAssignableFrom(next.getClass())) {
                        return (T) next;
                    }
                }
                throw new ClientNotRegisteredException("DBSClient is not registered for class : " + simpleName);
            }
            if (client.getDataProvider() == null && client.getBaseURI() != null) {
                if ("file".equals(client.getBaseURI().getScheme())) {
                    client.setDataProvider(new AssetsFileDBSDataProvider(this.context));
                } else {
                    client.setDataProvider(new NetworkDBSDataProvider(this.context));
                }
            }
            return client;
        }
        throw new IllegalArgumentException(simpleName.concat(" is an interface getClient only accept classes"));
    }

    @Override
    public final void registerAuthClient(@NonNull AuthClient authClient2) {
        this.authClient = authClient2;
    }

    @Override
    public final void registerClient(@NonNull DBSClient client) {
        // A second client with the same simple class name replaces the first.
        this.clients.put(client.getClass().getSimpleName(), client);
    }

    @Override
    public final void unregisterAuthClient() {
        this.authClient = null;
    }

    @Override
    public final void unregisterClient(@NonNull Class cls) {
        // Removes only the entry under cls's own simple name, so passing a superclass leaves a
        // registered subclass in place.
        this.clients.remove(cls.getSimpleName());
    }
}

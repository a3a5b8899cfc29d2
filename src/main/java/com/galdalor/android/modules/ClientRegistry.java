package com.galdalor.android.modules;

import androidx.annotation.NonNull;

import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.dbs.DBSClient;

/**
 * Module for registering and unregistering clients.
 *
 */
public interface ClientRegistry {

    /**
     * Method to register the authentication client.
     *
     * @param authClient the client which takes care of authentication
     */
    void registerAuthClient(@NonNull AuthClient authClient);

    /**
     * Method to register a DBS client.
     *
     * @param client the DBS client
     */
    void registerClient(@NonNull DBSClient client);

    /**
     * Method to unregister a DBS client.
     *
     * @param className the class of the client that needs to be unregistered.
     */
    void unregisterClient(@NonNull Class className);

    /**
     * Method to unregister the current authentication client.
     */
    void unregisterAuthClient();

    /**
     * Method to obtain one of the registered DBS clients.
     * <p>
     * A registered DBS client must inherit {@link DBSClient}.
     * </p>
     *
     * @param className the class of the wanted client.
     * @param <T>       the type of the wanted client
     * @return the registered client of the given class.
     */
    @NonNull <T extends DBSClient> T getClient(@NonNull Class<T> className);

    /**
     * Method to obtain registered authentication client.
     *
     * @return The registered {@link AuthClient}.
     */
    @NonNull
    AuthClient getAuthClient();
}

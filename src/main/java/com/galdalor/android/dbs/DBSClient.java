package com.galdalor.android.dbs;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.net.URI;

/**
 * A client of a DBS (Digital Banking Services) endpoint: a base URI plus the data provider that
 * executes its requests. Clients are registered with Backbase and looked up by class.
 */
@DoNotObfuscate
public interface DBSClient {

    /**
     * Sets the base URI every request of this client is built on.
     *
     * @param baseUri base URI of the service
     */
    void setBaseURI(URI baseUri);

    /**
     * @return the base URI every request of this client is built on.
     */
    URI getBaseURI();

    /**
     * Sets the data provider that executes the requests of this client.
     *
     * @param provider {@link DBSDataProvider}
     */
    void setDataProvider(DBSDataProvider provider);

    /**
     * @return the data provider that executes the requests of this client, may be null until set.
     */
    DBSDataProvider getDataProvider();
}

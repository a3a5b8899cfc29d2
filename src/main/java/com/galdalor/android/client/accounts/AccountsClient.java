package com.galdalor.android.client.accounts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.accounts.data.AccountsData;
import com.galdalor.android.client.accounts.data.AccountsDataImpl;
import com.galdalor.android.client.accounts.listeners.ArrangementListener;
import com.galdalor.android.client.accounts.listeners.BalanceHistoryListener;
import com.galdalor.android.client.accounts.listeners.UserPreferenceListener;
import com.galdalor.android.client.accounts.listeners.UserPreferencesItemListener;
import com.galdalor.android.common.productsummary.dto.UserPreferencesItem;
import com.galdalor.android.common.utils.dbs.DbsClientUtils;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;

/**
 * Class implementing the <b>Accounts</b> client wrapper.
 */
public class AccountsClient implements DBSClient {

    /**
     * May be null: the single-URI constructor passes null, and setDataProvider can replace it at
     * any time. Each request passes on whatever value is held at call time.
     */
    private DBSDataProvider dbsDataProvider;
    private URI serverUri;
    private AccountsData accountsData;

    /**
     * Constructs a new AccountsClient.
     *
     * @param serverUri the base URI of the server
     */
    public AccountsClient(URI serverUri) {

        // A data provider must be set with setDataProvider before any request, because requests
        // pass this field to AccountsData unchanged.
        this(null, serverUri);
    }

    /**
     * Constructs a new AccountsClient.
     *
     * @param dbsDataProvider the data provider
     * @param serverUri       the base URI of the server
     */
    public AccountsClient(DBSDataProvider dbsDataProvider, URI serverUri) {

        this(dbsDataProvider, serverUri, new DefaultAccountsParser());
    }

    /**
     * Constructs a new AccountsClient.
     *
     * @param dbsDataProvider the data provider
     * @param serverUri       the base URI of the server
     * @param accountsParser  the Accounts parser
     */
    public AccountsClient(DBSDataProvider dbsDataProvider, URI serverUri, AccountsParser accountsParser) {

        this(dbsDataProvider, serverUri, new AccountsDataImpl(accountsParser));
    }

    /**
     * Constructs a new AccountsClient.
     *
     * @param dbsDataProvider the data provider
     * @param serverUri       the base URI of the server
     * @param accountsData    the accounts data interface
     */
    public AccountsClient(DBSDataProvider dbsDataProvider, URI serverUri, AccountsData accountsData) {
        this.dbsDataProvider = dbsDataProvider;
        // Uses the same helper and service name as setBaseURI, so serverUri has one form whichever
        // way it is set. AccountsDataImpl builds its request path with this service name too.
        this.serverUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(serverUri,
                AccountsDataImpl.ACCOUNT_PRESENTATION_SERVICE);
        this.accountsData = accountsData;
    }

    /**
     * Request to get an arrangement item based on id.
     *
     * @param id       The item id.
     * @param listener ArrangementListener.
     */
    public void getArrangementsById(@NonNull String id, @NonNull ArrangementListener listener) {
        // serverUri and dbsDataProvider are read at call time, so setBaseURI and setDataProvider
        // affect only requests made afterwards.
        accountsData.getArrangementById(id, serverUri, dbsDataProvider, listener);
    }

    /**
     * Request to get balance history.
     *
     * @param arrangementIds String[]
     * @param params         Optional params e.g. page, size.
     * @param listener       BalanceHistoryListener.
     */
    public void getBalanceHistory(@NonNull String[] arrangementIds, @Nullable Params params,
            @NonNull BalanceHistoryListener listener) {

        accountsData.getBalanceHistoryWithArrangementIds(arrangementIds, params, serverUri, dbsDataProvider, listener);
    }

    @Override
    public URI getBaseURI() {

        return serverUri;
    }

    /**
     * Returns the same field as getDataProvider.
     */
    @Deprecated
    public DBSDataProvider getDBSDataProvider() {

        return dbsDataProvider;
    }

    @Override
    @Nullable
    public DBSDataProvider getDataProvider() {

        return dbsDataProvider;
    }

    /**
     * Request to get User preferences item.
     *
     * @param arrangementId The arrangement id.
     * @param listener      UserPreferencesItemListener.
     */
    public void getUserPreferences(@NonNull String arrangementId, @NonNull UserPreferencesItemListener listener) {
        accountsData.getUserPreferences(arrangementId, serverUri, dbsDataProvider, listener);
    }

    @Override
    public void setBaseURI(URI baseURI) {
        // Keep this in step with the constructor, or the URI would depend on how it was set.
        this.serverUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(baseURI,
                AccountsDataImpl.ACCOUNT_PRESENTATION_SERVICE);
    }

    @Override
    public void setDataProvider(DBSDataProvider dbsDataProvider) {
        this.dbsDataProvider = dbsDataProvider;
    }

    /**
     * Request to update User preferences.
     *
     * @param parameters UserPreferencesItem.
     * @param listener   UserPreferenceListener.
     */
    public void updateUserPreferences(@NonNull UserPreferencesItem parameters,
            @NonNull UserPreferenceListener listener) {
        accountsData.updateUserPreferences(parameters, serverUri, dbsDataProvider, listener);
    }
}

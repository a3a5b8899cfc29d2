package com.galdalor.android.client.accounts.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.accounts.listeners.ArrangementListener;
import com.galdalor.android.client.accounts.listeners.BalanceHistoryListener;
import com.galdalor.android.client.accounts.listeners.UserPreferenceListener;
import com.galdalor.android.client.accounts.listeners.UserPreferencesItemListener;
import com.galdalor.android.common.productsummary.dto.UserPreferencesItem;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;

/**
 * Every method takes the server URI and data provider as arguments instead of keeping them. One
 * instance can therefore serve a client whose base URI or provider changes between calls. In
 * AccountsDataImpl, both results and parse failures are delivered only through the listener passed
 * in, never thrown to the caller.
 */
public interface AccountsData {

    /**
     * Request to get an arrangement item based on id.
     *
     * @param id           The item id.
     * @param listener     ArrangementListener.
     * @param serverUri    The base URI of the server.
     * @param dataProvider DBSDataProvider.
     */
    void getArrangementById(
            @NonNull String id,
            @NonNull URI serverUri,
            @NonNull DBSDataProvider dataProvider,
            @NonNull ArrangementListener listener);

    /**
     * Request to get balance history.
     *
     * @param arrangementIds String[]
     * @param params         Optional params e.g. page, size.
     * @param listener       BalanceHistoryListener.
     * @param serverUri      The base URI of the server.
     * @param dataProvider   DBSDataProvider.
     */
    void getBalanceHistoryWithArrangementIds(
            @NonNull String[] arrangementIds,
            @Nullable Params params,
            @NonNull URI serverUri,
            @NonNull DBSDataProvider dataProvider,
            @NonNull BalanceHistoryListener listener);

    /**
     * Request to get User preferences item.
     *
     * @param arrangementId The arrangement id.
     * @param listener      UserPreferencesItemListener.
     * @param serverUri     The base URI of the server.
     * @param dataProvider  DBSDataProvider.
     */
    void getUserPreferences(
            @NonNull String arrangementId,
            @NonNull URI serverUri,
            @NonNull DBSDataProvider dataProvider,
            @NonNull UserPreferencesItemListener listener);

    /**
     * Request to update User preferences.
     *
     * @param parameters   UserPreferencesItem.
     * @param listener     UserPreferenceListener.
     * @param serverUri    The base URI of the server.
     * @param dataProvider DBSDataProvider.
     */
    void updateUserPreferences(
            @NonNull UserPreferencesItem parameters,
            @NonNull URI serverUri,
            @NonNull DBSDataProvider dataProvider,
            @NonNull UserPreferenceListener listener);
}

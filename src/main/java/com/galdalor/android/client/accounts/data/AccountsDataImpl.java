/*
 * Sends the accounts requests (arrangement by id, balance history, reading and updating user
 * preferences) through the inherited DBSDataImpl request helpers. Each call first writes the given
 * server URL into the shared DbsClientPath and then reads the complete path back to build the
 * request. Each call wraps the caller's listener in an anonymous response listener. Read calls
 * pass the raw body text to the AccountsParser and turn any ParserException into an error
 * response, so the caller's listener gets either a parsed DTO or an error, never an exception.
 */
package com.galdalor.android.client.accounts.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.accounts.AccountsParser;
import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.accounts.dto.ArrangementWithBalanceHistory;
import com.galdalor.android.client.accounts.listeners.ArrangementListener;
import com.galdalor.android.client.accounts.listeners.BalanceHistoryListener;
import com.galdalor.android.client.accounts.listeners.UserPreferenceListener;
import com.galdalor.android.client.accounts.listeners.UserPreferencesItemListener;
import com.galdalor.android.common.productsummary.dto.UserPreferencesItem;
import com.galdalor.android.common.utils.dbs.DBSDataImpl;
import com.galdalor.android.common.utils.dbs.DbsClientPath;
import com.galdalor.android.common.utils.dbs.MutableParams;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.common.utils.dbs.ResponseBodyListener;
import com.galdalor.android.common.utils.dbs.ResponseListener;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.util.List;

public class AccountsDataImpl extends DBSDataImpl implements AccountsData {

    /**
     * AccountsClient also uses this service name to remove it from the base URI it stores.
     */
    public static final String ACCOUNT_PRESENTATION_SERVICE = "account-presentation-service";

    private static final String BALANCE_HISTORY_ENDPOINT = "/accounts/balance-history";
    private static final String ARRANGEMENT_ENDPOINT = "/arrangements";
    private static final String USER_PREFERENCE_ENDPOINT = "/arrangements/user-preferences";
    /**
     * Fallback error text, used when the ParserException has no message, for example one built
     * from a Gson or JSON exception with a null message.
     */
    private static final String PARSING_ERROR = "Can't parse response";
    private static final String ARRANGEMENT_ID = "arrangementId";

    private AccountsParser accountsParser;
    /**
     * One path object is shared by all four calls and changed by each of them; its server URL is
     * whatever the most recent call set.
     */
    private DbsClientPath dbsClientPath;

    /**
     * Takes the server URL from the global experience configuration, so that configuration must be
     * available when this constructor runs.
     */
    public AccountsDataImpl(AccountsParser accountsParser) {
        this(accountsParser, new DbsClientPath(
                BackbaseInstance.require().getConfiguration().getExperienceConfiguration().getServerURL(),
                ACCOUNT_PRESENTATION_SERVICE));
    }

    /**
     * Constructs a new AccountsDataImpl
     *
     * @param accountsParser the Accounts parser
     * @param dbsClientPath  the client path used to build request URLs
     */
    public AccountsDataImpl(AccountsParser accountsParser, DbsClientPath dbsClientPath) {
        this.accountsParser = accountsParser;
        this.dbsClientPath = dbsClientPath;
    }

    @Override
    public void getArrangementById(
            @NonNull String id,
            @NonNull URI serverUrl,
            @NonNull DBSDataProvider dataProvider,
            @NonNull ArrangementListener listener) {

        // This must run before getCompletePath, or the request would go to the server URL left by
        // an earlier call or the constructor.
        dbsClientPath.setServerUrl(serverUrl.toString());

        // The id is added as a path segment, so id "abc" requests "/arrangements/abc" under the
        // complete path.
        executeRequest(buildGetRequest(dbsClientPath.getCompletePath(), ARRANGEMENT_ENDPOINT + "/" + id, null,
                dataProvider), dataProvider, new ResponseListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                try {
                    ArrangementItem arrangement = accountsParser.parseArrangement(response.getStringResponse());
                    listener.onSuccess(arrangement);
                } catch (AccountsParser.ParserException e) {
                    // An EmptyJsonException keeps its text "Empty JSON cannot be parsed.", while a
                    // ParserException wrapping another exception has a null message and gets
                    // PARSING_ERROR.
                    listener.onError(createError(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : PARSING_ERROR));
                }
            }
        });
    }

    @Override
    public void getBalanceHistoryWithArrangementIds(
            @NonNull String[] arrangementIds,
            @Nullable Params params,
            @NonNull URI serverUrl,
            @NonNull DBSDataProvider dataProvider,
            @NonNull BalanceHistoryListener listener) {
        // The ids become one comma-separated path segment: {"a1", "b2"} gives
        // "/accounts/balance-history/a1,b2"; an empty array leaves a trailing slash.
        String arrangementsSplitByComma = TextUtils.join(",", arrangementIds);

        dbsClientPath.setServerUrl(serverUrl.toString());

        // Unlike the arrangement call, the caller's optional params (for example page and size)
        // are passed on, and they may be null.
        executeRequest(buildGetRequest(
                dbsClientPath.getCompletePath(),
                BALANCE_HISTORY_ENDPOINT + "/" + arrangementsSplitByComma,
                params, dataProvider), dataProvider, new ResponseListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                try {
                    List<ArrangementWithBalanceHistory> arrangements = accountsParser.parseBalanceHistory(
                            response.getStringResponse());
                    listener.onSuccess(arrangements);
                } catch (AccountsParser.ParserException e) {
                    listener.onError(createError(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : PARSING_ERROR));
                }
            }
        });
    }

    @Override
    public void getUserPreferences(
            @NonNull String arrangementId,
            @NonNull URI serverUrl,
            @NonNull DBSDataProvider dataProvider,
            @NonNull UserPreferencesItemListener listener) {

        // The arrangement id is sent as a request parameter named arrangementId instead of as a
        // path segment, so the read and update calls share one endpoint.
        final MutableParams params = new MutableParams();
        params.put(ARRANGEMENT_ID, arrangementId);
        dbsClientPath.setServerUrl(serverUrl.toString());

        executeRequest(buildGetRequest(dbsClientPath.getCompletePath(), USER_PREFERENCE_ENDPOINT, params,
                dataProvider), dataProvider, new ResponseListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                try {
                    UserPreferencesItem userPreferencesItem = accountsParser.parseUserPreferences(
                            response.getStringResponse());
                    listener.onSuccess(userPreferencesItem);
                } catch (AccountsParser.ParserException e) {
                    listener.onError(createError(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : PARSING_ERROR));
                }
            }
        });
    }

    @Override
    public void updateUserPreferences(
            @NonNull UserPreferencesItem parameters,
            @NonNull URI serverUrl,
            @NonNull DBSDataProvider dataProvider,
            @NonNull UserPreferenceListener listener) {
        dbsClientPath.setServerUrl(serverUrl.toString());

        // The preferences item is handed to the update request builder as its payload, and a
        // body-based listener is used instead of a Response listener.
        executeRequest(buildUpdateRequest(dbsClientPath.getCompletePath(), USER_PREFERENCE_ENDPOINT, dataProvider,
                parameters), dataProvider, new ResponseBodyListener() {

            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(String response) {
                listener.onSuccess();
            }
        });
    }
}

/*
 * Issues Arrangement Manager requests for single arrangements, balance history and user
 * preferences. Each request is built with the inherited buildGetRequest or buildUpdateRequest and
 * run with executeRequest. Every request path is dbsClientPath.completePath plus a companion
 * endpoint, so the shared DbsClientPath is the state that all calls read. Read calls wrap the
 * caller's listener in ParsingResponseBodyListener, together with a lambda that turns the body
 * into a DTO. The update call uses a plain listener that ignores the body.
 */
package com.galdalor.android.client.products.data

import com.galdalor.android.Backbase
import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.accounts.ArrangementItemImpl
import com.galdalor.android.client.products.dto.accounts.ArrangementWithBalanceHistoryImpl
import com.galdalor.android.client.products.listener.ArrangementListener
import com.galdalor.android.client.products.listener.BalanceHistoryListener
import com.galdalor.android.client.products.listener.UserPreferenceUpdatedListener
import com.galdalor.android.client.products.listener.UserPreferencesItemListener
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.common.utils.dbs.DbsClientPath
import com.galdalor.android.common.utils.dbs.MutableParams
import com.galdalor.android.common.utils.dbs.Params
import com.galdalor.android.common.utils.dbs.ParsedResponseListener
import com.galdalor.android.common.utils.dbs.ResponseListener
import com.galdalor.android.common.utils.parser.GsonResponseBodyParser
import com.galdalor.android.common.utils.parser.ResponseBodyParser
import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.android.utils.net.response.Response
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.net.URI
import java.net.URISyntaxException

open class DefaultAccountsData
@JvmOverloads constructor(
    private var dbsClientPath: DbsClientPath,
    override var dataProvider: DBSDataProvider,
    private var parser: ResponseBodyParser = GsonResponseBodyParser(),
    backbase: Backbase = BackbaseInstance.require(),
) : DBSDataImpl(backbase), AccountsData {

    // Backed by dbsClientPath.serverUrl, the object every request path here is built from, so
    // setting it redirects later calls.
    final override var baseUri: URI
        get() = URI(dbsClientPath.serverUrl)
        set(value) {
            dbsClientPath.serverUrl = value.toString()
        }

    // Message passed to createError together with ErrorCodes.CANNOT_PARSE whenever a body cannot
    // be turned into a result.
    private val errorMessage = "CANNOT PARSE RESPONSE"

    @JvmOverloads
    @Throws(URISyntaxException::class)
    constructor(
        serverUrl: String,
        dataProvider: DBSDataProvider,
        parser: ResponseBodyParser = GsonResponseBodyParser(),
        backbase: Backbase = BackbaseInstance.require(),
    ) : this(DbsClientPath(serverUrl, "arrangement-manager"), dataProvider, parser, backbase) {
        // Parses serverUrl as a URI and stores it again through the baseUri setter, so a malformed
        // serverUrl throws URISyntaxException here, as this constructor declares.
        baseUri = URI(serverUrl)
    }

    // Adapts a raw ResponseListener to a typed one. Errors pass through unchanged. A parser
    // exception or a null result becomes one CANNOT_PARSE error, and onSuccess is skipped.
    inner class ParsingResponseBodyListener<T>(private val listener: ParsedResponseListener<in T>,
                                               val parse: (body: String) -> T?) :
        ResponseListener {
        override fun onError(errorResponse: Response) {
            listener.onError(errorResponse)
        }

        override fun onSuccess(response: Response) {
            // A null body is handed to parse as an empty string, so there is no separate null
            // branch, and the outcome depends only on what parse returns or throws.
            val parsed = try {
                parse(response.stringResponse ?: "")
            } catch (e: ResponseBodyParser.ResponseBodyParserException) {
                null
            }
            if (parsed != null) {
                listener.onSuccess(parsed)
            } else {
                listener.onError(createError(errorMessage, ErrorCodes.CANNOT_PARSE.code))
            }
        }
    }
    override fun getArrangement(
        arrangementId: String,
        listener: ArrangementListener,
    ) {

        // For arrangementId "abc" the path suffix is "/arrangements/abc", and no parameters are
        // passed.
        val request =
            buildGetRequest(dbsClientPath.completePath,
                ARRANGEMENT_ENDPOINT + "/$arrangementId", null, dataProvider)
        executeRequest(request, dataProvider,
            ParsingResponseBodyListener(listener) {
                parser.parse(
                    it, ArrangementItemImpl::class.java
                )
            })
    }

    override fun getBalanceHistory(
        arrangementIds: Array<String>,
        params: Params?,
        listener: BalanceHistoryListener,
    ) {

        // Takes the list out of the body's "items" field. For {"items":[{...}]} the inner array is
        // written back out as "[{...}]" and given to parser.parseList. Malformed JSON, a top level
        // that is not an object, or a missing "items" field all give null, which the wrapping
        // listener reports as a CANNOT_PARSE error.
        val listParser: (body: String) -> List<ArrangementWithBalanceHistoryImpl>? = { body ->
            val json = try {
                JsonParser().parse(body)
            } catch (e: JsonParseException) {
                null
            }
            val arrangementWithBalanceHistoryImpl =
                json?.takeIf { it.isJsonObject }?.asJsonObject?.get("items")?.toString()
            arrangementWithBalanceHistoryImpl?.let {
                parser.parseList(it, ArrangementWithBalanceHistoryImpl::class.java)
            }
        }

        // The ids form one comma-separated path segment, so ["1","2"] gives
        // "/accounts/balance-history/1,2", and an empty array leaves the path ending in a slash.
        val ids = arrangementIds.joinToString(",")
        val request =
            buildGetRequest(dbsClientPath.completePath,
                BALANCE_HISTORY_ENDPOINT + "/$ids", params, dataProvider)
        executeRequest(request, dataProvider, ParsingResponseBodyListener(listener, listParser))
    }

    override fun getUserPreferences(
        arrangementId: String,
        listener: UserPreferencesItemListener,
    ) {
        // The arrangement id goes in as a parameter under the key "arrangementId", not in the path
        // as it does in getArrangement.
        val params = MutableParams()
        params.put(ARRANGEMENT_ID, arrangementId)

        val request =
            buildGetRequest(dbsClientPath.completePath,
                USER_PREFERENCE_ENDPOINT, params, dataProvider)
        executeRequest(request, dataProvider, ParsingResponseBodyListener(listener) {
            parser.parse(it, UserPreferencesItem::class.java)
        })
    }

    override fun updateUserPreferences(
        userPreferencesItem: UserPreferencesItem,
        listener: UserPreferenceUpdatedListener,
    ) {
        // The preferences item is handed to buildUpdateRequest along with the same endpoint that
        // getUserPreferences reads from.
        val request = buildUpdateRequest(dbsClientPath.completePath,
            USER_PREFERENCE_ENDPOINT, dataProvider, userPreferencesItem)

        // No parsing happens here, so any success calls the no-argument onSuccess and a
        // CANNOT_PARSE error cannot arise.
        executeRequest(request, dataProvider, object : ResponseListener {
            override fun onSuccess(response: Response) {
                listener.onSuccess()
            }

            override fun onError(errorResponse: Response) {
                listener.onError(errorResponse)
            }
        })

    }

    // These endpoint suffixes are appended to dbsClientPath.completePath, and ARRANGEMENT_ID is
    // the parameter key used by getUserPreferences.
    companion object {
        const val ARRANGEMENT_ENDPOINT = "/arrangements"
        const val BALANCE_HISTORY_ENDPOINT = "/accounts/balance-history"
        const val USER_PREFERENCE_ENDPOINT = "/arrangements/user-preferences"
        const val ARRANGEMENT_ID = "arrangementId"

    }
}

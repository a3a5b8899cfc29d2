/*
 * Builds GET requests for two balance-history endpoints. The server base URI and data provider can
 * be swapped through the DBSClient setters. Each method puts the id into a path template and adds
 * only the non-null optional filters as single-valued query parameters. It builds the request with
 * RequestUtils against the current serverUri and returns it in a Call with the provider, the
 * parser and the type to decode into. Both fields are read on each method call, so values set
 * through setBaseURI or setDataProvider apply to later calls.
 */
package com.galdalor.android.client.arrangementclient2.api

import android.content.Context
import com.galdalor.android.Backbase
import com.galdalor.android.client.arrangementclient2.model.AccountBalanceHistory
import com.galdalor.android.client.arrangementclient2.model.AccountBalanceHistoryItem
import com.galdalor.android.client.arrangementclient2.model.TimePeriod
import com.galdalor.android.clients.common.Call
import com.galdalor.android.clients.common.RequestUtils
import com.galdalor.android.clients.common.ResponseBodyParser
import com.galdalor.android.common.utils.dbs.CustomNetworkDBSProvider
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.dbs.DBSClient
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.utils.net.request.RequestMethods
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.URI
import java.net.URISyntaxException

/**
 * The provider defaults to a CustomNetworkDBSProvider for the context. The backbase default throws
 * IllegalArgumentException at construction if Backbase.getInstance() returns null.
 */
class AccountsApi(
  val context: Context,
  val moshi: Moshi,
  val parser: ResponseBodyParser,
  var serverUri: URI,
  var provider: DBSDataProvider = CustomNetworkDBSProvider(context),
  var backbase: Backbase = requireNotNull(Backbase.getInstance()) {
    "The Backbase instance must not be null!"
  }
) : DBSDataImpl(backbase), DBSClient {

  override fun setBaseURI(baseUri: URI) {
    serverUri = baseUri
  }

  override fun getBaseURI(): URI = serverUri

  override fun setDataProvider(provider: DBSDataProvider?) {
    // A null provider is rejected with IllegalArgumentException, so the field keeps its previous
    // value.
    requireNotNull(provider) { "The provider must not be null!" }
    this.provider = provider
  }

  override fun getDataProvider(): DBSDataProvider? = provider

  // Returns a Call whose body is decoded as a single AccountBalanceHistory. When accept is given
  // it becomes the Accept header; otherwise the request has no headers.
  @Throws(URISyntaxException::class)
  fun getBalanceHistory(
    arrangementIds: String,
    accept: String? = null,
    dateFrom: java.time.OffsetDateTime? = null,
    dateTo: java.time.OffsetDateTime? = null,
    timePeriod: TimePeriod? = null,
    format: String? = null
  ): Call {

    val queryParameters = mutableMapOf<String, List<String>>()
    val headerParameters = if (accept != null) mapOf<String, String>("Accept" to accept) else mapOf<String, String>()


    // The ids string is inserted as given, so "a,b" yields ".../balance-history/a,b".
    var requestPath = "/client-api/v2/accounts/balance-history/{arrangementIds}"
      .replace(
        "{arrangementIds}",
        arrangementIds.toString()
      )

    // Each filter is added only when it is non-null. Dates are sent in OffsetDateTime's ISO-8601
    // toString form, and timePeriod is sent as its toString.
    dateFrom?.apply { queryParameters.put("dateFrom", listOf(dateFrom.toString())) }
    dateTo?.apply { queryParameters.put("dateTo", listOf(dateTo.toString())) }
    timePeriod?.apply { queryParameters.put("timePeriod", listOf(timePeriod.toString())) }
    format?.apply { queryParameters.put("format", listOf(format)) }

    val request = RequestUtils.buildRequest(
        method = RequestMethods.GET,
        baseUri = serverUri,
        path =  requestPath,
        queryParams = queryParameters,
        backbase = backbase
    )
    // Sets no body and sets the header map, which is empty when accept is null.
    request.setBody(null)
    request.setHeaders(headerParameters)
    return Call(
      request,
      provider,
      parser,
        AccountBalanceHistory::class.java
    )
  }

  /**
   * Get balance history for a given arrangement.
   * Get historical balance for given arrangement id within given period.
   * @param arrangementId 
   * @param dateFrom (optional)
   * @param dateTo (optional)
   * @param timePeriod (optional)
   * @param from from item index (optional)
   * @param size number of items returned (optional)
   * @param cursor cursor (optional)
   * @return Call<List<AccountBalanceHistoryItem>>
   *     
   */

  @Throws(URISyntaxException::class)
  fun getBalanceHistoryForArrangement(
    arrangementId: String,
    dateFrom: java.time.OffsetDateTime? = null,
    dateTo: java.time.OffsetDateTime? = null,
    timePeriod: TimePeriod? = null,
    from: Int? = null,
    size: Int? = null,
    cursor: String? = null
  ): Call {

    val queryParameters = mutableMapOf<String, List<String>>()
    // This endpoint never sends any headers.
    val headerParameters = mapOf<String, String>()


    var requestPath = "/client-api/v2/accounts/balance-history/arrangement/{arrangementId}"
      .replace(
        "{arrangementId}",
        arrangementId.toString()
      )

    dateFrom?.apply { queryParameters.put("dateFrom", listOf(dateFrom.toString())) }
    dateTo?.apply { queryParameters.put("dateTo", listOf(dateTo.toString())) }
    timePeriod?.apply { queryParameters.put("timePeriod", listOf(timePeriod.toString())) }
    from?.apply { queryParameters.put("from", listOf(from.toString())) }
    // from and size are sent as decimal strings, for example from=20 and size=10 become "20" and
    // "10". A value of 0 is still sent, because only null is skipped.
    size?.apply { queryParameters.put("size", listOf(size.toString())) }
    cursor?.apply { queryParameters.put("cursor", listOf(cursor)) }

    val request = RequestUtils.buildRequest(
        method = RequestMethods.GET,
        baseUri = serverUri,
        path =  requestPath,
        queryParams = queryParameters,
        backbase = backbase
    )
    request.setBody(null)
    request.setHeaders(headerParameters)

    // Passes the parameterized type List<AccountBalanceHistoryItem> instead of a plain class, so
    // the parser can decode a JSON array into a typed list.
    return Call(
      request,
      provider,
      parser,
      Types.newParameterizedType(List::class.java,
        AccountBalanceHistoryItem::class.java)
    )
  }

}

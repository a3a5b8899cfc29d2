package com.galdalor.android.client.products

import com.galdalor.android.Backbase
import com.galdalor.android.client.products.data.AccountsData
import com.galdalor.android.client.products.data.DefaultAccountsData
import com.galdalor.android.client.products.data.DefaultProductSummaryData
import com.galdalor.android.client.products.data.ProductSummaryData
import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.ProductSummary
import com.galdalor.android.client.products.listener.ArrangementListener
import com.galdalor.android.client.products.listener.ArrangementsListener
import com.galdalor.android.client.products.listener.BalanceHistoryListener
import com.galdalor.android.client.products.listener.ProductSummaryListener
import com.galdalor.android.client.products.listener.UserPreferenceUpdatedListener
import com.galdalor.android.client.products.listener.UserPreferencesItemListener
import com.galdalor.android.client.products.util.ProductConverterFactory
import com.galdalor.android.client.products.util.ProductSummaryConverter
import com.galdalor.android.common.utils.dbs.MutableParams
import com.galdalor.android.common.utils.dbs.Params
import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.selector.RecipientContract
import com.galdalor.android.common.utils.selector.RecipientListener
import com.galdalor.android.dbs.DBSClient
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.android.utils.net.response.Response
import java.net.URI
import java.net.URISyntaxException

/**
 *
 * Client responsible for loading information about products (accounts) of an individual or a corporate.
 *
 */

open class ProductsClient(
    private val productSummaryData: ProductSummaryData,
    private val accountsData: AccountsData
) : DBSClient, RecipientContract {

    /**
     * Read when each product summary response arrives, not when the request is made.
     */
    private var productConverterFactory: ProductConverterFactory = ProductConverterFactory()

    private companion object {
        private val TAG = "ProductsClient"
    }

    /**
     * Constructs a new instance of ProductClient with the provided [dataProvider], [serverUrl] and associated with the [backbase].

     * @param dataProvider The [DBSDataProvider] to be used to execute server requests on.
     * @param serverUrl The base URL of the server.
     * @param backbase The associated [Backbase] instance. When omitted, the current singleton instance is used.
     */
    @JvmOverloads
    @Throws(URISyntaxException::class)
    constructor(dataProvider: DBSDataProvider, serverUrl: String, backbase: Backbase = BackbaseInstance.require()) : this(
        DefaultProductSummaryData(serverUrl, dataProvider, backbase = backbase), DefaultAccountsData(serverUrl, dataProvider, backbase = backbase)
    )

    /**
     * Returns a summary of the accounts that the user has.
     * This includes:
     *
     *  * Current accounts
     *  * Savings accounts
     *  * Term deposits
     *  * Loans
     *  * Investment Accounts
     *  * Debit Cards
     *  * Credit cards
     *
     * @param productSummaryListener ProductSummaryListener that should be called with the [ProductSummary]
     * @param params Optional parameters controlling the behaviour of the request
     */
    @JvmOverloads
    fun getProductSummary(productSummaryListener: ProductSummaryListener,
                          params: Params? = null) {
        // The caller's listener is wrapped in a ProductsListener, which passes both callbacks
        // through unchanged.
        productSummaryData.getProductSummary(params = params, productSummaryListener = ProductsListener(productSummaryListener))
    }

    /**
     *
     * Returns the details of a specific account
     *
     * @param arrangementId ID of the arrangement to search
     * @param listener      ArrangementListener that should be called with the [Arrangement]
     */
    fun getArrangement(arrangementId: String, listener: ArrangementListener) {
        accountsData.getArrangement(arrangementId, listener)
    }

    /**
     * @see AccountsData.getBalanceHistory
     */
    fun getBalanceHistory(arrangementIds: Array<String>, params: Params?, listener: BalanceHistoryListener) {
        accountsData.getBalanceHistory(arrangementIds, params, listener)
    }

    /**
     * Only productSummaryData's URI is reported. setBaseURI writes the same value to both data
     * objects.
     */
    override fun getBaseURI(): URI? {
        return productSummaryData.baseUri
    }

    fun getContextualArrangements(params: Params, listener: ArrangementsListener) {
        productSummaryData.getContextualArrangements(params, listener)
    }

    /**
     * This method is deprecated in favour of [getDataProvider].
     */
    @Deprecated("this method is deprecated. Use getDataProvider() instead.")
    fun getDBSDataProvider(): DBSDataProvider? {
        return productSummaryData.dataProvider
    }

    /**
     * Returns productSummaryData's provider. setDataProvider assigns the same provider to both
     * data objects.
     */
    override fun getDataProvider(): DBSDataProvider {
        return productSummaryData.dataProvider
    }

    /**
     * Every map entry is copied into the request params. identifier is parsed only when a
     * non-empty summary arrives, so a non-numeric value throws NumberFormatException inside the
     * success callback, not here.
     */
    override fun getRecipients(map: Map<String, String>, identifier: String, recipientListener: RecipientListener) {
        val productSummaryParams = MutableParams()
        for ((key, value) in map.entries)
            productSummaryParams.put(key, value)
        getProductSummary(object : ProductSummaryListener {
            override fun onSuccess(productSummary: ProductSummary) {
                // An empty summary is reported as success with an empty list, never as an error.
                if (!productSummary.isEmpty()) {
                    // productConverterFactory is read here, so a factory set after the request but
                    // before the response is the one used.
                    recipientListener.onSuccess(
                        ProductSummaryConverter(productConverterFactory)
                            .convertProductSummaryToRecipientModelList(productSummary, identifier.toInt())
                    )
                } else {
                    recipientListener.onSuccess(listOf<RecipientModel>())
                }
            }

            override fun onError(errorResponse: Response) {
                recipientListener.onError(errorResponse)
            }
        }, productSummaryParams)
    }

    fun getUserPreferences(arrangementId: String, listener: UserPreferencesItemListener) {
        accountsData.getUserPreferences(arrangementId, listener)
    }

    /**
     * Always false. All recipients come from one product summary response.
     */
    override fun isPaginationSupported(): Boolean {
        return false
    }

    /**
     * Both data objects get the same URI so summary and account requests go to the same server.
     */
    override fun setBaseURI(uri: URI) {
        productSummaryData.baseUri = uri
        accountsData.baseUri = uri
    }

    override fun setDataProvider(dbsDataProvider: DBSDataProvider?) {
        // The null check runs before either data object changes, so a rejected call leaves both
        // providers unchanged.
        if (dbsDataProvider == null) {
            throw IllegalArgumentException("This client does not support a null DBSDataProvider.")
        }
        productSummaryData.dataProvider = dbsDataProvider
        accountsData.dataProvider = dbsDataProvider
    }

    /**
     * Sets the [ProductConverterFactory] instance this [ProductsClient] is supposed to use.
     * The [ProductConverterFactory] provides the converters used to turn products into recipients.
     *
     * @param factory the [ProductConverterFactory] instance
     * @see ProductConverterFactory
     */
    fun setProductConverterFactory(factory: ProductConverterFactory) {
        productConverterFactory = factory
    }

    fun updateUserPreferences(userPreferencesItem: UserPreferencesItem, listener: UserPreferenceUpdatedListener) {
        accountsData.updateUserPreferences(userPreferencesItem, listener)
    }

    /**
     * Pure forwarding wrapper. Success and error reach the wrapped listener unchanged.
     */
    class ProductsListener(private val productSummaryListener: ProductSummaryListener) : ProductSummaryListener {
        override fun onSuccess(productSummary: ProductSummary) {
            productSummaryListener.onSuccess(productSummary)
        }

        override fun onError(errorResponse: Response) {
            productSummaryListener.onError(errorResponse)
        }
    }
}

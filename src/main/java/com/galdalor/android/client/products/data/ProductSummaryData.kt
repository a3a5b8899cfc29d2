package com.galdalor.android.client.products.data

import com.galdalor.android.client.products.listener.ArrangementsListener
import com.galdalor.android.client.products.listener.ProductSummaryListener
import com.galdalor.android.common.utils.dbs.Params
import com.galdalor.android.core.utils.BBLogger
import com.galdalor.android.dbs.DBSDataProvider
import java.net.URI

/**
 * This interface provides a way to retrieve a product summary of arrangements for the contexts.
 */
public interface ProductSummaryData {

    /**
     * Fetches all arrangements for the current context. This method retrieves all arrangements using the filtering
     * parameters provided. For possible values, check each of the Params needed in the params input argument.
     *
     * @param params The parameters used for this request. See [Params] for valid values.
     * @param productSummaryListener The listener to get the Offset page of [ArrangementItem] for the contexts.
     */
    public fun getProductSummary(params: Params?, productSummaryListener: ProductSummaryListener)

    /**
     * This method is not implemented; it logs a warning and throws a [NotImplementedError].
     *
     * @param params The parameters used for this request.
     * @param listener The listener to get the arrangements for the contexts.
     */
    public fun getContextualArrangements(params: Params, listener: ArrangementsListener) {
        // Default body, so implementations compile without overriding it. The warning is logged
        // before the throw, so the call still shows in the log even if the error is caught.
        BBLogger.warning(ProductSummaryData::class.java.simpleName,
            "The method 'getContextualArrangements' is not implemented.")
        // NotImplementedError is an Error, not an Exception, so a catch of Exception does not stop
        // it. Call this only on an implementation that overrides it.
        throw NotImplementedError("The method 'getContextualArrangements' is not implemented.")
    }

    /**
     * The base uri for API calls.
     */
    public var baseUri: URI

    /**
     * The data provider used for API calls.
     */
    public var dataProvider: DBSDataProvider
}

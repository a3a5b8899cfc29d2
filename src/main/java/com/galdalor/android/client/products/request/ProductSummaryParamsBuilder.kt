package com.galdalor.android.client.products.request

import com.galdalor.android.common.utils.dbs.ParamsBuilder

/**
 * A utility builder used to create query parameters for product summary requests.
 */
class ProductSummaryParamsBuilder : ParamsBuilder() {

    fun creditAccount(creditAccount: Boolean): ProductSummaryParamsBuilder {
        put(KEY_CREDIT_ACCOUNT, creditAccount)
        return this
    }

    fun debitAccount(debitAccount: Boolean): ProductSummaryParamsBuilder {
        put(KEY_DEBIT_ACCOUNT, debitAccount)
        return this
    }

    fun maskIndicator(maskIndicator: Boolean): ProductSummaryParamsBuilder {
        put(KEY_MASK_INDICATOR, maskIndicator)
        return this
    }

    /**
     * Returns all three parameters, each defaulting to "false" when it was not set.
     *
     * @suppress
     */
    fun toMap(): Map<String, String> {
        // An unset key falls back to "false", so the map always holds exactly these three entries;
        // for example, setting only debitAccount leaves creditAccount and maskIndicator as
        // "false".
        return mapOf(
            KEY_DEBIT_ACCOUNT to (build()[KEY_DEBIT_ACCOUNT] ?: "false"),
            KEY_CREDIT_ACCOUNT to (build()[KEY_CREDIT_ACCOUNT] ?: "false"),
            KEY_MASK_INDICATOR to (build()[KEY_MASK_INDICATOR] ?: "false")
        )
    }

    companion object {
        const val KEY_CREDIT_ACCOUNT = "creditAccount"
        const val KEY_DEBIT_ACCOUNT = "debitAccount"
        const val KEY_MASK_INDICATOR = "maskIndicator"
    }
}

package com.galdalor.android.client.products.dto.productsummary

import com.galdalor.android.common.utils.dto.DbsDto
import java.math.BigDecimal

/**
 * Both fields are mutable and nullable, so callers must handle either being absent.
 */
interface AggregatedBalance : DbsDto {
    override val additions: Map<String, String>?

    /**
     * [String] representing the [value] currency.
     */
    var currency: String?

    /**
     * [BigDecimal] instance representing the aggregated balance.
     */
    var value: BigDecimal?
}

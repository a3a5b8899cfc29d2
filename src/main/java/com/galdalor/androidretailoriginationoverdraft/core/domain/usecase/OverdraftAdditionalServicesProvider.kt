/*
 * Maps additional service codes to localized titles using the Context's string resources.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.usecase

import android.content.Context
import com.galdalor.androidretailoriginationoverdraft.R

/**
 * Class that returns a map of additional services titles regarding List<String> provided
 */
class OverdraftAdditionalServicesProvider(private val context: Context) {

    fun createMap(list: List<String>): Map<String, String> {
        val map = mutableMapOf<String, String>()
        list.forEach {
            // Unlike employment statuses, unknown codes stay in the map with an empty title.
            // Duplicate codes collapse into one key, and the linked map from mutableMapOf keeps
            // insertion order.
            map.put(it, getTitleFromValue(it))
        }
        return map
    }

    fun getTitleFromValue(value: String): String = when (value) {
        "NO_ADDITIONAL_SERVICES" -> context.getString(R.string.overdraft_no_additional_services)
        "GRADUAL_LOWERING" -> context.getString(R.string.overdraft_gradual_lowering_service)
        "AUTO_RENEWAL" -> context.getString(R.string.overdraft_auto_renewal_service)
        else -> ""
    }
}

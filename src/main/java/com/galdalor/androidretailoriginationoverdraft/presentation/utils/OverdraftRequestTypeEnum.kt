package com.galdalor.androidretailoriginationoverdraft.presentation.utils

/**
 *  The OverdraftRequestTypeEnum defines the possible overdraft request types.
 *  @param type A String holding the raw value of the request type
 */
enum class OverdraftRequestTypeEnum (val type: String) {
    /**
     * Each raw type string is the same as the constant's own name.
     */
    NONSTANDARD("NONSTANDARD"),
    STANDARD("STANDARD")
}

package com.galdalor.engagementchannels.notifications

/**
 * Which account number the settings screens show.
 */
enum class AccountNumberType {
    BBAN,
    IBAN,
}

package com.galdalor.engagementchannels.notifications.dto

/**
 * The kind of an account, as the product summary groups them.
 */
enum class AccountType {
    CURRENT_ACCOUNT,
    SAVINGS_ACCOUNT,
    TERM_DEPOSIT,
    LOAN,
    CREDIT_CARD,
    DEBIT_CARD,
    INVESTMENT_ACCOUNT,
    GENERAL_ACCOUNT,
}

package com.galdalor.android.client.arrangementclient2.model

/**
 * @see [AccountBalanceHistoryForArrangement.Builder]
 * @param initializer The initializer for the [AccountBalanceHistoryForArrangement.Builder]. Usage:
 *     ```
 * val accountbalancehistoryforarrangement: AccountBalanceHistoryForArrangement = AccountBalanceHistoryForArrangement {
 *  arrangementId = "arrangementId"
 *  balanceHistory = listOf(AccountBalanceHistoryItem {
 *   dateTo = "dateTo"
 *   ... etc.
 *   // Sub-object
 *   value = BalanceHistoryItemValue {
 *    ... etc.
 *   }
 *  })
 *  additions = mapOf("key" to "additions")
 * }
 *     ```
 */
public inline fun AccountBalanceHistoryForArrangement(initializer: AccountBalanceHistoryForArrangement.Builder.() -> Unit): AccountBalanceHistoryForArrangement = AccountBalanceHistoryForArrangement.Builder().apply(initializer).build()

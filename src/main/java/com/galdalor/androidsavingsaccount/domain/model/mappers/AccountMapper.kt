/*
 * Converts domain Account objects into AccountItemView rows for display, formatting each balance
 * as currency through the held Context.
 */
package com.galdalor.androidsavingsaccount.domain.model.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.AccountItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidsavingsaccount.domain.model.Account

class AccountMapper(private val context: Context) {

    private fun mapItem(account: Account?): AccountItemView {
        return AccountItemView(
            id = account?.id.orEmpty(),
            title = account?.name.orEmpty(),
            subtitle = account?.accountNumber.orEmpty(),
            amount = account?.balance?.toCurrency(context)
                ?: 0.toDouble().toCurrency(context)
        )
    }

    fun map(list: List<Account>?): List<AccountItemView>? {
        return list?.map { mapItem(it) }
    }
}

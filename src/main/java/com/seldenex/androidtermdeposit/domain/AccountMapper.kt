/*
 * Turns domain accounts into list-item views for display. map walks an optional list and hands
 * each element to mapItem.
 */
package com.seldenex.androidtermdeposit.domain

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.AccountItemView
import com.galdalor.androidretailoriginationcomponent.utils.toAmount
import com.seldenex.androidtermdeposit.domain.model.Account

internal class AccountMapper(private val context: Context) {
    /**
     * A missing id, name or number falls back to an empty string. The amount joins the formatted
     * balance and the currency with one space.
     */
    private fun mapItem(account: Account?): AccountItemView {
        return AccountItemView(
            id = account?.id ?: "",
            title = account?.name ?: "",
            subtitle = account?.number ?: "",
            amount = String.format(
                "%s %s",
                account?.balance?.toAmount(),
                account?.currency,
            )
        )
    }

    /**
     * A null list gives back null, not an empty list.
     */
    fun map(list: List<Account>?): List<AccountItemView>? {
        return list?.map { mapItem(it) }
    }
}

/*
 * Turns a nullable list of account entities into display rows: a null list gives an empty list,
 * and each row falls back to empty strings and a zero amount, with amounts formatted as currency
 * through the Context.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.content.Context

import com.galdalor.androidretailoriginationcomponent.entities.AccountItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.core.domain.entities.AccountsItem

internal class AccountMapper(
    private val context: Context
) : Mapper<List<AccountsItem>?, List<AccountItemView>> {
    override fun map(input: List<AccountsItem>?): List<AccountItemView> {
        return input?.map { item ->
            mapAccountItem(item)
        } ?: emptyList()
    }

    private fun mapAccountItem(item: AccountsItem?): AccountItemView {
        return AccountItemView(
            id = item?.id.orEmpty(),
            title = item?.accountName.orEmpty(),
            subtitle = item?.accountNumber.orEmpty(),
            amount = item?.accountBalance?.toCurrency(context) ?: 0.0.toCurrency(context)
        )
    }
}

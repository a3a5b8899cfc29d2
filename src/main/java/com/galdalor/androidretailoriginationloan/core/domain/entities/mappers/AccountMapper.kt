/*
 * Turns a nullable list of account entities into account view items for the component library.
 * Each balance is formatted as currency using the supplied Context.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.AccountItemView
import com.galdalor.androidretailoriginationloan.common.Mapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.AccountsItem
import com.galdalor.androidretailoriginationloan.presentation.utils.toCurrency

class AccountMapper(private val context: Context) : Mapper<List<AccountsItem?>?, List<AccountItemView>?> {

    override fun map(list: List<AccountsItem?>?): List<AccountItemView>? {
        // A null list stays null. Null elements are kept rather than dropped, so the output always
        // has the same size as the input.
        return list?.map { mapAccountItem(it) }
    }

    private fun mapAccountItem(accountsItem: AccountsItem?): AccountItemView {
        // A null item yields empty strings for the id, name and number.
        val accountId = accountsItem?.id ?: ""
        val accountName = accountsItem?.accountName ?: ""
        val accountNumber = accountsItem?.accountNumber ?: ""
        // A missing balance is shown as a formatted 0.0, never left blank.
        val accountBalance = accountsItem?.accountBalance?.toCurrency(context) ?: 0.0.toCurrency(context)

        return AccountItemView(accountId, accountName, accountNumber, accountBalance)
    }
}

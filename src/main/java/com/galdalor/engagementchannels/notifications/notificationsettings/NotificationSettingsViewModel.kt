/*
 * Loads the user's account groups for two notification specification ids, flattens them into a
 * typed row list in a fixed account-type order, and publishes that list to the screen. A
 * ListViewModelHelper runs the load and tracks list state, and the init block maps the helper's
 * raw items into row models. loadPage, refresh and retryPage only forward to the helper, and load
 * failures reach it as exceptions.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.engagementchannels.core.list.ListData
import com.galdalor.engagementchannels.core.list.ListPosition
import com.galdalor.engagementchannels.core.list.ListViewModel
import com.galdalor.engagementchannels.core.list.ListViewModelHelper
import com.galdalor.engagementchannels.core.util.NoInternetException
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.notifications.AccountsGrouping
import com.galdalor.engagementchannels.notifications.NotificationSettingsUseCase
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.dto.Account
import com.galdalor.engagementchannels.notifications.dto.AccountType.CREDIT_CARD
import com.galdalor.engagementchannels.notifications.dto.AccountType.CURRENT_ACCOUNT
import com.galdalor.engagementchannels.notifications.dto.AccountType.DEBIT_CARD
import com.galdalor.engagementchannels.notifications.dto.AccountType.GENERAL_ACCOUNT
import com.galdalor.engagementchannels.notifications.dto.AccountType.INVESTMENT_ACCOUNT
import com.galdalor.engagementchannels.notifications.dto.AccountType.LOAN
import com.galdalor.engagementchannels.notifications.dto.AccountType.SAVINGS_ACCOUNT
import com.galdalor.engagementchannels.notifications.dto.AccountType.TERM_DEPOSIT
import com.galdalor.engagementchannels.notifications.dto.Accounts
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * View model listing the accounts on the notification settings screen.
 */
class NotificationSettingsViewModel(
    private val useCase: NotificationSettingsUseCase,
    private val configuration: NotificationsConfiguration,
    coroutineContext: CoroutineContext = EmptyCoroutineContext
) : ViewModel(), ListViewModel {

    /**
     * A [LiveData] object used to observe state changes of the account list.
     */
    override val list: LiveData<ListData>

    /**
     * The first function ignores its argument and fetches the whole account list on every call,
     * and getAccountList flattens a successful result. Failures are thrown so that the helper can
     * report the error. The second function returns only its second argument, so the earlier value
     * it receives is dropped.
     */
    private val helper = ListViewModelHelper<Any>(
        { _ ->
            when (val result = useCase.getAccounts(getSpecificationIds())) {
                is Result.OnSuccess -> @Suppress("UNCHECKED_CAST") getAccountList(result.response as List<Accounts>)
                is Result.OnFailure -> if (result.errorResponse.responseCode == ErrorCodes.NO_INTERNET.code) {
                    // A failure whose response code matches the no-internet code is thrown as
                    // NoInternetException, which keeps it apart from other errors. Any other
                    // failure throws a plain Exception with the same message.
                    throw NoInternetException(result.errorResponse.errorMessage)
                } else {
                    throw Exception(result.errorResponse.errorMessage)
                }
                else -> throw UnsupportedOperationException()
            }
        },
        { _, new -> new },
        coroutineContext = coroutineContext
    )

    /**
     * This block runs after helper is initialized, because Kotlin runs property initializers and
     * init blocks in textual order. Moving it above helper would read helper before it exists.
     */
    init {
        list = Transformations.map(helper.list) { data ->
            val result = mutableListOf<Any>()
            // Each raw item becomes a row model carrying a ListPosition built from its index and
            // the list size. Null group names become empty strings, Header and Margin get fresh
            // instances, and any other type throws.
            result.addAll(data.data.mapIndexed { index, item ->
                when (item) {
                    is Accounts -> AccountListHeader(
                        item.name.orEmpty(),
                        position = ListPosition(
                            index,
                            index == 2,
                            index == data.data.count() - 1
                        )
                    )
                    is Account -> AccountListItem(
                        item,
                        position = ListPosition(
                            index,
                            index == 2,
                            index == data.data.count() - 2
                        )
                    )
                    is Header -> Header()
                    is Margin -> Margin()
                    else -> throw UnsupportedOperationException()
                }
            })

            // The state, end-reached flag and first-item-changed flag pass through unchanged; only
            // the items are replaced.
            ListData(data.state, result, data.endReached, data.firstItemChanged)
        }
    }

    /**
     * An empty group adds nothing, not even its heading. The group itself is added as a heading
     * row only under ACCOUNT_TYPE grouping, and its accounts follow in their given order.
     */
    private fun accountsToAccountList(accounts: Accounts, grouping: AccountsGrouping): List<Any> {
        val dataList = mutableListOf<Any>()

        if (accounts.accounts.isNotEmpty()) {
            if (grouping == AccountsGrouping.ACCOUNT_TYPE) {
                dataList.add(accounts)
            }
            dataList.addAll(accounts.accounts)
        }

        return dataList
    }

    /**
     * Types are added in a fixed order, current account first and general account last, whatever
     * the response order, and only types in displayedAccounts are kept. For each type only the
     * first matching group is used. For example, one current account group with two accounts under
     * ACCOUNT_TYPE grouping gives Margin, Header, the group, the two accounts and Margin, which is
     * six items.
     */
    private fun getAccountList(
        data: List<Accounts>
    ): List<Any> {
        val dataResult = mutableListOf<Any>()

        if (configuration.displayedAccounts.contains(CURRENT_ACCOUNT)) {
            data.firstOrNull { it.type == CURRENT_ACCOUNT }?.let {
                dataResult.addAll(accountsToAccountList(it, configuration.accountsGrouping))
            }
        }

        if (configuration.displayedAccounts.contains(SAVINGS_ACCOUNT)) {
            data.firstOrNull { it.type == SAVINGS_ACCOUNT }?.let {
                dataResult.addAll(accountsToAccountList(it, configuration.accountsGrouping))
            }
        }

        if (configuration.displayedAccounts.contains(TERM_DEPOSIT)) {
            data.firstOrNull { it.type == TERM_DEPOSIT }?.let {
                dataResult.addAll(accountsToAccountList(it, configuration.accountsGrouping))
            }
        }

        if (configuration.displayedAccounts.contains(LOAN)) {
            data.firstOrNull { it.type == LOAN }?.let {
                dataResult.addAll(accountsToAccountList(it, configuration.accountsGrouping))
            }
        }

        if (configuration.displayedAccounts.contains(CREDIT_CARD)) {
            data.firstOrNull { it.type == CREDIT_CARD }?.let {
                dataResult.addAll(accountsToAccountList(it, configuration.accountsGrouping))
            }
        }

        if (configuration.displayedAccounts.contains(DEBIT_CARD)) {
            data.firstOrNull { it.type == DEBIT_CARD }?.let {
                dataResult.addAll(accountsToAccountList(it, configuration.accountsGrouping))
            }
        }

        if (configuration.displayedAccounts.contains(INVESTMENT_ACCOUNT)) {
            data.firstOrNull { it.type == INVESTMENT_ACCOUNT }?.let {
                dataResult.addAll(accountsToAccountList(it, configuration.accountsGrouping))
            }
        }

        if (configuration.displayedAccounts.contains(GENERAL_ACCOUNT)) {
            data.firstOrNull { it.type == GENERAL_ACCOUNT }?.let {
                dataResult.addAll(accountsToAccountList(it, configuration.accountsGrouping))
            }
        }

        // Margins and the header are added only when some account rows exist, so an empty result
        // stays empty.
        if (dataResult.isNotEmpty()) {
            // Adding the top and bottom margin and the header to the list items
            dataResult.add(0, Margin())
            dataResult.add(1, Header())
            dataResult.add(Margin())
        }

        return dataResult
    }

    /**
     * Both ids go to the use case in this order: low balance first, then new transaction.
     */
    private fun getSpecificationIds(): List<String> {
        return listOf(
            configuration.accountLowBalanceSpecificationId,
            configuration.newTransactionSpecificationId
        )
    }

    /**
     * Paging calls go straight to the helper, which owns the list state.
     */
    override fun loadPage() = helper.loadPage()

    override fun refresh() = helper.refresh()

    override fun retryPage() = helper.retryPage()
}

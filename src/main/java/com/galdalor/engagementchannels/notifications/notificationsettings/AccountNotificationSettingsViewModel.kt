/*
 * Loads accounts for the low-balance and new-transaction specification ids through the use case,
 * and exposes one account's action recipes as LiveData of Result. It also builds the displayed
 * number of the account given at construction. The configuration decides which specification ids
 * are requested and which number field is shown, masked or not.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.notifications.AccountNumberType
import com.galdalor.engagementchannels.notifications.NotificationSettingsUseCase
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.dto.Account
import com.galdalor.engagementchannels.notifications.dto.Accounts
import com.galdalor.engagementchannels.notifications.dto.findAccount
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * @suppress
 */
internal class AccountNotificationSettingsViewModel(
    private val useCase: NotificationSettingsUseCase,
    private val configuration: NotificationsConfiguration,
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext,
    private val account: Account,
) : ViewModel() {

    /**
     * The order is fixed: the low-balance id comes first, then the new-transaction id.
     */
    private fun getSpecificationIds(): List<String> {
        return listOf(
            configuration.accountLowBalanceSpecificationId,
            configuration.newTransactionSpecificationId,
        )
    }

    fun getActionRecipes(account: Account): LiveData<Result> {
        return liveData(coroutineContext) {
            // Observers first see OnLoading, then at most one success or failure; any other result
            // kind emits nothing more.
            emit(Result.OnLoading)
            when (val result = useCase.getAccounts(getSpecificationIds())) {
                is Result.OnSuccess -> {
                    // The lookup uses the id of the argument, not the constructor's account, and a
                    // null lookup gives OnSuccess carrying null.
                    @Suppress("UNCHECKED_CAST")
                    val foundAccount = (result.response as List<Accounts>).findAccount(account.id)
                    emit(Result.OnSuccess(foundAccount?.actionRecipes))
                }
                is Result.OnFailure -> emit(Result.OnFailure(result.errorResponse))
                else -> Unit
            }
        }
    }

    internal fun getNumber(): String {
        // Falls back to the generic number when the typed field is null, and orEmpty turns a
        // double null into ""; for example, IBAN type with iban null and number "123" gives "123".
        val number = when (configuration.accountNumberType) {
            AccountNumberType.BBAN -> account.bban ?: account.number
            AccountNumberType.IBAN -> account.iban ?: account.number
        }.orEmpty()
        return if (configuration.accountNumberMasked) {
            MaskNumber.mask(number)
        } else {
            number
        }
    }
}

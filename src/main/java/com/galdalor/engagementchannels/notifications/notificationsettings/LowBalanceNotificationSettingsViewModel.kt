/*
 * Keeps the low-balance notification screen's settings in `settings` and saves each user change
 * through the use case. `getActionRecipe` loads the stored recipe, and `start` shows it without
 * saving. Toggles and amount changes publish a changed copy and queue it for upsert. Only one
 * upsert runs at a time, and a change made meanwhile replaces the queued one. A failed upsert
 * emits an error event and restores `lastSettings`.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.galdalor.engagementchannels.core.util.LiveEvent
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.core.util.mutate
import com.galdalor.engagementchannels.notifications.NotificationSettingsUseCase
import com.galdalor.engagementchannels.notifications.dto.Account
import com.galdalor.engagementchannels.notifications.dto.ActionRecipe
import com.galdalor.engagementchannels.notifications.dto.Accounts
import com.galdalor.engagementchannels.notifications.dto.findAccount

import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LowBalanceNotificationSettingsViewModel(
    private val useCase: NotificationSettingsUseCase,
    private val args: LowBalanceNotificationSettingsScreenArgs,
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext,
    private val debounceMillis: Long = 300L
) : ViewModel() {

    /**
     * Holds only the newest unsent change, since each enqueue replaces it, so a change overwritten
     * while an upsert runs is never sent.
     */
    private var pendingRequest: RecipeSettings? = null
    /**
     * Set by `getActionRecipe` and by each successful upsert; its id is passed as `recipeId` and
     * may be null.
     */
    private var actionRecipe: ActionRecipe? = null
    /**
     * Restore point for a failed upsert: the settings set by `start`, or those of the last
     * successful upsert.
     */
    private var lastSettings: RecipeSettings? = null

    val settings: LiveData<RecipeSettings> = MutableLiveData()

    val error: LiveData<LiveEvent> = MutableLiveData()

    /**
     * Emits loading, then success or failure; other result kinds emit nothing. Stores the recipe
     * matching both the account id and `recipeSpecificationId`, or null if either lookup misses.
     * `start` reads it, so calling `start` before this succeeds shows default settings.
     */
    fun getActionRecipe(account: Account, recipeSpecificationId: String) =
        liveData(coroutineContext) {
            emit(Result.OnLoading)

            when (
                val result = useCase
                    .getAccounts(listOf(recipeSpecificationId))
            ) {
                is Result.OnSuccess -> {
                    @Suppress("UNCHECKED_CAST")
                    actionRecipe = (result.response as List<Accounts>).findAccount(account.id)
                        ?.findRecipe(recipeSpecificationId)

                    emit(Result.OnSuccess(Unit))
                }

                is Result.OnFailure -> emit(Result.OnFailure(result.errorResponse))
                else -> Unit
            }
        }

    fun toggleNotifications(value: Boolean) {
        // Push follows the master switch, while sms, email and amount take the `RecipeSettings`
        // defaults.
        val recipeSettings = RecipeSettings(allowed = value, push = value).sanitize()

        updateSettings(recipeSettings)
    }

    fun start() {
        // A missing amount becomes `BigDecimal.ONE`, and with no loaded recipe the defaults are
        // shown.
        val recipeSettings = actionRecipe?.run {
            RecipeSettings(
                allowed = active,
                push = hasPushEnabled(),
                sms = hasSmsEnabled(),
                email = hasEmailEnabled(),
                amount = amount ?: BigDecimal.ONE
            ).sanitize()
        } ?: RecipeSettings()

        // With `enqueue` false, the loaded state is shown and recorded as `lastSettings` without
        // an upsert.
        updateSettings(recipeSettings, enqueue = false)
    }

    /**
     * Returns null and does nothing while `settings` has no value, before `start` or
     * `toggleNotifications`; the three methods below behave the same way.
     */
    fun togglePush(value: Boolean): Unit? {
        val recipeSettings = settings.value?.copy(push = value)?.sanitize()

        return recipeSettings?.let { updateSettings(it) }
    }

    fun toggleEmail(value: Boolean): Unit? {
        val recipeSettings = settings.value?.copy(email = value)?.sanitize()

        return recipeSettings?.let { updateSettings(it) }
    }

    fun toggleSms(value: Boolean): Unit? {
        val recipeSettings = settings.value?.copy(sms = value)?.sanitize()

        return recipeSettings?.let { updateSettings(it) }
    }

    fun updateAmount(amount: BigDecimal): Unit? {
        val recipeSettings = settings.value?.copy(amount = amount)?.sanitize()

        return recipeSettings?.let { updateSettings(it) }
    }

    // disabled settings are reset to the defaults
    private fun RecipeSettings.sanitize(): RecipeSettings {
        return if (!enabled) {
            RecipeSettings()
        } else {
            this
        }
    }

    private fun updateSettings(recipeSettings: RecipeSettings, enqueue: Boolean = true) {
        // Written before queuing, so the screen shows the change at once, even while an earlier
        // upsert runs.
        settings.mutate()
            .value = recipeSettings

        // The shown stored recipe is the saved state a failed upsert puts the screen back to.
        if (enqueue) enqueue(recipeSettings) else lastSettings = recipeSettings
    }

    private fun enqueue(pendingRequest: RecipeSettings) {
        this.pendingRequest = pendingRequest
        checkPendingRequests()
    }

    // if there is a pending request and none is running, consume it
    private fun checkPendingRequests() {
        val recipeSettings = pendingRequest
        if (recipeSettings != null && !isOngoing.get()) {
            consume(recipeSettings)
            pendingRequest = null
        }
    }

    private val isOngoing = AtomicBoolean(false)

    // consumption of a single request
    private fun consume(recipeSettings: RecipeSettings) {
        // `compareAndSet` checks and claims in one step, so two calls cannot both launch an
        // upsert.
        if (!isOngoing.compareAndSet(false, true)) return

        // `coroutineContext` is added to the main scope's context, so a dispatcher passed in
        // replaces Main.
        MainScope().launch(coroutineContext) {
            val result = useCase.upsertActionRecipe(
                request = recipeSettings.buildRequest(
                    arrangementId = args.account.id,
                    recipeSpecificationId = args.recipeSpecificationId,
                    recipeId = actionRecipe?.id,
                    recipeName = "Low Balance"
                )
            )

            when (result) {
                is Result.OnSuccess -> {
                    // The returned recipe replaces `actionRecipe`, so the next request sends its
                    // id, and these settings become the restore point.
                    actionRecipe = result.response as ActionRecipe?
                    lastSettings = recipeSettings
                }
                else -> withContext(Dispatchers.Main) {
                    error.mutate()
                        .value = LiveEvent(Unit)

                    // Back to the last saved settings; a queued request is dropped with the
                    // failed one.
                    pendingRequest = null
                    settings.mutate()
                        .value = lastSettings ?: RecipeSettings()
                }
            }

            // `isOngoing` stays true for `debounceMillis` after each result, so with 300 ms, three
            // toggles inside that window become one upsert of the last.
            delay(debounceMillis)
            isOngoing.set(false)

            // Sends the change that arrived while this request ran, if any.
            checkPendingRequests()
        }
    }
}

/*
 * Holds the on/off state of new-transaction notifications for one account and saves each change
 * with an upsert call. The LiveData from getActionRecipe must be observed before start runs,
 * because it loads the stored recipe that start reads to fill in the first settings. Each toggle
 * writes the new settings to settings at once and queues them. Only one upsert runs at a time, and
 * a newer queued value replaces an older one. When an upsert fails, an error event is posted and
 * settings go back to the last saved values.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * coroutineContext is used both by the liveData builder and by every upsert launch; debounceMillis
 * is the pause after each upsert before the queued one is sent.
 */
internal class NewTransactionNotificationSettingsViewModel(
    private val useCase: NotificationSettingsUseCase,
    private val args: NewTransactionNotificationSettingsScreenArgs,
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext,
    private val debounceMillis: Long = 300
) : ViewModel() {
    val settings: MutableLiveData<RecipeSettings> = MutableLiveData()
    val error: MutableLiveData<LiveEvent> = MutableLiveData()
    /**
     * Filled in by getActionRecipe and replaced after each successful upsert, so later requests
     * carry the id of the saved recipe.
     */
    private var actionRecipe: ActionRecipe? = null
    /**
     * Set to true when consume starts and back to false only after the debounce pause, so no
     * second upsert can start before then.
     */
    private val requestRunning = AtomicBoolean(false)
    /**
     * Keeps only the newest unsent settings, so a run of toggles during a request ends in one
     * request.
     */
    private var pendingRequest: RecipeSettings? = null
    /**
     * The settings last known to be saved, from start or a successful upsert; a failed upsert goes
     * back to these.
     */
    private var lastSettings: RecipeSettings? = null

    fun getError(): LiveData<LiveEvent> = error

    fun getSettings(): LiveData<RecipeSettings> = settings

    fun getActionRecipe(account: Account, recipeSpecificationId: String) =
        liveData(context = coroutineContext) {
            emit(Result.OnLoading)

            when (val response = useCase.getAccounts(listOf(recipeSpecificationId))) {
                is Result.OnSuccess -> {
                    // If the account or the recipe is not found, actionRecipe stays null and
                    // success is still emitted, so start falls back to default settings.
                    @Suppress("UNCHECKED_CAST")
                    actionRecipe = (response.response as List<Accounts>).findAccount(account.id)?.findRecipe(recipeSpecificationId)

                    emit(Result.OnSuccess(Unit))
                }

                is Result.OnFailure -> emit(Result.OnFailure(response.errorResponse))
                else -> Unit
            }
        }

    /**
     * Shows the loaded state without sending a request, and records it as the last saved state.
     */
    fun start() {
        val initialSettings = actionRecipe?.run {
            sanitize(
                RecipeSettings(
                    push = hasPushEnabled(),
                    sms = hasSmsEnabled(),
                    email = hasEmailEnabled(),
                    allowed = active
                )
            )
        } ?: RecipeSettings()

        update(initialSettings, enqueue = false)
    }

    /**
     * Replaces every channel: turning on gives push only, and turning off becomes the default
     * settings after sanitize.
     */
    fun toggleNotifications(enabled: Boolean) {
        sanitize(
            RecipeSettings(
                push = enabled,
                allowed = enabled
            )
        ).also { newSettings ->
            update(newSettings)
        }
    }

    /**
     * Returns null and sends nothing while settings has no value yet, for example before start.
     */
    fun togglePush(enabled: Boolean) =
        settings.value?.let { current ->
            sanitize(
                current.copy(push = enabled)
            ).let { newSettings ->
                update(newSettings)
            }
        }

    fun toggleSms(enabled: Boolean) =
        settings.value?.let { current ->
            sanitize(
                current.copy(sms = enabled)
            ).let { newSettings ->
                update(newSettings)
            }
        }

    fun toggleEmail(enabled: Boolean) =
        settings.value?.let { current ->
            sanitize(
                current.copy(email = enabled)
            ).let { newSettings ->
                update(newSettings)
            }
        }

    private fun enqueue(pendingRequest: RecipeSettings) {
        this.pendingRequest = pendingRequest

        checkPendingRequests()
    }

    /**
     * Runs after each enqueue and again when an upsert and its pause finish.
     */
    private fun checkPendingRequests() {
        if (pendingRequest != null && !requestRunning.get()) {
            consume(pendingRequest!!)
            pendingRequest = null
        }
    }

    private fun update(newSettings: RecipeSettings, enqueue: Boolean = true) {
        // The UI sees the change at once, before the server confirms it.
        settings.mutate().value = newSettings

        if (enqueue) {
            enqueue(newSettings)
        } else {
            lastSettings = newSettings
        }
    }

    /**
     * Any settings that are not enabled are replaced by a default RecipeSettings.
     */
    private fun sanitize(newSettings: RecipeSettings): RecipeSettings =
        if (!newSettings.enabled) {
            RecipeSettings()
        } else {
            newSettings
        }

    private fun consume(newSettings: RecipeSettings) {
        // Stops a second launch if another call set the flag first.
        if (!requestRunning.compareAndSet(false, true)) {
            return
        }

        MainScope().launch(coroutineContext) {
            val request = newSettings.buildRequest(
                arrangementId = args.account.id,
                recipeSpecificationId = args.recipeSpecificationId,
                recipeId = actionRecipe?.id,
                recipeName = "New Transaction"
            )

            when (val response = useCase.upsertActionRecipe(request)) {
                is Result.OnSuccess -> {
                    actionRecipe = response.response as ActionRecipe?
                    lastSettings = newSettings
                }

                else ->
                    withContext(Dispatchers.Main) {
                        error.mutate().value = LiveEvent(Unit)
                        // Reverts to the last saved settings, or to default settings if there
                        // was none, and drops any queued request.
                        pendingRequest = null
                        // Without a saved state, for example when start was never called, the
                        // screen shows the defaults.
                        settings.mutate().value = lastSettings ?: RecipeSettings()
                    }
            }

            // Debounce before the next queued request is sent
            delay(debounceMillis)
            // With a 300 ms pause, three toggles made during a request and its pause lead to just
            // one more request, holding the last value.
            requestRunning.set(false)
            checkPendingRequests()
        }
    }
}

package com.galdalor.engagementchannels.notifications

import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.notifications.dto.ActionRecipeUpsertRequest

/**
 * The accounts of the signed-in user with their notification (action recipe) settings.
 */
interface NotificationSettingsUseCase {

    /**
     * OnSuccess holds a `List<Accounts>`, one group per account type, each account with its recipes of the
     * given action specification ids.
     */
    suspend fun getAccounts(specificationIds: List<String>): Result

    /** Creates or updates a recipe; OnSuccess holds the saved `ActionRecipe`. */
    suspend fun upsertActionRecipe(request: ActionRecipeUpsertRequest): Result
}

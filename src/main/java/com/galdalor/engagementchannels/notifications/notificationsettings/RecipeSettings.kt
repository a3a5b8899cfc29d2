package com.galdalor.engagementchannels.notifications.notificationsettings

import com.galdalor.engagementchannels.notifications.dto.ActionRecipeUpsertRequest
import java.math.BigDecimal

/**
 * A configuration for the Recipe Setup functionality.
 */
data class RecipeSettings(
    val allowed: Boolean = false,
    val push: Boolean = false,
    val sms: Boolean = false,
    val email: Boolean = false,
    val amount: BigDecimal = BigDecimal.ZERO
) {

    /**
     * Recipe is enabled if it is [allowed] and at least one notification channel is allowed.
     */
    val enabled: Boolean
        get() = allowed && (push || sms || email)

    /**
     * "notification" always comes first, then the channels in the fixed order push, sms, email.
     * For example, push and email on gives [notification, push, email].
     */
    private fun buildActions(): MutableList<String> {
        val actions = mutableListOf<String>()
        actions.add("notification")
        if (push) {
            actions.add("push")
        }
        if (sms) {
            actions.add("sms")
        }
        if (email) {
            actions.add("email")
        }
        return actions
    }

    /**
     * Builds a request to create or update the recipe of the given arrangement with these settings.
     */
    fun buildRequest(
        arrangementId: String,
        recipeSpecificationId: String,
        recipeId: String?,
        recipeName: String
    ) = ActionRecipeUpsertRequest {
        // active follows allowed alone, not enabled, so an allowed recipe with no channel is sent
        // active with only "notification".
        active = allowed
        specificationId = recipeSpecificationId
        actions = buildActions()
        id = recipeId
        name = recipeName
        this.arrangementId = arrangementId
        // Qualified because the request has its own amount, which would shadow this one.
        this.amount = this@RecipeSettings.amount
    }
}

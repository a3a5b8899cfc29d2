/*
 * Loads the accounts with their notification recipes and creates or updates single recipes over
 * two callback-based REST clients. getAccounts makes two calls in order, the product summary and
 * then the recipes, and returns the first failure unchanged. The recipes are filtered to the
 * requested specifications and attached to accounts by arrangement id. raw turns each client
 * callback into a suspending Result. Both responses are parsed by hand with org.json.
 */
package com.galdalor.engagementchannels.notifications.gen_action_client_2

import com.galdalor.android.client.actionclient2.api.ActionRecipesApi
import com.galdalor.android.client.actionclient2.model.ActionParent
import com.galdalor.android.client.actionclient2.model.ActionRecipePutRequestBody
import com.galdalor.android.client.actionclient2.model.ActionRecipesPostRequestBody
import com.galdalor.android.client.arrangementclient2.api.ProductSummaryApi
import com.galdalor.android.clients.common.RawResponseListener
import com.galdalor.android.utils.net.response.Response
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.notifications.NotificationSettingsUseCase
import com.galdalor.engagementchannels.notifications.dto.Account
import com.galdalor.engagementchannels.notifications.dto.AccountType
import com.galdalor.engagementchannels.notifications.dto.Accounts
import com.galdalor.engagementchannels.notifications.dto.Action
import com.galdalor.engagementchannels.notifications.dto.ActionRecipe
import com.galdalor.engagementchannels.notifications.dto.ActionRecipeUpsertRequest
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Notification settings backed by the action service (action recipes: one per account and specification, its
 * actions being the channels) and the arrangement manager's product summary (the accounts, by kind).
 */
class GenActionClient2NotificationSettingsUseCase(
    private val actionRecipesApi: ActionRecipesApi,
    private val productSummaryApi: ProductSummaryApi,
) : NotificationSettingsUseCase {

    override suspend fun getAccounts(specificationIds: List<String>): Result {
        // A null body is read as an empty object, which yields an empty account list rather than a
        // failure.
        val summary = when (val result = raw { productSummaryApi.getProductSummary().enqueue(it) }) {
            is Result.OnSuccess -> JSONObject((result.response as Response).stringResponse ?: "{}")
            else -> return result
        }
        // Recipes are fetched in one call of up to RECIPES_LIMIT. An empty specificationIds list
        // leaves every account with no recipes.
        val recipes = when (val result = raw { actionRecipesApi.getActionRecipes(limit = RECIPES_LIMIT).enqueue(it) }) {
            is Result.OnSuccess -> recipesOf(JSONObject((result.response as Response).stringResponse ?: "{}"))
                .filter { it.specificationId in specificationIds }
            else -> return result
        }
        // Output follows PRODUCT_KINDS order. A kind missing from the summary, or one with no
        // products array, yields no group.
        return Result.OnSuccess(PRODUCT_KINDS.mapNotNull { (key, type) ->
            summary.optJSONObject(key)?.let { kind -> accountsOf(kind, type, recipes) }
        })
    }

    override suspend fun upsertActionRecipe(request: ActionRecipeUpsertRequest): Result {
        val actions = request.actions.map { ActionParent(type = it) }
        // toPlainString avoids exponent notation; for example, BigDecimal("1E+3") is sent as
        // "1000".
        val amount = request.amount?.toPlainString()
        val id = request.id
        // Without an id the recipe is created, and only creation sends specificationId; with an id
        // it is replaced by a PUT.
        val result = if (id == null) {
            raw {
                actionRecipesApi.postActionRecipes(
                    ActionRecipesPostRequestBody(
                        specificationId = request.specificationId,
                        actions = actions,
                        active = request.active,
                        amount = amount,
                        arrangementId = request.arrangementId,
                        name = request.name,
                    )
                ).enqueue(it)
            }
        } else {
            raw {
                actionRecipesApi.putActionRecipe(
                    id,
                    ActionRecipePutRequestBody(
                        actions = actions,
                        active = request.active,
                        amount = amount,
                        arrangementId = request.arrangementId,
                        name = request.name,
                    )
                ).enqueue(it)
            }
        }
        if (result !is Result.OnSuccess) return result
        // A POST answers with the new id; a PUT with no body.
        val body = (result.response as Response).stringResponse
        // The request id is used if present; otherwise the id comes from the POST body. A blank
        // body or a missing "id" field gives an empty string.
        val savedId = id ?: body?.takeIf { it.isNotBlank() }?.let { JSONObject(it).optString("id") }.orEmpty()
        // The recipe returned is built from the request rather than the server reply, with every
        // action marked enabled.
        return Result.OnSuccess(
            ActionRecipe(
                id = savedId,
                specificationId = request.specificationId,
                active = request.active,
                actions = request.actions.map { Action(enabled = true, type = it) },
                amount = request.amount,
                arrangementId = request.arrangementId,
            )
        )
    }

    /**
     * Suspends until the listener answers; an error response resumes as OnFailure carrying the
     * response, never as an exception.
     */
    private suspend fun raw(call: (RawResponseListener) -> Unit): Result = suspendCoroutine { continuation ->
        call(object : RawResponseListener {
            override fun onSuccess(response: Response) = continuation.resume(Result.OnSuccess(response))
            override fun onError(response: Response) = continuation.resume(Result.OnFailure(response))
        })
    }

    private fun recipesOf(body: JSONObject): List<ActionRecipe> {
        // A missing array gives an empty list.
        val list = body.optJSONArray("actionRecipes") ?: JSONArray()
        return (0 until list.length()).map { i ->
            val recipe = list.getJSONObject(i)
            val actions = recipe.optJSONArray("actions") ?: JSONArray()
            // Every listed action is marked enabled; a recipe without an actions array has none.
            ActionRecipe(
                id = recipe.getString("id"),
                specificationId = recipe.getString("specificationId"),
                active = recipe.optBoolean("active"),
                actions = (0 until actions.length()).map { a ->
                    Action(enabled = true, type = actions.getJSONObject(a).getString("type"))
                },
                amount = recipe.optString("amount").takeIf { it.isNotEmpty() && it != "null" }?.toBigDecimalOrNull(),
                arrangementId = recipe.optString("arrangementId").takeIf { it.isNotEmpty() && it != "null" },
            )
        }
    }

    private fun accountsOf(kind: JSONObject, type: AccountType, recipes: List<ActionRecipe>): Accounts? {
        // A kind without a products array returns null, so mapNotNull drops it.
        val products = kind.optJSONArray("products") ?: return null
        val accounts = (0 until products.length()).map { i ->
            val product = products.getJSONObject(i)
            val id = product.getString("id")
            // The name falls back to "name" when "displayName" is empty. The number is tried as
            // "number", then IBAN, then BBAN. Recipes are matched by arrangementId equal to the
            // product id.
            Account(
                id = id,
                name = product.optString("displayName").ifEmpty { product.optString("name") },
                bban = product.text("BBAN"),
                iban = product.text("IBAN"),
                number = product.text("number") ?: product.text("IBAN") ?: product.text("BBAN"),
                currency = product.text("currency"),
                type = type,
                actionRecipes = recipes.filter { it.arrangementId == id },
            )
        }
        return Accounts {
            name = kind.text("name")
            this.type = type
            this.accounts = accounts
        }
    }

    /**
     * Missing keys, JSON nulls and empty strings all become null, because isNull is true both for
     * an absent key and for JSONObject.NULL.
     */
    private fun JSONObject.text(key: String): String? = if (isNull(key)) null else optString(key).ifEmpty { null }

    private companion object {
        /**
         * The page size of the single recipes request.
         */
        const val RECIPES_LIMIT = 1000

        /** The product summary's product kinds, in the order the settings list them. */
        val PRODUCT_KINDS = listOf(
            "currentAccounts" to AccountType.CURRENT_ACCOUNT,
            "savingsAccounts" to AccountType.SAVINGS_ACCOUNT,
            "termDeposits" to AccountType.TERM_DEPOSIT,
            "loans" to AccountType.LOAN,
            "creditCards" to AccountType.CREDIT_CARD,
            "debitCards" to AccountType.DEBIT_CARD,
            "investmentAccounts" to AccountType.INVESTMENT_ACCOUNT,
            "generalAccounts" to AccountType.GENERAL_ACCOUNT,
        )
    }
}

/*
 * Holds a total count and a list of action recipes for a response, and both are required. Moshi
 * can read it, and Android can pass it as a Parcelable; a Builder fills it step by step.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ActionRecipesGetResponseBody (
    @Json(name = "totalCount")
    public val totalCount: Long,
    @Json(name = "actionRecipes")
    public val actionRecipes: List<ActionRecipe>
) : Parcelable {

    /**
     * Joins the fields with a comma and no space, as in
     * ActionRecipesGetResponseBody(totalCount=2,actionRecipes=[...]).
     */
    override fun toString(): String =
        "ActionRecipesGetResponseBody(totalCount=$totalCount,actionRecipes=$actionRecipes)"

    public class Builder {
        public var totalCount: Long? = null

        public fun setTotalCount(totalCount: Long): Builder = apply {
            this.totalCount = totalCount
        }

        // The plain setter is hidden from Java so that the fluent setter below is the one it sees.
        @set:JvmSynthetic
        public var actionRecipes: List<ActionRecipe>? = null

        public fun setActionRecipes(actionRecipes: List<ActionRecipe>): Builder = apply {
            this.actionRecipes = actionRecipes
        }

        /**
         * Throws NullPointerException if either field was never set.
         */
        public fun build(): ActionRecipesGetResponseBody = ActionRecipesGetResponseBody(
            totalCount = this.totalCount!!,
            actionRecipes = this.actionRecipes!!)
    }
}

/*
 * Holds an optional list of action recipe specifications. Moshi reads and writes it through a
 * generated adapter, and Android can pass it between components as a Parcelable. The nested
 * Builder and a top-level factory function offer a step-by-step way to fill it.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ActionRecipeSpecificationsGetResponseBody (
    @Json(name = "actionRecipeSpecifications")
    public val actionRecipeSpecifications: List<ActionRecipeSpecification>? = null
) : Parcelable {

    public class Builder {
        // The plain setter is hidden from Java so that the fluent setter below is the one it sees.
        @set:JvmSynthetic
        public var actionRecipeSpecifications: List<ActionRecipeSpecification>? = null

        public fun setActionRecipeSpecifications(actionRecipeSpecifications: List<ActionRecipeSpecification>?):
                Builder = apply {
            this.actionRecipeSpecifications = actionRecipeSpecifications
        }

        /**
         * If the setter was never called, build passes null, which matches the constructor's
         * default.
         */
        public fun build(): ActionRecipeSpecificationsGetResponseBody = ActionRecipeSpecificationsGetResponseBody(
            actionRecipeSpecifications = this.actionRecipeSpecifications)
    }
}

package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import java.util.Objects

/**
 * Default values related to the specified action defined by the ActionRecipeSpec.
 *
 * @param amount default amount to be shown
 * @param actions list of SpecificationActions
 */
@JsonClass(generateAdapter = true)
@Parcelize
class ActionRecipeSpecificationDefaults(
    /* default amount to be shown */
    @Json(name = "amount")
    val amount: String? = null,

    /* list of SpecificationActions */
    @Json(name = "actions")
    val actions: List<SpecificationAction>? = null,

    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {
    /**
     * Value equality over all three fields; lists and maps compare element by element, so two
     * instances parsed from the same JSON are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ActionRecipeSpecificationDefaults &&
                amount == other.amount &&
                actions == other.actions &&
                additions == other.additions
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances always share a hash.
     */
    override fun hashCode(): Int = Objects.hash(amount, actions, additions)

    override fun toString(): String {
        return "ActionRecipeSpecificationDefaults(" +
                "amount=$amount," +
                "actions=$actions," +
                "additions=$additions" +
                ")"
    }

    /**
     * Mutable holder for building an instance step by step; each setter returns this same builder
     * so calls can be chained.
     */
    class Builder {
        /* default amount to be shown */
        var amount: String? = null

        /* list of SpecificationActions */
        var actions: List<SpecificationAction>? = null

        var additions: Map<String, String>? = null

        /* default amount to be shown */
        fun setAmount(amount: String?): Builder {
            this.amount = amount

            return this
        }

        /* list of SpecificationActions */
        fun setActions(actions: List<SpecificationAction>?): Builder {
            this.actions = actions

            return this
        }

        fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions

            return this
        }

        /**
         * Fields never set stay null, so an empty builder yields an instance with every field
         * null.
         */
        fun build(): ActionRecipeSpecificationDefaults =
            ActionRecipeSpecificationDefaults(
                amount,
                actions,
                additions
            )
    }
}

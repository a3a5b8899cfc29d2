package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * Moshi builds the JSON adapter from these annotations, and Parcelize writes the Parcelable code
 * from the constructor properties.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class ActionRecipePutRequestBody(
        /** The actions to be included in the recipe. */
        @Json(name="actions") val actions: List<ActionParent>,
        /** Marks whether the recipe is activated */
        @Json(name="active") val active: Boolean,
        /** The amount relevant to the recipe (where applicable) */
        @Json(name="amount") val amount: String? = null,
        /** The account involved in the event. */
        @Json(name="arrangementId") val arrangementId: String? = null,
        /** The frequency at which this recipe should be executed. */
        @Json(name="recurrence") val recurrence: Recurrence? = null,
        /** A user-defined name for the recipe. */
        @Json(name="name") val name: String? = null,
        /** Client metadata mapped to the action recipe */
        @Json(name="additions") val additions: Map<String, String>? = null) : Parcelable {

    /**
     * Compares all seven properties by value. hashCode below uses the same set, so equal bodies
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is ActionRecipePutRequestBody)
            return false
        return this.actions == other.actions &&
            this.active == other.active &&
            this.amount == other.amount &&
            this.arrangementId == other.arrangementId &&
            this.recurrence == other.recurrence &&
            this.name == other.name &&
            this.additions == other.additions
    }

    override fun hashCode(): Int = Objects.hash(actions, active, amount, arrangementId,
        recurrence, name, additions)

    /**
     * Lists every property, so amount and additions appear wherever this is printed.
     */
    override fun toString(): String = StringBuilder("ActionRecipePutRequestBody(")
            .append("actions=").append(actions).append(",")
            .append("active=").append(active).append(",")
            .append("amount=").append(amount).append(",")
            .append("arrangementId=").append(arrangementId).append(",")
            .append("recurrence=").append(recurrence).append(",")
            .append("name=").append(name).append(",")
            .append("additions=").append(additions)
            .append(")")
            .toString()

    /**
     * No file descriptors are parcelled, so there are no content flags.
     */
    override fun describeContents(): Int = 0

    /**
     * A mutable builder. Setters return the same builder for chaining, and the properties can also
     * be assigned directly.
     */
    class Builder {
        /** The actions to be included in the recipe. */
        fun setActions(actions: List<ActionParent>): Builder = apply { this.actions = actions
            }

        var actions: List<ActionParent>? = null

        /** Marks whether the recipe is activated */
        var active: Boolean? = null

        /** Client metadata mapped to the action recipe */
        fun setAdditions(additions: Map<String, String>?): Builder = apply { this.additions = additions
            }

        var additions: Map<String, String>? = null

        /** The amount relevant to the recipe (where applicable) */
        fun setAmount(amount: String?): Builder = apply { this.amount = amount
            }

        var amount: String? = null

        /** The account involved in the event. */
        fun setArrangementId(arrangementId: String?): Builder = apply { this.arrangementId = arrangementId
            }

        var arrangementId: String? = null

        /** A user-defined name for the recipe. */
        fun setName(name: String?): Builder = apply { this.name = name
            }

        var name: String? = null

        /** The frequency at which this recipe should be executed. */
        fun setRecurrence(recurrence: Recurrence?): Builder = apply { this
                .recurrence = recurrence }

        var recurrence: Recurrence? = null

        /** Marks whether the recipe is activated */
        fun setActive(active: Boolean): Builder = apply { this.active = active
            }

        /**
         * Throws NullPointerException when actions or active was never set. Unset optional fields
         * stay null.
         */
        fun build(): ActionRecipePutRequestBody = ActionRecipePutRequestBody(
            actions!!,
            active!!,
            amount,
            arrangementId,
            recurrence,
            name,
            additions
        )
    }
}

/**
 * Builds a [ActionRecipePutRequestBody] by running [initializer] on a fresh [ActionRecipePutRequestBody.Builder].
 */
fun ActionRecipePutRequestBody(initializer: ActionRecipePutRequestBody.Builder.() ->
		Unit): ActionRecipePutRequestBody = ActionRecipePutRequestBody.Builder().apply(initializer).build()

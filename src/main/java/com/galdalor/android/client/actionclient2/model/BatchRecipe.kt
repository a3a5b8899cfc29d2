/*
 * Immutable model of a batch recipe that Moshi reads from and writes to JSON and that can be
 * passed in a Parcel. Equality, hashing and the string form all cover the same ten properties. A
 * mutable Builder collects values field by field. A top-level function of the same name runs a
 * lambda on a fresh Builder and then builds it. specificationId, actions and active must be set
 * before build(); the rest stay null if unset.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
class BatchRecipe(
    @Json(name = "specificationId")
    val specificationId: String,

    @Json(name = "actions")
    val actions: List<ActionParent>,

    @Json(name = "active")
    val active: Boolean,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "userId")
    val userId: String? = null,

    @Json(name = "amount")
    val amount: String? = null,

    @Json(name = "arrangementId")
    val arrangementId: String? = null,

    @Json(name = "recurrence")
    val recurrence: Recurrence? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * This is a plain class, not a data class, so without this override equality would be by
     * identity; the lists and maps here are compared by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is BatchRecipe &&
            specificationId == other.specificationId &&
            actions == other.actions &&
            active == other.active &&
            id == other.id &&
            userId == other.userId &&
            amount == other.amount &&
            arrangementId == other.arrangementId &&
            recurrence == other.recurrence &&
            name == other.name &&
            additions == other.additions
    }

    /**
     * Hashes exactly the properties compared in equals, so equal recipes always hash alike.
     */
    override fun hashCode(): Int = Objects.hash(specificationId, actions, active, id, userId, amount,
        arrangementId, recurrence, name, additions)

    override fun toString(): String = "BatchRecipe(specificationId=$specificationId,actions=$actions," +
        "active=$active,id=$id,userId=$userId,amount=$amount,arrangementId=$arrangementId," +
        "recurrence=$recurrence,name=$name,additions=$additions)"

    class Builder {
        var specificationId: String? = null
        var actions: List<ActionParent>? = null
        var active: Boolean? = null
        var id: String? = null
        var userId: String? = null
        var amount: String? = null
        var arrangementId: String? = null
        var recurrence: Recurrence? = null
        var name: String? = null
        var additions: Map<String, String>? = null

        fun setSpecificationId(specificationId: String) = apply { this.specificationId = specificationId }

        fun setActions(actions: List<ActionParent>) = apply { this.actions = actions }

        fun setActive(active: Boolean) = apply { this.active = active }

        fun setId(id: String?) = apply { this.id = id }

        fun setUserId(userId: String?) = apply { this.userId = userId }

        fun setAmount(amount: String?) = apply { this.amount = amount }

        fun setArrangementId(arrangementId: String?) = apply { this.arrangementId = arrangementId }

        fun setRecurrence(recurrence: Recurrence?) = apply { this.recurrence = recurrence }

        fun setName(name: String?) = apply { this.name = name }

        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * The !! on the three required fields throws NullPointerException if any was never set; a
         * builder given only a name fails here.
         */
        fun build() = BatchRecipe(
            specificationId = specificationId!!,
            actions = actions!!,
            active = active!!,
            id = id,
            userId = userId,
            amount = amount,
            arrangementId = arrangementId,
            recurrence = recurrence,
            name = name,
            additions = additions,
        )
    }
}

/**
 * Lets callers write BatchRecipe { setName("x") } with the lambda inlined; it fails like build()
 * when required fields are missing.
 */
inline fun BatchRecipe(initializer: (BatchRecipe.Builder.() -> Unit)): BatchRecipe {
    val builder = BatchRecipe.Builder()
    builder.initializer()
    return builder.build()
}

/*
 * Holds one action recipe as returned in a get response. Moshi maps each JSON key to a constructor
 * property, and Parcelize lets the object pass between Android components. Four properties are
 * required, and the other seven default to null. Equality, hashing and text form are written by
 * hand over all eleven properties. A nested Builder gathers values in mutable nullable fields
 * before build() creates the object, and the top-level function of the same name drives that
 * Builder from a lambda.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime
import java.util.Objects

import kotlinx.android.parcel.Parcelize

/**
 * The generated Moshi adapter fails on a body that lacks any of the four non-null keys, while
 * absent optional keys keep their null default.
 */
@JsonClass(generateAdapter = true)


@Parcelize
public class ActionRecipeGetResponseBody (
    @Json(name = "id")
    val id: kotlin.String,
    /* The Specification to which this action recipe adheres. This field is immutable. */
    @Json(name = "specificationId")
    val specificationId: kotlin.String,
    /* Defines the action graph. */
    @Json(name = "actions")
    val actions: kotlin.collections.List<Action>,
    /* Determines if the action recipe is active and will be processed. */
    @Json(name = "active")
    val active: kotlin.Boolean,
    @Json(name = "userId")
    val userId: kotlin.String? = null,
    @Json(name = "amount")
    val amount: kotlin.String? = null,
    /* The ArrangementId on which this action will act on. Typically a source or destination for an amount. */
    @Json(name = "arrangementId")
    val arrangementId: kotlin.String? = null,
    @Json(name = "createdOn")
    val createdOn: java.time.OffsetDateTime? = null,
    @Json(name = "recurrence")
    val recurrence: Recurrence? = null,
    @Json(name = "name")
    val name: kotlin.String? = null,
    /* ActionRecipe dependent additional data needed by the backend for execution. */
    @Json(name = "additions")
    val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
) : Parcelable
{

    // Compares all eleven properties. The actions list and additions map compare by content, so
    // two separately parsed bodies with the same values are equal. Any other type, including null,
    // returns false.
    override fun equals(other: Any?): Boolean {
        if (other is ActionRecipeGetResponseBody) {
            if (id == other.id && specificationId == other.specificationId
                && actions == other.actions && active == other.active
                && userId == other.userId && amount == other.amount
                && arrangementId == other.arrangementId
                && createdOn == other.createdOn
                && recurrence == other.recurrence && name == other.name
                && additions == other.additions) {
                return true
            }
        }
        return false
    }

    // Hashes the same eleven properties that equals compares, so equal objects get equal hashes. A
    // null property counts as 0 in Objects.hash. Adding a property means updating equals, hashCode
    // and toString together.
    override fun hashCode(): Int {
        return Objects.hash(id, specificationId, actions, active, userId, amount, arrangementId, createdOn, recurrence,
            name, additions)
    }

    override fun toString(): String {
        return "ActionRecipeGetResponseBody(id=$id,specificationId=$specificationId,actions=$actions" +
            ",active=$active,userId=$userId,amount=$amount,arrangementId=$arrangementId,createdOn=$createdOn" +
            ",recurrence=$recurrence,name=$name,additions=$additions)"
    }

    // Every field starts as null, so values can be set in any order or left out. The required ones
    // are checked only when build() runs.
    class Builder {
        var id: String? = null
        var specificationId: String? = null
        var actions: List<Action>? = null
        var active: Boolean? = null
        var userId: String? = null
        var amount: String? = null
        var arrangementId: String? = null
        var createdOn: OffsetDateTime? = null
        var recurrence: Recurrence? = null
        var name: String? = null
        var additions: Map<String, String>? = null

        fun setId(id: String): Builder {
            this.id = id
            return this
        }
        fun setSpecificationId(specificationId: String): Builder {
            this.specificationId = specificationId
            return this
        }
        fun setActions(actions: List<Action>): Builder {
            this.actions = actions
            return this
        }

        fun setActive(active: Boolean): Builder {
            this.active = active
            return this
        }

        fun setUserId(userId: String?): Builder {
            this.userId = userId
            return this
        }
        fun setAmount(amount: String?): Builder {
            this.amount = amount
            return this
        }
        fun setArrangementId(arrangementId: String?): Builder {
            this.arrangementId = arrangementId
            return this
        }

        fun setCreatedOn(createdOn: OffsetDateTime?): Builder {
            this.createdOn = createdOn
            return this
        }

        fun setRecurrence(recurrence: Recurrence?): Builder {
            this.recurrence = recurrence
            return this
        }
        fun setName(name: String?): Builder {
            this.name = name
            return this
        }
        fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        /**
         * The !! on id, specificationId, actions and active throws NullPointerException when any
         * of them was never set. For example, setting only id and active fails here before any
         * object is created. The optional fields pass through as they are.
         */
        fun build(): ActionRecipeGetResponseBody {
            return  ActionRecipeGetResponseBody(id!!, specificationId!!, actions!!, active!!, userId, amount, arrangementId, createdOn, recurrence, name, additions)
        }
    }
}

/**
 * The lambda runs with a fresh Builder as its receiver, so it can assign the fields directly, for
 * example { id = "a"; specificationId = "s"; actions = listOf(); active = true }. It must set all
 * four required fields, or build() throws.
 */
public inline fun ActionRecipeGetResponseBody(initBlock: ActionRecipeGetResponseBody.Builder.() -> Unit): ActionRecipeGetResponseBody =
    ActionRecipeGetResponseBody.Builder().apply(initBlock).build()

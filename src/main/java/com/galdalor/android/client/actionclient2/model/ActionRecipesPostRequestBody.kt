/*
 * Defines an immutable, parcelable request body for posting action recipes, read from and written
 * to JSON by Moshi under keys that match the property names. Three properties are required
 * (specificationId, actions, active) and six are optional and default to null. The equality, hash
 * and string methods all work over the same nine values. A mutable Builder gathers values through
 * chainable setters or direct assignment from Kotlin, and build() creates the body, failing if a
 * required value was never set.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * Wrapper class to define the body required for the post request for action recipes
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class ActionRecipesPostRequestBody(
	@Json(name = "specificationId")
	public val specificationId: String,
	@Json(name = "actions")
	public val actions: List<ActionParent>,
	@Json(name = "active")
	public val active: Boolean,
	@Json(name = "userId")
	public val userId: String? = null,
	@Json(name = "amount")
	public val amount: String? = null,
	@Json(name = "arrangementId")
	public val arrangementId: String? = null,
	@Json(name = "recurrence")
	public val recurrence: Recurrence? = null,
	@Json(name = "name")
	public val name: String? = null,
	@Json(name = "additions")
	public val additions: Map<String, String>? = null
) : Parcelable {
	/**
	 * Two bodies are equal when all nine properties are equal; the list and map compare element by
	 * element using their elements' own equals.
	 */
	public override fun equals(other: Any?): Boolean = other is ActionRecipesPostRequestBody &&
		specificationId == other.specificationId &&
		actions == other.actions &&
		active == other.active &&
		userId == other.userId &&
		amount == other.amount &&
		arrangementId == other.arrangementId &&
		recurrence == other.recurrence &&
		name == other.name &&
		additions == other.additions

	/**
	 * Hashes exactly the properties that equals compares, so equal bodies always produce equal
	 * hash codes.
	 */
	public override fun hashCode(): Int = Objects.hash(specificationId, actions, active, userId, amount,
		arrangementId, recurrence, name, additions)

	/**
	 * Null optional properties appear as the text "null".
	 */
	public override fun toString(): String =
		"ActionRecipesPostRequestBody(specificationId=$specificationId,actions=$actions,active=$active," +
		"userId=$userId,amount=$amount,arrangementId=$arrangementId,recurrence=$recurrence,name=$name," +
		"additions=$additions)"

	/**
	 * Every builder field is nullable, so a half-filled builder is allowed; required values are
	 * checked only in build().
	 */
	public class Builder {
		/**
		 * Hiding the setter from Java makes Java callers use the chainable setX methods, while
		 * Kotlin code such as the DSL function can assign the property directly.
		 */
		@set:JvmSynthetic
		public var specificationId: String? = null

		@set:JvmSynthetic
		public var actions: List<ActionParent>? = null

		@set:JvmSynthetic
		public var active: Boolean? = null

		@set:JvmSynthetic
		public var userId: String? = null

		@set:JvmSynthetic
		public var amount: String? = null

		@set:JvmSynthetic
		public var arrangementId: String? = null

		@set:JvmSynthetic
		public var recurrence: Recurrence? = null

		@set:JvmSynthetic
		public var name: String? = null

		@set:JvmSynthetic
		public var additions: Map<String, String>? = null

		public fun setSpecificationId(specificationId: String): Builder {
			this.specificationId = specificationId
			return this
		}

		public fun setActions(actions: List<ActionParent>): Builder {
			this.actions = actions
			return this
		}

		public fun setActive(active: Boolean): Builder {
			this.active = active
			return this
		}

		/**
		 * Optional setters accept null, so they can also clear a value set earlier.
		 */
		public fun setUserId(userId: String?): Builder {
			this.userId = userId
			return this
		}

		public fun setAmount(amount: String?): Builder {
			this.amount = amount
			return this
		}

		public fun setArrangementId(arrangementId: String?): Builder {
			this.arrangementId = arrangementId
			return this
		}

		public fun setRecurrence(recurrence: Recurrence?): Builder {
			this.recurrence = recurrence
			return this
		}

		public fun setName(name: String?): Builder {
			this.name = name
			return this
		}

		public fun setAdditions(additions: Map<String, String>?): Builder {
			this.additions = additions
			return this
		}

		/**
		 * The !! throws NullPointerException for an unset required value, e.g.
		 * Builder().setActive(true).build() fails on specificationId. The builder is not reset
		 * afterwards, so it can build again.
		 */
		public fun build(): ActionRecipesPostRequestBody = ActionRecipesPostRequestBody(
			specificationId = specificationId!!,
			actions = actions!!,
			active = active!!,
			userId = userId,
			amount = amount,
			arrangementId = arrangementId,
			recurrence = recurrence,
			name = name,
			additions = additions
		)
	}
}

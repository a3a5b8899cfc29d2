package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property actions List of actions to be performed when thresholds are met
 * @property recurrence Recurrence of the recipe
 */
@JsonClass(generateAdapter = true)
class ActionRecipePutRequestBody
/**
 * @param actions List of actions to be performed when thresholds are met
 * @param recurrence Recurrence of the recipe
 */
internal constructor(

	@Json(name = "actions") val actions: List<ActionParent>,

	@Json(name = "active") val active: Boolean,

	@Json(name = "amount") val amount: String? = null,

	@Json(name = "arrangementId") val arrangementId: String? = null,

    @Json(name = "recurrence") val recurrence: Recurrence? = null,

    @Json(name = "name") val name: String? = null,

    @Json(name = "additions") val additions: Map<String, String>? = null

) {

	// Unlike JSON decoding, actions and active have defaults here (an empty list and false), so
	// build never fails for missing fields.
	class Builder {

		private var actions: List<ActionParent> = mutableListOf()
		private var active: Boolean = false
		private var amount: String? = null

		private var arrangementId: String? = null
		private var recurrence: Recurrence? = null
		private var name: String? = null
		private var additions: Map<String, String>? = null

		/**
		 * Set [actions]
		 * List of actions to be performed when thresholds are met
		 */
		fun actions(actions: List<ActionParent>) = apply {
			this.actions = actions
		}

		/**
		 * Set [active]
		 */
		fun active(active: Boolean) = apply {
			this.active = active
		}

		/**
		 * Set [amount]
		 */
		fun amount(amount: String) = apply {
			// Setters take non-null values, so a field cannot be reset to null through the builder
			// once it is set.
			this.amount = amount
		}

		/**
		 * Set [arrangementId]
		 */
		fun arrangementId(arrangementId: String) = apply {
			this.arrangementId = arrangementId
		}

		/**
		 * Set [recurrence]
		 * Recurrence of the recipe
		 */
		fun recurrence(recurrence: Recurrence) = apply {
			this.recurrence = recurrence
		}

		/**
		 * Set [name]
		 */
		fun name(name: String) = apply {
			this.name = name
		}

		/**
		 * Set [additions]
		 */
		fun additions(additions: Map<String, String>) = apply {
			this.additions = additions
		}

		fun build(): ActionRecipePutRequestBody = ActionRecipePutRequestBody(
			actions,
			active,
			amount,
			arrangementId,
			recurrence,
			name,
			additions
		)

	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}

		if (other !is ActionRecipePutRequestBody) {
			return false
		}

		// Compares the same seven fields that hashCode mixes, which keeps the two consistent.
		return actions == other.actions &&
			active == other.active &&
			amount == other.amount &&
			arrangementId == other.arrangementId &&
			recurrence == other.recurrence &&
			name == other.name &&
			additions == other.additions
	}

	// A null optional field contributes 0.
	override fun hashCode(): Int = (31 *
	(31 *
	(31 *
	(31 *
	(31 *
	(31 *
	(31 *
	31 + this.actions.hashCode() + this.active.hashCode()) +
			(amount?.hashCode() ?: 0) + (arrangementId?.hashCode() ?:
				0)) + (recurrence?.hashCode() ?: 0)) +
		(name?.hashCode() ?: 0)) +
		(additions?.hashCode() ?: 0))))
}

/**
 * Runs the initializer on a fresh Builder, so unset fields keep the Builder defaults. Example:
 * ActionRecipePutRequestBody { actions(list) } yields active = false.
 */
fun ActionRecipePutRequestBody(initializer: ActionRecipePutRequestBody.Builder.() ->
		Unit): ActionRecipePutRequestBody = ActionRecipePutRequestBody.Builder().apply(initializer).build()

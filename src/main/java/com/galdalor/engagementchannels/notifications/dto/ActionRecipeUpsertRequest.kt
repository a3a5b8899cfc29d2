/*
 * Holds an action-recipe request as an immutable value with field-by-field equality, hashing and
 * text form. Because the constructor is private, instances come only from the nested Builder.
 * Callers fill the Builder through chained setters or the top-level lambda factory. build() then
 * checks the three required fields and passes all seven into a new instance.
 */
package com.galdalor.engagementchannels.notifications.dto

import java.math.BigDecimal

class ActionRecipeUpsertRequest private constructor(
    val id: String?,
    val name: String?,
    val specificationId: String,
    val active: Boolean,
    val actions: List<String>,
    val amount: BigDecimal? = null,
    val arrangementId: String? = null
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ActionRecipeUpsertRequest) return false
        // amount is compared with BigDecimal.equals, which also compares scale, so amounts 1.0 and
        // 1.00 make two requests unequal; actions compares element by element in order.
        return id == o.id && name == o.name && specificationId == o.specificationId && active == o.active && actions == o.actions && amount == o.amount && arrangementId == o.arrangementId
    }

    override fun hashCode(): Int {
        // Combines fields with the usual 31 multiplier, with null fields counting as 0 and active
        // as 1 or 0, so equal requests hash alike.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + specificationId.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + actions.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (arrangementId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionRecipeUpsertRequest(" +
            "id=$id, " +
            "name=$name, " +
            "specificationId=$specificationId, " +
            "active=$active, " +
            "actions=$actions, " +
            "amount=$amount, " +
            "arrangementId=$arrangementId" +
            ")"
    }

    /**
     * Every field is nullable so the Builder can be filled in any order; nothing is checked until
     * build().
     */
    class Builder {
        var id: String? = null
        var name: String? = null
        var specificationId: String? = null
        var active: Boolean? = null
        var actions: List<String>? = null
        var amount: BigDecimal? = null
        var arrangementId: String? = null

        fun setId(id: String?) = apply { this.id = id }
        fun setName(name: String?) = apply { this.name = name }
        fun setSpecificationId(specificationId: String) =
            apply { this.specificationId = specificationId }

        fun setActive(active: Boolean) = apply { this.active = active }
        fun setActions(actions: List<String>) = apply { this.actions = actions }
        fun setAmount(amount: BigDecimal?) = apply { this.amount = amount }
        fun setArrangementId(arrangementId: String?) = apply { this.arrangementId = arrangementId }

        /**
         * checkNotNull throws IllegalStateException if specificationId, active or actions was
         * never set; id, name, amount and arrangementId may stay null.
         */
        fun build() = ActionRecipeUpsertRequest(
            id,
            name,
            checkNotNull(specificationId),
            checkNotNull(active),
            checkNotNull(actions),
            amount,
            arrangementId
        )
    }
}

/**
 * Lets callers write ActionRecipeUpsertRequest { specificationId = s; active = true; actions =
 * emptyList() }, with the block running on a fresh Builder before build().
 */
fun ActionRecipeUpsertRequest(init: ActionRecipeUpsertRequest.Builder.() -> Unit): ActionRecipeUpsertRequest =
    ActionRecipeUpsertRequest.Builder().apply(init).build()

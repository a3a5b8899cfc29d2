/*
 * ActionRecipe holds a recipe of Actions as a Parcelable value read from JSON through Moshi. Four
 * values are required: id, specificationId, actions and active. The others may be null. equals,
 * hashCode and toString all use the same eleven fields, so two recipes with equal field values are
 * equal and share a hash. The nested Builder and the top-level DSL function build recipes step by
 * step, and the required fields are only checked when build runs.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * A recipe made of a list of [Action]s.
 * @param id The ID of the recipe.
 * @param specificationId The ID of the specification of the recipe.
 * @param actions The list of actions within the recipe.
 * @param active The active status of the recipe.
 * @param userId The ID of the user associated with the recipe.
 * @param amount The amount as a decimal string.
 * @param arrangementId The ID of the arrangement associated with the recipe.
 * @param createdOn The date of creation of the recipe.
 * @param recurrence The recurrence of the recipe.
 * @param name The name of the recipe.
 * @param additions Additional values.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class ActionRecipe(
  @Json(name = "id")
  public val id: kotlin.String,
  @Json(name = "specificationId")
  public val specificationId: kotlin.String,
  @Json(name = "actions")
  public val actions: kotlin.collections.List<com.galdalor.android.client.actionclient2.model.Action>,
  @Json(name = "active")
  public val active: kotlin.Boolean,
  @Json(name = "userId")
  public val userId: kotlin.String? = null,
  @Json(name = "amount")
  public val amount: kotlin.String? = null,
  @Json(name = "arrangementId")
  public val arrangementId: kotlin.String? = null,
  @Json(name = "createdOn")
  public val createdOn: java.time.OffsetDateTime? = null,
  @Json(name = "recurrence")
  public val recurrence: com.galdalor.android.client.actionclient2.model.Recurrence? = null,
  @Json(name = "name")
  public val name: kotlin.String? = null,
  @Json(name = "additions")
  public val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,
) : android.os.Parcelable {
  /**
   * Fields are compared with ==, so nullable fields match when both are null. actions is compared
   * by List equality, meaning element by element and in order.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (other is ActionRecipe) {
      return id == other.id && specificationId == other.specificationId && actions == other.actions &&
          active == other.active && userId == other.userId && amount == other.amount &&
          arrangementId == other.arrangementId && createdOn == other.createdOn &&
          recurrence == other.recurrence && name == other.name && additions == other.additions
    }
    return false
  }

  /**
   * Objects.hash takes the same fields as equals, which keeps the hash contract. A null field
   * counts as 0, and active is boxed to a Boolean first.
   */
  override fun hashCode(): kotlin.Int {
    return Objects.hash(id, specificationId, actions, active, userId, amount, arrangementId, createdOn, recurrence,
        name, additions)
  }

  /**
   * Null optional fields print as the text "null". Nested values print through their own toString.
   */
  override fun toString(): kotlin.String {
    return buildString {
      append("ActionRecipe(")
      append("id=")
      append(id)
      append(",specificationId=")
      append(specificationId)
      append(",actions=")
      append(actions)
      append(",active=")
      append(active)
      append(",userId=")
      append(userId)
      append(",amount=")
      append(amount)
      append(",arrangementId=")
      append(arrangementId)
      append(",createdOn=")
      append(createdOn)
      append(",recurrence=")
      append(recurrence)
      append(",name=")
      append(name)
      append(",additions=")
      append(additions)
      append(")")
    }
  }

  /**
   * Kotlin DSL builder for [ActionRecipe].
   */
  public class Builder {
    /**
     * All Builder fields are nullable and start as null, so a recipe can be put together in any
     * order. Missing required values only show up in build.
     */
    public var actions: kotlin.collections.List<com.galdalor.android.client.actionclient2.model.Action>? = null

    /**
     * Because active is a nullable Boolean, an unset value (null) can be told apart from an
     * explicit false. build rejects null.
     */
    public var active: kotlin.Boolean? = null

    public var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

    public var amount: kotlin.String? = null

    public var arrangementId: kotlin.String? = null

    public var createdOn: java.time.OffsetDateTime? = null

    public var id: kotlin.String? = null

    public var name: kotlin.String? = null

    public var recurrence: com.galdalor.android.client.actionclient2.model.Recurrence? = null

    public var specificationId: kotlin.String? = null

    public var userId: kotlin.String? = null

    /**
     * Each setter stores its value and returns the same Builder, so calls can be chained. The
     * setters for required fields take non-null arguments.
     */
    public fun setActions(actions: kotlin.collections.List<com.galdalor.android.client.actionclient2.model.Action>): Builder = this.apply {
      this.actions = actions
    }

    public fun setActive(active: kotlin.Boolean): Builder = this.apply {
      this.active = active
    }

    public fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?): Builder = this.apply {
      this.additions = additions
    }

    public fun setAmount(amount: kotlin.String?): Builder = this.apply {
      this.amount = amount
    }

    public fun setArrangementId(arrangementId: kotlin.String?): Builder = this.apply {
      this.arrangementId = arrangementId
    }

    public fun setCreatedOn(createdOn: java.time.OffsetDateTime?): Builder = this.apply {
      this.createdOn = createdOn
    }

    public fun setId(id: kotlin.String): Builder = this.apply {
      this.id = id
    }

    public fun setName(name: kotlin.String?): Builder = this.apply {
      this.name = name
    }

    public fun setRecurrence(recurrence: com.galdalor.android.client.actionclient2.model.Recurrence?): Builder = this.apply {
      this.recurrence = recurrence
    }

    public fun setSpecificationId(specificationId: kotlin.String): Builder = this.apply {
      this.specificationId = specificationId
    }

    public fun setUserId(userId: kotlin.String?): Builder = this.apply {
      this.userId = userId
    }

    /**
     * The required fields are unwrapped with !!, in argument order, so the first null one throws a
     * NullPointerException. For example, a Builder with only id set fails at specificationId.
     * Optional fields are passed through as they are, null included.
     */
    public fun build(): ActionRecipe = ActionRecipe(
      id = id!!,
      specificationId = specificationId!!,
      actions = actions!!,
      active = active!!,
      userId = userId,
      amount = amount,
      arrangementId = arrangementId,
      createdOn = createdOn,
      recurrence = recurrence,
      name = name,
      additions = additions,
    )
  }
}

@Suppress("FunctionName")
@JvmSynthetic
public fun ActionRecipe(initializer: ActionRecipe.Builder.() -> Unit): ActionRecipe {
    // The initializer runs on a new Builder through apply, and then build checks the required
    // fields.
    return ActionRecipe.Builder().apply(initializer).build()
}

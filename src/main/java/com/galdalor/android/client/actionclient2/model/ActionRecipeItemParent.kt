/*
 * Holds an action recipe's active flag, optional name and extra string attributes. It is read and
 * written as JSON through its Moshi adapter and passed between Android components as a Parcelable.
 * A nested Builder and a top-level function of the same name allow step-by-step construction that
 * ends in the primary constructor.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class ActionRecipeItemParent(
  /* If the action recipe is active or inactive */
  @Json(name = "active")
  public val active: Boolean,
  /* Action recipe name */
  @Json(name = "name")
  public val name: String? = null,
  /* Additional attributes for the action recipe */
  @Json(name = "additions")
  public val additions: Map<String, String>? = null
) : Parcelable {
  /**
   * Value equality over all three properties, with additions compared as maps. hashCode uses the
   * same three, so equal objects hash alike.
   */
  override fun equals(other: Any?): Boolean =
      other is ActionRecipeItemParent && active == other.active && name == other.name &&
      additions == other.additions

  override fun hashCode(): Int = Objects.hash(active, name, additions)

  override fun toString(): String =
      "ActionRecipeItemParent(active=$active,name=$name,additions=$additions)"

  public class Builder {
    /**
     * Nullable so that an unset flag can be detected. build() throws NullPointerException through
     * !! if setActive was never called.
     */
    public var active: Boolean? = null

    public var name: String? = null

    public var additions: Map<String, String>? = null

    public fun setActive(active: Boolean): Builder {
      this.active = active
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

    public fun build(): ActionRecipeItemParent = ActionRecipeItemParent(active!!, name, additions)
  }
}

/**
 * Example: ActionRecipeItemParent { active = true; name = "x" } runs the block on a new Builder
 * and returns an object whose additions is null.
 */
public inline fun ActionRecipeItemParent(initBlock: ActionRecipeItemParent.Builder.() -> Unit): ActionRecipeItemParent =
    ActionRecipeItemParent.Builder().apply(initBlock).build()

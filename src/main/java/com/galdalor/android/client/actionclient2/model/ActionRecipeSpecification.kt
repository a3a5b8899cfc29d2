/*
 * Holds an action recipe specification as an immutable value whose eight properties are all
 * optional and default to null. Each property maps one to one onto a JSON name for Moshi's
 * generated adapter, and the class is Parcelable. Equality, hashing and the text form all cover
 * the same eight properties. A nested Builder collects values one at a time before build creates
 * the instance.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
class ActionRecipeSpecification(

    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "category") val category: String? = null,
    @Json(name = "userDefinable") val userDefinable: Boolean? = null,
    @Json(name = "actions") val actions: List<SpecificationAction>? = null,
    @Json(name = "digestEnabled") val digestEnabled: Boolean? = null,
    @Json(name = "recipeDefaults") val recipeDefaults: ActionRecipeSpecificationDefaults? = null

    ) : Parcelable {

    /**
     * Compares property by property, so two instances holding equal values are equal even though
     * this is not a data class; the actions lists compare element by element.
     */
    override fun equals(other: Any?): Boolean =
        other is ActionRecipeSpecification &&
            id == other.id &&
            name == other.name &&
            type == other.type &&
            category == other.category &&
            userDefinable == other.userDefinable &&
            actions == other.actions &&
            digestEnabled == other.digestEnabled &&
            recipeDefaults == other.recipeDefaults

    /**
     * Hashes the same eight properties that equals compares, so equal instances get equal hash
     * codes.
     */
    override fun hashCode(): Int =
        Objects.hash(id, name, type, category, userDefinable, actions, digestEnabled, recipeDefaults)

    /**
     * Null properties appear as the text null.
     */
    override fun toString(): String =
        "ActionRecipeSpecification(id=" + id + ",name=" + name + ",type=" + type + ",category=" + category +
            ",userDefinable=" + userDefinable + ",actions=" + actions + ",digestEnabled=" + digestEnabled +
            ",recipeDefaults=" + recipeDefaults + ")"

    /**
     * Every property starts null, so calling build() with nothing set gives a value equal to
     * ActionRecipeSpecification().
     */
    class Builder {

        // Plain setters are hidden from Java in favour of the chainable ones below.
        @set:JvmSynthetic
        var actions: List<SpecificationAction>? = null
        @set:JvmSynthetic
        var category: String? = null
        @set:JvmSynthetic
        var digestEnabled: Boolean? = null
        @set:JvmSynthetic
        var id: String? = null
        @set:JvmSynthetic
        var name: String? = null
        @set:JvmSynthetic
        var recipeDefaults: ActionRecipeSpecificationDefaults? = null
        @set:JvmSynthetic
        var type: String? = null
        @set:JvmSynthetic
        var userDefinable: Boolean? = null

        /**
         * Each setter returns this builder through apply so calls can be chained, for example
         * Builder().setId(a).setName(b).build().
         */
        fun setActions(actions: List<SpecificationAction>?) = apply {
            this.actions = actions
        }
        fun setCategory(category: String?) = apply {
            this.category = category
        }
        fun setDigestEnabled(digestEnabled: Boolean?) = apply {
            this.digestEnabled = digestEnabled
        }
        fun setId(id: String?) = apply {
            this.id = id
        }
        fun setName(name: String?) = apply {
            this.name = name
        }
        fun setRecipeDefaults(recipeDefaults: ActionRecipeSpecificationDefaults?) = apply {
            this.recipeDefaults = recipeDefaults
        }
        fun setType(type: String?) = apply {
            this.type = type
        }
        fun setUserDefinable(userDefinable: Boolean?) = apply {
            this.userDefinable = userDefinable
        }

        /**
         * Arguments are passed by position in the constructor's order, which differs from the
         * alphabetical order of the properties above, so reordering either one must keep them
         * matched.
         */
        fun build() = ActionRecipeSpecification(
            id, name, type, category, userDefinable, actions, digestEnabled, recipeDefaults
        )

    }

}

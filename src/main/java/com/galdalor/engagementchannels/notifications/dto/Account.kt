/*
 * Holds one account's identifiers, currency, type and notification recipes as a Parcelable value,
 * with equality and hashing over all eight properties, including the full recipe list. Parceling
 * writes the fields in a fixed order, with the type as its enum name and the recipes as a count
 * followed by each recipe's own parcel form. createFromParcel must read them back in that same
 * order. Recipe lookup goes through a deduplicated view of the recipes.
 */
package com.galdalor.engagementchannels.notifications.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Representation of an account in engagement channels.
 */
class Account internal constructor(
    val id: String,
    val name: String,
    val bban: String?,
    val iban: String?,
    val number: String?,
    val currency: String?,
    val type: AccountType,
    val actionRecipes: List<ActionRecipe>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Account) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (bban != other.bban) return false
        if (iban != other.iban) return false
        if (number != other.number) return false
        if (currency != other.currency) return false
        if (type != other.type) return false
        if (actionRecipes != other.actionRecipes) return false

        return true
    }

    /**
     * Searches the deduplicated recipes, so when several share a specificationId the first one in
     * actionRecipes wins; returns null when none match.
     */
    internal fun findRecipe(specificationId: String): ActionRecipe? {
        return recipes.find { it.specificationId == specificationId }
    }

    /**
     * Recomputed on every access; distinctBy keeps the first recipe per specificationId, so ids
     * [a, b, a] give two recipes, a and b. equals and hashCode still use the full actionRecipes,
     * duplicates included.
     */
    internal val recipes: List<ActionRecipe>
        get() = actionRecipes.distinctBy { it.specificationId }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (bban?.hashCode() ?: 0)
        result = 31 * result + (iban?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + actionRecipes.hashCode()
        return result
    }

    override fun toString(): String {
        return "Account(id=$id, name=$name, bban=$bban, iban=$iban, number=$number, currency=$currency, type=$type, actionRecipes=$actionRecipes)"
    }

    /**
     * Order here must match createFromParcel exactly: six strings (the four nullable ones may be
     * null), the type's enum name, the recipe count, then each recipe.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(bban)
        parcel.writeString(iban)
        parcel.writeString(number)
        parcel.writeString(currency)
        parcel.writeString(type.name)
        parcel.writeInt(actionRecipes.size)
        actionRecipes.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object CREATOR : Parcelable.Creator<Account> {

        override fun createFromParcel(parcel: Parcel): Account {
            // id, name and the type name are forced with !!, so a null there throws, and
            // enumValueOf throws for a name that AccountType lacks; the count read decides how
            // many recipes are consumed.
            return Account(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                enumValueOf(parcel.readString()!!),
                mutableListOf<ActionRecipe>().also { list ->
                    repeat(parcel.readInt()) { list.add(ActionRecipe.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}

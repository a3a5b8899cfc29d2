/*
 * Holds one account as Gson parses it from the named JSON keys, so it can be written to and
 * rebuilt from a Parcel. writeToParcel and createFromParcel walk the six fields in one order, and
 * the companion named CREATOR supplies the static field Android looks up to rebuild the object.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A current account the instalments can be paid from.
 */
data class AccountsItem(
    @SerializedName("accountId") val id: String? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("name") val accountName: String? = null,
    @SerializedName("availableBalance") val accountBalance: Double? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("accountType") val accountType: String? = null
) : Parcelable {

    /**
     * writeValue stores a type tag before each value, so a null balance is read back as null. Four
     * of the fields are adjacent strings, so swapping two of them on one side only does not fail;
     * it silently exchanges, for instance, accountNumber and accountName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(accountNumber)
        parcel.writeValue(accountName)
        parcel.writeValue(accountBalance)
        parcel.writeValue(currency)
        parcel.writeValue(accountType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AccountsItem> {
        override fun createFromParcel(parcel: Parcel) = AccountsItem(
            parcel.readValue(AccountsItem::class.java.classLoader) as String?,
            parcel.readValue(AccountsItem::class.java.classLoader) as String?,
            parcel.readValue(AccountsItem::class.java.classLoader) as String?,
            parcel.readValue(AccountsItem::class.java.classLoader) as Double?,
            parcel.readValue(AccountsItem::class.java.classLoader) as String?,
            parcel.readValue(AccountsItem::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<AccountsItem?> = arrayOfNulls(size)
    }
}

/*
 * Describes a source account for the first payment and copies it through a Parcel. Unlike the
 * other fields, balance is non-null and defaults to 0.0.
 */
package com.galdalor.androidsavingsaccount.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A current account the first payment can come from.
 */
data class Account(
    @SerializedName("id") val id: String? = null,
    @SerializedName("balance") val balance: Double = 0.0,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable {

    /**
     * balance is boxed when written, so it goes through the same tagged path as the nullable
     * strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(balance)
        parcel.writeValue(accountNumber)
        parcel.writeValue(currency)
        parcel.writeValue(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Account> {
        /**
         * balance cannot hold null, so a null read for it becomes 0.0 instead. The elvis applies
         * after the cast to Double?.
         */
        override fun createFromParcel(parcel: Parcel) = Account(
            parcel.readValue(Account::class.java.classLoader) as String?,
            parcel.readValue(Account::class.java.classLoader) as Double? ?: 0.0,
            parcel.readValue(Account::class.java.classLoader) as String?,
            parcel.readValue(Account::class.java.classLoader) as String?,
            parcel.readValue(Account::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }
}

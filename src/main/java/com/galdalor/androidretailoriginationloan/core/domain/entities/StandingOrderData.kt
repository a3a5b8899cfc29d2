/*
 * Carries standing-order choices, the accounts and payment days read from JSON by Gson field
 * names, and passes them between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must stay exact mirrors. Each nullable list and each nullable element
 * is preceded by a 0/1 presence flag, and each list also by its size. The reader consumes ints in
 * exactly that order, so changing one side alone misaligns every later read.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StandingOrderData(
    @SerializedName("loanSoAccount") val loanSoAccounts: List<AccountsItem?>? = null,

    @SerializedName("selectedPaymentDays") val selectedPaymentDays: List<Int?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: accounts null and days [5, null] write 0, then 1, 2, 1, 5, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (loanSoAccounts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(loanSoAccounts.size)
            for (account in loanSoAccounts) {
                if (account == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    account.writeToParcel(out, flags)
                }
            }
        }
        if (selectedPaymentDays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(selectedPaymentDays.size)
            for (day in selectedPaymentDays) {
                if (day == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeInt(day)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<StandingOrderData> {
        override fun createFromParcel(parcel: Parcel): StandingOrderData {
            return StandingOrderData(
                if (parcel.readInt() == 0) null else {
                    val size: Int = parcel.readInt()
                    val accounts: MutableList<AccountsItem?> = ArrayList<AccountsItem?>(size)
                    // Index starts at -1 so the pre-increment visits 0 to size-1, and a size of 0
                    // leaves an empty list rather than null.
                    var index: Int = -1
                    while (++index != size) {
                        // The flag must be read first, because AccountsItem.CREATOR is called only
                        // on flag 1 and then reads the account's own fields from the current
                        // position.
                        accounts.add(if (parcel.readInt() == 0) null else AccountsItem.CREATOR.createFromParcel(parcel))
                    }
                    accounts
                }, if (parcel.readInt() == 0) null else {
                    val size: Int = parcel.readInt()
                    val days: MutableList<Int?> = ArrayList<Int?>(size)
                    var index: Int = -1
                    while (++index != size) {
                        days.add(if (parcel.readInt() == 0) null else parcel.readInt())
                    }
                    days
                })
        }

        override fun newArray(size: Int): Array<StandingOrderData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StandingOrderData> = Creator()
    }
}

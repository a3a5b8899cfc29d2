/*
 * Holds account, interest-rate, standing-order-date, month-range and currency options and moves
 * them through an Android Parcel. writeToParcel writes the fields in declaration order, and the
 * parcel constructor, reached through CREATOR, reads them back in that same order, so both sides
 * must change together.
 */
package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

import com.seldenex.androidtermdeposit.domain.model.Account

data class ProcessData(
    val availableAccounts: List<Account>?,
    val interestRates: List<CurrencyInterestRates>,
    val standingOrderDates: List<Int>,
    val minMonth: Int,
    val maxMonth: Int,
    val longTermLimit: Int,
    val availableCurrencies: List<String>?,
): Parcelable {

    constructor(parcel: Parcel) : this(
        availableAccounts = if (parcel.readInt() != 0) {
            val accountsSize = parcel.readInt()
            val accounts = ArrayList<Account>(accountsSize)
            repeat(accountsSize) {
                accounts.add(Account.createFromParcel(parcel))
            }
            accounts
        } else null,
        interestRates = buildList<CurrencyInterestRates> {
            repeat(parcel.readInt()) { add(CurrencyInterestRates.createFromParcel(parcel)) }
        },
        standingOrderDates = buildList<Int> {
            repeat(parcel.readInt()) { add(parcel.readInt()) }
        },
        minMonth = parcel.readInt(),
        maxMonth = parcel.readInt(),
        longTermLimit = parcel.readInt(),
        availableCurrencies = parcel.createStringArrayList(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (availableAccounts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(availableAccounts.size)
            availableAccounts.forEach() {
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(interestRates.size)
        interestRates.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(standingOrderDates.size)
        standingOrderDates.forEach {
            out.writeInt(it)
        }
        out.writeInt(minMonth)
        out.writeInt(maxMonth)
        out.writeInt(longTermLimit)
        out.writeStringList(availableCurrencies)
    }

    companion object CREATOR : Parcelable.Creator<ProcessData> {
        override fun createFromParcel(parcel: Parcel): ProcessData {
            return ProcessData(parcel)
        }

        override fun newArray(size: Int): Array<ProcessData?> {
            return arrayOfNulls(size)
        }
    }
}

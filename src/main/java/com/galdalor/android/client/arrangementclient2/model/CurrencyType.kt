/*
 * Pairs an amount, kept as a string, with a currency code and an optional additions map in a
 * parcelable, JSON-mapped model with hand-written equals, hashCode and toString over all three
 * fields. Its Builder holds the same fields as nullable properties until build.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 * Model class for currency type
 */
@JsonClass(generateAdapter = true)
@Parcelize
class CurrencyType(
    @Json(name = "amount")
    val amount: String,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "additions")
    val additions: Map<String, String>? = null,
) : Parcelable {

    override fun equals(other: Any?): Boolean = other is CurrencyType &&
                this.amount == other.amount && 
                this.currencyCode == other.currencyCode && 
                this.additions == other.additions

    override fun hashCode(): Int = Objects.hash(
            this.amount, 
            this.currencyCode, 
            this.additions, 
        )

    override fun toString(): String = "CurrencyType(amount=" + this.amount + ",currencyCode=" + this.currencyCode + ",additions=" + this.additions + ")"

    class Builder {
        fun setAmount(amount: String) = apply { this.amount = amount }
        var amount: String? = null
        fun setCurrencyCode(currencyCode: String) = apply { this.currencyCode = currencyCode }
        var currencyCode: String? = null
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }
        var additions: Map<String, String>? = null

        /**
         * Amount and currencyCode are both required, so build throws NullPointerException through
         * !! unless each was set; additions may stay null.
         */
        fun build(): CurrencyType = CurrencyType(
            this.amount!!,
            this.currencyCode!!,
            this.additions,
        )
    }
}

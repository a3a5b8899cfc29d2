package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * represents a historical balance data.
 *
 * @property dateTo - date to which balance is calculated.
 * @property value - balance value.
 * @property dateFrom - date from which balance is calculated.
 * @property valuePtc - balance presentation value.
 * @property additions - map of additional properties which are non-standard for the used
 *     specification.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class AccountBalanceHistoryItem(
    @Json(name = "dateTo")
    public val dateTo: String,
    @Json(name = "value")
    public val `value`: BalanceHistoryItemValue,
    @Json(name = "dateFrom")
    public val dateFrom: String? = null,
    @Json(name = "valuePtc")
    public val valuePtc: String? = null,
    @Json(name = "additions")
    public val additions: Map<String, String>? = null,
) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is AccountBalanceHistoryItem &&
            dateTo == other.dateTo &&
            `value` == other.`value` &&
            dateFrom == other.dateFrom &&
            valuePtc == other.valuePtc &&
            additions == other.additions

    override fun hashCode(): Int = Objects.hash(dateTo, `value`, dateFrom, valuePtc, additions)

    override fun toString(): String =
        "AccountBalanceHistoryItem(dateTo=$dateTo,value=$`value`,dateFrom=$dateFrom,valuePtc=$valuePtc,additions=$additions)"

    @Suppress("unused")
    public class Builder {

        public var dateTo: String? = null

        public fun setDateTo(dateTo: String): Builder {
            this.dateTo = dateTo
            return this
        }

        public var value: BalanceHistoryItemValue? = null

        public fun setValue(`value`: BalanceHistoryItemValue): Builder {
            this.value = `value`
            return this
        }

        public var dateFrom: String? = null

        public fun setDateFrom(dateFrom: String?): Builder {
            this.dateFrom = dateFrom
            return this
        }

        public var valuePtc: String? = null

        public fun setValuePtc(valuePtc: String?): Builder {
            this.valuePtc = valuePtc
            return this
        }

        public var additions: Map<String, String>? = null

        public fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        public fun build(): AccountBalanceHistoryItem {
            return AccountBalanceHistoryItem(
                dateTo!!,
                value!!,
                dateFrom,
                valuePtc,
                additions
            )
        }
    }
}

/**
 * Builds a [AccountBalanceHistoryItem] by running [initializer] on a fresh [AccountBalanceHistoryItem.Builder].
 */
fun AccountBalanceHistoryItem(initializer: AccountBalanceHistoryItem.Builder.() -> Unit): AccountBalanceHistoryItem {
  val builder = AccountBalanceHistoryItem.Builder()
  builder.initializer()
  return builder.build()
}

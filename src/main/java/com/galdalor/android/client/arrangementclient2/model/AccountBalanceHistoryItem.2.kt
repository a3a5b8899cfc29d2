package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only dateTo and value are required. The three optional fields default to null when absent from
 * JSON.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AccountBalanceHistoryItem(

        @Json(name = "dateTo")
        val dateTo: String,

    @Json(name = "value")
        val value: BalanceHistoryItemValue,

    @Json(name = "dateFrom")
        val dateFrom: String? = null,

    @Json(name = "valuePtc")
        val valuePtc: String? = null,

    @Json(name = "additions")
        val additions: Map<String, String>? = null

) : java.io.Serializable, Parcelable {

  /**
   * This is a mutable builder. build() throws NullPointerException through !! if dateTo or value
   * was never set.
   */
  class Builder {
    var dateTo: String? = null
    var value: BalanceHistoryItemValue? = null
    var dateFrom: String? = null
    var valuePtc: String? = null
    var additions: Map<String, String>? = null
    fun dateTo(dateTo : String) = apply { this.dateTo = dateTo }
    fun value(value : BalanceHistoryItemValue) = apply { this.value = value }
    fun dateFrom(dateFrom : String?) = apply { this.dateFrom = dateFrom }
    fun valuePtc(valuePtc : String?) = apply { this.valuePtc = valuePtc }
    fun additions(additions : Map<String, String>?) = apply { this.additions = additions }
    fun build() = AccountBalanceHistoryItem(
        dateTo = dateTo!!,
        value = value!!,
        dateFrom = dateFrom,
        valuePtc = valuePtc,
        additions = additions
    )
  }

  companion object
}

/**
 * Runs the initializer on a fresh Builder and builds from it, so an unset dateTo or value fails
 * the same way.
 */
fun AccountBalanceHistoryItem(initializer: AccountBalanceHistoryItem.Builder.() -> Unit): AccountBalanceHistoryItem {
  val builder = AccountBalanceHistoryItem.Builder()
  builder.initializer()
  return builder.build()
}

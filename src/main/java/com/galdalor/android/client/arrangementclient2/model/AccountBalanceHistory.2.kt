package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * items is required and may be an empty list. additions defaults to null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AccountBalanceHistory(

        @Json(name = "items")
        val items: List<AccountBalanceHistoryForArrangement>,

    @Json(name = "additions")
        val additions: Map<String, String>? = null

) : java.io.Serializable, Parcelable {

  /**
   * build() throws NullPointerException if items was never set. additions may stay null.
   */
  class Builder {
    var items: List<AccountBalanceHistoryForArrangement>? = null
    var additions: Map<String, String>? = null
    fun items(items : List<AccountBalanceHistoryForArrangement>) = apply { this.items = items }
    fun additions(additions : Map<String, String>?) = apply { this.additions = additions }
    fun build() = AccountBalanceHistory(
        items = items!!,
        additions = additions
    )
  }

  companion object
}

fun AccountBalanceHistory(initializer: AccountBalanceHistory.Builder.() -> Unit): AccountBalanceHistory {
  val builder = AccountBalanceHistory.Builder()
  builder.initializer()
  return builder.build()
}

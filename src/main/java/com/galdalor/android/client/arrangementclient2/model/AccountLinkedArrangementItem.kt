package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * externalArrangementId is the only required field and comes last. A positional call therefore has
 * to supply every earlier argument, so named arguments are the practical form.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AccountLinkedArrangementItem(

        @Json(name = "attributes")
        val attributes: Map<String, Any>? = null,

    @Json(name = "externalIdDebtor")
        val externalIdDebtor: String? = null,

    @Json(name = "externalIdCreditor")
        val externalIdCreditor: String? = null,

    @Json(name = "externalStandingOrderId")
        val externalStandingOrderId: String? = null,

    @Json(name = "externalArrangementId")
        val externalArrangementId: String

) : java.io.Serializable, Parcelable {

  /**
   * Setter calls can be chained because each one returns the builder through apply.
   */
  class Builder {
    var attributes: Map<String, Any>? = null
    var externalIdDebtor: String? = null
    var externalIdCreditor: String? = null
    var externalStandingOrderId: String? = null
    var externalArrangementId: String? = null
    fun attributes(attributes : Map<String, Any>?) = apply { this.attributes = attributes }
    fun externalIdDebtor(externalIdDebtor : String?) = apply { this.externalIdDebtor =
        externalIdDebtor }
    fun externalIdCreditor(externalIdCreditor : String?) = apply { this.externalIdCreditor =
        externalIdCreditor }
    fun externalStandingOrderId(externalStandingOrderId : String?) = apply { this.externalStandingOrderId = externalStandingOrderId }
    fun externalArrangementId(externalArrangementId : String) = apply { this.externalArrangementId = externalArrangementId }
    /**
     * Arguments are passed by name, so their order here need not follow the declaration. build()
     * throws if externalArrangementId is unset.
     */
    fun build() = AccountLinkedArrangementItem(
        externalArrangementId = externalArrangementId!!,
        externalIdDebtor = externalIdDebtor,
        externalIdCreditor = externalIdCreditor,
        attributes = attributes,
        externalStandingOrderId = externalStandingOrderId
    )
  }

  companion object
}

fun AccountLinkedArrangementItem(initializer: AccountLinkedArrangementItem.Builder.() -> Unit): AccountLinkedArrangementItem {
  val builder = AccountLinkedArrangementItem.Builder()
  builder.initializer()
  return builder.build()
}

package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.time.OffsetDateTime

/**
 * The Debit Card Item Arrangement
 *
 * @property debitCardsItems The set of arrangement items of the Debit Card class.
 * @property additions A map of key-value pairs.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class DebitCard(
    @Json(name = "debitCardsItems")
    public val debitCardsItems: Set<DebitCardItem>,
    @Json(name = "number")
    public val number: String? = null,
    @Json(name = "urgentTransferAllowed")
    public val urgentTransferAllowed: Boolean? = null,
    @Json(name = "cardNumber")
    public val cardNumber: BigDecimal? = null,
    @Json(name = "accountInterestRate")
    public val accountInterestRate: BigDecimal? = null,
    @Json(name = "accountHolderNames")
    public val accountHolderNames: String? = null,
    @Json(name = "startDate")
    public val startDate: OffsetDateTime? = null,
    @Json(name = "validThru")
    public val validThru: OffsetDateTime? = null,
    @Json(name = "id")
    public val id: String? = null,
    @Json(name = "name")
    public val name: String? = null,
    @Json(name = "externalTransferAllowed")
    public val externalTransferAllowed: Boolean? = null,
    @Json(name = "crossCurrencyAllowed")
    public val crossCurrencyAllowed: Boolean? = null,
    @Json(name = "productKindName")
    public val productKindName: String? = null,
    @Json(name = "productTypeName")
    public val productTypeName: String? = null,
    @Json(name = "bankAlias")
    public val bankAlias: String? = null,
    @Json(name = "sourceId")
    public val sourceId: String? = null,
    @Json(name = "visible")
    public val visible: Boolean? = null,
    @Json(name = "accountOpeningDate")
    public val accountOpeningDate: OffsetDateTime? = null,
    @Json(name = "lastUpdateDate")
    public val lastUpdateDate: OffsetDateTime? = null,
    @Json(name = "userPreferences")
    public val userPreferences: UserPreferences? = null,
    @Json(name = "state")
    public val state: StateItem? = null,
    @Json(name = "parentId")
    public val parentId: String? = null,
    @Json(name = "subArrangements")
    public val subArrangements: List<BaseProduct>? = null,
    @Json(name = "financialInstitutionId")
    public val financialInstitutionId: Long? = null,
    @Json(name = "lastSyncDate")
    public val lastSyncDate: OffsetDateTime? = null,
    @Json(name = "additions")
    public val additions: Map<String, String>? = null,
) : Parcelable{
  // A mutable way to build a DebitCard. Every field starts null, and build() enforces the one
  // required field.
  public class Builder
  {

    public var debitCardsItems: Set<DebitCardItem>? = null

    public var number: String? = null

    public var urgentTransferAllowed: Boolean? = null

    public var cardNumber: BigDecimal? = null

    public var accountInterestRate: BigDecimal? = null

    public var accountHolderNames: String? = null

    public var startDate: OffsetDateTime? = null

    public var validThru: OffsetDateTime? = null

    public var id: String? = null

    public var name: String? = null

    public var externalTransferAllowed: Boolean? = null

    public var crossCurrencyAllowed: Boolean? = null

    public var productKindName: String? = null

    public var productTypeName: String? = null

    public var bankAlias: String? = null

    public var sourceId: String? = null

    public var visible: Boolean? = null

    public var accountOpeningDate: OffsetDateTime? = null

    public var lastUpdateDate: OffsetDateTime? = null

    public var userPreferences: UserPreferences? = null

    public var state: StateItem? = null

    public var parentId: String? = null

    public var subArrangements: List<BaseProduct>? = null

    public var financialInstitutionId: Long? = null

    public var lastSyncDate: OffsetDateTime? = null

    public var additions: Map<String, String>? = null

    // requireNotNull throws IllegalArgumentException if debitCardsItems was never set. The other
    // fields pass through as they are, so unset ones end up null, the same as the constructor
    // defaults.
    public fun build(): DebitCard = DebitCard(
          debitCardsItems = requireNotNull(debitCardsItems),
          number = number,
          urgentTransferAllowed = urgentTransferAllowed,
          cardNumber = cardNumber,
          accountInterestRate = accountInterestRate,
          accountHolderNames = accountHolderNames,
          startDate = startDate,
          validThru = validThru,
          id = id,
          name = name,
          externalTransferAllowed = externalTransferAllowed,
          crossCurrencyAllowed = crossCurrencyAllowed,
          productKindName = productKindName,
          productTypeName = productTypeName,
          bankAlias = bankAlias,
          sourceId = sourceId,
          visible = visible,
          accountOpeningDate = accountOpeningDate,
          lastUpdateDate = lastUpdateDate,
          userPreferences = userPreferences,
          state = state,
          parentId = parentId,
          subArrangements = subArrangements,
          financialInstitutionId = financialInstitutionId,
          lastSyncDate = lastSyncDate,
          additions = additions
      )
  }
}

/**
 * Builds a [DebitCard] by applying [initializer] to a fresh [DebitCard.Builder].
 */
public fun DebitCard(initializer: DebitCard.Builder.() -> Unit): DebitCard {
    // Each call starts from a new Builder, so no state carries over between calls. build() throws
    // if the initializer never sets debitCardsItems.
    val builder = DebitCard.Builder()
    builder.initializer()
    return builder.build()
}

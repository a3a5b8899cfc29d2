/*
 * Holds one debit card as received from JSON and passed between Android components: Moshi maps
 * each property to the JSON key given in its @Json annotation, and @Parcelize generates the
 * Parcelable code. Only debitCardsItems lacks a default and is non-null, so every other key may be
 * absent and decodes to null. equals, hashCode and toString are written out by hand over the same
 * property list, so a property added to the constructor must be added to all three and to the
 * Builder. The Builder and the top-level DebitCard function give a step-by-step way to build an
 * instance, and both end in the constructor.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Objects

/**
 * A Debit Card.
 * @param debitCardsItems the items of this card; the only required field
 */
@Parcelize
@JsonClass(generateAdapter = true)
class DebitCard(
    @Json(name = "debitCardsItems")
    val debitCardsItems: Set<DebitCardItem>,
    @Json(name = "number")
    val number: String? = null,
    @Json(name = "urgentTransferAllowed")
    val urgentTransferAllowed: Boolean? = null,
    @Json(name = "cardNumber")
    val cardNumber: BigDecimal? = null,
    @Json(name = "accountInterestRate")
    val accountInterestRate: BigDecimal? = null,
    @Json(name = "accountHolderNames")
    val accountHolderNames: String? = null,
    @Json(name = "startDate")
    val startDate: OffsetDateTime? = null,
    @Json(name = "validThru")
    val validThru: OffsetDateTime? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "externalTransferAllowed")
    val externalTransferAllowed: Boolean? = null,
    @Json(name = "crossCurrencyAllowed")
    val crossCurrencyAllowed: Boolean? = null,
    @Json(name = "productKindName")
    val productKindName: String? = null,
    @Json(name = "productTypeName")
    val productTypeName: String? = null,
    @Json(name = "bankAlias")
    val bankAlias: String? = null,
    @Json(name = "sourceId")
    val sourceId: String? = null,
    @Json(name = "visible")
    val visible: Boolean? = null,
    @Json(name = "accountOpeningDate")
    val accountOpeningDate: OffsetDateTime? = null,
    @Json(name = "lastUpdateDate")
    val lastUpdateDate: OffsetDateTime? = null,
    @Json(name = "userPreferences")
    val userPreferences: UserPreferences? = null,
    @Json(name = "state")
    val state: StateItem? = null,
    @Json(name = "parentId")
    val parentId: String? = null,
    @Json(name = "subArrangements")
    val subArrangements: List<BaseProduct>? = null,
    @Json(name = "financialInstitutionId")
    val financialInstitutionId: Long? = null,
    @Json(name = "lastSyncDate")
    val lastSyncDate: OffsetDateTime? = null,
    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {

    // Without this override a plain class compares by identity, so two cards decoded from the same
    // JSON would be unequal. Each property is compared with Kotlin ==, which treats two nulls as
    // equal. BigDecimal equality depends on scale, so a cardNumber of 1.0 and one of 1.00 make the
    // cards unequal. OffsetDateTime equality also compares the offset, so the same instant written
    // at +01:00 and at Z differs. The Set comparison ignores order, but subArrangements, being a
    // List, must match element by element in order.
    override fun equals(other: Any?): Boolean {
        // The is check returns false for null or any other type and smart-casts other, so the
        // comparisons that follow can read its properties directly.
        return other is DebitCard &&
            debitCardsItems == other.debitCardsItems &&
            number == other.number &&
            urgentTransferAllowed == other.urgentTransferAllowed &&
            cardNumber == other.cardNumber &&
            accountInterestRate == other.accountInterestRate &&
            accountHolderNames == other.accountHolderNames &&
            startDate == other.startDate &&
            validThru == other.validThru &&
            id == other.id &&
            name == other.name &&
            externalTransferAllowed == other.externalTransferAllowed &&
            crossCurrencyAllowed == other.crossCurrencyAllowed &&
            productKindName == other.productKindName &&
            productTypeName == other.productTypeName &&
            bankAlias == other.bankAlias &&
            sourceId == other.sourceId &&
            visible == other.visible &&
            accountOpeningDate == other.accountOpeningDate &&
            lastUpdateDate == other.lastUpdateDate &&
            userPreferences == other.userPreferences &&
            state == other.state &&
            parentId == other.parentId &&
            subArrangements == other.subArrangements &&
            financialInstitutionId == other.financialInstitutionId &&
            lastSyncDate == other.lastSyncDate &&
            additions == other.additions
    }

    // Hashes exactly the properties that equals compares, so equal cards get equal hashes and can
    // serve as keys in sets and maps. Objects.hash counts a null property as 0, and a BigDecimal
    // hash depends on scale, which matches the equals rule.
    override fun hashCode(): Int {
        return Objects.hash(
            debitCardsItems,
            number,
            urgentTransferAllowed,
            cardNumber,
            accountInterestRate,
            accountHolderNames,
            startDate,
            validThru,
            id,
            name,
            externalTransferAllowed,
            crossCurrencyAllowed,
            productKindName,
            productTypeName,
            bankAlias,
            sourceId,
            visible,
            accountOpeningDate,
            lastUpdateDate,
            userPreferences,
            state,
            parentId,
            subArrangements,
            financialInstitutionId,
            lastSyncDate,
            additions
        )
    }

    // Prints every property as name=value, separated by commas with no spaces. A null property
    // prints as null, and nested objects and collections print through their own toString.
    override fun toString(): String {
        return "DebitCard(debitCardsItems=$debitCardsItems,number=$number,urgentTransferAllowed=$urgentTransferAllowed," +
            "cardNumber=$cardNumber,accountInterestRate=$accountInterestRate,accountHolderNames=$accountHolderNames," +
            "startDate=$startDate,validThru=$validThru,id=$id,name=$name," +
            "externalTransferAllowed=$externalTransferAllowed,crossCurrencyAllowed=$crossCurrencyAllowed," +
            "productKindName=$productKindName,productTypeName=$productTypeName,bankAlias=$bankAlias," +
            "sourceId=$sourceId,visible=$visible,accountOpeningDate=$accountOpeningDate," +
            "lastUpdateDate=$lastUpdateDate,userPreferences=$userPreferences,state=$state,parentId=$parentId," +
            "subArrangements=$subArrangements,financialInstitutionId=$financialInstitutionId," +
            "lastSyncDate=$lastSyncDate,additions=$additions)"
    }

    // Properties have public getters and private setters, so a value can be read back but changed
    // only through the set methods. Each set method returns the same builder, which lets calls be
    // chained.
    class Builder {
        var number: String? = null
            private set
        var urgentTransferAllowed: Boolean? = null
            private set
        var cardNumber: BigDecimal? = null
            private set
        var accountInterestRate: BigDecimal? = null
            private set
        var accountHolderNames: String? = null
            private set
        var startDate: OffsetDateTime? = null
            private set
        var validThru: OffsetDateTime? = null
            private set
        var id: String? = null
            private set
        var name: String? = null
            private set
        var externalTransferAllowed: Boolean? = null
            private set
        var crossCurrencyAllowed: Boolean? = null
            private set
        var productKindName: String? = null
            private set
        var productTypeName: String? = null
            private set
        var bankAlias: String? = null
            private set
        var sourceId: String? = null
            private set
        var visible: Boolean? = null
            private set
        var accountOpeningDate: OffsetDateTime? = null
            private set
        var lastUpdateDate: OffsetDateTime? = null
            private set
        var userPreferences: UserPreferences? = null
            private set
        var state: StateItem? = null
            private set
        var parentId: String? = null
            private set
        var subArrangements: List<BaseProduct>? = null
            private set
        var financialInstitutionId: Long? = null
            private set
        var lastSyncDate: OffsetDateTime? = null
            private set
        var additions: Map<String, String>? = null
            private set
        /**
         * Declared nullable, unlike the constructor parameter, so the builder can exist before the
         * items are known. If it is still null when build() runs, the !! there throws
         * NullPointerException.
         */
        var debitCardsItems: Set<DebitCardItem>? = null
            private set

        /**
         * apply runs the assignment and then returns this builder, so calls chain, for example
         * Builder().setNumber("1").setName("a").
         */
        fun setNumber(number: String?) = apply { this.number = number }
        fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?) = apply { this.urgentTransferAllowed = urgentTransferAllowed }
        fun setCardNumber(cardNumber: BigDecimal?) = apply { this.cardNumber = cardNumber }
        fun setAccountInterestRate(accountInterestRate: BigDecimal?) = apply { this.accountInterestRate = accountInterestRate }
        fun setAccountHolderNames(accountHolderNames: String?) = apply { this.accountHolderNames = accountHolderNames }
        fun setStartDate(startDate: OffsetDateTime?) = apply { this.startDate = startDate }
        fun setValidThru(validThru: OffsetDateTime?) = apply { this.validThru = validThru }
        fun setId(id: String?) = apply { this.id = id }
        fun setName(name: String?) = apply { this.name = name }
        fun setExternalTransferAllowed(externalTransferAllowed: Boolean?) = apply { this.externalTransferAllowed = externalTransferAllowed }
        fun setCrossCurrencyAllowed(crossCurrencyAllowed: Boolean?) = apply { this.crossCurrencyAllowed = crossCurrencyAllowed }
        fun setProductKindName(productKindName: String?) = apply { this.productKindName = productKindName }
        fun setProductTypeName(productTypeName: String?) = apply { this.productTypeName = productTypeName }
        fun setBankAlias(bankAlias: String?) = apply { this.bankAlias = bankAlias }
        fun setSourceId(sourceId: String?) = apply { this.sourceId = sourceId }
        fun setVisible(visible: Boolean?) = apply { this.visible = visible }
        fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?) = apply { this.accountOpeningDate = accountOpeningDate }
        fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?) = apply { this.lastUpdateDate = lastUpdateDate }
        fun setUserPreferences(userPreferences: UserPreferences?) = apply { this.userPreferences = userPreferences }
        fun setState(state: StateItem?) = apply { this.state = state }
        fun setParentId(parentId: String?) = apply { this.parentId = parentId }
        fun setSubArrangements(subArrangements: List<BaseProduct>?) = apply { this.subArrangements = subArrangements }
        fun setFinancialInstitutionId(financialInstitutionId: Long?) = apply { this.financialInstitutionId = financialInstitutionId }
        fun setLastSyncDate(lastSyncDate: OffsetDateTime?) = apply { this.lastSyncDate = lastSyncDate }
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }
        /**
         * Takes a non-null Set, so once items are set this method cannot put the builder back into
         * the unset state.
         */
        fun setDebitCardsItems(debitCardsItems: Set<DebitCardItem>) = apply { this.debitCardsItems = debitCardsItems }
        /**
         * Passes every value by name, so the order of arguments does not have to follow the
         * constructor. Collections are passed as references, so a mutable list or map changed
         * after build() is seen through the card too. The builder keeps its state after building,
         * so calling build() again yields a second, equal card. debitCardsItems must have been set
         * beforehand, or !! throws.
         */
        fun build() = DebitCard(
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
            additions = additions,
            debitCardsItems = debitCardsItems!!
        )
    }
}

/**
 * Builds a [DebitCard] by running [initializer] on a fresh [DebitCard.Builder].
 */
public fun DebitCard(initializer: DebitCard.Builder.() -> Unit): DebitCard {
    // Each call starts from a new builder with every property null, so nothing carries over
    // between calls.
    val builder = DebitCard.Builder()
    // The initializer runs with the builder as receiver, so set calls need no prefix. For example,
    // DebitCard { setDebitCardsItems(items); setName("main") } yields a card with those two values
    // and the rest null. An exception thrown inside the initializer propagates, and no card is
    // built.
    builder.initializer()
    // Throws NullPointerException if the initializer never called setDebitCardsItems.
    return builder.build()
}

package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * Base response of the account arrangement. **AccountArrangementItem** Base model for the arrangement item. Contains only base attributes and identification info.
 *
 * @property externalStatus Status of the account provided by external system.
 * @property productName Name of the product from activity.
 * @property additions Product-kind specific properties.
 * @property bic Arrangement mapping identifier. Unique identifier for arrangement mapping. This would typically be a BIC, but in absence of a well-known external arrangement mapping identifier, a generic uuid is assigned internally.
 * @property description A description of the product.
 * @property externalProductId Identifier of the product. An account can be associated with multiple products. The product identifier represents the main product, which can be related to products of the same (customer) or different (product database) hierarchy.
 * @property externalTypeId Identifier of the type. Type has to be part of usage context (e.g. channels).
 * @property usages The representation of how the account is used in business processes.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public data class AccountArrangementItem(
    val id: String? = null,
    val externalArrangementId: String? = null,
    val externalStatus: String? = null,
    val arrangementMappings: List<ArrangementMapping.Model?>? = null,
    val name: String? = null,
    val productKindName: String? = null,
    val productName: String? = null,
    val productTypeName: String? = null,
    val currencyCode: String? = null,
    val currentBalance: String? = null,
    val availableBalance: String? = null,
    val bookedBalance: String? = null,
    val overdraftLimit: String? = null,
    val bankAlias: String? = null,
    val additions: Map<String, String?>? = null,
    val availableDate: OffsetDateTime? = null,
    val closeDate: OffsetDateTime? = null,
    val bic: String? = null,
    val description: String? = null,
    val externalArrangementStatus: String? = null,
    val externalProductId: String? = null,
    val externalTypeId: String? = null,
    val iban: String? = null,
    val usages: List<Usage.Model?>? = null,
) : Parcelable {
    /**
     * Mirrors the AccountArrangementItem constructor field for field. Everything is nullable and
     * defaults to null, so build cannot fail, and a partially filled builder yields an item with
     * the rest null.
     */
    public class Builder {
        /**
         * id is the one property that AccountArrangementItemBase lacks. It is optional here as
         * well, so a built item can have no id.
         */
        private var id: String? = null
        private var externalArrangementId: String? = null
        private var externalStatus: String? = null
        /**
         * The list may be null, and so may any element inside it, and neither is filtered out.
         */
        private var arrangementMappings: List<ArrangementMapping.Model?>? = null
        private var name: String? = null
        private var productKindName: String? = null
        private var productName: String? = null
        private var productTypeName: String? = null
        private var currencyCode: String? = null
        /**
         * Balances and overdraftLimit are strings. The builder performs no numeric parsing, sign
         * check or currency match against currencyCode.
         */
        private var currentBalance: String? = null
        private var availableBalance: String? = null
        private var bookedBalance: String? = null
        private var overdraftLimit: String? = null
        private var bankAlias: String? = null
        /**
         * The map reference is kept as passed in, and null values are allowed.
         */
        private var additions: Map<String, String?>? = null
        /**
         * OffsetDateTime keeps the offset it was given. No ordering is enforced between
         * availableDate and closeDate.
         */
        private var availableDate: OffsetDateTime? = null
        private var closeDate: OffsetDateTime? = null
        private var bic: String? = null
        private var description: String? = null
        private var externalArrangementStatus: String? = null
        private var externalProductId: String? = null
        private var externalTypeId: String? = null
        /**
         * Stored as free text, with no IBAN format check.
         */
        private var iban: String? = null
        private var usages: List<Usage.Model?>? = null
        public fun setId(id: String?): Builder = apply { this.id = id }
        public fun setExternalArrangementId(externalArrangementId: String?): Builder = apply { this.externalArrangementId = externalArrangementId }
        public fun setExternalStatus(externalStatus: String?): Builder = apply { this.externalStatus = externalStatus }
        public fun setArrangementMappings(arrangementMappings: List<ArrangementMapping.Model?>?): Builder = apply { this.arrangementMappings = arrangementMappings }
        public fun setName(name: String?): Builder = apply { this.name = name }
        public fun setProductKindName(productKindName: String?): Builder = apply { this.productKindName = productKindName }
        public fun setProductName(productName: String?): Builder = apply { this.productName = productName }
        public fun setProductTypeName(productTypeName: String?): Builder = apply { this.productTypeName = productTypeName }
        public fun setCurrencyCode(currencyCode: String?): Builder = apply { this.currencyCode = currencyCode }
        public fun setCurrentBalance(currentBalance: String?): Builder = apply { this.currentBalance = currentBalance }
        public fun setAvailableBalance(availableBalance: String?): Builder = apply { this.availableBalance = availableBalance }
        public fun setBookedBalance(bookedBalance: String?): Builder = apply { this.bookedBalance = bookedBalance }
        public fun setOverdraftLimit(overdraftLimit: String?): Builder = apply { this.overdraftLimit = overdraftLimit }
        public fun setBankAlias(bankAlias: String?): Builder = apply { this.bankAlias = bankAlias }
        public fun setAdditions(additions: Map<String, String?>?): Builder = apply { this.additions = additions }
        public fun setAvailableDate(availableDate: OffsetDateTime?): Builder = apply { this.availableDate = availableDate }
        public fun setCloseDate(closeDate: OffsetDateTime?): Builder = apply { this.closeDate = closeDate }
        public fun setBic(bic: String?): Builder = apply { this.bic = bic }
        public fun setDescription(description: String?): Builder = apply { this.description = description }
        public fun setExternalArrangementStatus(externalArrangementStatus: String?): Builder = apply { this.externalArrangementStatus = externalArrangementStatus }
        public fun setExternalProductId(externalProductId: String?): Builder = apply { this.externalProductId = externalProductId }
        public fun setExternalTypeId(externalTypeId: String?): Builder = apply { this.externalTypeId = externalTypeId }
        public fun setIban(iban: String?): Builder = apply { this.iban = iban }
        public fun setUsages(usages: List<Usage.Model?>?): Builder = apply { this.usages = usages }
        /**
         * Every argument is named, so the constructor's parameter order can change safely. A
         * property added to the constructor but not to this builder stays at its default for
         * builder-made items.
         */
        public fun build(): AccountArrangementItem = AccountArrangementItem(
             id = id,
             externalArrangementId = externalArrangementId,
             externalStatus = externalStatus,
             arrangementMappings = arrangementMappings,
             name = name,
             productKindName = productKindName,
             productName = productName,
             productTypeName = productTypeName,
             currencyCode = currencyCode,
             currentBalance = currentBalance,
             availableBalance = availableBalance,
             bookedBalance = bookedBalance,
             overdraftLimit = overdraftLimit,
             bankAlias = bankAlias,
             additions = additions,
             availableDate = availableDate,
             closeDate = closeDate,
             bic = bic,
             description = description,
             externalArrangementStatus = externalArrangementStatus,
             externalProductId = externalProductId,
             externalTypeId = externalTypeId,
             iban = iban,
             usages = usages,
        )

    }
}

/**
 * A lambda cannot satisfy the constructor's first parameter, so AccountArrangementItem {
 * setId("1") } calls this function. The initializer runs on a new Builder before build.
 */
public fun AccountArrangementItem(initializer: AccountArrangementItem.Builder.() -> Unit): AccountArrangementItem =
        AccountArrangementItem.Builder().apply(initializer).build()

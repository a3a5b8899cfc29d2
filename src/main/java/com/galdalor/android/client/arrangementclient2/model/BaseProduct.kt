package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Instances of [BaseProduct] represent a Product in Backbase.
 *
 * Can be constructed using [Builder].
 *
 * @see Builder for creating instances.
 * @param id: ID of the product.
 * @param name: Name of the product.
 * @param externalTransferAllowed: `true` if Arrangement can transfer to a third party account.
 * @param crossCurrencyAllowed: `true` if Arrangement can transfer to a third party account in a
 * different currency.
 * @param productKindName: Kind name of the product.
 * @param productTypeName: A type name for the product.
 * @param bankAlias: Bank alias of the product.
 * @param sourceId: Source ID of the product in the outside source.
 * @param visible: Indicates if the product is visible.
 * @param accountOpeningDate: Date the Account was created.
 * @param lastUpdateDate: Date the Arrangement was last updated.
 * @param userPreferences: User preferences of the product.
 * @param state: State of the product.
 * @param parentId: ID of the parent product.
 * @param subArrangements: List of sub-arrangements of this product.
 * @param financialInstitutionId: ID of the financial institution.
 * @param lastSyncDate: Last synced date of the product.
 * @param additions: Additions as a key value Map.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class BaseProduct(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "externalTransferAllowed") val externalTransferAllowed: Boolean? = null,
    @Json(name = "crossCurrencyAllowed") val crossCurrencyAllowed: Boolean? = null,
    @Json(name = "productKindName") val productKindName: String? = null,
    @Json(name = "productTypeName") val productTypeName: String? = null,
    @Json(name = "bankAlias") val bankAlias: String? = null,
    @Json(name = "sourceId") val sourceId: String? = null,
    @Json(name = "visible") val visible: Boolean? = null,
    @Json(name = "accountOpeningDate") val accountOpeningDate: OffsetDateTime? = null,
    @Json(name = "lastUpdateDate") val lastUpdateDate: OffsetDateTime? = null,
    @Json(name = "userPreferences") val userPreferences: UserPreferences? = null,
    @Json(name = "state") val state: StateItem? = null,
    @Json(name = "parentId") val parentId: String? = null,
    @Json(name = "subArrangements") val subArrangements: List<BaseProduct>? = null,
    @Json(name = "financialInstitutionId") val financialInstitutionId: Long? = null,
    @Json(name = "lastSyncDate") val lastSyncDate: OffsetDateTime? = null,
    @Json(name = "additions") val additions: Map<String, String>? = null,
) : Parcelable {

    /**
     * This class is not a data class, so nothing here is generated. A new constructor property has
     * to be added by hand to equals, hashCode, toString, the Builder fields, its setters, build()
     * and the Java getters.
     */
    override fun equals(other: Any?): Boolean {
        // Two products are equal only when all 18 properties match. A property that is null on
        // both sides counts as a match. subArrangements uses List equality, which calls this
        // method on each child in order, so the comparison recurses through the whole tree.
        // additions uses Map equality, where entry order does not matter. OffsetDateTime equality
        // compares local time and offset, not the instant. For example, 10:00Z and 12:00+02:00
        // describe the same moment but are not equal.
        return other is BaseProduct &&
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

    override fun hashCode(): Int {
        // This must hash exactly the properties compared in equals. Otherwise two equal products
        // could land in different HashMap or HashSet buckets. Objects.hash gives a null argument
        // the value 0. The subArrangements list hashes each child through this method, so deep
        // trees cost a full walk.
        return Objects.hash(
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

    override fun toString(): String {
        // Properties are printed in constructor order. Each sub-arrangement is printed through
        // this same method, so the output grows with the depth of the tree. Every additions entry
        // is printed as well.
        return "BaseProduct(id=$id,name=$name,externalTransferAllowed=$externalTransferAllowed," +
            "crossCurrencyAllowed=$crossCurrencyAllowed,productKindName=$productKindName," +
            "productTypeName=$productTypeName,bankAlias=$bankAlias,sourceId=$sourceId," +
            "visible=$visible,accountOpeningDate=$accountOpeningDate,lastUpdateDate=$lastUpdateDate," +
            "userPreferences=$userPreferences,state=$state,parentId=$parentId," +
            "subArrangements=$subArrangements,financialInstitutionId=$financialInstitutionId," +
            "lastSyncDate=$lastSyncDate,additions=$additions)"
    }

    /**
     * Builder used to build [BaseProduct] instances. A [BaseProduct] can also be constructed
     * Publicly using the constructor.
     */
    class Builder() {
        /**
         * Every Builder field starts as null, the same as each constructor default. So
         * Builder().build() == BaseProduct() is true.
         */
        private var id: String? = null
        private var name: String? = null
        private var externalTransferAllowed: Boolean? = null
        private var crossCurrencyAllowed: Boolean? = null
        private var productKindName: String? = null
        private var productTypeName: String? = null
        private var bankAlias: String? = null
        private var sourceId: String? = null
        private var visible: Boolean? = null
        private var accountOpeningDate: OffsetDateTime? = null
        private var lastUpdateDate: OffsetDateTime? = null
        private var userPreferences: UserPreferences? = null
        private var state: StateItem? = null
        private var parentId: String? = null
        private var subArrangements: List<BaseProduct>? = null
        private var financialInstitutionId: Long? = null
        private var lastSyncDate: OffsetDateTime? = null
        private var additions: Map<String, String>? = null

        /**
         * @param id: ID of the product.
         */
        fun setId(id: String?): Builder = apply { this.id = id }

        /**
         * @param name: Name of the product.
         */
        fun setName(name: String?): Builder = apply { this.name = name }

        /**
         * @param externalTransferAllowed: `true` if Arrangement can transfer to a third party
         * account.
         */
        fun setExternalTransferAllowed(externalTransferAllowed: Boolean?): Builder =
            apply { this.externalTransferAllowed = externalTransferAllowed }

        /**
         * @param crossCurrencyAllowed: `true` if Arrangement can transfer to a third party account
         * in a different currency.
         */
        fun setCrossCurrencyAllowed(crossCurrencyAllowed: Boolean?): Builder =
            apply { this.crossCurrencyAllowed = crossCurrencyAllowed }

        /**
         * @param productKindName: Kind name of the product.
         */
        fun setProductKindName(productKindName: String?): Builder =
            apply { this.productKindName = productKindName }

        /**
         * @param productTypeName: A type name for the product.
         */
        fun setProductTypeName(productTypeName: String?): Builder =
            apply { this.productTypeName = productTypeName }

        /**
         * @param bankAlias: Bank alias of the product.
         */
        fun setBankAlias(bankAlias: String?): Builder = apply { this.bankAlias = bankAlias }

        /**
         * @param sourceId: Source ID of the product in the outside source.
         */
        fun setSourceId(sourceId: String?): Builder = apply { this.sourceId = sourceId }

        /**
         * @param visible: Indicates if the product is visible.
         */
        fun setVisible(visible: Boolean?): Builder = apply { this.visible = visible }

        /**
         * @param accountOpeningDate: Date the Account was created.
         */
        fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?): Builder =
            apply { this.accountOpeningDate = accountOpeningDate }

        /**
         * @param lastUpdateDate: Date the Arrangement was last updated.
         */
        fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?): Builder =
            apply { this.lastUpdateDate = lastUpdateDate }

        /**
         * @param userPreferences: User preferences of the product.
         */
        fun setUserPreferences(userPreferences: UserPreferences?): Builder =
            apply { this.userPreferences = userPreferences }

        /**
         * @param state: State of the product.
         */
        fun setState(state: StateItem?): Builder = apply { this.state = state }

        /**
         * @param parentId: ID of the parent product.
         */
        fun setParentId(parentId: String?): Builder = apply { this.parentId = parentId }

        /**
         * @param subArrangements: List of sub-arrangements of this product.
         */
        fun setSubArrangements(subArrangements: List<BaseProduct>?): Builder =
            apply { this.subArrangements = subArrangements }

        /**
         * @param financialInstitutionId: ID of the financial institution.
         */
        fun setFinancialInstitutionId(financialInstitutionId: Long?): Builder =
            apply { this.financialInstitutionId = financialInstitutionId }

        /**
         * @param lastSyncDate: Last synced date of the product.
         */
        fun setLastSyncDate(lastSyncDate: OffsetDateTime?): Builder =
            apply { this.lastSyncDate = lastSyncDate }

        /**
         * @param additions: Additions as a key value Map.
         */
        fun setAdditions(additions: Map<String, String>?): Builder =
            apply { this.additions = additions }

        /**
         * Build the [BaseProduct] instance.
         */
        fun build(): BaseProduct {
            // Arguments are passed by position, so their order must match the constructor.
            // productKindName, productTypeName, bankAlias and sourceId are all String? and sit
            // next to each other. Swapping two of them still compiles but puts each value in the
            // wrong field. The list and map held by the Builder are passed on as the same
            // references, not copies.
            return BaseProduct(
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

        /////////////////////////////////// ** Java Support ** ///////////////////////////////////

        @JvmSynthetic
        fun setId_2(id: String?) {
            // setId returns the Builder for chaining. This one returns Unit, and @JvmSynthetic
            // hides it from Java, so only Kotlin code can call it. The same applies to every _2
            // setter below.
            this.id = id
        }

        @JvmSynthetic
        fun setName_2(name: String?) {
            this.name = name
        }

        @JvmSynthetic
        fun setExternalTransferAllowed_2(externalTransferAllowed: Boolean?) {
            this.externalTransferAllowed = externalTransferAllowed
        }

        @JvmSynthetic
        fun setCrossCurrencyAllowed_2(crossCurrencyAllowed: Boolean?) {
            this.crossCurrencyAllowed = crossCurrencyAllowed
        }

        @JvmSynthetic
        fun setProductKindName_2(productKindName: String?) {
            this.productKindName = productKindName
        }

        @JvmSynthetic
        fun setProductTypeName_2(productTypeName: String?) {
            this.productTypeName = productTypeName
        }

        @JvmSynthetic
        fun setBankAlias_2(bankAlias: String?) {
            this.bankAlias = bankAlias
        }

        @JvmSynthetic
        fun setSourceId_2(sourceId: String?) {
            this.sourceId = sourceId
        }

        @JvmSynthetic
        fun setVisible_2(visible: Boolean?) {
            this.visible = visible
        }

        @JvmSynthetic
        fun setAccountOpeningDate_2(accountOpeningDate: OffsetDateTime?) {
            this.accountOpeningDate = accountOpeningDate
        }

        @JvmSynthetic
        fun setLastUpdateDate_2(lastUpdateDate: OffsetDateTime?) {
            this.lastUpdateDate = lastUpdateDate
        }

        @JvmSynthetic
        fun setUserPreferences_2(userPreferences: UserPreferences?) {
            this.userPreferences = userPreferences
        }

        @JvmSynthetic
        fun setState_2(state: StateItem?) {
            this.state = state
        }

        @JvmSynthetic
        fun setParentId_2(parentId: String?) {
            this.parentId = parentId
        }

        @JvmSynthetic
        fun setSubArrangements_2(subArrangements: List<BaseProduct>?) {
            this.subArrangements = subArrangements
        }

        @JvmSynthetic
        fun setFinancialInstitutionId_2(financialInstitutionId: Long?) {
            this.financialInstitutionId = financialInstitutionId
        }

        @JvmSynthetic
        fun setLastSyncDate_2(lastSyncDate: OffsetDateTime?) {
            this.lastSyncDate = lastSyncDate
        }

        @JvmSynthetic
        fun setAdditions_2(additions: Map<String, String>?) {
            this.additions = additions
        }

        val _id: String? @JvmName("getId") get() = id
        val _name: String? @JvmName("getName") get() = name
        val _externalTransferAllowed: Boolean?
            @JvmName("getExternalTransferAllowed")
            get() = externalTransferAllowed

        val _crossCurrencyAllowed: Boolean?
            @JvmName("getCrossCurrencyAllowed") get() = crossCurrencyAllowed

        val _productKindName: String?
            @JvmName("getProductKindName") get() = productKindName

        val _productTypeName: String?
            @JvmName("getProductTypeName") get() = productTypeName

        val _bankAlias: String?
            @JvmName("getBankAlias") get() = bankAlias

        val _sourceId: String?
            @JvmName("getSourceId") get() = sourceId

        val _visible: Boolean? @JvmName("getVisible") get() = visible
        val _accountOpeningDate: OffsetDateTime?
            @JvmName("getAccountOpeningDate")
            get() = accountOpeningDate

        val _lastUpdateDate: OffsetDateTime?
            @JvmName("getLastUpdateDate") get() = lastUpdateDate

        val _userPreferences: UserPreferences?
            @JvmName("getUserPreferences") get() = userPreferences

        val _state: StateItem? @JvmName("getState") get() = state
        val _parentId: String? @JvmName("getParentId") get() = parentId
        /**
         * This returns the same list reference that was handed to setSubArrangements, not a copy.
         */
        val _subArrangements: List<BaseProduct>?
            @JvmName("getSubArrangements")
            get() = subArrangements

        val _financialInstitutionId: Long?
            @JvmName("getFinancialInstitutionId")
            get() = financialInstitutionId

        val _lastSyncDate: OffsetDateTime?
            @JvmName("getLastSyncDate") get() = lastSyncDate

        /**
         * This returns the same map reference that was handed to setAdditions, not a copy.
         */
        val _additions: Map<String, String>? @JvmName("getAdditions") get() = additions

        ////////////////////////////////////////////////////////////////////////////////////////////
    }
}

/**
 * Builds a [BaseProduct] by applying [initializer] to a new [BaseProduct.Builder].
 */
fun BaseProduct(initializer: BaseProduct.Builder.() -> Unit): BaseProduct =
    BaseProduct.Builder().apply(initializer).build()

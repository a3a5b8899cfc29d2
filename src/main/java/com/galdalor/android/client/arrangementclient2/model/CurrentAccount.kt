/*
 * Models one current account as it arrives from a JSON API, and lets it be passed between Android
 * components as a Parcelable. CurrentAccount is the immutable value. Moshi's generated adapter
 * fills its constructor from the JSON keys named in the @Json annotations, and Parcelize writes
 * and restores the same constructor properties. The class is not a data class, so equals, hashCode
 * and toString are written out by hand over its properties and must be edited together when a
 * property is added or removed. The nested Builder is a step-by-step alternative: chained setters
 * fill mutable fields, then build() passes them to the constructor and requires that the debit
 * card set was supplied.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi codegen makes a JsonAdapter for this class at compile time. debitCardsItems is non-null
 * and has no default, so decoding fails with a JsonDataException when that key is absent or null.
 * Every other key may be missing and then takes its null default. Moshi has no built-in adapter
 * for BigDecimal or OffsetDateTime, so the Moshi instance that decodes this type has to provide
 * them. Parcelize builds writeToParcel and CREATOR from the primary constructor, so any property
 * added there also travels through parcels.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class CurrentAccount(
    /* List of debit cards */
    @Json(name = "debitCardsItems")
    val debitCardsItems: Set<DebitCardItem>,
    /* Account booked balance. */
    @Json(name = "bookedBalance")
    val bookedBalance: kotlin.String? = null,
    /* Account available balance. */
    @Json(name = "availableBalance")
    val availableBalance: kotlin.String? = null,
    /* Credit limit available on the account. */
    @Json(name = "creditLimit")
    val creditLimit: kotlin.String? = null,
    /* International Bank Account Number (IBAN). The IBAN consists of a country code, control digits, and a BBAN (Basic Bank Account Number). */
    @Json(name = "IBAN")
    val IBAN: kotlin.String? = null,
    /* Basic Bank Account Number (BBAN). BBAN inform on the account number of the user.  */
    @Json(name = "BBAN")
    val BBAN: kotlin.String? = null,
    /* Business Identifier Code (BIC). BIC is used to help identifying the financial institution where the account is located. */
    @Json(name = "BIC")
    val BIC: kotlin.String? = null,
    /* Currency code of the account. */
    @Json(name = "currency")
    val currency: kotlin.String? = null,
    /* Indicator that the user is allowed to make an urgent transfer. */
    @Json(name = "urgentTransferAllowed")
    val urgentTransferAllowed: kotlin.Boolean? = null,
    /* Code assigned to a particular branch or office of a bank. */
    @Json(name = "bankBranchCode")
    val bankBranchCode: kotlin.String? = null,
    @Json(name = "accountInterestRate")
    val accountInterestRate: java.math.BigDecimal? = null,
    @Json(name = "valueDateBalance")
    val valueDateBalance: java.math.BigDecimal? = null,
    @Json(name = "creditLimitUsage")
    val creditLimitUsage: java.math.BigDecimal? = null,
    @Json(name = "creditLimitInterestRate")
    val creditLimitInterestRate: java.math.BigDecimal? = null,
    @Json(name = "creditLimitExpiryDate")
    val creditLimitExpiryDate: java.time.OffsetDateTime? = null,
    @Json(name = "accruedInterest")
    val accruedInterest: java.math.BigDecimal? = null,
    /* Account holders */
    @Json(name = "accountHolderNames")
    val accountHolderNames: kotlin.String? = null,
    @Json(name = "startDate")
    val startDate: java.time.OffsetDateTime? = null,
    @Json(name = "minimumRequiredBalance")
    val minimumRequiredBalance: java.math.BigDecimal? = null,
    @Json(name = "accountHolderAddressLine1")
    val accountHolderAddressLine1: kotlin.String? = null,
    @Json(name = "accountHolderAddressLine2")
    val accountHolderAddressLine2: kotlin.String? = null,
    @Json(name = "accountHolderStreetName")
    val accountHolderStreetName: kotlin.String? = null,
    @Json(name = "town")
    val town: kotlin.String? = null,
    @Json(name = "postCode")
    val postCode: kotlin.String? = null,
    @Json(name = "countrySubDivision")
    val countrySubDivision: kotlin.String? = null,
    @Json(name = "creditAccount")
    val creditAccount: kotlin.Boolean? = null,
    @Json(name = "debitAccount")
    val debitAccount: kotlin.Boolean? = null,
    @Json(name = "accountHolderCountry")
    val accountHolderCountry: kotlin.String? = null,
    /* The product id. */
    @Json(name = "id")
    val id: kotlin.String? = null,
    /* The product name. */
    @Json(name = "name")
    val name: kotlin.String? = null,
    /* Indicator that the user is allowed to make an external transfer. */
    @Json(name = "externalTransferAllowed")
    val externalTransferAllowed: kotlin.Boolean? = null,
    /* Indicator that the user is allowed to make a cross-currency transfer. */
    @Json(name = "crossCurrencyAllowed")
    val crossCurrencyAllowed: kotlin.Boolean? = null,
    /* Product kind name */
    @Json(name = "productKindName")
    val productKindName: kotlin.String? = null,
    /* Product type name */
    @Json(name = "productTypeName")
    val productTypeName: kotlin.String? = null,
    /* Name representing a product. */
    @Json(name = "bankAlias")
    val bankAlias: kotlin.String? = null,
    /* The product source id. */
    @Json(name = "sourceId")
    val sourceId: kotlin.String? = null,
    @Json(name = "visible")
    val visible: kotlin.Boolean? = null,
    /*
        The account creation date.
         */
    @Json(name = "accountOpeningDate")
    val accountOpeningDate: java.time.OffsetDateTime? = null,
    /*
        The date when account details were last changed.
         */
    @Json(name = "lastUpdateDate")
    val lastUpdateDate: java.time.OffsetDateTime? = null,
    @Json(name = "userPreferences")
    val userPreferences: UserPreferences? = null,
    @Json(name = "state")
    val state: StateItem? = null,
    /*
        Parent account identifier
         */
    @Json(name = "parentId")
    val parentId: kotlin.String? = null,
    @Json(name = "subArrangements")
    val subArrangements: kotlin.collections.List<BaseProduct>? = null,
    @Json(name = "financialInstitutionId")
    val financialInstitutionId: kotlin.Long? = null,
    /*
        Last sync date of arrangement.
         */
    @Json(name = "lastSyncDate")
    val lastSyncDate: java.time.OffsetDateTime? = null,
    @Json(name = "additions")
    val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
) : Parcelable {

    // Two accounts are equal only when every property matches by its own equals, with null equal
    // only to null. Some comparisons are stricter than the values suggest. BigDecimal equality
    // includes scale, so an accountInterestRate of 1.5 differs from 1.50. OffsetDateTime equality
    // includes the offset, so 10:00+01:00 differs from 09:00Z though both name the same instant.
    // subArrangements compares as a List, so order counts, while debitCardsItems compares as a
    // Set, so order does not.
    override fun equals(other: Any?): kotlin.Boolean {
        // The is check rejects null and other types, and smart-casts other so its properties can
        // be read; the class is final, so no subclass instance can reach this branch.
        return if (other is CurrentAccount) {
            (
                this.debitCardsItems == other.debitCardsItems &&

                    this.bookedBalance == other.bookedBalance &&
                    this.availableBalance == other.availableBalance &&
                    this.creditLimit == other.creditLimit &&
                    this.IBAN == other.IBAN &&
                    this.BBAN == other.BBAN &&
                    this.BIC == other.BIC &&
                    this.currency == other.currency &&
                    this.urgentTransferAllowed == other.urgentTransferAllowed &&
                    this.bankBranchCode == other.bankBranchCode &&
                    this.accountInterestRate == other.accountInterestRate &&
                    this.valueDateBalance == other.valueDateBalance &&
                    this.creditLimitUsage == other.creditLimitUsage &&
                    this.creditLimitInterestRate == other.creditLimitInterestRate &&
                    this.creditLimitExpiryDate == other.creditLimitExpiryDate &&
                    this.accruedInterest == other.accruedInterest &&
                    this.accountHolderNames == other.accountHolderNames &&
                    this.startDate == other.startDate &&
                    this.minimumRequiredBalance == other.minimumRequiredBalance &&
                    this.accountHolderAddressLine1 == other.accountHolderAddressLine1 &&
                    this.accountHolderAddressLine2 == other.accountHolderAddressLine2 &&
                    this.accountHolderStreetName == other.accountHolderStreetName &&
                    this.town == other.town &&
                    this.postCode == other.postCode &&
                    this.countrySubDivision == other.countrySubDivision &&
                    this.creditAccount == other.creditAccount &&
                    this.debitAccount == other.debitAccount &&
                    this.accountHolderCountry == other.accountHolderCountry &&
                    this.id == other.id &&
                    this.name == other.name &&
                    this.externalTransferAllowed == other.externalTransferAllowed &&
                    this.crossCurrencyAllowed == other.crossCurrencyAllowed &&
                    this.productKindName == other.productKindName &&
                    this.productTypeName == other.productTypeName &&
                    this.bankAlias == other.bankAlias &&
                    this.sourceId == other.sourceId &&
                    this.visible == other.visible &&
                    this.accountOpeningDate == other.accountOpeningDate &&
                    this.lastUpdateDate == other.lastUpdateDate &&
                    this.userPreferences == other.userPreferences &&
                    this.state == other.state &&
                    this.parentId == other.parentId &&
                    this.subArrangements == other.subArrangements &&
                    this.financialInstitutionId == other.financialInstitutionId &&
                    this.lastSyncDate == other.lastSyncDate &&
                    this.additions == other.additions
                )
        } else {
            // Reached for a null argument or any object that is not a CurrentAccount.
            false
        }
    }

    // Hashes the same properties that equals compares, so equal accounts always hash alike, which
    // HashSet and HashMap keys depend on. A property compared in equals but left out here would
    // still keep that rule; one hashed here but not compared in equals would break it.
    // Objects.hash counts null as 0 and mixes values in argument order.
    override fun hashCode(): kotlin.Int {
        // The arguments are packed into a varargs array, so every call allocates that array before
        // hashing.
        return java.util.Objects.hash(
            debitCardsItems,
            bookedBalance,
            availableBalance,
            creditLimit,
            IBAN,
            BBAN,
            BIC,
            currency,
            urgentTransferAllowed,
            bankBranchCode,
            accountInterestRate,
            valueDateBalance,
            creditLimitUsage,
            creditLimitInterestRate,
            creditLimitExpiryDate,
            accruedInterest,
            accountHolderNames,
            startDate,
            minimumRequiredBalance,
            accountHolderAddressLine1,
            accountHolderAddressLine2,
            accountHolderStreetName,
            town,
            postCode,
            countrySubDivision,
            creditAccount,
            debitAccount,
            accountHolderCountry,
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

    // Builds one line naming each property as name=value, separated by commas with no spaces. Null
    // values appear as the text null, and collections print through their own toString. The text
    // includes IBAN, BBAN, holder names and address lines verbatim, so anything that logs an
    // account carries those values with it.
    override fun toString(): kotlin.String {
        // For an account with an empty card set and nothing else set, the output begins
        // CurrentAccount(debitCardsItems=[],bookedBalance=null, and ends ,additions=null).
        return "CurrentAccount(" +
            "debitCardsItems=$debitCardsItems," +
            "bookedBalance=$bookedBalance," +
            "availableBalance=$availableBalance," +
            "creditLimit=$creditLimit," +
            "IBAN=$IBAN," +
            "BBAN=$BBAN," +
            "BIC=$BIC," +
            "currency=$currency," +
            "urgentTransferAllowed=$urgentTransferAllowed," +
            "bankBranchCode=$bankBranchCode," +
            "accountInterestRate=$accountInterestRate," +
            "valueDateBalance=$valueDateBalance," +
            "creditLimitUsage=$creditLimitUsage," +
            "creditLimitInterestRate=$creditLimitInterestRate," +
            "creditLimitExpiryDate=$creditLimitExpiryDate," +
            "accruedInterest=$accruedInterest," +
            "accountHolderNames=$accountHolderNames," +
            "startDate=$startDate," +
            "minimumRequiredBalance=$minimumRequiredBalance," +
            "accountHolderAddressLine1=$accountHolderAddressLine1," +
            "accountHolderAddressLine2=$accountHolderAddressLine2," +
            "accountHolderStreetName=$accountHolderStreetName," +
            "town=$town," +
            "postCode=$postCode," +
            "countrySubDivision=$countrySubDivision," +
            "creditAccount=$creditAccount," +
            "debitAccount=$debitAccount," +
            "accountHolderCountry=$accountHolderCountry," +
            "id=$id," +
            "name=$name," +
            "externalTransferAllowed=$externalTransferAllowed," +
            "crossCurrencyAllowed=$crossCurrencyAllowed," +
            "productKindName=$productKindName," +
            "productTypeName=$productTypeName," +
            "bankAlias=$bankAlias," +
            "sourceId=$sourceId," +
            "visible=$visible," +
            "accountOpeningDate=$accountOpeningDate," +
            "lastUpdateDate=$lastUpdateDate," +
            "userPreferences=$userPreferences," +
            "state=$state," +
            "parentId=$parentId," +
            "subArrangements=$subArrangements," +
            "financialInstitutionId=$financialInstitutionId," +
            "lastSyncDate=$lastSyncDate," +
            "additions=$additions" +
            ")"
    }

    /**
     * Builder
     */
    class Builder {

        /**
         * Nullable here although the constructor requires a value, so a fresh Builder can exist
         * without cards; the gap is caught only when build() runs.
         */
        var debitCardsItems: Set<DebitCardItem>? = null
        /**
         * Balances are kept as text, not numbers, so nothing here parses or checks them. Equality
         * on the built object is therefore textual: "10.0" and "10.00" produce two unequal
         * accounts.
         */
        var bookedBalance: kotlin.String? = null
        var availableBalance: kotlin.String? = null
        var creditLimit: kotlin.String? = null
        var IBAN: kotlin.String? = null
        var BBAN: kotlin.String? = null
        var BIC: kotlin.String? = null
        var currency: kotlin.String? = null
        /**
         * Boolean? has three states; null means not supplied, and equals does not treat it as
         * false.
         */
        var urgentTransferAllowed: kotlin.Boolean? = null
        var bankBranchCode: kotlin.String? = null
        /**
         * Unlike the balance strings, these numeric fields are BigDecimal and keep whatever scale
         * the caller supplies.
         */
        var accountInterestRate: java.math.BigDecimal? = null
        var valueDateBalance: java.math.BigDecimal? = null
        var creditLimitUsage: java.math.BigDecimal? = null
        var creditLimitInterestRate: java.math.BigDecimal? = null
        /**
         * Date-time fields keep their offset as given; no conversion to a common zone happens
         * anywhere in the class.
         */
        var creditLimitExpiryDate: java.time.OffsetDateTime? = null
        var accruedInterest: java.math.BigDecimal? = null
        var accountHolderNames: kotlin.String? = null
        var startDate: java.time.OffsetDateTime? = null
        var minimumRequiredBalance: java.math.BigDecimal? = null
        var accountHolderAddressLine1: kotlin.String? = null
        var accountHolderAddressLine2: kotlin.String? = null
        var accountHolderStreetName: kotlin.String? = null
        var town: kotlin.String? = null
        var postCode: kotlin.String? = null
        var countrySubDivision: kotlin.String? = null
        var creditAccount: kotlin.Boolean? = null
        var debitAccount: kotlin.Boolean? = null
        var accountHolderCountry: kotlin.String? = null
        var id: kotlin.String? = null
        var name: kotlin.String? = null
        var externalTransferAllowed: kotlin.Boolean? = null
        var crossCurrencyAllowed: kotlin.Boolean? = null
        var productKindName: kotlin.String? = null
        var productTypeName: kotlin.String? = null
        var bankAlias: kotlin.String? = null
        var sourceId: kotlin.String? = null
        var visible: kotlin.Boolean? = null
        var accountOpeningDate: java.time.OffsetDateTime? = null
        var lastUpdateDate: java.time.OffsetDateTime? = null
        var userPreferences: UserPreferences? = null
        var state: StateItem? = null
        var parentId: kotlin.String? = null
        /**
         * Stored by reference, and build() hands the same list to the account. A MutableList the
         * caller changes after build() therefore also changes what the account reports, and how it
         * compares and hashes.
         */
        var subArrangements: kotlin.collections.List<BaseProduct>? = null
        /**
         * Long? rather than Long, so an unset builder passes null and matches the constructor
         * default.
         */
        var financialInstitutionId: kotlin.Long? = null
        var lastSyncDate: java.time.OffsetDateTime? = null
        /**
         * This map is shared by reference with the built account, the same way subArrangements is.
         */
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        /**
         * @param debitCardsItems List of debit cards
         * @return Builder
         */
        fun setDebitCardsItems(debitCardsItems: Set<DebitCardItem>): Builder {
            // The only setter whose parameter is non-null, so once it has been called the later !!
            // in build() cannot fail. Like every setter it returns this so calls chain, e.g.
            // Builder().setDebitCardsItems(cards).setIBAN(iban).build().
            this.debitCardsItems = debitCardsItems
            return this
        }

        /**
         * @param bookedBalance Account booked balance.
         * @return Builder
         */
        fun setBookedBalance(bookedBalance: kotlin.String?): Builder {
            // Passing null clears a value set earlier. There is no separate reset, and the last
            // call before build() wins.
            this.bookedBalance = bookedBalance
            return this
        }

        /**
         * @param availableBalance Account available balance.
         * @return Builder
         */
        fun setAvailableBalance(availableBalance: kotlin.String?): Builder {
            this.availableBalance = availableBalance
            return this
        }

        /**
         * @param creditLimit Credit limit available on the account.
         * @return Builder
         */
        fun setCreditLimit(creditLimit: kotlin.String?): Builder {
            this.creditLimit = creditLimit
            return this
        }

        /**
         * @param IBAN International Bank Account Number (IBAN). The IBAN consists of a country code, control digits, and a BBAN (Basic Bank Account Number).
         * @return Builder
         */
        fun setIBAN(IBAN: kotlin.String?): Builder {
            // The string is stored as given; no format or check-digit validation happens here or
            // in build().
            this.IBAN = IBAN
            return this
        }

        /**
         * @param BBAN Basic Bank Account Number (BBAN). BBAN inform on the account number of the user.
         * @return Builder
         */
        fun setBBAN(BBAN: kotlin.String?): Builder {
            this.BBAN = BBAN
            return this
        }

        /**
         * @param BIC Business Identifier Code (BIC). BIC is used to help identifying the financial institution where the account is located.
         * @return Builder
         */
        fun setBIC(BIC: kotlin.String?): Builder {
            this.BIC = BIC
            return this
        }

        /**
         * @param currency Currency code of the account.
         * @return Builder
         */
        fun setCurrency(currency: kotlin.String?): Builder {
            // Any string is accepted; nothing ties it to the balance strings or checks it against
            // a list of codes.
            this.currency = currency
            return this
        }

        /**
         * @param urgentTransferAllowed Indicator that the user is allowed to make an urgent transfer.
         * @return Builder
         */
        fun setUrgentTransferAllowed(urgentTransferAllowed: kotlin.Boolean?): Builder {
            this.urgentTransferAllowed = urgentTransferAllowed
            return this
        }

        /**
         * @param bankBranchCode Code assigned to a particular branch or office of a bank.
         * @return Builder
         */
        fun setBankBranchCode(bankBranchCode: kotlin.String?): Builder {
            this.bankBranchCode = bankBranchCode
            return this
        }

        /**
         * The scale is kept, so setting 2.5 on one builder and 2.50 on another yields accounts
         * that are not equal.
         */
        fun setAccountInterestRate(accountInterestRate: java.math.BigDecimal?): Builder {
            this.accountInterestRate = accountInterestRate
            return this
        }

        fun setValueDateBalance(valueDateBalance: java.math.BigDecimal?): Builder {
            this.valueDateBalance = valueDateBalance
            return this
        }

        fun setCreditLimitUsage(creditLimitUsage: java.math.BigDecimal?): Builder {
            this.creditLimitUsage = creditLimitUsage
            return this
        }

        fun setCreditLimitInterestRate(creditLimitInterestRate: java.math.BigDecimal?): Builder {
            this.creditLimitInterestRate = creditLimitInterestRate
            return this
        }

        /**
         * Accepts any offset, so two builders given the same instant in different offsets produce
         * unequal accounts.
         */
        fun setCreditLimitExpiryDate(creditLimitExpiryDate: java.time.OffsetDateTime?): Builder {
            this.creditLimitExpiryDate = creditLimitExpiryDate
            return this
        }

        fun setAccruedInterest(accruedInterest: java.math.BigDecimal?): Builder {
            this.accruedInterest = accruedInterest
            return this
        }

        /**
         * @param accountHolderNames Account holders
         * @return Builder
         */
        fun setAccountHolderNames(accountHolderNames: kotlin.String?): Builder {
            this.accountHolderNames = accountHolderNames
            return this
        }

        fun setStartDate(startDate: java.time.OffsetDateTime?): Builder {
            this.startDate = startDate
            return this
        }

        /**
         * This minimum is a BigDecimal while bookedBalance and availableBalance are strings, so
         * comparing them needs the string parsed first; the class does neither the parsing nor the
         * comparison.
         */
        fun setMinimumRequiredBalance(minimumRequiredBalance: java.math.BigDecimal?): Builder {
            this.minimumRequiredBalance = minimumRequiredBalance
            return this
        }

        fun setAccountHolderAddressLine1(accountHolderAddressLine1: kotlin.String?): Builder {
            this.accountHolderAddressLine1 = accountHolderAddressLine1
            return this
        }

        fun setAccountHolderAddressLine2(accountHolderAddressLine2: kotlin.String?): Builder {
            this.accountHolderAddressLine2 = accountHolderAddressLine2
            return this
        }

        fun setAccountHolderStreetName(accountHolderStreetName: kotlin.String?): Builder {
            this.accountHolderStreetName = accountHolderStreetName
            return this
        }

        fun setTown(town: kotlin.String?): Builder {
            this.town = town
            return this
        }

        fun setPostCode(postCode: kotlin.String?): Builder {
            this.postCode = postCode
            return this
        }

        fun setCountrySubDivision(countrySubDivision: kotlin.String?): Builder {
            this.countrySubDivision = countrySubDivision
            return this
        }

        /**
         * creditAccount and debitAccount are independent flags; nothing here stops both being true
         * or both staying null.
         */
        fun setCreditAccount(creditAccount: kotlin.Boolean?): Builder {
            this.creditAccount = creditAccount
            return this
        }

        fun setDebitAccount(debitAccount: kotlin.Boolean?): Builder {
            this.debitAccount = debitAccount
            return this
        }

        fun setAccountHolderCountry(accountHolderCountry: kotlin.String?): Builder {
            this.accountHolderCountry = accountHolderCountry
            return this
        }

        /**
         * @param id The product id.
         * @return Builder
         */
        fun setId(id: kotlin.String?): Builder {
            // id is one field among many. Equality uses all fields, not id alone, so two accounts
            // with the same id but different balances are unequal.
            this.id = id
            return this
        }

        /**
         * @param name The product name.
         * @return Builder
         */
        fun setName(name: kotlin.String?): Builder {
            this.name = name
            return this
        }

        /**
         * @param externalTransferAllowed Indicator that the user is allowed to make an external transfer.
         * @return Builder
         */
        fun setExternalTransferAllowed(externalTransferAllowed: kotlin.Boolean?): Builder {
            this.externalTransferAllowed = externalTransferAllowed
            return this
        }

        /**
         * @param crossCurrencyAllowed Indicator that the user is allowed to make a cross-currency transfer.
         * @return Builder
         */
        fun setCrossCurrencyAllowed(crossCurrencyAllowed: kotlin.Boolean?): Builder {
            this.crossCurrencyAllowed = crossCurrencyAllowed
            return this
        }

        /**
         * @param productKindName Product kind name
         * @return Builder
         */
        fun setProductKindName(productKindName: kotlin.String?): Builder {
            this.productKindName = productKindName
            return this
        }

        /**
         * @param productTypeName Product type name
         * @return Builder
         */
        fun setProductTypeName(productTypeName: kotlin.String?): Builder {
            this.productTypeName = productTypeName
            return this
        }

        /**
         * @param bankAlias Name representing a product.
         * @return Builder
         */
        fun setBankAlias(bankAlias: kotlin.String?): Builder {
            this.bankAlias = bankAlias
            return this
        }

        /**
         * @param sourceId The product source id.
         * @return Builder
         */
        fun setSourceId(sourceId: kotlin.String?): Builder {
            this.sourceId = sourceId
            return this
        }

        /**
         * null leaves visibility unspecified rather than false, and equals keeps the two apart.
         */
        fun setVisible(visible: kotlin.Boolean?): Builder {
            this.visible = visible
            return this
        }

        /**
         * The account creation date.
         * @param accountOpeningDate
         * @return Builder
         */
        fun setAccountOpeningDate(accountOpeningDate: java.time.OffsetDateTime?): Builder {
            this.accountOpeningDate = accountOpeningDate
            return this
        }

        /**
         * The date when account details were last changed.
         * @param lastUpdateDate
         * @return Builder
         */
        fun setLastUpdateDate(lastUpdateDate: java.time.OffsetDateTime?): Builder {
            this.lastUpdateDate = lastUpdateDate
            return this
        }

        /**
         * The object is stored as given; its own equals decides whether two built accounts match
         * on this field.
         */
        fun setUserPreferences(userPreferences: UserPreferences?): Builder {
            this.userPreferences = userPreferences
            return this
        }

        fun setState(state: StateItem?): Builder {
            this.state = state
            return this
        }

        /**
         * Parent account identifier
         * @param parentId
         * @return Builder
         */
        fun setParentId(parentId: kotlin.String?): Builder {
            // Stored as plain text; nothing links it to the id of another account or to the
            // entries of subArrangements.
            this.parentId = parentId
            return this
        }

        /**
         * The list is kept by reference; a caller that wants the account independent of later
         * edits can pass a copy such as list.toList().
         */
        fun setSubArrangements(subArrangements: kotlin.collections.List<BaseProduct>?): Builder {
            this.subArrangements = subArrangements
            return this
        }

        /**
         * Passing null gives the same result as never calling this, since the field starts as
         * null.
         */
        fun setFinancialInstitutionId(financialInstitutionId: kotlin.Long?): Builder {
            this.financialInstitutionId = financialInstitutionId
            return this
        }

        /**
         * Last sync date of arrangement.
         * @param lastSyncDate
         * @return Builder
         */
        fun setLastSyncDate(lastSyncDate: java.time.OffsetDateTime?): Builder {
            // Included in equals and hashCode, so the same account recorded at two sync times
            // compares unequal and hashes differently.
            this.lastSyncDate = lastSyncDate
            return this
        }

        /**
         * The map is shared with the built account just as the list is, so later changes through a
         * mutable reference show up in it.
         */
        fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?): Builder {
            this.additions = additions
            return this
        }

        /**
         * Returns a {@link CurrentAccount}
         * @return CurrentAccount
         */
        fun build(): CurrentAccount {

            // The !! throws a NullPointerException when setDebitCardsItems was never called; no
            // other field is checked. The builder keeps its state after build(), so calling
            // build() again gives another equal but distinct instance. Later setter calls affect
            // only accounts built afterwards, though collections already handed over stay shared.
            return CurrentAccount(
                debitCardsItems = this.debitCardsItems!!,
                bookedBalance = this.bookedBalance,
                availableBalance = this.availableBalance,
                creditLimit = this.creditLimit,
                IBAN = this.IBAN,
                BBAN = this.BBAN,
                BIC = this.BIC,
                currency = this.currency,
                urgentTransferAllowed = this.urgentTransferAllowed,
                bankBranchCode = this.bankBranchCode,
                accountInterestRate = this.accountInterestRate,
                valueDateBalance = this.valueDateBalance,
                creditLimitUsage = this.creditLimitUsage,
                creditLimitInterestRate = this.creditLimitInterestRate,
                creditLimitExpiryDate = this.creditLimitExpiryDate,
                accruedInterest = this.accruedInterest,
                accountHolderNames = this.accountHolderNames,
                startDate = this.startDate,
                minimumRequiredBalance = this.minimumRequiredBalance,
                accountHolderAddressLine1 = this.accountHolderAddressLine1,
                accountHolderAddressLine2 = this.accountHolderAddressLine2,
                accountHolderStreetName = this.accountHolderStreetName,
                town = this.town,
                postCode = this.postCode,
                countrySubDivision = this.countrySubDivision,
                creditAccount = this.creditAccount,
                debitAccount = this.debitAccount,
                accountHolderCountry = this.accountHolderCountry,
                id = this.id,
                name = this.name,
                externalTransferAllowed = this.externalTransferAllowed,
                crossCurrencyAllowed = this.crossCurrencyAllowed,
                productKindName = this.productKindName,
                productTypeName = this.productTypeName,
                bankAlias = this.bankAlias,
                sourceId = this.sourceId,
                visible = this.visible,
                accountOpeningDate = this.accountOpeningDate,
                lastUpdateDate = this.lastUpdateDate,
                userPreferences = this.userPreferences,
                state = this.state,
                parentId = this.parentId,
                subArrangements = this.subArrangements,
                financialInstitutionId = this.financialInstitutionId,
                lastSyncDate = this.lastSyncDate,
                additions = this.additions
            )
        }
    }
}

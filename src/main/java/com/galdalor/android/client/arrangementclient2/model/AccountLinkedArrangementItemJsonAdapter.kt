/*
 * Converts AccountLinkedArrangementItem to and from JSON objects with Moshi, covering 67 named
 * properties. The constructor looks up one Moshi adapter per value type, and both directions hand
 * each property's value to those shared adapters. fromJson collects values into locals and clears
 * one bit per property seen, spread across three Int masks. It then calls the class's
 * default-arguments constructor by reflection, so properties missing from the JSON take the
 * class's defaults. The names in options, the when branches, the mask bits, the reflective
 * parameter list and the order of toJson's writes all follow one property order, so they must be
 * changed together.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.time.OffsetDateTime

/**
 * Moshi adapter for [AccountLinkedArrangementItem].
 */
public class AccountLinkedArrangementItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountLinkedArrangementItem>() {
    /**
     * selectName returns the position of a matched name in this list, and that index is what
     * fromJson switches on and what picks the mask bit: "bookedBalance" is index 7 and clears bit
     * 7 of mask0. Matching is exact, so a key spelled "iban" does not match "IBAN" and is skipped
     * as unknown. Inserting or reordering a name shifts every later index, its mask bit and its
     * constructor position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("linked",
        "legalEntityIds",
        "product",
        "externalArrangementId",
        "productId",
        "currency",
        "name",
        "bookedBalance",
        "availableBalance",
        "creditLimit",
        "IBAN",
        "BBAN",
        "BIC",
        "externalTransferAllowed",
        "urgentTransferAllowed",
        "accruedInterest",
        "number",
        "principalAmount",
        "currentInvestmentValue",
        "productNumber",
        "bankBranchCode",
        "accountOpeningDate",
        "accountInterestRate",
        "valueDateBalance",
        "creditLimitUsage",
        "creditLimitInterestRate",
        "creditLimitExpiryDate",
        "startDate",
        "termUnit",
        "termNumber",
        "interestPaymentFrequencyUnit",
        "interestPaymentFrequencyNumber",
        "maturityDate",
        "maturityAmount",
        "autoRenewalIndicator",
        "interestSettlementAccount",
        "outstandingPrincipalAmount",
        "monthlyInstalmentAmount",
        "amountInArrear",
        "minimumRequiredBalance",
        "creditCardAccountNumber",
        "validThru",
        "applicableInterestRate",
        "remainingCredit",
        "outstandingPayment",
        "minimumPayment",
        "minimumPaymentDueDate",
        "totalInvestmentValue",
        "debitCards",
        "accountHolderAddressLine1",
        "accountHolderAddressLine2",
        "accountHolderStreetName",
        "town",
        "postCode",
        "countrySubDivision",
        "accountHolderNames",
        "accountHolderCountry",
        "creditAccount",
        "debitAccount",
        "lastUpdateDate",
        "bankAlias",
        "sourceId",
        "externalStateId",
        "externalParentId",
        "financialInstitutionId",
        "lastSyncDate",
        "additions"
    )

    /**
     * One nullable Boolean adapter serves every Boolean property, from linked to debitAccount. The
     * last argument only names a property for Moshi's lookup error messages. javaObjectType asks
     * for java.lang.Boolean, so a JSON null can be held as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "linked")

    /**
     * The parameterized Set type lets Moshi pick its collection adapter with a String element
     * adapter. Because the result is a Set, repeated ids in the JSON array collapse into one
     * entry.
     */
    private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
        emptySet(), "legalEntityIds")

    /**
     * The nested product object is decoded whole by whatever adapter Moshi resolves for
     * ExternalProductItem. This class only records whether the key appeared.
     */
    private val nullableExternalProductItemAdapter: JsonAdapter<ExternalProductItem?> = moshi.adapter(ExternalProductItem::class.java, emptySet(), "product")

    /**
     * Shared by every nullable String property from externalArrangementId through
     * externalParentId, even though its lookup is labelled with the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "externalArrangementId")

    /**
     * A separate String adapter used only for currency, the one property fromJson treats as
     * required. A null it returns is turned into an error in fromJson, never passed to the
     * constructor.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "currency")

    /**
     * BigDecimal keeps amounts and rates as exact decimals. This one adapter serves every balance,
     * amount and rate property, and also termNumber and interestPaymentFrequencyNumber.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "bookedBalance")

    /**
     * Moshi has no built-in adapter for OffsetDateTime, so the Moshi instance passed in must
     * already have one registered. All lookups here run in the constructor, so a missing adapter
     * fails when this adapter is created, not on the first parse.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "accountOpeningDate")

    /**
     * Serves both termUnit and interestPaymentFrequencyUnit.
     */
    private val nullableTimeUnitAdapter: JsonAdapter<TimeUnit?> = moshi.adapter(
        TimeUnit::class.java,
        emptySet(),
        "termUnit"
    )

    /**
     * Each element is decoded by the adapter Moshi resolves for DebitCardItem. As with
     * legalEntityIds, equal cards collapse into one entry of the Set.
     */
    private val nullableSetOfDebitCardItemAdapter: JsonAdapter<Set<DebitCardItem>?> = moshi.adapter(Types.newParameterizedType(Set::class.java, DebitCardItem::class.java), emptySet(), "debitCards")

    /**
     * Boxed Long via javaObjectType, so financialInstitutionId can be null. It is the only
     * property read as Long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "financialInstitutionId")

    /**
     * additions is read as one String-to-String object. The keys are kept as given, with no
     * per-key handling in this class.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<AccountLinkedArrangementItem>? = null

    /**
     * Reads one JSON object into an AccountLinkedArrangementItem. Only an object is accepted at
     * the top level: a JSON null fails at beginObject unless callers wrap this adapter with
     * nullSafe().
     */
    override fun fromJson(reader: JsonReader): AccountLinkedArrangementItem {
        // Every local starts as null, so null stands both for a missing key and for an explicit
        // JSON null. The masks, not these locals, tell the two apart.
        var linked: Boolean? = null
        var legalEntityIds: Set<String>? = null
        var product: ExternalProductItem? = null
        var externalArrangementId: String? = null
        var productId: String? = null
        var currency: String? = null
        var name: String? = null
        var bookedBalance: BigDecimal? = null
        var availableBalance: BigDecimal? = null
        var creditLimit: BigDecimal? = null
        var IBAN: String? = null
        var BBAN: String? = null
        var BIC: String? = null
        var externalTransferAllowed: Boolean? = null
        var urgentTransferAllowed: Boolean? = null
        var accruedInterest: BigDecimal? = null
        var number: String? = null
        var principalAmount: BigDecimal? = null
        var currentInvestmentValue: BigDecimal? = null
        var productNumber: String? = null
        var bankBranchCode: String? = null
        var accountOpeningDate: OffsetDateTime? = null
        var accountInterestRate: BigDecimal? = null
        var valueDateBalance: BigDecimal? = null
        var creditLimitUsage: BigDecimal? = null
        var creditLimitInterestRate: BigDecimal? = null
        var creditLimitExpiryDate: OffsetDateTime? = null
        var startDate: OffsetDateTime? = null
        var termUnit: TimeUnit? = null
        var termNumber: BigDecimal? = null
        var interestPaymentFrequencyUnit: TimeUnit? = null
        var interestPaymentFrequencyNumber: BigDecimal? = null
        var maturityDate: OffsetDateTime? = null
        var maturityAmount: BigDecimal? = null
        var autoRenewalIndicator: Boolean? = null
        var interestSettlementAccount: String? = null
        var outstandingPrincipalAmount: BigDecimal? = null
        var monthlyInstalmentAmount: BigDecimal? = null
        var amountInArrear: BigDecimal? = null
        var minimumRequiredBalance: BigDecimal? = null
        var creditCardAccountNumber: String? = null
        var validThru: OffsetDateTime? = null
        var applicableInterestRate: BigDecimal? = null
        var remainingCredit: BigDecimal? = null
        var outstandingPayment: BigDecimal? = null
        var minimumPayment: BigDecimal? = null
        var minimumPaymentDueDate: OffsetDateTime? = null
        var totalInvestmentValue: BigDecimal? = null
        var debitCards: Set<DebitCardItem>? = null
        var accountHolderAddressLine1: String? = null
        var accountHolderAddressLine2: String? = null
        var accountHolderStreetName: String? = null
        var town: String? = null
        var postCode: String? = null
        var countrySubDivision: String? = null
        var accountHolderNames: String? = null
        var accountHolderCountry: String? = null
        var creditAccount: Boolean? = null
        var debitAccount: Boolean? = null
        var lastUpdateDate: OffsetDateTime? = null
        var bankAlias: String? = null
        var sourceId: String? = null
        var externalStateId: String? = null
        var externalParentId: String? = null
        var financialInstitutionId: Long? = null
        var lastSyncDate: OffsetDateTime? = null
        var additions: Map<String, String>? = null
        // A cleared bit marks a field read from JSON; set bits let the constructor use the default value.
        var mask0 = -1
        // Index i maps to mask i / 32, bit i % 32. Indices 0–31 use mask0, 32–63 use mask1 and
        // 64–66 use mask2. Bits 3 and up of mask2 match no index and stay set.
        var mask1 = -1
        var mask2 = -1
        // beginObject throws if the next token is not an object, so arrays, strings and JSON null
        // are rejected before any property is read.
        reader.beginObject()
        // Keys may arrive in any order. If a key repeats, the later value replaces the earlier
        // one, and its mask bit, already cleared, stays cleared.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. In the -1
            // case the key has not been consumed yet.
            when (reader.selectName(options)) {
                0 -> {
                    linked = nullableBooleanAdapter.fromJson(reader)
                    // The hex literal is larger than Int.MAX_VALUE, so Kotlin types it as Long.
                    // toInt() keeps its low 32 bits, here -2, and the AND clears bit 0. An
                    // explicit JSON null still clears the bit, so the constructor receives null
                    // instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // legalEntityIds is index 1, so 0xfffffffd clears bit 1 (value 2).
                    legalEntityIds = nullableSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Errors inside the nested product object are raised by its own adapter and
                    // end this parse.
                    product = nullableExternalProductItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    externalArrangementId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // productId reuses the shared String adapter and clears bit 4 (0x10).
                    productId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // currency is the one required property, and no mask bit is cleared for it. A
                    // JSON null throws at once through Util.unexpectedNull. A missing key is
                    // caught after the loop by Util.missingProperty while the constructor
                    // arguments are built.
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                }
                6 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Bit 5 belongs to currency's index, so name, at index 6, clears bit 6 with
                    // 0xffffffbf.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    bookedBalance = nullableBigDecimalAdapter.fromJson(reader)
                    // For example, JSON holding only "linked" and "bookedBalance" takes mask0 from
                    // -1 to 0xfffffffe, then to 0xffffff7e. The constructor then uses those two
                    // JSON values and leaves the other mask0 properties to their defaults.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    availableBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    creditLimit = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // The key must be upper-case "IBAN" to reach this branch. The same holds for
                    // BBAN and BIC below.
                    IBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    BBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    BIC = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    principalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    currentInvestmentValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    productNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    bankBranchCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    accountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    valueDateBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    creditLimitUsage = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    creditLimitInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    creditLimitExpiryDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    startDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    // termUnit and interestPaymentFrequencyUnit share nullableTimeUnitAdapter but
                    // keep separate bits, 28 and 30.
                    termUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    termNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    interestPaymentFrequencyUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    interestPaymentFrequencyNumber = nullableBigDecimalAdapter.fromJson(reader)
                    // 0x7fffffff already fits in an Int, so toInt() changes nothing here. The AND
                    // clears bit 31, the sign bit and the last bit of mask0, so mask0 can become
                    // non-negative.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 -> {
                    maturityDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    // Index 32 wraps to bit 0 of the second mask, so maturityDate uses the same
                    // 0xfffffffe pattern as linked, but on mask1.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    maturityAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    autoRenewalIndicator = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    interestSettlementAccount = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    outstandingPrincipalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    monthlyInstalmentAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    amountInArrear = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    minimumRequiredBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    creditCardAccountNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    validThru = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    applicableInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    remainingCredit = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    outstandingPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    minimumPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    minimumPaymentDueDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                47 -> {
                    totalInvestmentValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                48 -> {
                    // debitCards is index 48, so it clears bit 16 of mask1 (48 − 32) with
                    // 0xfffeffff.
                    debitCards = nullableSetOfDebitCardItemAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                49 -> {
                    accountHolderAddressLine1 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                50 -> {
                    accountHolderAddressLine2 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                51 -> {
                    accountHolderStreetName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                52 -> {
                    town = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }
                53 -> {
                    postCode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                54 -> {
                    countrySubDivision = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
                55 -> {
                    accountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                56 -> {
                    accountHolderCountry = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                57 -> {
                    creditAccount = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                58 -> {
                    debitAccount = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }
                59 -> {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }
                60 -> {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xefffffff.toInt()
                }
                61 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xdfffffff.toInt()
                }
                62 -> {
                    externalStateId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xbfffffff.toInt()
                }
                63 -> {
                    externalParentId = nullableStringAdapter.fromJson(reader)
                    // externalParentId, index 63, clears bit 31 of mask1. It is the last index
                    // that mask1 holds.
                    mask1 = mask1 and 0x7fffffff.toInt()
                }
                64 -> {
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    // financialInstitutionId clears bit 0 of mask2, lastSyncDate bit 1 and
                    // additions bit 2. With all three present, mask2 ends as 0xfffffff8.
                    mask2 = mask2 and 0xfffffffe.toInt()
                }
                65 -> {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffd.toInt()
                }
                66 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped: skipName consumes the unmatched key and skipValue
                    // the whole value, nested objects and arrays included. A reader with
                    // failOnUnknown set throws here instead.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for a caller
        // reading a larger document.
        reader.endObject()
        // The volatile field is read once into a local, so the null check and the later call use
        // the same value.
        var localConstructor: Constructor<AccountLinkedArrangementItem>? = constructorRef
        if (localConstructor == null) {
            // These types must match the class's default-arguments constructor exactly: the 67
            // property types in declaration order, erased to raw classes such as Set and Map, then
            // one int per mask and DEFAULT_CONSTRUCTOR_MARKER. Nullable Boolean and Long use their
            // boxed classes. A type or position that differs makes getDeclaredConstructor throw
            // NoSuchMethodException on the first fromJson call.
            localConstructor = AccountLinkedArrangementItem::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Set::class.java, ExternalProductItem::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, BigDecimal::class.java, BigDecimal::class.java,
                BigDecimal::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, BigDecimal::class.java,
                String::class.java, BigDecimal::class.java, BigDecimal::class.java, String::class.java,
                String::class.java, OffsetDateTime::class.java, BigDecimal::class.java, BigDecimal::class.java,
                BigDecimal::class.java, BigDecimal::class.java, OffsetDateTime::class.java,
                OffsetDateTime::class.java, TimeUnit::class.java, BigDecimal::class.java, TimeUnit::class.java,
                BigDecimal::class.java, OffsetDateTime::class.java, BigDecimal::class.java,
                Boolean::class.javaObjectType, String::class.java, BigDecimal::class.java, BigDecimal::class.java,
                BigDecimal::class.java, BigDecimal::class.java, String::class.java, OffsetDateTime::class.java,
                BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                OffsetDateTime::class.java, BigDecimal::class.java, Set::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                OffsetDateTime::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Long::class.javaObjectType, OffsetDateTime::class.java, Map::class.java,
                Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        }
        // Arguments follow the same order as the types above. The three masks tell the constructor
        // which arguments to replace with defaults, and the final null fills the marker slot.
        // Arguments are evaluated left to right, so a missing currency throws Util.missingProperty
        // before the constructor is invoked. An exception thrown inside the constructor reaches
        // the caller wrapped in InvocationTargetException, as with any reflective call.
        return localConstructor!!.newInstance(linked,
            legalEntityIds,
            product,
            externalArrangementId,
            productId,
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            name,
            bookedBalance,
            availableBalance,
            creditLimit,
            IBAN,
            BBAN,
            BIC,
            externalTransferAllowed,
            urgentTransferAllowed,
            accruedInterest,
            number,
            principalAmount,
            currentInvestmentValue,
            productNumber,
            bankBranchCode,
            accountOpeningDate,
            accountInterestRate,
            valueDateBalance,
            creditLimitUsage,
            creditLimitInterestRate,
            creditLimitExpiryDate,
            startDate,
            termUnit,
            termNumber,
            interestPaymentFrequencyUnit,
            interestPaymentFrequencyNumber,
            maturityDate,
            maturityAmount,
            autoRenewalIndicator,
            interestSettlementAccount,
            outstandingPrincipalAmount,
            monthlyInstalmentAmount,
            amountInArrear,
            minimumRequiredBalance,
            creditCardAccountNumber,
            validThru,
            applicableInterestRate,
            remainingCredit,
            outstandingPayment,
            minimumPayment,
            minimumPaymentDueDate,
            totalInvestmentValue,
            debitCards,
            accountHolderAddressLine1,
            accountHolderAddressLine2,
            accountHolderStreetName,
            town,
            postCode,
            countrySubDivision,
            accountHolderNames,
            accountHolderCountry,
            creditAccount,
            debitAccount,
            lastUpdateDate,
            bankAlias,
            sourceId,
            externalStateId,
            externalParentId,
            financialInstitutionId,
            lastSyncDate,
            additions,
            mask0,
            mask1,
            mask2,
            null)
    }

    /**
     * Writes value as one JSON object with all 67 names in the same order as options, whether or
     * not a property still holds its default.
     */
    override fun toJson(writer: JsonWriter, value: AccountLinkedArrangementItem?) {
        if (value == null) {
            // Null is rejected outright. The message points to nullSafe(), which wraps this
            // adapter so that JSON null is written instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linked")
        // Null properties are handed to their value adapters like any other value. Whether a name
        // with a null value appears in the output depends on the writer's serializeNulls setting;
        // with it off, the name is dropped too.
        nullableBooleanAdapter.toJson(writer, value.linked)
        writer.name("legalEntityIds")
        nullableSetOfStringAdapter.toJson(writer, value.legalEntityIds)
        writer.name("product")
        nullableExternalProductItemAdapter.toJson(writer, value.product)
        writer.name("externalArrangementId")
        nullableStringAdapter.toJson(writer, value.externalArrangementId)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("currency")
        // currency goes through the non-null String adapter, matching the required check in
        // fromJson.
        stringAdapter.toJson(writer, value.currency)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("bookedBalance")
        nullableBigDecimalAdapter.toJson(writer, value.bookedBalance)
        writer.name("availableBalance")
        nullableBigDecimalAdapter.toJson(writer, value.availableBalance)
        writer.name("creditLimit")
        nullableBigDecimalAdapter.toJson(writer, value.creditLimit)
        writer.name("IBAN")
        nullableStringAdapter.toJson(writer, value.IBAN)
        writer.name("BBAN")
        nullableStringAdapter.toJson(writer, value.BBAN)
        writer.name("BIC")
        nullableStringAdapter.toJson(writer, value.BIC)
        writer.name("externalTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.externalTransferAllowed)
        writer.name("urgentTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.urgentTransferAllowed)
        writer.name("accruedInterest")
        nullableBigDecimalAdapter.toJson(writer, value.accruedInterest)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("principalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.principalAmount)
        writer.name("currentInvestmentValue")
        nullableBigDecimalAdapter.toJson(writer, value.currentInvestmentValue)
        writer.name("productNumber")
        nullableStringAdapter.toJson(writer, value.productNumber)
        writer.name("bankBranchCode")
        nullableStringAdapter.toJson(writer, value.bankBranchCode)
        writer.name("accountOpeningDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.accountOpeningDate)
        writer.name("accountInterestRate")
        nullableBigDecimalAdapter.toJson(writer, value.accountInterestRate)
        writer.name("valueDateBalance")
        nullableBigDecimalAdapter.toJson(writer, value.valueDateBalance)
        writer.name("creditLimitUsage")
        nullableBigDecimalAdapter.toJson(writer, value.creditLimitUsage)
        writer.name("creditLimitInterestRate")
        nullableBigDecimalAdapter.toJson(writer, value.creditLimitInterestRate)
        writer.name("creditLimitExpiryDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.creditLimitExpiryDate)
        writer.name("startDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("termUnit")
        nullableTimeUnitAdapter.toJson(writer, value.termUnit)
        writer.name("termNumber")
        nullableBigDecimalAdapter.toJson(writer, value.termNumber)
        writer.name("interestPaymentFrequencyUnit")
        nullableTimeUnitAdapter.toJson(writer, value.interestPaymentFrequencyUnit)
        writer.name("interestPaymentFrequencyNumber")
        nullableBigDecimalAdapter.toJson(writer, value.interestPaymentFrequencyNumber)
        writer.name("maturityDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.maturityDate)
        writer.name("maturityAmount")
        nullableBigDecimalAdapter.toJson(writer, value.maturityAmount)
        writer.name("autoRenewalIndicator")
        nullableBooleanAdapter.toJson(writer, value.autoRenewalIndicator)
        writer.name("interestSettlementAccount")
        nullableStringAdapter.toJson(writer, value.interestSettlementAccount)
        writer.name("outstandingPrincipalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.outstandingPrincipalAmount)
        writer.name("monthlyInstalmentAmount")
        nullableBigDecimalAdapter.toJson(writer, value.monthlyInstalmentAmount)
        writer.name("amountInArrear")
        nullableBigDecimalAdapter.toJson(writer, value.amountInArrear)
        writer.name("minimumRequiredBalance")
        nullableBigDecimalAdapter.toJson(writer, value.minimumRequiredBalance)
        writer.name("creditCardAccountNumber")
        nullableStringAdapter.toJson(writer, value.creditCardAccountNumber)
        writer.name("validThru")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validThru)
        writer.name("applicableInterestRate")
        nullableBigDecimalAdapter.toJson(writer, value.applicableInterestRate)
        writer.name("remainingCredit")
        nullableBigDecimalAdapter.toJson(writer, value.remainingCredit)
        writer.name("outstandingPayment")
        nullableBigDecimalAdapter.toJson(writer, value.outstandingPayment)
        writer.name("minimumPayment")
        nullableBigDecimalAdapter.toJson(writer, value.minimumPayment)
        writer.name("minimumPaymentDueDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.minimumPaymentDueDate)
        writer.name("totalInvestmentValue")
        nullableBigDecimalAdapter.toJson(writer, value.totalInvestmentValue)
        writer.name("debitCards")
        nullableSetOfDebitCardItemAdapter.toJson(writer, value.debitCards)
        writer.name("accountHolderAddressLine1")
        nullableStringAdapter.toJson(writer, value.accountHolderAddressLine1)
        writer.name("accountHolderAddressLine2")
        nullableStringAdapter.toJson(writer, value.accountHolderAddressLine2)
        writer.name("accountHolderStreetName")
        nullableStringAdapter.toJson(writer, value.accountHolderStreetName)
        writer.name("town")
        nullableStringAdapter.toJson(writer, value.town)
        writer.name("postCode")
        nullableStringAdapter.toJson(writer, value.postCode)
        writer.name("countrySubDivision")
        nullableStringAdapter.toJson(writer, value.countrySubDivision)
        writer.name("accountHolderNames")
        nullableStringAdapter.toJson(writer, value.accountHolderNames)
        writer.name("accountHolderCountry")
        nullableStringAdapter.toJson(writer, value.accountHolderCountry)
        writer.name("creditAccount")
        nullableBooleanAdapter.toJson(writer, value.creditAccount)
        writer.name("debitAccount")
        nullableBooleanAdapter.toJson(writer, value.debitAccount)
        writer.name("lastUpdateDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastUpdateDate)
        writer.name("bankAlias")
        nullableStringAdapter.toJson(writer, value.bankAlias)
        writer.name("sourceId")
        nullableStringAdapter.toJson(writer, value.sourceId)
        writer.name("externalStateId")
        nullableStringAdapter.toJson(writer, value.externalStateId)
        writer.name("externalParentId")
        nullableStringAdapter.toJson(writer, value.externalParentId)
        writer.name("financialInstitutionId")
        // Written through the Long adapter, so the id comes out as a JSON number, not a string.
        nullableLongAdapter.toJson(writer, value.financialInstitutionId)
        writer.name("lastSyncDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastSyncDate)
        writer.name("additions")
        // additions is written last, as a nested object of string values, mirroring index 66 in
        // options.
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapter and its target type. 50 is only the builder's
     * initial capacity and does not limit the length.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("AccountLinkedArrangementItem")
        append(')')
    }
}

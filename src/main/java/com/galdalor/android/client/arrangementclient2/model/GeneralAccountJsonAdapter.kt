/*
 * Converts GeneralAccount objects to and from JSON objects for Moshi, using one delegate adapter
 * per distinct property type and sharing it among all properties of that type. Reading stores each
 * of the 69 recognised keys in a local variable and records which optional keys appeared in three
 * 32-bit masks. It then builds the object through the Kotlin default-argument constructor, which
 * it finds by reflection and caches in constructorRef. Keys missing from the JSON keep their mask
 * bits set, so the constructor supplies its own defaults, while debitCardsItems must be present
 * and non-null. Writing emits every property in the same order as the options table.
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
 * Moshi adapter that reads and writes [GeneralAccount] as JSON.
 * @param moshi Moshi instance used to look up the property adapters
 */
class GeneralAccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeneralAccount>() {

    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson switch on. Index i also fixes the mask word (i / 32) and bit (i % 32) cleared for
     * that key. Reordering, inserting or removing a name therefore means updating the branch
     * numbers, the mask constants and both constructor argument lists together. Matching is exact
     * and case-sensitive, so "iban" would not match index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "debitCardsItems",
        "bookedBalance",
        "availableBalance",
        "creditLimit",
        "IBAN",
        "BBAN",
        "BIC",
        "currency",
        "urgentTransferAllowed",
        "bankBranchCode",
        "accountInterestRate",
        "valueDateBalance",
        "creditLimitUsage",
        "creditLimitInterestRate",
        "creditLimitExpiryDate",
        "accruedInterest",
        "startDate",
        "minimumRequiredBalance",
        "accountHolderAddressLine1",
        "accountHolderAddressLine2",
        "accountHolderStreetName",
        "town",
        "postCode",
        "countrySubDivision",
        "accountHolderNames",
        "accountHolderCountry",
        "number",
        "cardNumber",
        "creditCardAccountNumber",
        "validThru",
        "applicableInterestRate",
        "remainingCredit",
        "outstandingPayment",
        "minimumPayment",
        "minimumPaymentDueDate",
        "currentInvestmentValue",
        "productNumber",
        "principalAmount",
        "termUnit",
        "termNumber",
        "outstandingPrincipalAmount",
        "monthlyInstalmentAmount",
        "amountInArrear",
        "interestSettlementAccount",
        "maturityDate",
        "maturityAmount",
        "autoRenewalIndicator",
        "interestPaymentFrequencyUnit",
        "interestPaymentFrequencyNumber",
        "creditAccount",
        "debitAccount",
        "id",
        "name",
        "externalTransferAllowed",
        "crossCurrencyAllowed",
        "productKindName",
        "productTypeName",
        "bankAlias",
        "sourceId",
        "visible",
        "accountOpeningDate",
        "lastUpdateDate",
        "userPreferences",
        "state",
        "parentId",
        "subArrangements",
        "financialInstitutionId",
        "lastSyncDate",
        "additions",
    )

    /**
     * This is the only non-nullable adapter, because debitCardsItems is the one property that
     * fromJson rejects when it is null or absent.
     */
    private val setOfDebitCardItemAdapter: JsonAdapter<Set<DebitCardItem>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, DebitCardItem::class.java), emptySet(), "debitCardsItems")

    /**
     * One instance serves every String? property, not just bookedBalance: 33 of the keys read and
     * write through it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bookedBalance")

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, so a JSON null can be held instead of
     * being forced into a primitive false. Seven properties share it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "urgentTransferAllowed")

    /**
     * Shared by every BigDecimal property, including cardNumber and termNumber, so those values
     * keep their decimal text without going through a double.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "accountInterestRate")

    /**
     * The conversion between JSON and OffsetDateTime depends entirely on whatever adapter the
     * supplied Moshi instance has registered for that type. This adapter only delegates to it.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "creditLimitExpiryDate")

    /**
     * Shared by termUnit and interestPaymentFrequencyUnit. How the model's TimeUnit values map to
     * JSON is decided by the adapter Moshi returns here.
     */
    private val nullableTimeUnitAdapter: JsonAdapter<TimeUnit?> =
        moshi.adapter(TimeUnit::class.java, emptySet(), "termUnit")

    /**
     * Delegates the nested userPreferences object to the adapter Moshi resolves for
     * UserPreferences.
     */
    private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> =
        moshi.adapter(UserPreferences::class.java, emptySet(), "userPreferences")

    /**
     * Delegates the nested state object to the adapter Moshi resolves for StateItem.
     */
    private val nullableStateItemAdapter: JsonAdapter<StateItem?> =
        moshi.adapter(StateItem::class.java, emptySet(), "state")

    /**
     * Reads subArrangements as a JSON array whose elements each go through Moshi's adapter for
     * BaseProduct.
     */
    private val nullableListOfBaseProductAdapter: JsonAdapter<List<BaseProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BaseProduct::class.java), emptySet(), "subArrangements")

    /**
     * Boxed Long, so a JSON null for financialInstitutionId stays null rather than becoming zero.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "financialInstitutionId")

    /**
     * Used only for additions: a JSON object whose keys and values both pass through Moshi's
     * String handling.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<GeneralAccount>? = null

    /**
     * Reads one JSON object into locals, then passes them with the masks to the cached constructor
     * in a single call. Keys may arrive in any order. When a key repeats, its later value
     * overwrites the earlier one and its mask bit stays cleared. Adapter and reader exceptions
     * propagate unchanged.
     */
    override fun fromJson(reader: JsonReader): GeneralAccount {
        // Every local starts as null. For optional properties a null here is only meaningful once
        // the matching mask bit shows whether the key was read.
        var debitCardsItems: Set<DebitCardItem>? = null
        var bookedBalance: String? = null
        var availableBalance: String? = null
        var creditLimit: String? = null
        var IBAN: String? = null
        var BBAN: String? = null
        var BIC: String? = null
        var currency: String? = null
        var urgentTransferAllowed: Boolean? = null
        var bankBranchCode: String? = null
        var accountInterestRate: BigDecimal? = null
        var valueDateBalance: BigDecimal? = null
        var creditLimitUsage: BigDecimal? = null
        var creditLimitInterestRate: BigDecimal? = null
        var creditLimitExpiryDate: OffsetDateTime? = null
        var accruedInterest: BigDecimal? = null
        var startDate: OffsetDateTime? = null
        var minimumRequiredBalance: BigDecimal? = null
        var accountHolderAddressLine1: String? = null
        var accountHolderAddressLine2: String? = null
        var accountHolderStreetName: String? = null
        var town: String? = null
        var postCode: String? = null
        var countrySubDivision: String? = null
        var accountHolderNames: String? = null
        var accountHolderCountry: String? = null
        var number: String? = null
        var cardNumber: BigDecimal? = null
        var creditCardAccountNumber: String? = null
        var validThru: OffsetDateTime? = null
        var applicableInterestRate: BigDecimal? = null
        var remainingCredit: BigDecimal? = null
        var outstandingPayment: BigDecimal? = null
        var minimumPayment: BigDecimal? = null
        var minimumPaymentDueDate: OffsetDateTime? = null
        var currentInvestmentValue: String? = null
        var productNumber: String? = null
        var principalAmount: BigDecimal? = null
        var termUnit: TimeUnit? = null
        var termNumber: BigDecimal? = null
        var outstandingPrincipalAmount: BigDecimal? = null
        var monthlyInstalmentAmount: BigDecimal? = null
        var amountInArrear: BigDecimal? = null
        var interestSettlementAccount: String? = null
        var maturityDate: OffsetDateTime? = null
        var maturityAmount: BigDecimal? = null
        var autoRenewalIndicator: Boolean? = null
        var interestPaymentFrequencyUnit: TimeUnit? = null
        var interestPaymentFrequencyNumber: BigDecimal? = null
        var creditAccount: Boolean? = null
        var debitAccount: Boolean? = null
        var id: String? = null
        var name: String? = null
        var externalTransferAllowed: Boolean? = null
        var crossCurrencyAllowed: Boolean? = null
        var productKindName: String? = null
        var productTypeName: String? = null
        var bankAlias: String? = null
        var sourceId: String? = null
        var visible: Boolean? = null
        var accountOpeningDate: OffsetDateTime? = null
        var lastUpdateDate: OffsetDateTime? = null
        var userPreferences: UserPreferences? = null
        var state: StateItem? = null
        var parentId: String? = null
        var subArrangements: List<BaseProduct>? = null
        var financialInstitutionId: Long? = null
        var lastSyncDate: OffsetDateTime? = null
        var additions: Map<String, String>? = null
        // A cleared bit marks a property read from JSON; set bits make the constructor use the default value.
        var mask0 = 0xFFFFFFFF.toInt()
        // Covers option indices 32 to 63. For example, outstandingPayment at index 32 clears bit 0
        // of this word.
        var mask1 = 0xFFFFFFFF.toInt()
        // Covers option indices 64 to 68 in bits 0 to 4. Its upper bits are never cleared.
        var mask2 = 0xFFFFFFFF.toInt()
        // Requires the next token to be the start of an object. Moshi's reader throws if it is an
        // array, a primitive or null.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the current name in options, or -1 when the name is not listed.
            // For a listed name the name is consumed and the reader is positioned at its value.
            when (reader.selectName(options)) {
                // Required property: an explicit JSON null throws unexpectedNull at once. No mask
                // bit is cleared here, and the absent-key case is caught later by missingProperty
                // when the constructor arguments are built.
                0 -> debitCardsItems = setOfDebitCardItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debitCardsItems", "debitCardsItems", reader)
                // Index 1 maps to mask0 bit 1: 0xFFFFFFFD is all ones except 0x2. So if only
                // bookedBalance and debitCardsItems are read, mask0 ends as 0xFFFFFFFD, or -3 as
                // an Int.
                1 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so the
                    // object receives null rather than the constructor default. Only an absent key
                    // leaves the default in place.
                    bookedBalance = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    availableBalance = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    creditLimit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    IBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    BBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    BIC = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    bankBranchCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                // accountInterestRate is index 10, so 0xFFFFFBFF clears bit 10 (0x400).
                10 -> {
                    accountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    valueDateBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    creditLimitUsage = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    creditLimitInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    creditLimitExpiryDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    startDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    minimumRequiredBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    accountHolderAddressLine1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    accountHolderAddressLine2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    accountHolderStreetName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    town = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    postCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    countrySubDivision = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }
                // Index 24 maps to bit 24 (0x01000000), giving 0xFEFFFFFF.
                24 -> {
                    accountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    accountHolderCountry = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }
                27 -> {
                    cardNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }
                28 -> {
                    creditCardAccountNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xEFFFFFFF.toInt()
                }
                29 -> {
                    validThru = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xDFFFFFFF.toInt()
                }
                30 -> {
                    applicableInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xBFFFFFFF.toInt()
                }
                // Index 31 uses the top bit, which is also the sign bit of the Int. 0x7FFFFFFF
                // needs the toInt() conversion like the others, because the Long literal
                // 0xFFFFFFFF only fits an Int through that conversion.
                31 -> {
                    remainingCredit = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x7FFFFFFF.toInt()
                }
                // From index 32 the bit position restarts at 0 in mask1: 32 % 32 = 0, so the
                // constant is 0xFFFFFFFE.
                32 -> {
                    outstandingPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
                33 -> {
                    minimumPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
                34 -> {
                    minimumPaymentDueDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
                35 -> {
                    currentInvestmentValue = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFF7.toInt()
                }
                36 -> {
                    productNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                }
                37 -> {
                    principalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFDF.toInt()
                }
                38 -> {
                    termUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFBF.toInt()
                }
                39 -> {
                    termNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFF7F.toInt()
                }
                40 -> {
                    outstandingPrincipalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFEFF.toInt()
                }
                41 -> {
                    monthlyInstalmentAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFDFF.toInt()
                }
                42 -> {
                    amountInArrear = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFBFF.toInt()
                }
                43 -> {
                    interestSettlementAccount = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFF7FF.toInt()
                }
                44 -> {
                    maturityDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFEFFF.toInt()
                }
                45 -> {
                    maturityAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFDFFF.toInt()
                }
                46 -> {
                    autoRenewalIndicator = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFBFFF.toInt()
                }
                47 -> {
                    interestPaymentFrequencyUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFF7FFF.toInt()
                }
                // Index 48 gives word 1 and bit 16 (48 - 32), so mask1 is ANDed with 0xFFFEFFFF,
                // which clears 0x10000.
                48 -> {
                    interestPaymentFrequencyNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFEFFFF.toInt()
                }
                49 -> {
                    creditAccount = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFDFFFF.toInt()
                }
                50 -> {
                    debitAccount = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFBFFFF.toInt()
                }
                51 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFF7FFFF.toInt()
                }
                52 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFEFFFFF.toInt()
                }
                53 -> {
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFDFFFFF.toInt()
                }
                54 -> {
                    crossCurrencyAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFBFFFFF.toInt()
                }
                55 -> {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFF7FFFFF.toInt()
                }
                56 -> {
                    productTypeName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFEFFFFFF.toInt()
                }
                57 -> {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFDFFFFFF.toInt()
                }
                58 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFBFFFFFF.toInt()
                }
                59 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xF7FFFFFF.toInt()
                }
                60 -> {
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xEFFFFFFF.toInt()
                }
                61 -> {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xDFFFFFFF.toInt()
                }
                62 -> {
                    userPreferences = nullableUserPreferencesAdapter.fromJson(reader)
                    mask1 = mask1 and 0xBFFFFFFF.toInt()
                }
                // Index 63 is the last bit of mask1 (63 - 32 = 31), the sign bit again, hence
                // 0x7FFFFFFF.
                63 -> {
                    state = nullableStateItemAdapter.fromJson(reader)
                    mask1 = mask1 and 0x7FFFFFFF.toInt()
                }
                // Index 64 starts mask2 at bit 0. The remaining keys 65 to 68 clear bits 1 to 4,
                // down to 0xFFFFFFEF for additions.
                64 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFFE.toInt()
                }
                65 -> {
                    // The whole array is read here. A malformed element fails inside the
                    // BaseProduct adapter and aborts the entire object.
                    subArrangements = nullableListOfBaseProductAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFFD.toInt()
                }
                // financialInstitutionId is index 66, so 66 - 64 = 2 selects bit 2 and the
                // constant 0xFFFFFFFB.
                66 -> {
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFFB.toInt()
                }
                67 -> {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFF7.toInt()
                }
                68 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // When selectName returns -1 the name has not been consumed yet. The name must
                    // be skipped first and then its value, nested objects included, or the next
                    // hasNext/selectName would be out of step.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. Construction happens only after the whole object has been
        // read, so every key is known before defaults are decided.
        reader.endObject()
        // The parameter list names 69 property types in options order, then three Int masks, then
        // the marker type. Kotlin's default-argument constructor takes one Int mask per 32
        // parameters, and ceil(69 / 32) = 3. Nullable Boolean and Long parameters are listed as
        // boxed javaObjectType classes. Only the first lookup pays for the reflection, because the
        // result is stored by also().
        @Suppress("UNCHECKED_CAST")
        val constructor = this.constructorRef ?: GeneralAccount::class.java.getDeclaredConstructor(
            Set::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            OffsetDateTime::class.java,
            BigDecimal::class.java,
            OffsetDateTime::class.java,
            BigDecimal::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            BigDecimal::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            String::class.java,
            BigDecimal::class.java,
            TimeUnit::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            BigDecimal::class.java,
            Boolean::class.javaObjectType,
            TimeUnit::class.java,
            BigDecimal::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            OffsetDateTime::class.java,
            OffsetDateTime::class.java,
            UserPreferences::class.java,
            StateItem::class.java,
            String::class.java,
            List::class.java,
            Long::class.javaObjectType,
            OffsetDateTime::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Arguments must line up one-for-one with the parameter types above. debitCardsItems is
        // checked first: if the key never appeared, missingProperty is thrown and no object is
        // built. The three masks follow the properties, and the final null fills the marker
        // parameter.
        return constructor.newInstance(
            debitCardsItems ?: throw Util.missingProperty("debitCardsItems", "debitCardsItems", reader),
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
            startDate,
            minimumRequiredBalance,
            accountHolderAddressLine1,
            accountHolderAddressLine2,
            accountHolderStreetName,
            town,
            postCode,
            countrySubDivision,
            accountHolderNames,
            accountHolderCountry,
            number,
            cardNumber,
            creditCardAccountNumber,
            validThru,
            applicableInterestRate,
            remainingCredit,
            outstandingPayment,
            minimumPayment,
            minimumPaymentDueDate,
            currentInvestmentValue,
            productNumber,
            principalAmount,
            termUnit,
            termNumber,
            outstandingPrincipalAmount,
            monthlyInstalmentAmount,
            amountInArrear,
            interestSettlementAccount,
            maturityDate,
            maturityAmount,
            autoRenewalIndicator,
            interestPaymentFrequencyUnit,
            interestPaymentFrequencyNumber,
            creditAccount,
            debitAccount,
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
            additions,
            mask0,
            mask1,
            mask2,
            null,
        )
    }

    /**
     * Writes one GeneralAccount as a JSON object. A null value is rejected here. Callers that need
     * nulls must use the nullSafe() wrapper, which writes a JSON null without reaching this
     * method.
     */
    override fun toJson(writer: JsonWriter, value: GeneralAccount?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, and keys follow the options order, although fromJson
        // accepts any order. Whether a null-valued property appears as null or is left out depends
        // on the writer's serializeNulls setting, not on this method.
        writer.beginObject()
        writer.name("debitCardsItems")
        // Written through the non-nullable Set adapter, which matches the requirement that reading
        // enforces for this key.
        setOfDebitCardItemAdapter.toJson(writer, value.debitCardsItems)
        writer.name("bookedBalance")
        nullableStringAdapter.toJson(writer, value.bookedBalance)
        writer.name("availableBalance")
        nullableStringAdapter.toJson(writer, value.availableBalance)
        writer.name("creditLimit")
        nullableStringAdapter.toJson(writer, value.creditLimit)
        writer.name("IBAN")
        nullableStringAdapter.toJson(writer, value.IBAN)
        writer.name("BBAN")
        nullableStringAdapter.toJson(writer, value.BBAN)
        writer.name("BIC")
        nullableStringAdapter.toJson(writer, value.BIC)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("urgentTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.urgentTransferAllowed)
        writer.name("bankBranchCode")
        nullableStringAdapter.toJson(writer, value.bankBranchCode)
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
        writer.name("accruedInterest")
        nullableBigDecimalAdapter.toJson(writer, value.accruedInterest)
        writer.name("startDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("minimumRequiredBalance")
        nullableBigDecimalAdapter.toJson(writer, value.minimumRequiredBalance)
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
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        // cardNumber is written as a BigDecimal, so it comes out as a JSON number, not a string.
        writer.name("cardNumber")
        nullableBigDecimalAdapter.toJson(writer, value.cardNumber)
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
        writer.name("currentInvestmentValue")
        nullableStringAdapter.toJson(writer, value.currentInvestmentValue)
        writer.name("productNumber")
        nullableStringAdapter.toJson(writer, value.productNumber)
        writer.name("principalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.principalAmount)
        writer.name("termUnit")
        // termUnit is written through the same delegate that reads it, so its JSON form matches
        // what fromJson accepts.
        nullableTimeUnitAdapter.toJson(writer, value.termUnit)
        writer.name("termNumber")
        nullableBigDecimalAdapter.toJson(writer, value.termNumber)
        writer.name("outstandingPrincipalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.outstandingPrincipalAmount)
        writer.name("monthlyInstalmentAmount")
        nullableBigDecimalAdapter.toJson(writer, value.monthlyInstalmentAmount)
        writer.name("amountInArrear")
        nullableBigDecimalAdapter.toJson(writer, value.amountInArrear)
        writer.name("interestSettlementAccount")
        nullableStringAdapter.toJson(writer, value.interestSettlementAccount)
        writer.name("maturityDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.maturityDate)
        writer.name("maturityAmount")
        nullableBigDecimalAdapter.toJson(writer, value.maturityAmount)
        writer.name("autoRenewalIndicator")
        nullableBooleanAdapter.toJson(writer, value.autoRenewalIndicator)
        writer.name("interestPaymentFrequencyUnit")
        nullableTimeUnitAdapter.toJson(writer, value.interestPaymentFrequencyUnit)
        writer.name("interestPaymentFrequencyNumber")
        nullableBigDecimalAdapter.toJson(writer, value.interestPaymentFrequencyNumber)
        writer.name("creditAccount")
        nullableBooleanAdapter.toJson(writer, value.creditAccount)
        writer.name("debitAccount")
        nullableBooleanAdapter.toJson(writer, value.debitAccount)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("externalTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.externalTransferAllowed)
        writer.name("crossCurrencyAllowed")
        nullableBooleanAdapter.toJson(writer, value.crossCurrencyAllowed)
        writer.name("productKindName")
        nullableStringAdapter.toJson(writer, value.productKindName)
        writer.name("productTypeName")
        nullableStringAdapter.toJson(writer, value.productTypeName)
        writer.name("bankAlias")
        nullableStringAdapter.toJson(writer, value.bankAlias)
        writer.name("sourceId")
        nullableStringAdapter.toJson(writer, value.sourceId)
        writer.name("visible")
        nullableBooleanAdapter.toJson(writer, value.visible)
        writer.name("accountOpeningDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.accountOpeningDate)
        writer.name("lastUpdateDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastUpdateDate)
        writer.name("userPreferences")
        // Nested objects are written by their own adapters, with this writer positioned just after
        // the name.
        nullableUserPreferencesAdapter.toJson(writer, value.userPreferences)
        writer.name("state")
        nullableStateItemAdapter.toJson(writer, value.state)
        writer.name("parentId")
        nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("subArrangements")
        // Each BaseProduct element is written by the adapter that Moshi resolved for BaseProduct.
        nullableListOfBaseProductAdapter.toJson(writer, value.subArrangements)
        writer.name("financialInstitutionId")
        nullableLongAdapter.toJson(writer, value.financialInstitutionId)
        writer.name("lastSyncDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastSyncDate)
        writer.name("additions")
        // additions is the last key, matching index 68 in options. endObject then closes the
        // object opened by beginObject.
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, so the adapter can be identified when it
     * appears in logs or adapter chains.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GeneralAccount)"

}

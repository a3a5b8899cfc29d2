/*
 * Converts AccountArrangementItemBase to and from JSON objects with Moshi. Each of the 62 JSON
 * keys maps to the constructor parameter in the same position. Reading stores every known key in a
 * local variable and clears one bit in one of two Int masks for each optional key it finds. It
 * then calls the class's default-argument constructor by reflection, so keys missing from the JSON
 * fall back to the class's declared defaults. That Constructor is looked up on the first read and
 * kept in a volatile field for later reads, while writing emits every property in the same fixed
 * order.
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
 * Holds one delegate adapter per distinct property type, each resolved once from the given Moshi
 * when this adapter is built, plus the cached reflective constructor; fromJson and toJson
 * otherwise work only on locals and their arguments.
 */
class AccountArrangementItemBaseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountArrangementItemBase>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, and every branch
     * and mask bit there depends on it, so inserting or reordering a name shifts all later
     * branches. Matching is exact and case-sensitive, so the JSON must spell "IBAN", "BBAN" and
     * "BIC" in those capitals.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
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
            "additions",
        )

    /**
     * Used only for currency. The lookup is identical to nullableStringAdapter's, so a JSON null
     * can still come out of it, which is why fromJson checks for null itself and throws rather
     * than relying on this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * The trailing name argument only labels this lookup; this one adapter reads and writes every
     * optional String property, from name through externalParentId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by every BigDecimal property; this class passes along whatever value the adapter
     * produces, with no rounding or scale change of its own.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "bookedBalance")

    /**
     * javaObjectType asks for the boxed Boolean so that a JSON null can be carried as a null
     * Boolean instead of failing on a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "externalTransferAllowed")

    /**
     * Shared by every OffsetDateTime property; how dates are parsed and formatted depends entirely
     * on the adapter the given Moshi supplies for OffsetDateTime, and this lookup runs as soon as
     * this adapter is built.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "accountOpeningDate")

    /**
     * Serves both termUnit and interestPaymentFrequencyUnit.
     */
    private val nullableTimeUnitAdapter: JsonAdapter<TimeUnit?> =
        moshi.adapter(TimeUnit::class.java, emptySet(), "termUnit")

    /**
     * Types.newParameterizedType builds the full Set<DebitCardItem> type so that Moshi also
     * resolves an element adapter for DebitCardItem instead of reading untyped values.
     */
    private val nullableSetOfDebitCardItemAdapter: JsonAdapter<Set<DebitCardItem>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, DebitCardItem::class.java), emptySet(), "debitCards")

    /**
     * Boxed Long so that financialInstitutionId, the only property using it, can hold null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "financialInstitutionId")

    /**
     * The parameterized Map<String, String> type makes additions a JSON object whose keys and
     * values are all read and written as strings.
     */
    private val nullableMapOfStringStringAdapter:
        JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "additions",
        )

    @Volatile
    private var constructorRef: Constructor<AccountArrangementItemBase>? = null

    /**
     * @return An instance of [AccountArrangementItemBase]; fields absent from the [JsonReader] keep their defaults.
     */
    override fun fromJson(reader: JsonReader): AccountArrangementItemBase {
        // The next token must start a JSON object; Moshi's reader throws if it is anything else.
        reader.beginObject()
        // Each mask starts as -1, with all bits set, which tells Kotlin's default-argument
        // constructor to use the default for every parameter; a branch below clears its
        // parameter's bit when its key appears. mask0 covers parameters 0 to 31 and mask1 covers
        // 32 to 61, so parameter 33, amountInArrear, is bit 33 - 32 = 1 of mask1 and is cleared
        // with 0xfffffffd.
        var mask0 = -1
        // Only bits 0 to 29 of mask1 are ever cleared, because the last parameter, additions, is
        // index 61 = 32 + 29; bits 30 and 31 stay set.
        var mask1 = -1
        // These locals start as null. For optional properties the null is only a placeholder,
        // because while a mask bit stays set the constructor ignores the argument and applies the
        // default.
        var currency: String? = null
        var name: String? = null
        var bookedBalance: BigDecimal? = null
        var availableBalance: BigDecimal? = null
        var creditLimit: BigDecimal? = null
        var iBAN: String? = null
        var bBAN: String? = null
        var bIC: String? = null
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
        // Keys may arrive in any order, and a key that appears twice is read twice, with the later
        // value overwriting the earlier one.
        while (reader.hasNext()) {
            // selectName compares the next name against the prepared options and returns that
            // name's index, or -1 when it is not among them.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested objects or arrays,
                    // so the loop resumes at the next name.
                    reader.skipValue()
                }

                0 -> {
                    // currency clears no mask bit because it is required instead. A JSON null
                    // fails here with unexpectedNull, while a missing key is caught only after the
                    // loop, when the constructor arguments are built.
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit. So "name": null passes null to
                    // the constructor, while omitting "name" keeps the class's default, and the
                    // two inputs can yield different objects. Example: 0xfffffffd clears bit 1,
                    // leaving mask0 = -3 if this is the only key.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // Index 2 clears bit 2 with 0xfffffffb; each constant below is all ones except
                    // the bit whose number equals the branch index.
                    bookedBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    availableBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    creditLimit = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    iBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    bBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    bIC = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    // A JSON null and a missing key both leave this Boolean null; only bit 8 of
                    // mask0 tells the constructor which case occurred.
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    principalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    currentInvestmentValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    productNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    bankBranchCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    // Index 16 clears bit 16, giving 0xfffeffff; the value passes straight to the
                    // constructor without any check on its range or offset.
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    accountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    valueDateBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    creditLimitUsage = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    creditLimitInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    creditLimitExpiryDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    startDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    termUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    termNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    interestPaymentFrequencyUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    interestPaymentFrequencyNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    maturityDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    maturityAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    autoRenewalIndicator = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    interestSettlementAccount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    outstandingPrincipalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so its mask is the positive Int literal 0x7fffffff
                    // and needs no toInt(). The other constants are larger than Int.MAX_VALUE as
                    // literals and need toInt() to become the negative Int with the same bits.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    monthlyInstalmentAmount = nullableBigDecimalAdapter.fromJson(reader)
                    // From index 32 on, bits go into mask1 starting again at bit 0, so
                    // monthlyInstalmentAmount, parameter 32, clears bit 0 with 0xfffffffe.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    amountInArrear = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    minimumRequiredBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    creditCardAccountNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                36 -> {
                    validThru = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                37 -> {
                    applicableInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                38 -> {
                    remainingCredit = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                39 -> {
                    outstandingPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                40 -> {
                    minimumPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }

                41 -> {
                    minimumPaymentDueDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                42 -> {
                    totalInvestmentValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                43 -> {
                    // debitCards is index 43, so it clears bit 43 - 32 = 11 of mask1, shown as
                    // 0xfffff7ff.
                    debitCards = nullableSetOfDebitCardItemAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                44 -> {
                    accountHolderAddressLine1 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                45 -> {
                    accountHolderAddressLine2 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }

                46 -> {
                    accountHolderStreetName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }

                47 -> {
                    town = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                48 -> {
                    postCode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }

                49 -> {
                    countrySubDivision = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }

                50 -> {
                    accountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }

                51 -> {
                    accountHolderCountry = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }

                52 -> {
                    creditAccount = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }

                53 -> {
                    debitAccount = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }

                54 -> {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }

                55 -> {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }

                56 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }

                57 -> {
                    externalStateId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }

                58 -> {
                    externalParentId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }

                59 -> {
                    // financialInstitutionId is index 59, bit 27 of mask1, and the only property
                    // read through the Long adapter.
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }

                60 -> {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xefffffff.toInt()
                }

                61 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Bit 29 is the highest mask1 bit any branch clears, matching additions as the
                    // final parameter.
                    mask1 = mask1 and 0xdfffffff.toInt()
                }
            }
        }
        // endObject expects the closing brace, which is next because the loop has consumed every
        // name and value, including skipped ones.
        reader.endObject()

        // Reflectively invoke the synthetic constructor containing a mask for each 32 params.
        val localConstructor: Constructor<AccountArrangementItemBase> =
            constructorRef ?: AccountArrangementItemBase::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                BigDecimal::class.java,
                String::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                TimeUnit::class.java,
                BigDecimal::class.java,
                TimeUnit::class.java,
                BigDecimal::class.java,
                OffsetDateTime::class.java,
                BigDecimal::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                OffsetDateTime::class.java,
                BigDecimal::class.java,
                Set::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                OffsetDateTime::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The constructor looked up above takes the 62 property types in order, then two primitive
        // Int masks, then the marker type, with Set and Map in erased form; if that list does not
        // match a declared constructor exactly, getDeclaredConstructor throws. The arguments here
        // follow the same order, and a currency missing from the JSON throws missingProperty
        // before the constructor runs. The final null fills the marker slot, and exceptions thrown
        // inside the constructor arrive wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            name,
            bookedBalance,
            availableBalance,
            creditLimit,
            iBAN,
            bBAN,
            bIC,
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
            /* DefaultConstructorMarker */ null,
        )
    }

    /**
     * @param value The instance of [AccountArrangementItemBase] to serialize to JSON.
     */
    override fun toJson(writer: JsonWriter, value: AccountArrangementItemBase?) {
        // A null value is refused rather than written as JSON null; the message points callers to
        // nullSafe(), which wraps this adapter and handles null itself.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the same order as the options list, including those that
        // are null. Whether a null becomes "key": null or is dropped depends on the writer's
        // serializeNulls setting, which this method leaves as it is.
        writer.beginObject()
        writer.name("currency")
        // currency goes through the non-null adapter, matching the read side, where a null
        // currency is rejected.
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
        // Names are written with the same capitals fromJson matches, so IBAN, BBAN and BIC survive
        // a round trip.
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
        // The set is written as a JSON array, with its elements in the set's iteration order.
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
        nullableLongAdapter.toJson(writer, value.financialInstitutionId)
        writer.name("lastSyncDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastSyncDate)
        writer.name("additions")
        // additions is written as a JSON object with string values, the form fromJson reads back.
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, shown whenever this adapter is printed or
     * logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountArrangementItemBase)"
    }
}

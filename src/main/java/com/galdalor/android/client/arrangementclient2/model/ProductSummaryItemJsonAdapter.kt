/*
 * Converts between JSON objects and ProductSummaryItem values with Moshi, using one delegate
 * adapter per property type. The constructor asks the supplied Moshi for every delegate up front,
 * so a type with no registered adapter fails when this adapter is built, not on first use.
 * fromJson reads keys in any order into locals and records which optional keys appeared in three
 * bit masks. It then calls ProductSummaryItem's defaults constructor by reflection and caches that
 * constructor for later calls. toJson writes all 75 properties in one fixed order; the key table,
 * the when branches, the mask bits and the constructor's parameter list all follow that same
 * order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.time.OffsetDateTime

/**
 * Holds only its delegates, the key table and the cached constructor, so one instance can serve
 * many reads and writes; each fromJson call keeps all of its parsing state in locals.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class ProductSummaryItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProductSummaryItem>() {

    /**
     * Key table for reader.selectName: a name's position is the index that selectName returns,
     * which picks the when branch in fromJson and the mask bit that branch clears. Inserting or
     * reordering a name shifts every later index, so the branches, the bit values and the
     * constructor argument order must move with it. Matching is exact and case-sensitive, which is
     * why "IBAN", "BBAN" and "BIC" must keep their capitals in the JSON.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "legalEntityIds", "debitCards", "externalArrangementId",
            "externalLegalEntityId", "externalProductId", "name", "bankAlias", "sourceId", "bookedBalance",
            "availableBalance", "creditLimit", "IBAN", "BBAN", "currency", "externalTransferAllowed",
            "urgentTransferAllowed", "accruedInterest", "number", "principalAmount", "currentInvestmentValue",
            "productId", "productNumber", "productKindName", "productTypeName", "BIC", "bankBranchCode", "visible",
            "accountOpeningDate", "accountInterestRate", "valueDateBalance", "creditLimitUsage",
            "creditLimitInterestRate", "creditLimitExpiryDate", "startDate", "termUnit", "termNumber",
            "interestPaymentFrequencyUnit", "interestPaymentFrequencyNumber", "maturityDate", "maturityAmount",
            "autoRenewalIndicator", "interestSettlementAccount", "outstandingPrincipalAmount",
            "monthlyInstalmentAmount", "amountInArrear", "minimumRequiredBalance", "creditCardAccountNumber",
            "validThru", "applicableInterestRate", "remainingCredit", "outstandingPayment", "minimumPayment",
            "minimumPaymentDueDate", "totalInvestmentValue", "accountHolderAddressLine1",
            "accountHolderAddressLine2", "accountHolderStreetName", "town", "postCode", "countrySubDivision",
            "accountHolderNames", "accountHolderCountry", "creditAccount", "debitAccount", "lastUpdateDate", "favorite",
            "userPreferences", "product", "state", "parentId", "externalParentId", "financialInstitutionId",
            "lastSyncDate", "additions")

    /**
     * Used only for id. Unlike nullableStringAdapter, a null it returns is treated as an error by
     * fromJson. The trailing "id" argument names the property in the error Moshi raises if it has
     * no adapter for the type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Declared nullable, yet fromJson rejects a null result for legalEntityIds. MutableSet and Set
     * both map to java.util.Set, so this adapter and the debitCards one differ only in their
     * element type.
     */
    private val setOfStringAdapter: JsonAdapter<Set<String>?> =
        moshi.adapter<Set<String>?>(Types.newParameterizedType(
            MutableSet::class.java, String::class.java), emptySet(), "legalEntityIds")

    /**
     * Element decoding is left to whatever adapter Moshi holds for DebitCardItem; a JSON null for
     * the whole set fails the read in fromJson.
     */
    private val setOfDebitCardItemAdapter: JsonAdapter<Set<DebitCardItem>> =
        moshi.adapter<Set<DebitCardItem>>(Types.newParameterizedType(Set::class.java,
            DebitCardItem::class.java), emptySet(), "debitCards")

    /**
     * Shared by every optional text property, from externalArrangementId to externalParentId. A
     * JSON null yields null, and the key still counts as present for the masks.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "externalArrangementId")

    /**
     * Shared by every amount, rate and count property, including termNumber and
     * interestPaymentFrequencyNumber; number parsing is whatever the BigDecimal adapter registered
     * with moshi does.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "bookedBalance")

    /**
     * javaObjectType requests java.lang.Boolean rather than the primitive boolean, so a JSON null
     * comes back as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "externalTransferAllowed")

    /**
     * Supplies every date property, from accountOpeningDate to lastSyncDate. The accepted and
     * written text form is defined by the OffsetDateTime adapter registered with moshi.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "accountOpeningDate")

    /**
     * Serves both termUnit and interestPaymentFrequencyUnit, so any change in how TimeUnit is read
     * or written affects both.
     */
    private val nullableTimeUnitAdapter: JsonAdapter<TimeUnit?> =
        moshi.adapter<TimeUnit?>(TimeUnit::class.java, emptySet(), "termUnit")

    /**
     * The nested userPreferences object is read and written whole by its delegate; a JSON null
     * gives null.
     */
    private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> =
        moshi.adapter<UserPreferences?>(UserPreferences::class.java, emptySet(), "userPreferences")

    private val nullableProductItemAdapter: JsonAdapter<ProductItem?> =
        moshi.adapter<ProductItem?>(ProductItem::class.java, emptySet(), "product")

    private val nullableStateItemAdapter: JsonAdapter<StateItem?> =
        moshi.adapter<StateItem?>(StateItem::class.java, emptySet(), "state")

    /**
     * Boxed Long, so financialInstitutionId may be null. It is the only integer-typed property;
     * every other number uses BigDecimal.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "financialInstitutionId")

    /**
     * additions is decoded only from its own key. Unknown top-level keys are skipped, not
     * collected into this map.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(Types.newParameterizedType(
            MutableMap::class.java, String::class.java, String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<ProductSummaryItem>? = null

    /**
     * Expects the reader to be positioned at an object, and consumes it through endObject. Each
     * known key overwrites its local, so with duplicate keys the last value wins. The required id,
     * legalEntityIds and debitCards fail with unexpectedNull when given JSON null, and with
     * missingProperty when absent. The other 72 properties may be absent or null: absent ones take
     * the constructor's defaults through the masks, while present ones, even if null, are passed
     * exactly as read.
     */
    public override fun fromJson(reader: JsonReader): ProductSummaryItem {
        // One bit per property index k: the word is mask (k / 32) and the bit is k % 32. Every bit
        // starts set, meaning use the default; a branch clears its bit once its key is seen.
        // Example: maturityAmount is index 40, so it clears mask1 bit 8 with 0xfffffeff.
        var mask0 = -1
        var mask1 = -1
        // mask2 covers only indices 64 to 74, so its bits 11 to 31 stay set on every call.
        var mask2 = -1
        // Locals start null. For the optional properties, null alone cannot tell an absent key
        // from an explicit JSON null, which is why the masks are kept alongside.
        var id: String? = null
        var legalEntityIds: Set<String>? = null
        var debitCards: Set<DebitCardItem>? = null
        var externalArrangementId: String? = null
        var externalLegalEntityId: String? = null
        var externalProductId: String? = null
        var name: String? = null
        var bankAlias: String? = null
        var sourceId: String? = null
        var bookedBalance: BigDecimal? = null
        var availableBalance: BigDecimal? = null
        var creditLimit: BigDecimal? = null
        var IBAN: String? = null
        var BBAN: String? = null
        var currency: String? = null
        var externalTransferAllowed: Boolean? = null
        var urgentTransferAllowed: Boolean? = null
        var accruedInterest: BigDecimal? = null
        var number: String? = null
        var principalAmount: BigDecimal? = null
        var currentInvestmentValue: BigDecimal? = null
        var productId: String? = null
        var productNumber: String? = null
        var productKindName: String? = null
        var productTypeName: String? = null
        var BIC: String? = null
        var bankBranchCode: String? = null
        var visible: Boolean? = null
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
        var favorite: Boolean? = null
        var userPreferences: UserPreferences? = null
        var product: ProductItem? = null
        var state: StateItem? = null
        var parentId: String? = null
        var externalParentId: String? = null
        var financialInstitutionId: Long? = null
        var lastSyncDate: OffsetDateTime? = null
        var additions: Map<String, String>? = null
        // Throws if the next token is not the start of an object, so a JSON null in place of the
        // whole item is not accepted by this method.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, or -1 for an unmatched name; an unmatched
            // name is left unconsumed for the -1 branch.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected at once. An absent id is only caught later,
                    // when the constructor arguments are evaluated.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                // Same rule as id: a null set is an error, while an empty JSON array is accepted
                // as an empty set.
                1 -> {
                    legalEntityIds =
                        setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legalEntityIds",
                            "legalEntityIds", reader)
                }

                2 -> {
                    debitCards =
                        setOfDebitCardItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debitCards",
                            "debitCards", reader)
                }

                // Bits 0 to 2 of mask0 are never cleared, because indices 0 to 2 are the required
                // properties; those either throw or pass the value that was read.
                3 -> {
                    externalArrangementId = nullableStringAdapter.fromJson(reader)
                    // 0xfffffff7 is a Long literal above Int.MAX_VALUE. toInt() keeps its low 32
                    // bits, giving -9, so the and clears only bit 3, the bit of value 8.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    externalLegalEntityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    externalProductId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                // A JSON null here still clears bit 9, so the constructor receives null for
                // bookedBalance rather than its default.
                9 -> {
                    bookedBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    availableBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    creditLimit = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    IBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    BBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    principalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    currentInvestmentValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    productNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    productTypeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    BIC = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    bankBranchCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    accountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    valueDateBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    creditLimitUsage = nullableBigDecimalAdapter.fromJson(reader)
                    // Index 31 is the top bit of mask0. 0x7fffffff already fits in an Int, and the
                    // and clears the sign bit, so mask0 becomes non-negative once this key is
                    // seen.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }

                // Index 32 moves to mask1 bit 0 (32 - 32), so from here the clear values start
                // again at 0xfffffffe.
                32 -> {
                    creditLimitInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    creditLimitExpiryDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    startDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    // termUnit and interestPaymentFrequencyUnit (index 37, bit 5) share one
                    // delegate but keep separate mask bits.
                    termUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                36 -> {
                    termNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                37 -> {
                    interestPaymentFrequencyUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                38 -> {
                    interestPaymentFrequencyNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                39 -> {
                    maturityDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                40 -> {
                    maturityAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }

                41 -> {
                    autoRenewalIndicator = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                42 -> {
                    interestSettlementAccount = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                43 -> {
                    outstandingPrincipalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                44 -> {
                    monthlyInstalmentAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                45 -> {
                    amountInArrear = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }

                46 -> {
                    minimumRequiredBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }

                47 -> {
                    creditCardAccountNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                48 -> {
                    validThru = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }

                49 -> {
                    applicableInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }

                50 -> {
                    remainingCredit = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }

                51 -> {
                    outstandingPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }

                52 -> {
                    minimumPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }

                53 -> {
                    minimumPaymentDueDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }

                54 -> {
                    totalInvestmentValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }

                55 -> {
                    accountHolderAddressLine1 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }

                56 -> {
                    accountHolderAddressLine2 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }

                57 -> {
                    accountHolderStreetName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }

                58 -> {
                    town = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }

                59 -> {
                    postCode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }

                60 -> {
                    countrySubDivision = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xefffffff.toInt()
                }

                61 -> {
                    accountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xdfffffff.toInt()
                }

                62 -> {
                    accountHolderCountry = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xbfffffff.toInt()
                }

                // Index 63 is bit 31 of mask1, its last bit; the next index moves on to mask2.
                63 -> {
                    creditAccount = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x7fffffff.toInt()
                }

                // debitAccount at index 64 is mask2 bit 0 (64 - 64).
                64 -> {
                    debitAccount = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffe.toInt()
                }

                65 -> {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffd.toInt()
                }

                66 -> {
                    favorite = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffb.toInt()
                }

                67 -> {
                    userPreferences = nullableUserPreferencesAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffff7.toInt()
                }

                68 -> {
                    // Nested objects are decoded entirely by their delegates before control comes
                    // back to this loop, so the reader is already past the whole sub-object.
                    product = nullableProductItemAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffef.toInt()
                }

                69 -> {
                    state = nullableStateItemAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffdf.toInt()
                }

                70 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffbf.toInt()
                }

                71 -> {
                    externalParentId = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffff7f.toInt()
                }

                72 -> {
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffeff.toInt()
                }

                73 -> {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffdff.toInt()
                }

                // additions, at index 74, is mask2 bit 10 (74 - 64), hence 0xfffffbff. It is the
                // highest bit that any branch clears.
                74 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffbff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped after the name so the reader lands on the next
                    // key. Nested objects or arrays under an unknown key are skipped whole, and a
                    // reader set to fail on unknown names throws here instead.
                    reader.skipValue()
                }
            }
        }
        // Missing required properties can only be detected after this point, once every key in the
        // object has been seen.
        reader.endObject()

        // Reflectively invoke the synthetic defaults constructor taking masks
        @Suppress("DEPRECATION")
        var localConstructor = this.constructorRef
        // Looked up once and then cached. The class list must match ProductSummaryItem's
        // constructor parameters in order and type, followed by three Int masks and the marker
        // class. Otherwise getDeclaredConstructor throws NoSuchMethodException on the first read.
        if (localConstructor == null) {
            // The nullable Booleans and the Long use javaObjectType because those parameters are
            // boxed. The three mask slots use javaPrimitiveType because the constructor takes
            // plain ints. Set and Map appear as raw classes, since generic arguments are erased
            // from the signature.
            localConstructor = ProductSummaryItem::class.java.getDeclaredConstructor(String::class.java
                    as Class<*>, Set::class.java as Class<*>, Set::class.java as Class<*>, String::class.java
                    as Class<*>, String::class.java as Class<*>, String::class.java as Class<*>, String::class.java
                    as Class<*>, String::class.java as Class<*>, String::class.java as Class<*>, BigDecimal::class.java
                    as Class<*>, BigDecimal::class.java as Class<*>, BigDecimal::class.java as Class<*>,
                    String::class.java as Class<*>, String::class.java as Class<*>, String::class.java as Class<*>,
                    Boolean::class.javaObjectType as Class<*>, Boolean::class.javaObjectType as Class<*>,
                    BigDecimal::class.java as Class<*>, String::class.java as Class<*>, BigDecimal::class.java as
                                Class<*>, BigDecimal::class.java as Class<*>, String::class.java as Class<*>,
                    String::class.java as Class<*>, String::class.java as Class<*>, String::class.java as Class<*>,
                    String::class.java as Class<*>, String::class.java as Class<*>,
                    Boolean::class.javaObjectType as Class<*>,
                    OffsetDateTime::class.java as Class<*>, BigDecimal::class.java as Class<*>, BigDecimal::class.java
                            as Class<*>, BigDecimal::class.java as Class<*>, BigDecimal::class.java as Class<*>,
                    OffsetDateTime::class.java as Class<*>, OffsetDateTime::class.java as Class<*>, TimeUnit::class.java
                            as Class<*>, BigDecimal::class.java as Class<*>, TimeUnit::class.java as Class<*>,
                    BigDecimal::class.java as Class<*>, OffsetDateTime::class.java as Class<*>, BigDecimal::class.java
                            as Class<*>, Boolean::class.javaObjectType as Class<*>, String::class.java as Class<*>,
                    BigDecimal::class.java as Class<*>, BigDecimal::class.java as Class<*>, BigDecimal::class.java
                            as Class<*>, BigDecimal::class.java as Class<*>, String::class.java as Class<*>,
                    OffsetDateTime::class.java as Class<*>, BigDecimal::class.java as Class<*>, BigDecimal::class.java
                            as Class<*>, BigDecimal::class.java as Class<*>, BigDecimal::class.java as Class<*>,
                    OffsetDateTime::class.java as Class<*>, BigDecimal::class.java as Class<*>, String::class.java
                            as Class<*>, String::class.java as Class<*>, String::class.java as Class<*>, String::class.java
                            as Class<*>, String::class.java as Class<*>, String::class.java as Class<*>, String::class.java
                            as Class<*>, String::class.java as Class<*>, Boolean::class.javaObjectType as Class<*>,
                    Boolean::class.javaObjectType as Class<*>, OffsetDateTime::class.java as Class<*>,
                    Boolean::class.javaObjectType as Class<*>, UserPreferences::class.java as Class<*>,
                    ProductItem::class.java as Class<*>,
                    StateItem::class.java as Class<*>, String::class.java as Class<*>, String::class.java as
                                Class<*>, Long::class.javaObjectType as Class<*>, OffsetDateTime::class.java as Class<*>,
                    Map::class.java as Class<*>, Int::class.javaPrimitiveType as Class<*>,
                    Int::class.javaPrimitiveType as Class<*>, Int::class.javaPrimitiveType as Class<*>,
                    Util.DEFAULT_CONSTRUCTOR_MARKER as Class<*>)
            // Stored only after a successful lookup, so a failed lookup is tried again on the next
            // call.
            this.constructorRef = localConstructor
        }
        // Arguments follow property indices 0 to 74, then mask0, mask1 and mask2, then null for
        // the marker parameter. The required checks run while the arguments are evaluated, so if
        // several are missing, id is reported first. Because this is a reflective call, an
        // exception thrown inside the constructor reaches the caller wrapped in
        // InvocationTargetException.
        return localConstructor!!.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            legalEntityIds ?: throw Util.missingProperty("legalEntityIds", "legalEntityIds", reader),
            debitCards ?: throw Util.missingProperty("debitCards", "debitCards", reader),
            externalArrangementId,
            externalLegalEntityId,
            externalProductId,
            name,
            bankAlias,
            sourceId,
            bookedBalance,
            availableBalance,
            creditLimit,
            IBAN,
            BBAN,
            currency,
            externalTransferAllowed,
            urgentTransferAllowed,
            accruedInterest,
            number,
            principalAmount,
            currentInvestmentValue,
            productId,
            productNumber,
            productKindName,
            productTypeName,
            BIC,
            bankBranchCode,
            visible,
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
            favorite,
            userPreferences,
            product,
            state,
            parentId,
            externalParentId,
            financialInstitutionId,
            lastSyncDate,
            additions,
            mask0,
            mask1,
            mask2,
            null
        )
    }

    /**
     * Writes all properties in options order and does not skip null values. Whether a name with a
     * null value stays in the output is decided by the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: ProductSummaryItem?) {
        // Accepts only a non-null item. The message points to nullSafe(), whose wrapper writes a
        // JSON null itself before reaching this method.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are spelled exactly as in the options table, so output from this method is read
        // back by fromJson with every key matched.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("legalEntityIds")
        setOfStringAdapter.toJson(writer, value.legalEntityIds)
        writer.name("debitCards")
        setOfDebitCardItemAdapter.toJson(writer, value.debitCards)
        // On a round trip, optional nulls that the writer keeps come back as explicit nulls. These
        // clear their mask bits, so null is passed instead of the default. If the writer drops
        // nulls, those properties are absent and take the constructor's defaults.
        writer.name("externalArrangementId")
        nullableStringAdapter.toJson(writer, value.externalArrangementId)
        writer.name("externalLegalEntityId")
        nullableStringAdapter.toJson(writer, value.externalLegalEntityId)
        writer.name("externalProductId")
        nullableStringAdapter.toJson(writer, value.externalProductId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("bankAlias")
        nullableStringAdapter.toJson(writer, value.bankAlias)
        writer.name("sourceId")
        nullableStringAdapter.toJson(writer, value.sourceId)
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
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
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
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("productNumber")
        nullableStringAdapter.toJson(writer, value.productNumber)
        writer.name("productKindName")
        nullableStringAdapter.toJson(writer, value.productKindName)
        writer.name("productTypeName")
        nullableStringAdapter.toJson(writer, value.productTypeName)
        writer.name("BIC")
        nullableStringAdapter.toJson(writer, value.BIC)
        writer.name("bankBranchCode")
        nullableStringAdapter.toJson(writer, value.bankBranchCode)
        writer.name("visible")
        nullableBooleanAdapter.toJson(writer, value.visible)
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
        // Written with the same TimeUnit delegate that fromJson reads with, so both unit
        // properties share one text form.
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
        writer.name("favorite")
        nullableBooleanAdapter.toJson(writer, value.favorite)
        writer.name("userPreferences")
        // userPreferences, product and state are written as nested objects by their delegates, or
        // as null.
        nullableUserPreferencesAdapter.toJson(writer, value.userPreferences)
        writer.name("product")
        nullableProductItemAdapter.toJson(writer, value.product)
        writer.name("state")
        nullableStateItemAdapter.toJson(writer, value.state)
        writer.name("parentId")
        nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("externalParentId")
        nullableStringAdapter.toJson(writer, value.externalParentId)
        writer.name("financialInstitutionId")
        nullableLongAdapter.toJson(writer, value.financialInstitutionId)
        writer.name("lastSyncDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastSyncDate)
        writer.name("additions")
        // additions is written last, matching its position as index 74 in the key table.
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    /**
     * Describes this adapter by its model type only. 40 is the starting capacity of the builder,
     * exactly the 40 characters produced.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProductSummaryItem").append(')')
    }
}

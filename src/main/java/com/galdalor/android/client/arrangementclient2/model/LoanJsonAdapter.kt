/*
 * Converts Loan objects to and from JSON objects, with one JSON key per property. Construction
 * looks up one delegate adapter per value type from the given Moshi instance, and both directions
 * share those delegates. fromJson reads keys in any order into local variables and records which
 * of the 38 known keys appeared in two bit masks. It then passes the values and masks to Loan's
 * default-arguments constructor, which it finds by reflection and caches across calls. toJson
 * writes the same 38 keys back in a fixed order through the same delegates.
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
 * An instance holds only delegate adapters fixed at construction plus the lazily filled
 * constructor cache, so one instance can serve repeated reads and writes.
 */
internal class LoanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Loan>() {
    /**
     * The order of names here sets the index selectName returns, and so the branch, the mask bit
     * and the constructor argument position for each key. Inserting or reordering a name shifts
     * every later index, so the when branches, the mask constants and the constructor call must
     * change with it. Matching is exact and case-sensitive, so a key such as "iban" would be
     * skipped rather than read as index 18.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookedBalance",
        "principalAmount", "currency", "urgentTransferAllowed", "productNumber",
        "accountInterestRate", "termUnit", "termNumber", "outstandingPrincipalAmount",
        "monthlyInstalmentAmount", "amountInArrear", "interestSettlementAccount",
        "accruedInterest", "accountHolderNames", "maturityDate", "valueDateBalance",
        "creditAccount", "debitAccount", "IBAN", "BBAN", "id", "name",
        "externalTransferAllowed", "crossCurrencyAllowed", "productKindName",
        "productTypeName", "bankAlias", "sourceId", "visible", "accountOpeningDate",
        "lastUpdateDate", "userPreferences", "state", "parentId", "subArrangements",
        "financialInstitutionId", "lastSyncDate", "additions")

    /**
     * One String adapter serves every text property. The last argument is only the property name
     * Moshi reports if the lookup fails; it does not tie the adapter to bookedBalance.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bookedBalance")

    /**
     * BigDecimal has no built-in Moshi adapter, so the Moshi instance passed in must already have
     * one registered, or this lookup fails when the adapter is constructed.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "principalAmount")

    /**
     * javaObjectType asks for the boxed Boolean adapter. That adapter reads a JSON null as null,
     * while the primitive boolean adapter would throw on it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "urgentTransferAllowed")

    private val nullableTimeUnitAdapter: JsonAdapter<TimeUnit?> =
        moshi.adapter(TimeUnit::class.java, emptySet(), "termUnit")

    /**
     * Moshi has no built-in java.time support, so an OffsetDateTime adapter must be registered on
     * the Moshi instance. All four date properties share this one delegate.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "maturityDate")

    private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> =
        moshi.adapter(UserPreferences::class.java, emptySet(), "userPreferences")

    private val nullableStateItemAdapter: JsonAdapter<StateItem?> =
        moshi.adapter(StateItem::class.java, emptySet(), "state")

    /**
     * The element type is built with Types.newParameterizedType because List::class loses its type
     * argument at runtime. Without it Moshi could not know to decode each element as BaseProduct.
     */
    private val nullableListOfBaseProductAdapter: JsonAdapter<List<BaseProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BaseProduct::class.java), emptySet(), "subArrangements")

    /**
     * The boxed Long type is used for the same reason as the Boolean adapter: a JSON null is read
     * as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "financialInstitutionId")

    /**
     * Map keys and values are both read as String, so a non-string JSON value inside additions
     * makes the read fail.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<Loan>? = null

    /**
     * A key whose JSON value is null sets the local to null and still clears its bit, so the
     * constructor receives an explicit null. An absent key leaves its bit set, so Loan's own
     * default is used. A repeated key is read again, and its last value wins.
     */
    override fun fromJson(reader: JsonReader): Loan {
        // Bit i of mask0 stands for key index i (0 to 31), and bit i of mask1 for index 32 + i. A
        // set bit means the key was not seen and the parameter's default applies. Only six of
        // mask1's bits are ever cleared; its upper 26 bits stay set.
        var mask0 = 0xffffffff.toInt()
        var mask1 = 0xffffffff.toInt()
        var bookedBalance: String? = null
        var principalAmount: BigDecimal? = null
        var currency: String? = null
        var urgentTransferAllowed: Boolean? = null
        var productNumber: String? = null
        var accountInterestRate: BigDecimal? = null
        var termUnit: TimeUnit? = null
        var termNumber: BigDecimal? = null
        var outstandingPrincipalAmount: BigDecimal? = null
        var monthlyInstalmentAmount: BigDecimal? = null
        var amountInArrear: BigDecimal? = null
        var interestSettlementAccount: String? = null
        var accruedInterest: BigDecimal? = null
        var accountHolderNames: String? = null
        var maturityDate: OffsetDateTime? = null
        var valueDateBalance: BigDecimal? = null
        var creditAccount: Boolean? = null
        var debitAccount: Boolean? = null
        var IBAN: String? = null
        var BBAN: String? = null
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
        var subArrangements: List<BaseProduct?>? = null
        var financialInstitutionId: Long? = null
        var lastSyncDate: OffsetDateTime? = null
        var additions: Map<String, String?>? = null
        // beginObject throws if the next token does not start an object, so a top-level JSON null
        // or array fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when the key is not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    bookedBalance = nullableStringAdapter.fromJson(reader)
                    // Worked example: reading bookedBalance at index 0 turns 0xffffffff AND
                    // 0xfffffffe into 0xfffffffe, clearing bit 0. Likewise currency at index 2
                    // clears bit 2 with 0xfffffffb. The Long literal plus toInt keeps constants
                    // above Int.MAX_VALUE as their 32-bit pattern; for example,
                    // 0xfffffffeL.toInt() is -2.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    principalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    productNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    accountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                6 -> {
                    termUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }
                7 -> {
                    termNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7fL.toInt()
                }
                8 -> {
                    outstandingPrincipalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeffL.toInt()
                }
                9 -> {
                    monthlyInstalmentAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdffL.toInt()
                }
                10 -> {
                    amountInArrear = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbffL.toInt()
                }
                11 -> {
                    interestSettlementAccount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ffL.toInt()
                }
                12 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefffL.toInt()
                }
                13 -> {
                    accountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfffL.toInt()
                }
                14 -> {
                    maturityDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfffL.toInt()
                }
                15 -> {
                    valueDateBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fffL.toInt()
                }
                16 -> {
                    creditAccount = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffffL.toInt()
                }
                17 -> {
                    debitAccount = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffffL.toInt()
                }
                18 -> {
                    IBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffffL.toInt()
                }
                19 -> {
                    BBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffffL.toInt()
                }
                20 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffffL.toInt()
                }
                21 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffffL.toInt()
                }
                22 -> {
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffffL.toInt()
                }
                23 -> {
                    crossCurrencyAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffffL.toInt()
                }
                24 -> {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffffL.toInt()
                }
                25 -> {
                    productTypeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffffL.toInt()
                }
                26 -> {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffffL.toInt()
                }
                27 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffffL.toInt()
                }
                28 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffffL.toInt()
                }
                29 -> {
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffffL.toInt()
                }
                30 -> {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffffL.toInt()
                }
                31 -> {
                    userPreferences = nullableUserPreferencesAdapter.fromJson(reader)
                    // Index 31 is the last bit of mask0; the constant clears the sign bit, leaving
                    // 0x7fffffff when only userPreferences was seen.
                    mask0 = mask0 and 0x7fffffffL.toInt()
                }
                32 -> {
                    state = nullableStateItemAdapter.fromJson(reader)
                    // Index 32 does not fit in mask0, so state starts again at bit 0 of mask1.
                    // Likewise additions, at index 37, clears bit 37 - 32 = 5 with 0xffffffdf.
                    mask1 = mask1 and 0xfffffffeL.toInt()
                }
                33 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffdL.toInt()
                }
                34 -> {
                    subArrangements = nullableListOfBaseProductAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffbL.toInt()
                }
                35 -> {
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7L.toInt()
                }
                36 -> {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffefL.toInt()
                }
                37 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdfL.toInt()
                }
            }
        }
        // endObject must pair with beginObject. It checks that the object is closed and leaves the
        // reader positioned for whoever reads next, such as an enclosing array.
        reader.endObject()
        return run {
            // The parameter types must match Loan's constructor exactly in count, order and type:
            // 38 property types, then two primitive Int masks, then the marker class. Nullable
            // properties need the boxed Boolean and Long classes here. If any type differs,
            // getDeclaredConstructor throws NoSuchMethodException on the first read.
            val localConstructor: Constructor<Loan> = this.constructorRef ?:
            Loan::class.java.getDeclaredConstructor(String::class.java,
                BigDecimal::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
                BigDecimal::class.java, TimeUnit::class.java, BigDecimal::class.java,
                BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                String::class.java, BigDecimal::class.java, String::class.java,
                OffsetDateTime::class.java, BigDecimal::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                OffsetDateTime::class.java, OffsetDateTime::class.java, UserPreferences::class.java,
                StateItem::class.java, String::class.java, List::class.java, Long::class.javaObjectType,
                OffsetDateTime::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the constructor so that later fromJson calls skip the reflective
                    // lookup.
                    this.constructorRef = it
                }
            // Arguments follow the options order, then mask0 and mask1, then null for the marker
            // parameter. That parameter only sets this constructor's signature apart and carries
            // no value. Exceptions thrown inside the constructor reach the caller wrapped in
            // InvocationTargetException.
            localConstructor.newInstance(
                bookedBalance,
                principalAmount,
                currency,
                urgentTransferAllowed,
                productNumber,
                accountInterestRate,
                termUnit,
                termNumber,
                outstandingPrincipalAmount,
                monthlyInstalmentAmount,
                amountInArrear,
                interestSettlementAccount,
                accruedInterest,
                accountHolderNames,
                maturityDate,
                valueDateBalance,
                creditAccount,
                debitAccount,
                IBAN,
                BBAN,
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
                null
            )
        }
    }

    /**
     * Every call writes all 38 keys in options order, whichever keys the Loan was read from. A
     * read-then-write round trip therefore also emits keys that were absent from the input,
     * carrying their default values.
     */
    override fun toJson(writer: JsonWriter, value: Loan?) {
        // A null Loan is rejected. Callers who need JSON null for the whole value must wrap the
        // adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each writer.name call must be followed by exactly one value. When the writer's
        // serializeNulls setting is off, which is Moshi's default, a null value drops its name
        // too, so null properties are absent from the output.
        writer.beginObject()
        writer.name("bookedBalance")
        nullableStringAdapter.toJson(writer, value.bookedBalance)
        writer.name("principalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.principalAmount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("urgentTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.urgentTransferAllowed)
        writer.name("productNumber")
        nullableStringAdapter.toJson(writer, value.productNumber)
        writer.name("accountInterestRate")
        nullableBigDecimalAdapter.toJson(writer, value.accountInterestRate)
        writer.name("termUnit")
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
        writer.name("accruedInterest")
        nullableBigDecimalAdapter.toJson(writer, value.accruedInterest)
        writer.name("accountHolderNames")
        nullableStringAdapter.toJson(writer, value.accountHolderNames)
        writer.name("maturityDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.maturityDate)
        writer.name("valueDateBalance")
        nullableBigDecimalAdapter.toJson(writer, value.valueDateBalance)
        writer.name("creditAccount")
        nullableBooleanAdapter.toJson(writer, value.creditAccount)
        writer.name("debitAccount")
        nullableBooleanAdapter.toJson(writer, value.debitAccount)
        writer.name("IBAN")
        nullableStringAdapter.toJson(writer, value.IBAN)
        writer.name("BBAN")
        nullableStringAdapter.toJson(writer, value.BBAN)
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
        nullableUserPreferencesAdapter.toJson(writer, value.userPreferences)
        writer.name("state")
        nullableStateItemAdapter.toJson(writer, value.state)
        writer.name("parentId")
        nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("subArrangements")
        nullableListOfBaseProductAdapter.toJson(writer, value.subArrangements)
        writer.name("financialInstitutionId")
        nullableLongAdapter.toJson(writer, value.financialInstitutionId)
        writer.name("lastSyncDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastSyncDate)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        // Closes the object opened by beginObject. Skipping it would leave the writer in an
        // unfinished state for the enclosing document.
        writer.endObject()
    }

    /**
     * The capacity of 26 is the exact length of "GeneratedJsonAdapter(Loan)": 20 characters for
     * the prefix, plus 1 for the opening parenthesis, 4 for Loan and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Loan").append(')')
    }
}

/*
 * Converts TermDeposit objects to and from JSON objects through Moshi. Reading matches each
 * incoming name against a fixed table of 42 names and decodes the value with a delegate adapter
 * for that value type. It records which names were seen in two bitmasks, then builds the object
 * through a constructor found by reflection that takes those masks, so unseen properties keep
 * their declared defaults. Writing emits all 42 names in table order through the same delegates.
 * The delegate adapters and the cached constructor are the only state, and each call shares them.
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
 * Takes a Moshi instance only to resolve its delegate adapters once, at construction. Any adapter
 * registered in that Moshi for String, BigDecimal, OffsetDateTime and so on therefore governs
 * every property of that type here.
 */
public class TermDepositJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TermDeposit>() {
    /**
     * Position in this list is the index selectName returns, and both the when branches and the
     * mask bits in fromJson depend on it. Index k clears bit k of mask0 when k is below 32, and
     * bit k-32 of mask1 otherwise. Reordering or inserting a name shifts every later branch and
     * bit, so they must change together. Matching is exact and case-sensitive: JSON "iban" is
     * skipped as unknown, while "IBAN" fills iban.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookedBalance",
        "principalAmount", "accruedInterest", "IBAN", "BBAN", "currency", "urgentTransferAllowed",
        "productNumber", "accountInterestRate", "startDate", "termUnit", "termNumber", "maturityDate",
        "maturityAmount", "autoRenewalIndicator", "interestPaymentFrequencyUnit",
        "interestPaymentFrequencyNumber", "interestSettlementAccount", "valueDateBalance",
        "accountHolderNames", "outstandingPrincipalAmount", "creditAccount", "debitAccount",
        "minimumRequiredBalance", "id", "name", "externalTransferAllowed", "crossCurrencyAllowed",
        "productKindName", "productTypeName", "bankAlias", "sourceId", "visible", "accountOpeningDate",
        "lastUpdateDate", "userPreferences", "state", "parentId", "subArrangements",
        "financialInstitutionId", "lastSyncDate", "additions")

    /**
     * A single adapter per value type is shared by all properties of that type, and the name
     * passed is just the first property using it. This one also reads IBAN, id, name and parentId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bookedBalance")

    /**
     * Reads amounts and rates, and also the term and frequency counts, so termNumber arrives as a
     * BigDecimal rather than an integer.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "principalAmount")

    /**
     * The boxed Boolean class is requested so that Moshi hands back an adapter that accepts JSON
     * null and returns null for it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "urgentTransferAllowed")

    /**
     * Moshi has no built-in adapter for OffsetDateTime, so the Moshi passed in must have one
     * registered, or this lookup throws while the adapter is being constructed.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "startDate")

    /**
     * Serves both termUnit and interestPaymentFrequencyUnit.
     */
    private val nullableTimeUnitAdapter: JsonAdapter<TimeUnit?> =
        moshi.adapter(TimeUnit::class.java, emptySet(), "termUnit")

    private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> =
        moshi.adapter(UserPreferences::class.java, emptySet(), "userPreferences")

    private val nullableStateItemAdapter: JsonAdapter<StateItem?> =
        moshi.adapter(StateItem::class.java, emptySet(), "state")

    /**
     * The parameterized type lets Moshi decode each element as BaseProduct instead of as a raw
     * map.
     */
    private val nullableListOfBaseProductAdapter:
            JsonAdapter<List<BaseProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BaseProduct::class.java),
            emptySet(), "subArrangements")

    /**
     * Boxed Long so that a JSON null for financialInstitutionId becomes null rather than an error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "financialInstitutionId")

    /**
     * Values are read as strings, so a nested object or array under additions makes this adapter
     * throw a JsonDataException.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<TermDeposit>? = null

    /**
     * Fixed text naming the target type. The capacity 33 equals 21 characters for the prefix, 11
     * for TermDeposit and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TermDeposit").append(')')
    }

    /**
     * Reads one JSON object and builds a TermDeposit, and the reader must be positioned at an
     * object start or beginObject throws. Every property is optional and names may come in any
     * order. An empty object {} yields an instance made entirely of defaults, because both masks
     * stay -1. If a name repeats, the later value wins, and clearing its bit again changes
     * nothing.
     */
    override fun fromJson(reader: JsonReader): TermDeposit {
        // These locals start as null, but null here does not mean absent. Only the masks record
        // presence, because a JSON null that is present must still replace a default.
        var bookedBalance: String? = null
        var principalAmount: BigDecimal? = null
        var accruedInterest: BigDecimal? = null
        var iban: String? = null
        var bban: String? = null
        var currency: String? = null
        var urgentTransferAllowed: Boolean? = null
        var productNumber: String? = null
        var accountInterestRate: BigDecimal? = null
        var startDate: OffsetDateTime? = null
        var termUnit: TimeUnit? = null
        var termNumber: BigDecimal? = null
        var maturityDate: OffsetDateTime? = null
        var maturityAmount: BigDecimal? = null
        var autoRenewalIndicator: Boolean? = null
        var interestPaymentFrequencyUnit: TimeUnit? = null
        var valueDateBalance: BigDecimal? = null
        var interestSettlementAccount: String? = null
        var interestPaymentFrequencyNumber: BigDecimal? = null
        var accountHolderNames: String? = null
        var outstandingPrincipalAmount: BigDecimal? = null
        var creditAccount: Boolean? = null
        var debitAccount: Boolean? = null
        var minimumRequiredBalance: BigDecimal? = null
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
        // A cleared bit marks a property that was present in the JSON; set bits get their defaults.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the options index of the next name, or -1 when the name is not in
            // the table; each branch number below is that index.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would land on it
                    // instead of on a name.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is stored as null and its bit is still cleared, so
                    // TermDeposit receives null rather than its default for bookedBalance.
                    bookedBalance = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe has only bit 0 clear. The literal exceeds Int.MAX_VALUE, so it is
                    // a Long, and .toInt() turns it into the matching Int bit pattern.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    principalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iban = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bban = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    // Worked example: currency is index 5, and 0xffffffdf is all ones except bit 5
                    // (value 32), so starting from mask0 = -1 this leaves -33.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    productNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    accountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    startDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    termUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    termNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    maturityDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    maturityAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    autoRenewalIndicator = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    interestPaymentFrequencyUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    interestPaymentFrequencyNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    interestSettlementAccount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    valueDateBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    accountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    outstandingPrincipalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    creditAccount = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    debitAccount = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    minimumRequiredBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    crossCurrencyAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    productTypeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    // Index 31 clears the sign bit. 0x7fffffff already fits in an Int, so no
                    // .toInt() is needed, and starting from -1 this yields Int.MAX_VALUE.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    // Index 32 starts over at bit 0 of the second mask.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    // accountOpeningDate is index 33, so it clears bit 33 - 32 = 1 of mask1.
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    userPreferences = nullableUserPreferencesAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    state = nullableStateItemAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    subArrangements = nullableListOfBaseProductAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // additions is the last index, 41, and clears bit 41 - 32 = 9 of mask1.
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
            }
        }
        // Consumes the closing brace; any content after this object in the stream is left for the
        // caller.
        reader.endObject()
        // Uses the synthetic defaults constructor, which fills in defaults for the bits still set.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list must match a TermDeposit constructor exactly: the 42 property
            // types in options order, then two primitive ints for the masks, then the marker
            // class. List and Map are passed raw because generic arguments are erased at runtime.
            // Adding, removing or retyping a TermDeposit property without updating this list makes
            // getDeclaredConstructor throw NoSuchMethodException on the first read.
            localConstructor = TermDeposit::class.java.getDeclaredConstructor(
                String::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                BigDecimal::class.java,
                OffsetDateTime::class.java,
                TimeUnit::class.java,
                BigDecimal::class.java,
                OffsetDateTime::class.java,
                BigDecimal::class.java,
                Boolean::class.javaObjectType,
                TimeUnit::class.java,
                BigDecimal::class.java,
                String::class.java,
                BigDecimal::class.java,
                String::class.java,
                BigDecimal::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                BigDecimal::class.java,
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
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Cached in the volatile field so later calls skip the reflective lookup.
            this.constructorRef = localConstructor
        }
        // Arguments are positional and must follow the order of the parameter types above.
        // Swapping two parameters of the same type, such as iban and bban, would not fail but
        // would put each value in the other property. Exceptions thrown while TermDeposit is
        // constructed reach the caller wrapped in an InvocationTargetException rather than as a
        // JsonDataException.
        return localConstructor!!.newInstance(
            /* p0  = */ bookedBalance,
            /* p1  = */ principalAmount,
            /* p2  = */ accruedInterest,
            /* p3  = */ iban,
            /* p4  = */ bban,
            /* p5  = */ currency,
            /* p6  = */ urgentTransferAllowed,
            /* p7  = */ productNumber,
            /* p8  = */ accountInterestRate,
            /* p9  = */ startDate,
            /* p10 = */ termUnit,
            /* p11 = */ termNumber,
            /* p12 = */ maturityDate,
            /* p13 = */ maturityAmount,
            /* p14 = */ autoRenewalIndicator,
            /* p15 = */ interestPaymentFrequencyUnit,
            /* p16 = */ interestPaymentFrequencyNumber,
            /* p17 = */ interestSettlementAccount,
            /* p18 = */ valueDateBalance,
            /* p19 = */ accountHolderNames,
            /* p20 = */ outstandingPrincipalAmount,
            /* p21 = */ creditAccount,
            /* p22 = */ debitAccount,
            /* p23 = */ minimumRequiredBalance,
            /* p24 = */ id,
            /* p25 = */ name,
            /* p26 = */ externalTransferAllowed,
            /* p27 = */ crossCurrencyAllowed,
            /* p28 = */ productKindName,
            /* p29 = */ productTypeName,
            /* p30 = */ bankAlias,
            /* p31 = */ sourceId,
            /* p32 = */ visible,
            /* p33 = */ accountOpeningDate,
            /* p34 = */ lastUpdateDate,
            /* p35 = */ userPreferences,
            /* p36 = */ state,
            /* p37 = */ parentId,
            /* p38 = */ subArrangements,
            /* p39 = */ financialInstitutionId,
            /* p40 = */ lastSyncDate,
            /* p41 = */ additions,
            /* p42 = */ mask0,
            /* p43 = */ mask1,
            /* p44 = */ null
        )
    }

    /**
     * Writes every property name in the same order as options, whether or not its value is null.
     * Whether a null property actually appears in the output depends on the serializeNulls setting
     * of the writer. The JSON names IBAN and BBAN come from the properties of those names, with
     * the same casing.
     */
    override fun toJson(writer: JsonWriter, value: TermDeposit?) {
        // This adapter alone cannot write a null TermDeposit. The check runs before beginObject,
        // so nothing partial reaches the writer.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name call must be followed by exactly one value, which the delegate writes, null
        // included, before the next name.
        writer.name("bookedBalance")
        nullableStringAdapter.toJson(writer, value.bookedBalance)
        writer.name("principalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.principalAmount)
        writer.name("accruedInterest")
        nullableBigDecimalAdapter.toJson(writer, value.accruedInterest)
        writer.name("IBAN")
        nullableStringAdapter.toJson(writer, value.IBAN)
        writer.name("BBAN")
        nullableStringAdapter.toJson(writer, value.BBAN)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("urgentTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.urgentTransferAllowed)
        writer.name("productNumber")
        nullableStringAdapter.toJson(writer, value.productNumber)
        writer.name("accountInterestRate")
        nullableBigDecimalAdapter.toJson(writer, value.accountInterestRate)
        writer.name("startDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("termUnit")
        nullableTimeUnitAdapter.toJson(writer, value.termUnit)
        writer.name("termNumber")
        nullableBigDecimalAdapter.toJson(writer, value.termNumber)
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
        writer.name("interestSettlementAccount")
        nullableStringAdapter.toJson(writer, value.interestSettlementAccount)
        writer.name("valueDateBalance")
        nullableBigDecimalAdapter.toJson(writer, value.valueDateBalance)
        writer.name("accountHolderNames")
        nullableStringAdapter.toJson(writer, value.accountHolderNames)
        writer.name("outstandingPrincipalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.outstandingPrincipalAmount)
        writer.name("creditAccount")
        nullableBooleanAdapter.toJson(writer, value.creditAccount)
        writer.name("debitAccount")
        nullableBooleanAdapter.toJson(writer, value.debitAccount)
        writer.name("minimumRequiredBalance")
        nullableBigDecimalAdapter.toJson(writer, value.minimumRequiredBalance)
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
        // Each element is written through the adapter Moshi resolved for BaseProduct, the declared
        // element type.
        nullableListOfBaseProductAdapter.toJson(writer, value.subArrangements)
        writer.name("financialInstitutionId")
        nullableLongAdapter.toJson(writer, value.financialInstitutionId)
        writer.name("lastSyncDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastSyncDate)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        // Because all 42 names are written, reading a TermDeposit and writing it back emits the
        // defaults of properties that were absent in the input, instead of leaving them out.
        writer.endObject()
    }
}

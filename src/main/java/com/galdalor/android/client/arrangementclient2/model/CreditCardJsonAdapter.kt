/*
 * Converts CreditCard objects to and from JSON objects with 37 named properties, handing each
 * property's value to a Moshi adapter chosen by its type. Writing emits every property in one
 * fixed order. Reading walks the object's keys and matches each one against a shared table of
 * names. It records in two int bit masks which properties actually appeared. Those masks and all
 * collected values go to a CreditCard constructor, which uses its default argument values for
 * properties whose bit is still set; that constructor is found by reflection on the first read and
 * cached in a volatile field.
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
 * The Moshi instance is used only while the fields below are initialised, to resolve the per-type
 * adapters; it is a plain constructor parameter, so the adapter keeps no reference to it
 * afterwards.
 */
internal class CreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCard>() {

    /**
     * The position of each name here is the index selectName returns for it. This order must stay
     * in step with the when branches in fromJson and the bit each branch clears, because inserting
     * a name shifts every later index. A name not listed comes back as -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bookedBalance", "availableBalance", "creditLimit", "number", "currency", "urgentTransferAllowed", "cardNumber", "creditCardAccountNumber", "validThru", "applicableInterestRate", "remainingCredit", "outstandingPayment", "minimumPayment", "minimumPaymentDueDate", "accountInterestRate", "accountHolderNames", "creditLimitUsage", "creditLimitInterestRate", "accruedInterest", "id", "name", "externalTransferAllowed", "crossCurrencyAllowed", "productKindName", "productTypeName", "bankAlias", "sourceId", "visible", "accountOpeningDate", "lastUpdateDate", "userPreferences", "state", "parentId", "subArrangements", "financialInstitutionId", "lastSyncDate", "additions")

    /**
     * One String adapter serves every String-typed property in both directions; the trailing
     * argument is the first property that uses it and only labels the lookup.
     */
    @Suppress("UNCHECKED_CAST")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "bookedBalance")

    /**
     * The boxed Boolean class is requested so the adapter can carry null; the primitive class
     * would resolve to an adapter for non-null booleans only.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet<Annotation>(), "urgentTransferAllowed")

    /**
     * BigDecimal is a platform class Moshi will not reflect on, so the Moshi passed in must
     * already have an adapter registered for it, or building this adapter throws.
     */
    @Suppress("UNCHECKED_CAST")
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet<Annotation>(), "cardNumber")

    /**
     * OffsetDateTime likewise needs an adapter registered on the Moshi instance, or construction
     * fails before any JSON is read.
     */
    @Suppress("UNCHECKED_CAST")
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet<Annotation>(), "validThru")

    /**
     * Nested user preferences are read and written by whatever adapter this Moshi resolves for
     * UserPreferences, so their JSON shape is defined there.
     */
    private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> =
        moshi.adapter<UserPreferences?>(UserPreferences::class.java, emptySet<Annotation>(), "userPreferences")

    private val nullableStateItemAdapter: JsonAdapter<StateItem?> =
        moshi.adapter<StateItem?>(StateItem::class.java, emptySet<Annotation>(), "state")

    /**
     * The parameterized List<BaseProduct> type makes Moshi build a collection adapter that runs
     * each element through its BaseProduct adapter; a raw List would lose the element type.
     */
    @Suppress("UNCHECKED_CAST")
    private val nullableListOfBaseProductAdapter: JsonAdapter<List<BaseProduct>?> =
        moshi.adapter<List<BaseProduct>?>(Types.newParameterizedType(List::class.java, BaseProduct::class.java), emptySet<Annotation>(), "subArrangements")

    /**
     * The boxed Long keeps an absent or null institution id as null rather than 0.
     */
    @Suppress("UNCHECKED_CAST")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet<Annotation>(), "financialInstitutionId")

    /**
     * The map adapter reads and writes a JSON object whose keys and values both go through String
     * adapters.
     */
    @Suppress("UNCHECKED_CAST")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet<Annotation>(), "additions")

    /**
     * Writes all 37 properties in the same order as options, each as a name followed by its
     * adapter's output. A null CreditCard is rejected rather than written as JSON null, and
     * callers who need null output must use the nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value: CreditCard?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Each name is written even when its value is null. If the adapter then writes null and
        // the writer has serializeNulls off, Moshi drops the whole pair, so null properties are
        // left out rather than written as null.
        writer.name("bookedBalance")
        nullableStringAdapter.toJson(writer, value.bookedBalance)

        writer.name("availableBalance")
        nullableStringAdapter.toJson(writer, value.availableBalance)

        writer.name("creditLimit")
        nullableStringAdapter.toJson(writer, value.creditLimit)

        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)

        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)

        writer.name("urgentTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.urgentTransferAllowed)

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

        writer.name("accountInterestRate")
        nullableBigDecimalAdapter.toJson(writer, value.accountInterestRate)

        writer.name("accountHolderNames")
        nullableStringAdapter.toJson(writer, value.accountHolderNames)

        writer.name("creditLimitUsage")
        nullableBigDecimalAdapter.toJson(writer, value.creditLimitUsage)

        writer.name("creditLimitInterestRate")
        nullableBigDecimalAdapter.toJson(writer, value.creditLimitInterestRate)

        writer.name("accruedInterest")
        nullableBigDecimalAdapter.toJson(writer, value.accruedInterest)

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
        writer.endObject()
    }

    /**
     * Reads one JSON object in which any key may be missing, repeated or null. A repeated key
     * overwrites the earlier value; its bit is already clear, so the mask does not change.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_CHANGED_VALUE")
    override fun fromJson(reader: JsonReader): CreditCard {
        // Every local starts null so an absent key still has something to pass. Whether that null
        // or the constructor's default wins is decided by the masks, not by the null itself.
        var bookedBalance: String? = null
        var availableBalance: String? = null
        var creditLimit: String? = null
        var number: String? = null
        var currency: String? = null
        var urgentTransferAllowed: Boolean? = null
        var cardNumber: BigDecimal? = null
        var creditCardAccountNumber: String? = null
        var validThru: OffsetDateTime? = null
        var applicableInterestRate: BigDecimal? = null
        var remainingCredit: BigDecimal? = null
        var outstandingPayment: BigDecimal? = null
        var minimumPayment: BigDecimal? = null
        var minimumPaymentDueDate: OffsetDateTime? = null
        var accountInterestRate: BigDecimal? = null
        var accountHolderNames: String? = null
        var creditLimitUsage: BigDecimal? = null
        var creditLimitInterestRate: BigDecimal? = null
        var accruedInterest: BigDecimal? = null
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

        // Both masks start as -1, with all bits set, meaning "use the default" for every
        // parameter. Keys 0 to 31 map to bits 0 to 31 of mask0, and keys 32 to 36 map to bits 0 to
        // 4 of mask1; bits 5 to 31 of mask1 never change.
        var mask0 = -1
        var mask1 = -1
        // Throws if the next token is not the start of an object, so a JSON array or string never
        // reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match selectName consumes the key and returns its index in options. On -1 the
            // key stays unconsumed, which is why the unknown branch must skip it explicitly.
            when (reader.selectName(options)) {
                0 ->
                {
                    bookedBalance = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, so the constructor takes bookedBalance
                    // exactly as read, even when the JSON value was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->
                {
                    availableBalance = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->
                {
                    creditLimit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 ->
                {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 ->
                {
                    currency = nullableStringAdapter.fromJson(reader)
                    // Index 4 clears bit 4, worth 16. If only bookedBalance and currency were
                    // read, mask0 ends as -1 minus 1 minus 16, which is -18.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 ->
                {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 ->
                {
                    cardNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 ->
                {
                    creditCardAccountNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 ->
                {
                    validThru = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 ->
                {
                    applicableInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 ->
                {
                    remainingCredit = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 ->
                {
                    outstandingPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 ->
                {
                    minimumPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 ->
                {
                    minimumPaymentDueDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 ->
                {
                    accountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 ->
                {
                    accountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 ->
                {
                    creditLimitUsage = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 ->
                {
                    creditLimitInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 ->
                {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 ->
                {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 ->
                {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 ->
                {
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 ->
                {
                    crossCurrencyAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 ->
                {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 ->
                {
                    productTypeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 ->
                {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 ->
                {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 ->
                {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 ->
                {
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 ->
                {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 ->
                {
                    userPreferences = nullableUserPreferencesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 ->
                {
                    state = nullableStateItemAdapter.fromJson(reader)
                    // Index 31 is the last bit of mask0: 0x7fffffff clears the sign bit. An Int
                    // has no further bits, so keys from index 32 on use mask1.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 ->
                {
                    parentId = nullableStringAdapter.fromJson(reader)
                    // For the keys after state, the bit in mask1 is the index minus 32: parentId,
                    // index 32, clears bit 0.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 ->
                {
                    subArrangements = nullableListOfBaseProductAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 ->
                {
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 ->
                {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 ->
                {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // additions is index 36 and clears bit 4 of mask1. After reading only parentId
                    // and additions, mask1 is -1 minus 1 minus 16, which is -18.
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. skipName discards the unmatched key and skipValue
                    // discards its whole value, including nested objects and arrays, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace that made hasNext return false, leaving the reader just past
        // this object for the caller.
        reader.endObject()
        // Looks up the constructor taking the 37 property types in options order, then mask0,
        // mask1 and the marker class. Nullable Boolean and Long use boxed classes, and List and
        // Map are raw because generic arguments are erased. Any mismatch in order or type makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<CreditCard> = this.constructorRef ?:
            CreditCard::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, BigDecimal::class.java, String::class.java, OffsetDateTime::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, OffsetDateTime::class.java, BigDecimal::class.java, String::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, OffsetDateTime::class.java, OffsetDateTime::class.java, UserPreferences::class.java, StateItem::class.java, String::class.java, List::class.java, Long::class.javaObjectType, OffsetDateTime::class.java, Map::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caching means reflection runs once per adapter. Concurrent first reads may each look
            // the constructor up; the last write is kept, and every lookup yields an equal
            // constructor.
            this.constructorRef = it
        }
        // Arguments must follow the parameter order above exactly, with the final null filling the
        // marker slot. For each set mask bit, the constructor ignores the passed null and uses the
        // default. If the constructor itself throws, reflection wraps the failure in
        // InvocationTargetException.
        return localConstructor.newInstance(
            bookedBalance,
            availableBalance,
            creditLimit,
            number,
            currency,
            urgentTransferAllowed,
            cardNumber,
            creditCardAccountNumber,
            validThru,
            applicableInterestRate,
            remainingCredit,
            outstandingPayment,
            minimumPayment,
            minimumPaymentDueDate,
            accountInterestRate,
            accountHolderNames,
            creditLimitUsage,
            creditLimitInterestRate,
            accruedInterest,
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

    @Volatile
    private var constructorRef: Constructor<CreditCard>? = null
    /**
     * Names the target class when the adapter is printed, for example in logs or while debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CreditCard)"
}

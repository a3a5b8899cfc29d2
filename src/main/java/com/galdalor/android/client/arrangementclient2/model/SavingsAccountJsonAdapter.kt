/*
 * Converts SavingsAccount objects to and from JSON objects with Moshi, covering fifty properties.
 * Reading walks the object key by key and matches each key by index against a fixed name table. It
 * decodes each value with a child adapter chosen by value type and records in two bit masks which
 * keys appeared. It then calls the class's Kotlin default-argument constructor by reflection, so
 * absent keys get the class's own defaults. Writing emits every property in the same fixed order
 * with the same child adapters, and the reflected constructor is looked up once and cached for all
 * later reads.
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
 * The Moshi instance is only a constructor parameter, not a property, so it is used during
 * construction to resolve the child adapters and is not kept afterwards.
 */
class SavingsAccountJsonAdapter(moshi: Moshi) : JsonAdapter<SavingsAccount>() {
    /**
     * Each name's position in this table is the index selectName returns, and the when branches in
     * fromJson tie each index to one local and one mask bit. Inserting, removing or reordering a
     * name shifts every later branch out of step. Keys match exactly, so "IBAN", "BBAN" and "BIC"
     * must arrive in upper case; any other spelling goes to the unknown-key branch and is dropped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bookedBalance", "availableBalance",
            "accruedInterest", "IBAN", "BBAN", "BIC", "currency",
            "urgentTransferAllowed", "bankBranchCode",
            "accountInterestRate", "minimumRequiredBalance", "startDate",
            "termUnit", "termNumber", "maturityDate", "maturityAmount",
            "autoRenewalIndicator", "interestPaymentFrequencyUnit",
            "interestPaymentFrequencyNumber", "principalAmount",
            "interestSettlementAccount", "accountHolderNames",
            "valueDateBalance", "accountHolderAddressLine1",
            "accountHolderAddressLine2", "accountHolderStreetName", "town",
            "postCode", "countrySubDivision", "accountHolderCountry",
            "creditAccount", "debitAccount", "id", "name",
            "externalTransferAllowed", "crossCurrencyAllowed",
            "productKindName", "productTypeName", "bankAlias", "sourceId",
            "visible", "accountOpeningDate", "lastUpdateDate",
            "userPreferences", "state", "parentId", "subArrangements",
            "financialInstitutionId", "lastSyncDate", "additions")

    /**
     * One adapter per value type serves every property of that type. The string passed last is
     * only a label for Moshi's diagnostics and does not limit which properties the adapter
     * handles, so this one also reads and writes IBAN, town, id and the other string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bookedBalance")

    /**
     * Moshi must be able to resolve an adapter for BigDecimal when this class is built; if the
     * lookup fails, constructing this adapter throws.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "accruedInterest")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be read into the property and
     * written back; an adapter for the primitive type has no null value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "urgentTransferAllowed")

    /**
     * As with BigDecimal, the OffsetDateTime adapter comes from the Moshi instance, and the text
     * format of dates depends entirely on that adapter.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "startDate")

    /**
     * The same TimeUnit adapter serves both termUnit and interestPaymentFrequencyUnit.
     */
    private val nullableTimeUnitAdapter: JsonAdapter<TimeUnit?> =
        moshi.adapter(TimeUnit::class.java, emptySet(), "termUnit")

    private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> =
        moshi.adapter(UserPreferences::class.java, emptySet(), "userPreferences")

    private val nullableStateItemAdapter: JsonAdapter<StateItem?> =
        moshi.adapter(StateItem::class.java, emptySet(), "state")

    /**
     * Types.newParameterizedType builds the full List<BaseProduct> type, so each element is
     * decoded by Moshi's BaseProduct adapter rather than as an untyped map.
     */
    private val nullableListOfBaseProductAdapter: JsonAdapter<List<BaseProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BaseProduct::class.java),
            emptySet(), "subArrangements")

    /**
     * Boxed Long, for the same null reason as the Boolean adapter; it is used only by
     * financialInstitutionId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "financialInstitutionId")

    /**
     * The parameterized Map type keeps both keys and values typed as String for the additions
     * property.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<SavingsAccount>? = null

    /**
     * Reads exactly one JSON object; the reader must be positioned at its start, because
     * beginObject fails on any other token. The fifty locals and two masks live only for this
     * call, so concurrent reads share nothing but constructorRef.
     */
    override fun fromJson(reader: JsonReader): SavingsAccount {
        reader.beginObject()
        // A cleared bit marks a field that was present; set bits let the constructor use defaults.
        var mask0 = 0xffffffff.toInt()
        // mask1 covers the properties from index 32 on: id uses bit 0 and additions bit 17, so
        // bits 18 to 31 are never cleared and reach the constructor still set.
        var mask1 = 0xffffffff.toInt()
        // Null here is only a starting value. Whether null or the class default ends up in the
        // object depends on the mask bit, not on this local.
        var bookedBalance: String? = null
        var availableBalance: String? = null
        var accruedInterest: BigDecimal? = null
        var iBAN: String? = null
        var bBAN: String? = null
        var bIC: String? = null
        var currency: String? = null
        var urgentTransferAllowed: Boolean? = null
        var bankBranchCode: String? = null
        var accountInterestRate: BigDecimal? = null
        var minimumRequiredBalance: BigDecimal? = null
        var startDate: OffsetDateTime? = null
        var termUnit: TimeUnit? = null
        var termNumber: BigDecimal? = null
        var maturityDate: OffsetDateTime? = null
        var maturityAmount: BigDecimal? = null
        var autoRenewalIndicator: Boolean? = null
        var interestPaymentFrequencyUnit: TimeUnit? = null
        var interestPaymentFrequencyNumber: BigDecimal? = null
        var principalAmount: BigDecimal? = null
        var interestSettlementAccount: String? = null
        var accountHolderNames: String? = null
        var valueDateBalance: BigDecimal? = null
        var accountHolderAddressLine1: String? = null
        var accountHolderAddressLine2: String? = null
        var accountHolderStreetName: String? = null
        var town: String? = null
        var postCode: String? = null
        var countrySubDivision: String? = null
        var accountHolderCountry: String? = null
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
        // selectName compares the next key with the options table and returns its index, or -1
        // when the key is not in the table.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null still clears its bit. For
                // {"bookedBalance": null}, bit 0 is cleared and the constructor receives null
                // instead of applying a default. If a key occurs twice, the later value overwrites
                // the earlier one and the bit is simply cleared again.
                0 -> {
                    bookedBalance = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe is every bit except bit 0. The pattern runs through index 31,
                    // each index n clearing bit n; for example, index 5 (BIC) uses 0xffffffdf,
                    // which is all ones minus 32, or 1 shl 5. Hex literals above 0x7fffffff are
                    // Long in Kotlin, and toInt keeps their low 32 bits.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    availableBalance = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    bIC = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    bankBranchCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    accountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    minimumRequiredBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    startDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    termUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    termNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    maturityDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    maturityAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    autoRenewalIndicator = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    interestPaymentFrequencyUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    interestPaymentFrequencyNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    principalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    interestSettlementAccount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    accountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    valueDateBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    accountHolderAddressLine1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    accountHolderAddressLine2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    accountHolderStreetName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    town = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    postCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    countrySubDivision = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    accountHolderCountry = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    creditAccount = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    debitAccount = nullableBooleanAdapter.fromJson(reader)
                    // Bit 31 is the sign bit; 0x7fffffff already fits in an Int, so it needs no
                    // conversion.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    // From index 32 the bits restart at 0 in mask1, index n clearing bit n − 32;
                    // for example, additions at index 49 uses 0xfffdffff, which clears bit 17.
                    id = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    crossCurrencyAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    productTypeName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    userPreferences = nullableUserPreferencesAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    state = nullableStateItemAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    // The list adapter returns a list or null; either way the bit is cleared, so
                    // an explicit null list replaces any default list.
                    subArrangements = nullableListOfBaseProductAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                47 -> {
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                48 -> {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                49 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                -1 -> {
                    // Unknown keys are discarded: skipName consumes the name and skipValue the
                    // whole value, including nested objects and arrays, so the loop stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is built only after the closing brace has been consumed, so a failure while
        // decoding any value throws before a SavingsAccount exists.
        reader.endObject()
        // The parameter types are the fifty property types in constructor order, then one Int mask
        // per 32 parameters (two for fifty), then the marker type; this matches the extra
        // constructor Kotlin provides for default arguments. List and Map appear raw because
        // generic types are erased at runtime. If SavingsAccount's constructor parameters change
        // in type or order, getDeclaredConstructor throws NoSuchMethodException on the first read.
        val localConstructor: Constructor<SavingsAccount> = constructorRef ?: SavingsAccount::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, BigDecimal::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                String::class.java, BigDecimal::class.java, BigDecimal::class.java,
                OffsetDateTime::class.java, TimeUnit::class.java, BigDecimal::class.java,
                OffsetDateTime::class.java, BigDecimal::class.java, Boolean::class.javaObjectType,
                TimeUnit::class.java, BigDecimal::class.java, BigDecimal::class.java,
                String::class.java, String::class.java, BigDecimal::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, OffsetDateTime::class.java, OffsetDateTime::class.java,
                UserPreferences::class.java, StateItem::class.java, String::class.java,
                List::class.java, Long::class.javaObjectType, OffsetDateTime::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // Arguments must follow the parameter order above exactly. The masks tell the constructor
        // which arguments to replace with defaults, and the trailing null fills the marker slot.
        // For example, {"id":"a"} clears only bit 0 of mask1, so id is "a" and the other
        // forty-nine properties take their defaults. An exception thrown by the constructor itself
        // arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(bookedBalance, availableBalance, accruedInterest,
            iBAN, bBAN, bIC, currency, urgentTransferAllowed, bankBranchCode, accountInterestRate,
            minimumRequiredBalance, startDate, termUnit, termNumber, maturityDate, maturityAmount,
            autoRenewalIndicator, interestPaymentFrequencyUnit, interestPaymentFrequencyNumber,
            principalAmount, interestSettlementAccount, accountHolderNames, valueDateBalance,
            accountHolderAddressLine1, accountHolderAddressLine2, accountHolderStreetName, town,
            postCode, countrySubDivision, accountHolderCountry, creditAccount, debitAccount, id,
            name, externalTransferAllowed, crossCurrencyAllowed, productKindName,
            productTypeName, bankAlias, sourceId, visible, accountOpeningDate, lastUpdateDate,
            userPreferences, state, parentId, subArrangements, financialInstitutionId,
            lastSyncDate, additions, mask0, mask1, null)
    }

    /**
     * Writes one SavingsAccount as one JSON object. A null value is rejected, so callers that need
     * nullable positions wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SavingsAccount?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, in the same order as the options table. A null property goes
        // through its child adapter as a JSON null, and JsonWriter drops that name and null unless
        // serializeNulls is enabled on the writer.
        writer.beginObject()
        writer.name("bookedBalance")
        nullableStringAdapter.toJson(writer, value.bookedBalance)
        writer.name("availableBalance")
        nullableStringAdapter.toJson(writer, value.availableBalance)
        writer.name("accruedInterest")
        nullableBigDecimalAdapter.toJson(writer, value.accruedInterest)
        // The key is the same upper-case name that fromJson accepts, so a round trip keeps it;
        // value.IBAN is the property exactly as the class declares it.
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
        writer.name("minimumRequiredBalance")
        nullableBigDecimalAdapter.toJson(writer, value.minimumRequiredBalance)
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
        writer.name("principalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.principalAmount)
        writer.name("interestSettlementAccount")
        nullableStringAdapter.toJson(writer, value.interestSettlementAccount)
        writer.name("accountHolderNames")
        nullableStringAdapter.toJson(writer, value.accountHolderNames)
        writer.name("valueDateBalance")
        nullableBigDecimalAdapter.toJson(writer, value.valueDateBalance)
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
        writer.name("accountHolderCountry")
        nullableStringAdapter.toJson(writer, value.accountHolderCountry)
        writer.name("creditAccount")
        nullableBooleanAdapter.toJson(writer, value.creditAccount)
        writer.name("debitAccount")
        nullableBooleanAdapter.toJson(writer, value.debitAccount)
        writer.name("id")
        // id and name go through the same string adapter as bookedBalance; the label that adapter
        // was created with plays no part in writing.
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
        // Each element is written by Moshi's BaseProduct adapter; a null list is written as null
        // and an empty list as [].
        nullableListOfBaseProductAdapter.toJson(writer, value.subArrangements)
        writer.name("financialInstitutionId")
        // Written as a JSON number through the boxed Long adapter, or as null when the property is
        // null.
        nullableLongAdapter.toJson(writer, value.financialInstitutionId)
        writer.name("lastSyncDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastSyncDate)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    /**
     * The label names the adapter and its target type. The capacity 36 is the exact length: 21
     * characters for "GeneratedJsonAdapter(", 14 for "SavingsAccount" and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SavingsAccount").append(')')
    }
}

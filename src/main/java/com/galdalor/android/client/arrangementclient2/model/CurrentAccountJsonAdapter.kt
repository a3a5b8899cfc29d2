/*
 * Converts CurrentAccount objects to and from JSON objects with Moshi, one JSON key per
 * constructor property. The field adapters are fetched from the Moshi instance once, when the
 * adapter is built, and shared by every property of the same type. fromJson collects each value
 * into a local variable and records in two Int bit masks which keys were present. It then calls
 * CurrentAccount's default-arguments constructor through reflection, so absent keys take the
 * class's defaults. toJson writes all 46 keys back in the same order that the options table lists
 * them.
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
 * Holds no per-read state apart from the cached constructor, so one instance can serve any number
 * of reads and writes; it is internal, so callers outside the module reach it only through Moshi's
 * adapter lookup.
 */
internal class CurrentAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentAccount>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson and the bit positions in the masks depend on it, so inserting or reordering a
     * name shifts every later branch and bit. Matching is exact and case-sensitive, so "iban"
     * would fall into the unknown-key branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("debitCardsItems", "bookedBalance",
        "availableBalance", "creditLimit", "IBAN", "BBAN", "BIC", "currency", "urgentTransferAllowed",
        "bankBranchCode", "accountInterestRate", "valueDateBalance", "creditLimitUsage", "creditLimitInterestRate",
        "creditLimitExpiryDate", "accruedInterest", "accountHolderNames", "startDate", "minimumRequiredBalance",
        "accountHolderAddressLine1", "accountHolderAddressLine2", "accountHolderStreetName", "town", "postCode",
        "countrySubDivision", "creditAccount", "debitAccount", "accountHolderCountry", "id", "name",
        "externalTransferAllowed", "crossCurrencyAllowed", "productKindName", "productTypeName", "bankAlias",
        "sourceId", "visible", "accountOpeningDate", "lastUpdateDate", "userPreferences", "state", "parentId",
        "subArrangements", "financialInstitutionId", "lastSyncDate", "additions")

    /**
     * This is the only non-nullable adapter, because debitCardsItems is the only property that
     * must be present and non-null; it is requested as a MutableSet type, and the value it returns
     * is passed straight to the constructor.
     */
    private val setOfDebitCardItemAdapter: JsonAdapter<Set<DebitCardItem>> = moshi.adapter(Types.newParameterizedType(
        MutableSet::class.java, DebitCardItem::class.java), emptySet(), "debitCardsItems")

    /**
     * One adapter serves every String property; the last argument only labels the lookup and does
     * not tie the adapter to bookedBalance.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bookedBalance")

    /**
     * The boxed Boolean type is requested so that a JSON null can be held; the primitive type
     * could not represent it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "urgentTransferAllowed")

    /**
     * Moshi's built-in adapters do not cover BigDecimal, so the Moshi passed in must be able to
     * supply one, or this lookup fails when the adapter is constructed rather than during a read.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "accountInterestRate")

    /**
     * Moshi's built-in adapters do not cover OffsetDateTime either, so the same construction-time
     * requirement holds; the text format of dates is decided by whatever adapter the Moshi
     * instance supplies.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
        emptySet(), "creditLimitExpiryDate")

    /**
     * Nested objects are delegated to whatever adapter Moshi resolves for UserPreferences.
     */
    private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> = moshi.adapter(UserPreferences::class.java,
        emptySet(), "userPreferences")

    /**
     * The state key is read and written through whatever adapter Moshi resolves for StateItem.
     */
    private val nullableStateItemAdapter: JsonAdapter<StateItem?> = moshi.adapter(StateItem::class.java,
        emptySet(), "state")

    /**
     * Each element of subArrangements is decoded by the BaseProduct adapter that Moshi resolves
     * for the List's element type.
     */
    private val nullableListOfBaseProductAdapter: JsonAdapter<List<BaseProduct>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BaseProduct::class.java), emptySet(), "subArrangements")

    /**
     * The boxed Long is used so that null is allowed; Moshi's built-in Long adapter reads with
     * nextLong, which rejects values that are not whole numbers within Long's range.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "financialInstitutionId")

    /**
     * Only Map<String, String> is supported, so a JSON value under additions that is not a string
     * fails when that adapter reads it.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(
        Map::class.java, String::class.java, String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<CurrentAccount>? = null

    /**
     * The capacity of 36 is the exact final length: 21 characters of prefix, 14 for CurrentAccount
     * and 1 for the closing parenthesis, so the builder never has to grow.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("CurrentAccount").append(
        ')') }

    /**
     * Expects the reader to be positioned at a JSON object, so any other token makes beginObject
     * throw; reads every key, then builds the result in one constructor call.
     */
    override fun fromJson(reader: JsonReader): CurrentAccount {
        reader.beginObject()
        // All locals start as null; a null left here is only meaningful together with the mask
        // bits, which tell an absent key apart from an explicit JSON null.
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
        var accountHolderNames: String? = null
        var startDate: OffsetDateTime? = null
        var minimumRequiredBalance: BigDecimal? = null
        var accountHolderAddressLine1: String? = null
        var accountHolderAddressLine2: String? = null
        var accountHolderStreetName: String? = null
        var town: String? = null
        var postCode: String? = null
        var countrySubDivision: String? = null
        var creditAccount: Boolean? = null
        var debitAccount: Boolean? = null
        var accountHolderCountry: String? = null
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
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        // mask1 covers options indices 32 to 45 as bits 0 to 13, and its upper 18 bits are never
        // cleared. As an example, a body holding only IBAN (index 4) and productKindName (index
        // 32) leaves mask0 with only bit 4 cleared and mask1 with only bit 0 cleared.
        var mask1 = -1
        // A key that appears twice is read twice, and the later value overwrites the earlier one;
        // its mask bit is simply cleared again.
        while (reader.hasNext()) {
            // Returns the options index of the next name, or -1 without consuming the name when it
            // is not in the table.
            when (reader.selectName(options)) {
                // An explicit JSON null for this key fails here with unexpectedNull, while an
                // absent key fails later with missingProperty; index 0 clears no bit in mask0.
                0 -> debitCardsItems = setOfDebitCardItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "debitCardsItems", "debitCardsItems", reader)
                // Bit n of mask0 corresponds to options index n, so index 1 clears bit 1 through
                // 0xfffffffd. An explicit null still clears the bit, so the constructor receives
                // null instead of the property's default.
                1 -> {
                    bookedBalance = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    availableBalance = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    creditLimit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    IBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    BBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    BIC = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    bankBranchCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                // The same pattern continues: index 10 clears bit 10 (0xfffffbff), and each later
                // index in mask0 moves the cleared bit up by one position.
                10 -> {
                    accountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    valueDateBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    creditLimitUsage = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    creditLimitInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    creditLimitExpiryDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    accountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    startDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    minimumRequiredBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    accountHolderAddressLine1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    accountHolderAddressLine2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    accountHolderStreetName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    town = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    postCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    countrySubDivision = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    creditAccount = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    debitAccount = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    accountHolderCountry = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                // Index 31 takes the sign bit, the last bit of mask0, and every later property
                // moves to mask1.
                31 -> {
                    crossCurrencyAllowed = nullableBooleanAdapter.fromJson(reader)
                    // The mask is written without toInt because 0x7fffffff already fits in a
                    // signed Int.
                    mask0 = mask0 and 0x7fffffff
                }
                // mask1 bit numbering restarts at 0 here: index 32 clears bit 0, following the
                // rule that bit = index − 32.
                32 -> {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    productTypeName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    userPreferences = nullableUserPreferencesAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    state = nullableStateItemAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    subArrangements = nullableListOfBaseProductAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                // The last options index, 45, clears bit 13 of mask1 (45 − 32 = 13).
                45 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Because selectName did not consume the unmatched name, skipName must come
                    // first; skipValue then discards the value, including any nested object or
                    // array, so unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left positioned after this object for the
        // caller.
        reader.endObject()

        // Looks up the synthetic constructor that Kotlin emits for default arguments: 46 property
        // parameters, then two Int masks (46 properties need two 32-bit words), then the marker
        // type. The listed types must match CurrentAccount's parameter order and types exactly, or
        // getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<CurrentAccount> = this.constructorRef ?:
        CurrentAccount::class.java.getDeclaredConstructor(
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
            String::class.java,
            OffsetDateTime::class.java,
            BigDecimal::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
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
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // The arguments follow the options order so that bit n lines up with parameter n. The null
        // final argument fills the marker slot. Anything the CurrentAccount constructor throws
        // arrives wrapped in InvocationTargetException from newInstance.
        return localConstructor.newInstance(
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
            additions,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes all 46 keys in options order, so whatever fromJson accepts can be read back from the
     * output. Whether a null property leaves its key in the output depends on the writer's
     * serializeNulls setting; if the key is dropped, reading it back applies the constructor
     * default instead of null.
     */
    override fun toJson(writer: JsonWriter, value: CurrentAccount?) {
        // Top-level null is refused because the adapter must always open an object; callers that
        // need null output wrap the adapter with nullSafe(), which writes JSON null without
        // calling this method.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No name is written before the object opens, so the writer must currently be at a
        // position where a value is allowed.
        writer.beginObject()
        // debitCardsItems goes through the non-null Set adapter, matching the rule on the read
        // side that this value is never null.
        writer.name("debitCardsItems")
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
        writer.name("accountHolderNames")
        nullableStringAdapter.toJson(writer, value.accountHolderNames)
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
        writer.name("creditAccount")
        nullableBooleanAdapter.toJson(writer, value.creditAccount)
        writer.name("debitAccount")
        nullableBooleanAdapter.toJson(writer, value.debitAccount)
        writer.name("accountHolderCountry")
        nullableStringAdapter.toJson(writer, value.accountHolderCountry)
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
        // financialInstitutionId is written as a JSON number by the boxed Long adapter, which is
        // the same form the read side accepts.
        nullableLongAdapter.toJson(writer, value.financialInstitutionId)
        writer.name("lastSyncDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastSyncDate)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        // Closes the object; each name call above must be followed by exactly one value, or the
        // writer fails here or at the next name.
        writer.endObject()
    }
}

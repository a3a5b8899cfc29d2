/*
 * Converts DebitCard objects to and from JSON with Moshi. The constructor resolves one delegate
 * adapter per distinct property type, and several properties share each delegate. fromJson walks
 * the object's keys through the options table and keeps each value in a local. It also records in
 * a bitmask which optional properties were present, then calls DebitCard's default-argument
 * constructor by reflection so absent properties keep their declared defaults. toJson writes all
 * 26 properties in a fixed order through the same delegates, and the reflected constructor is
 * looked up on the first read and cached for later ones.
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

@Suppress("OVERRIDE_DEPRECATION", "DEPRECATION", "unused")
class DebitCardJsonAdapter(moshi: Moshi) : JsonAdapter<DebitCard>() {
    /**
     * Key order fixes the index that selectName returns, and fromJson maps that index both to a
     * branch and to a bit of mask0, with index n clearing bit n. Those bits must follow
     * DebitCard's constructor parameter order, so inserting or reordering a key here shifts every
     * later field. Keys not in this table come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "debitCardsItems",
        "number",
        "urgentTransferAllowed",
        "cardNumber",
        "accountInterestRate",
        "accountHolderNames",
        "startDate",
        "validThru",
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
        "additions"
    )

    /**
     * This adapter is not declared nullable because debitCardsItems is the one property without a
     * default; fromJson turns a null result from it into an unexpectedNull error rather than
     * storing it.
     */
    private val setOfDebitCardItemAdapter: JsonAdapter<Set<DebitCardItem>> = moshi.adapter(
        Types.newParameterizedType(
            Set::class.java,
            DebitCardItem::class.java
        ),
        emptySet(),
        "debitCardsItems"
    )

    /**
     * Shared by all nine nullable String properties; the last argument names the property in the
     * error raised if no adapter can be found.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "number"
    )

    /**
     * Uses the boxed Boolean type so JSON null can be held; shared by the four flag properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "urgentTransferAllowed"
    )

    /**
     * Shared by cardNumber and accountInterestRate; Moshi has no built-in BigDecimal adapter, so
     * the Moshi instance passed in must supply one or this lookup throws while the adapter is
     * being constructed.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "cardNumber"
    )

    /**
     * Shared by the five date-time properties; as with BigDecimal, the Moshi instance must provide
     * an OffsetDateTime adapter.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "startDate"
    )

    private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> = moshi.adapter(
        UserPreferences::class.java,
        emptySet(),
        "userPreferences"
    )

    private val nullableStateItemAdapter: JsonAdapter<StateItem?> = moshi.adapter(
        StateItem::class.java,
        emptySet(),
        "state"
    )

    /**
     * Reads and writes subArrangements as a JSON array whose elements go through the BaseProduct
     * adapter.
     */
    private val nullableListOfBaseProductAdapter: JsonAdapter<List<BaseProduct>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BaseProduct::class.java
            ),
            emptySet(),
            "subArrangements"
        )

    /**
     * Boxed Long so financialInstitutionId can be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "financialInstitutionId"
    )

    /**
     * Reads additions as a JSON object whose keys and values are both strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "additions"
        )

    @Volatile
    private var constructorRef: Constructor<DebitCard>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DebitCard)"

    /**
     * Reads one JSON object into a DebitCard. When a key repeats, the later value overwrites the
     * earlier local. Unknown keys are ignored, and only debitCardsItems is required.
     */
    override fun fromJson(reader: JsonReader): DebitCard {
        // Every local starts null; for optional properties a null here reaches DebitCard only when
        // the matching bit shows the JSON supplied it, otherwise the constructor default replaces
        // it.
        var localDebitCardsItems: Set<DebitCardItem>? = null
        var localNumber: String? = null
        var localUrgentTransferAllowed: Boolean? = null
        var localCardNumber: BigDecimal? = null
        var localAccountInterestRate: BigDecimal? = null
        var localAccountHolderNames: String? = null
        var localStartDate: OffsetDateTime? = null
        var localValidThru: OffsetDateTime? = null
        var localId: String? = null
        var localName: String? = null
        var localExternalTransferAllowed: Boolean? = null
        var localCrossCurrencyAllowed: Boolean? = null
        var localProductKindName: String? = null
        var localProductTypeName: String? = null
        var localBankAlias: String? = null
        var localSourceId: String? = null
        var localVisible: Boolean? = null
        var localAccountOpeningDate: OffsetDateTime? = null
        var localLastUpdateDate: OffsetDateTime? = null
        var localUserPreferences: UserPreferences? = null
        var localState: StateItem? = null
        var localParentId: String? = null
        var localSubArrangements: List<BaseProduct>? = null
        var localFinancialInstitutionId: Long? = null
        var localLastSyncDate: OffsetDateTime? = null
        var localAdditions: Map<String, String>? = null
        reader.beginObject()
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        // selectName matches each key against the prepared options and returns its index, or -1
        // for an unknown key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once with the key name and the reader's path, and no
                // bit is cleared.
                0 -> localDebitCardsItems = setOfDebitCardItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "debitCardsItems",
                        "debitCardsItems",
                        reader
                    )
                1 -> {
                    localNumber = nullableStringAdapter.fromJson(reader)
                    // 4294967293 is 2^32 - 3, which truncates to an Int with every bit set except
                    // bit 1, so this marks number (index 1) as read. Each later branch clears bit
                    // n for its index n the same way.
                    mask0 = mask0 and 4294967293L.toInt()
                }
                2 -> {
                    // A JSON null is stored and still clears the bit, so an explicit null
                    // overrides a constructor default instead of falling back to it.
                    localUrgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967291L.toInt()
                }
                3 -> {
                    localCardNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967287L.toInt()
                }
                4 -> {
                    localAccountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967279L.toInt()
                }
                5 -> {
                    localAccountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967263L.toInt()
                }
                6 -> {
                    localStartDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967231L.toInt()
                }
                7 -> {
                    localValidThru = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967167L.toInt()
                }
                8 -> {
                    localId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967039L.toInt()
                }
                9 -> {
                    localName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294966783L.toInt()
                }
                10 -> {
                    localExternalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4294966271L.toInt()
                }
                11 -> {
                    localCrossCurrencyAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4294965247L.toInt()
                }
                12 -> {
                    localProductKindName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294963199L.toInt()
                }
                13 -> {
                    localProductTypeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294959103L.toInt()
                }
                14 -> {
                    localBankAlias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294950911L.toInt()
                }
                15 -> {
                    localSourceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294934527L.toInt()
                }
                16 -> {
                    localVisible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4294901759L.toInt()
                }
                17 -> {
                    localAccountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 4294836223L.toInt()
                }
                18 -> {
                    localLastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 4294705151L.toInt()
                }
                19 -> {
                    localUserPreferences = nullableUserPreferencesAdapter.fromJson(reader)
                    mask0 = mask0 and 4294443007L.toInt()
                }
                20 -> {
                    localState = nullableStateItemAdapter.fromJson(reader)
                    mask0 = mask0 and 4293918719L.toInt()
                }
                21 -> {
                    localParentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4292870143L.toInt()
                }
                22 -> {
                    localSubArrangements = nullableListOfBaseProductAdapter.fromJson(reader)
                    mask0 = mask0 and 4290772991L.toInt()
                }
                23 -> {
                    localFinancialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 4286578687L.toInt()
                }
                24 -> {
                    localLastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 4278190079L.toInt()
                }
                25 -> {
                    localAdditions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // 4261412863 is 2^32 - 2^25 - 1, clearing bit 25 for additions, the last
                    // constructor parameter.
                    mask0 = mask0 and 4261412863L.toInt()
                }
                -1 -> {
                    // Both the name and its value are consumed, so the loop stays aligned with the
                    // reader's position for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Resolves DebitCard's synthetic default-argument constructor: the 26 property types in
        // order, then an Int mask and the DefaultConstructorMarker class. These types must match
        // the declared parameters exactly, or getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<DebitCard> = this.constructorRef ?:
            DebitCard::class.java.getDeclaredConstructor(
                Set::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                BigDecimal::class.java,
                BigDecimal::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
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
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { this@DebitCardJsonAdapter.constructorRef = this }
        // A debitCardsItems key absent from the JSON ends here with missingProperty. mask0 tells
        // the constructor which arguments to replace with defaults, and the trailing null fills
        // the marker slot. For example, JSON holding only debitCardsItems and id leaves mask0 as
        // -1 with just bit 8 cleared (4294967039), so every other optional property takes its
        // default. Exceptions thrown inside DebitCard's initialisation arrive wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            localDebitCardsItems ?: throw Util.missingProperty("debitCardsItems",
                "debitCardsItems", reader),
            localNumber,
            localUrgentTransferAllowed,
            localCardNumber,
            localAccountInterestRate,
            localAccountHolderNames,
            localStartDate,
            localValidThru,
            localId,
            localName,
            localExternalTransferAllowed,
            localCrossCurrencyAllowed,
            localProductKindName,
            localProductTypeName,
            localBankAlias,
            localSourceId,
            localVisible,
            localAccountOpeningDate,
            localLastUpdateDate,
            localUserPreferences,
            localState,
            localParentId,
            localSubArrangements,
            localFinancialInstitutionId,
            localLastSyncDate,
            localAdditions,
            mask0,
            null
        )
    }

    /**
     * Writes every property under its JSON name, in the same order as the options table. A null
     * DebitCard is rejected here; wrapping this adapter with nullSafe() writes JSON null instead.
     * Null property values pass through the nullable delegates, and whether they appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DebitCard?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("debitCardsItems")
        setOfDebitCardItemAdapter.toJson(writer, value.debitCardsItems)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("urgentTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.urgentTransferAllowed)
        writer.name("cardNumber")
        nullableBigDecimalAdapter.toJson(writer, value.cardNumber)
        writer.name("accountInterestRate")
        nullableBigDecimalAdapter.toJson(writer, value.accountInterestRate)
        writer.name("accountHolderNames")
        nullableStringAdapter.toJson(writer, value.accountHolderNames)
        writer.name("startDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("validThru")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validThru)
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
}

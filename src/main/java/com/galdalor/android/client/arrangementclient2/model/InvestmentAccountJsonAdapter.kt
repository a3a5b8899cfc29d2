/*
 * Converts InvestmentAccount to and from JSON objects with twenty-four fields, all of them
 * nullable. fromJson reads keys in any order into locals and records in a bit mask which keys
 * appeared. It then calls the Kotlin synthetic default-arguments constructor through reflection,
 * so absent fields take the class's defaults while fields sent as JSON null become null. The
 * constructor lookup is cached in constructorRef after the first successful call. toJson writes
 * all twenty-four names in one fixed order, and the writer's null handling decides what happens to
 * null values.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class InvestmentAccountJsonAdapter(moshi: Moshi) : JsonAdapter<InvestmentAccount>() {
    /**
     * Volatile, so a constructor cached on one thread is seen by others; if two threads race, each
     * looks up the same constructor and either result may be kept.
     */
    @Volatile
    private var constructorRef: Constructor<InvestmentAccount>? = null

    /**
     * The position of each key here is both the index selectName returns and the bit index cleared
     * in mask0, so reordering this list means reordering the when branches and the constructor
     * arguments too. Keys match case-sensitively, so the upper-case "IBAN" and "BBAN" must appear
     * exactly so in the JSON.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currentInvestmentValue", "currency", "urgentTransferAllowed",
        "productNumber", "IBAN", "BBAN", "id", "name", "externalTransferAllowed",
        "crossCurrencyAllowed", "productKindName", "productTypeName", "bankAlias", "sourceId",
        "visible", "accountOpeningDate", "lastUpdateDate", "userPreferences", "state", "parentId",
        "subArrangements", "financialInstitutionId", "lastSyncDate", "additions")

    /**
     * One String? adapter serves all twelve string fields, such as currency, IBAN, id and
     * parentId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "currentInvestmentValue",
    )

    /**
     * Uses the boxed Boolean class so that null stays representable; the four boolean fields share
     * it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "urgentTransferAllowed",
    )

    /**
     * Moshi has no built-in adapter for java.time types, so the Moshi instance passed in must have
     * one registered for OffsetDateTime; the three date fields share it.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "accountOpeningDate",
    )

    private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> = moshi.adapter(
        UserPreferences::class.java,
        emptySet(),
        "userPreferences",
    )

    private val nullableStateItemAdapter: JsonAdapter<StateItem?> = moshi.adapter(
        StateItem::class.java,
        emptySet(),
        "state",
    )

    /**
     * The parameterized type keeps BaseProduct as the element type, so each list entry is parsed
     * as a BaseProduct rather than as a raw map.
     */
    private val nullableListOfBaseProductAdapter: JsonAdapter<List<BaseProduct>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BaseProduct::class.java),
            emptySet(),
            "subArrangements",
        )

    /**
     * Boxed Long, so financialInstitutionId can be absent or null rather than forced to zero.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "financialInstitutionId",
    )

    /**
     * Both keys and values of additions are read as strings, so a non-string value there fails
     * parsing.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "additions",
    )

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): InvestmentAccount {
        // Each cleared bit marks a property read from JSON; properties left set take the constructor default.
        var mask0 = -1
        // Every local starts null, which is also what is passed for fields never read; only the
        // mask tells the constructor which ones to replace with defaults.
        var currentInvestmentValue: String? = null
        var currency: String? = null
        var urgentTransferAllowed: Boolean? = null
        var productNumber: String? = null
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
        var subArrangements: List<BaseProduct>? = null
        var financialInstitutionId: Long? = null
        var lastSyncDate: OffsetDateTime? = null
        var additions: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    currentInvestmentValue = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // overrides the default instead of falling back to it.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    productNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    IBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    BBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    crossCurrencyAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    productTypeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    userPreferences = nullableUserPreferencesAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    state = nullableStateItemAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    subArrangements = nullableListOfBaseProductAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                -1 -> {
                    // Skips unknown keys together with their whole value, nested objects and
                    // arrays included, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the twenty-four properties, then the int mask, then the
        // DefaultConstructorMarker. These parameter classes must match the declared property types
        // exactly, with boxed Boolean and Long; otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<InvestmentAccount> = this.constructorRef
            ?: InvestmentAccount::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, OffsetDateTime::class.java, OffsetDateTime::class.java,
                UserPreferences::class.java, StateItem::class.java, String::class.java,
                List::class.java, Long::class.javaObjectType, OffsetDateTime::class.java,
                Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the options order, mask0 fills the int slot and the trailing null fills
        // the marker slot. Any exception thrown inside the constructor reaches the caller wrapped
        // in InvocationTargetException.
        return localConstructor.newInstance(
            currentInvestmentValue,
            currency,
            urgentTransferAllowed,
            productNumber,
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
            null,
        )
    }

    public override fun toJson(writer: JsonWriter, value: InvestmentAccount?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same order as options. With serializeNulls off, a name followed
        // by a null value is dropped from the output; with it on, the name is written with null.
        writer.name("currentInvestmentValue")
        nullableStringAdapter.toJson(writer, value.currentInvestmentValue)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("urgentTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.urgentTransferAllowed)
        writer.name("productNumber")
        nullableStringAdapter.toJson(writer, value.productNumber)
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
        // Nested objects, lists and maps go through the adapters resolved when this adapter was
        // constructed, so their JSON shape is set by those adapters.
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

    public override fun toString(): String = "GeneratedJsonAdapter(InvestmentAccount)"
}

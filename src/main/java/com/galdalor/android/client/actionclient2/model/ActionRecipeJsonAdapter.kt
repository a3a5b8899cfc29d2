/*
 * Converts ActionRecipe objects to and from JSON with Moshi, handing each property to a per-type
 * adapter fetched from the Moshi instance at construction. fromJson reads keys in any order into
 * local variables and records in a bitmask which optional keys appeared. It then calls
 * ActionRecipe's default-argument constructor, found by reflection, so absent optional properties
 * get their Kotlin defaults rather than null. toJson writes all eleven keys in a fixed order. The
 * reflected constructor is cached in a field shared by every call on this adapter.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ActionRecipeJsonAdapter(moshi: Moshi) : JsonAdapter<ActionRecipe>() {
    /**
     * Holds the reflected constructor after the first fromJson; being volatile, a constructor
     * stored by one thread is visible to others, which then skip the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ActionRecipe>? = null

    /**
     * A name's position in this list is the index selectName returns, so the order must match
     * branches 0 to 10 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "specificationId", "actions",
        "active", "userId", "amount", "arrangementId", "createdOn",
        "recurrence", "name", "additions")

    /**
     * Shared by id and specificationId; fromJson turns a null result for either into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val listOfActionAdapter: JsonAdapter<List<Action>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Action::class.java),
        emptySet(), "actions")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "active")

    /**
     * Shared by userId, amount, arrangementId and name; a null read here is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userId")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdOn")

    private val nullableRecurrenceAdapter: JsonAdapter<Recurrence?> =
            moshi.adapter(Recurrence::class.java, emptySet(), "recurrence")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "additions")

    override fun toString(): String = "GeneratedJsonAdapter(ActionRecipe)"

    override fun fromJson(reader: JsonReader): ActionRecipe {
        // Each set bit tells the constructor to use the default for that parameter; starting at -1
        // marks all of them, and reading an optional key clears its bit.
        var mask0 = -1
        var id: String? = null
        var specificationId: String? = null
        var actions: List<Action>? = null
        var active: Boolean? = null
        var userId: String? = null
        var amount: String? = null
        var arrangementId: String? = null
        var createdOn: OffsetDateTime? = null
        var recurrence: Recurrence? = null
        var name: String? = null
        var additions: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required keys, an explicit JSON null fails here at once, while a key that
                // never appears fails later at the constructor call.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> specificationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "specificationId", "specificationId", reader)
                2 -> actions = listOfActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "actions", "actions", reader)
                3 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                    "active", reader)
                4 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4, the position of userId among the constructor parameters, so
                    // the value read is used even when it is null. Example: a body with only
                    // userId and name leaves mask0 as 0xfffffdef, with bits 4 and 9 cleared.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    amount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    arrangementId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    createdOn = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    recurrence = nullableRecurrenceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor taking the eleven properties plus an Int mask and the marker
        // type, the shape Kotlin gives constructors with default arguments, and stores it in
        // constructorRef for later calls.
        val localConstructor: Constructor<ActionRecipe> = constructorRef ?:
        ActionRecipe::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, OffsetDateTime::class.java,
                Recurrence::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Required properties absent from the JSON throw here; optional ones are passed even when
        // null because mask0 decides whether the default replaces them, and the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            specificationId ?: throw Util.missingProperty("specificationId", "specificationId",
                reader),
            actions ?: throw Util.missingProperty("actions", "actions", reader),
            active ?: throw Util.missingProperty("active", "active", reader),
            userId,
            amount,
            arrangementId,
            createdOn,
            recurrence,
            name,
            additions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ActionRecipe?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, optional ones through nullable adapters so a null property reaches
        // the writer as a null value, in the same order as options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("specificationId")
        stringAdapter.toJson(writer, value.specificationId)
        writer.name("actions")
        listOfActionAdapter.toJson(writer, value.actions)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value.amount)
        writer.name("arrangementId")
        nullableStringAdapter.toJson(writer, value.arrangementId)
        writer.name("createdOn")
        nullableOffsetDateTimeAdapter.toJson(writer, value.createdOn)
        writer.name("recurrence")
        nullableRecurrenceAdapter.toJson(writer, value.recurrence)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}

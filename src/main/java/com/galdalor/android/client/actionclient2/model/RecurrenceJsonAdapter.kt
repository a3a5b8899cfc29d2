/*
 * Converts Recurrence to and from JSON objects with Moshi. fromJson reads the three known names
 * into local variables through per-property adapters and records in a bit mask which names
 * appeared. It then builds the instance through a reflectively found constructor, which is looked
 * up once and cached. toJson always writes all three properties in a fixed order.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RecurrenceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Recurrence>() {
    /**
     * Indexes 0, 1 and 2 here are the cases matched in fromJson, so the order of these names must
     * match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "daysOfWeek",
        "hoursOfDay",
        "quartzExpression",
    )

    /**
     * Resolved once per adapter instance with no qualifier annotations; the final argument names
     * the property in Moshi error messages.
     */
    private val nullableListOfDaysOfWeekAdapter: JsonAdapter<List<DaysOfWeek>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DaysOfWeek::class.java), emptySet(), "daysOfWeek")

    private val nullableListOfHoursOfDayAdapter: JsonAdapter<List<HoursOfDay>?> = moshi.adapter(Types.newParameterizedType(List::class.java, HoursOfDay::class.java), emptySet(), "hoursOfDay")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "quartzExpression")

    @Volatile
    private var constructorRef: Constructor<Recurrence>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Recurrence)"

    override fun fromJson(reader: JsonReader): Recurrence {
        var daysOfWeek: List<DaysOfWeek>? = null
        var hoursOfDay: List<HoursOfDay>? = null
        var quartzExpression: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and that field is skipped
            // together with its value; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    daysOfWeek = nullableListOfDaysOfWeekAdapter.fromJson(reader)
                    // Clears bit 0; e.g. JSON holding only hoursOfDay leaves mask0 as 0xfffffffd,
                    // so bits 0 and 2 stay set and those two properties take their null defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hoursOfDay = nullableListOfHoursOfDayAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    quartzExpression = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor applies the defaults of absent properties
        val localConstructor: Constructor<Recurrence> = this.constructorRef
            ?: Recurrence::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that this constructor signature requires.
        return localConstructor.newInstance(
            daysOfWeek,
            hoursOfDay,
            quartzExpression,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Recurrence?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("daysOfWeek")
        nullableListOfDaysOfWeekAdapter.toJson(writer, value.daysOfWeek)
        writer.name("hoursOfDay")
        nullableListOfHoursOfDayAdapter.toJson(writer, value.hoursOfDay)
        writer.name("quartzExpression")
        nullableStringAdapter.toJson(writer, value.quartzExpression)
        writer.endObject()
    }
}

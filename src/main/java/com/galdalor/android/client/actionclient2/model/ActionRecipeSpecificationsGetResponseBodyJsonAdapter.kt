/*
 * Converts the specifications response body to and from JSON. fromJson scans the object's keys,
 * reads the list through a Moshi list adapter and records in a bit mask whether the key was
 * present. It then builds the result through the Kotlin default-argument constructor, which it
 * finds by reflection and caches. toJson always writes the one key, and it throws on a null body.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActionRecipeSpecificationsGetResponseBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<ActionRecipeSpecificationsGetResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actionRecipeSpecifications")

    private val nullableListOfActionRecipeSpecificationAdapter: JsonAdapter<List<ActionRecipeSpecification>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ActionRecipeSpecification::class.java),
            emptySet(), "actionRecipeSpecifications")

    /**
     * Volatile so that a constructor found by one thread is seen by the others; if two threads
     * make the first call at once, each repeats the lookup and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ActionRecipeSpecificationsGetResponseBody>? = null

    public override fun fromJson(reader: JsonReader): ActionRecipeSpecificationsGetResponseBody {
        var actionRecipeSpecifications: List<ActionRecipeSpecification>? = null
        // Each set bit tells the default constructor to use the default value for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    actionRecipeSpecifications = nullableListOfActionRecipeSpecificationAdapter.fromJson(reader)
                    // Clearing bit 0 marks the list as given. When the key is present, -1 becomes
                    // -2, so even an explicit JSON null is kept. When the key is absent, the mask
                    // stays -1 and the constructor applies its default of null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ActionRecipeSpecificationsGetResponseBody> = this.constructorRef
                ?: ActionRecipeSpecificationsGetResponseBody::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                actionRecipeSpecifications,
                mask0,
                null
        )
    }

    public override fun toJson(writer: JsonWriter, value: ActionRecipeSpecificationsGetResponseBody?): Unit {

        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionRecipeSpecifications")
        nullableListOfActionRecipeSpecificationAdapter.toJson(writer, value.actionRecipeSpecifications)
        writer.endObject()
    }

    /**
     * 63 is the exact length of the resulting string: 21 for the prefix, 41 for the class name and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("ActionRecipeSpecificationsGetResponseBody")
        append(')')
    }
}

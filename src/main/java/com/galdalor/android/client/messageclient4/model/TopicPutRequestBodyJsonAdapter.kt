/*
 * Converts TopicPutRequestBody to and from a JSON object with the keys name and additions, using
 * Moshi adapters for each field type. fromJson accepts the keys in any order and skips unknown
 * ones. It then builds the object through a reflected constructor that takes a bit mask saying
 * which defaulted parameters were supplied. toJson writes both keys in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "LocalVariableName",
    "RedundantExplicitType",
    "LiftReturnOrAssignment",
    "ArrayInDataClass",
    "ClassName"
)
internal class TopicPutRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TopicPutRequestBody>() {
    /**
     * The position in this list is what selectName returns below: 0 for name, 1 for additions, and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
    "additions"
	)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
		emptySet(), "name")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
		moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
		String::class.java), emptySet(), "additions")
	
	@Volatile
	private var constructorRef: Constructor<TopicPutRequestBody>? = null
	override fun fromJson(reader: JsonReader): TopicPutRequestBody {
		var additions: Map<String, String>? = null
		// Each set bit asks the constructor to use that parameter's default, so starting from -1
		// every default applies until its key is seen.
		var mask0 = -1
		var name: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for name throws here at once, while a name key that never appears is
				// only reported after the object closes.
				0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				1 -> {
					additions = nullableMapOfStringStringAdapter.fromJson(reader)
					// Clearing bit 1 turns -1 into 0xfffffffd, which is -3, so the additions value
					// that was read replaces the default, even when it is a JSON null.
					mask0 = mask0 and 0xfffffffdL.toInt()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		val localConstructor: Constructor<TopicPutRequestBody> = this.constructorRef ?:
				TopicPutRequestBody::class.java.getDeclaredConstructor(String::class.java,
				Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
				.also { this.constructorRef = it }
		return localConstructor.newInstance(
		    name ?: throw Util.missingProperty("name", "name", reader),
		    additions,
			mask0,
			null
		)
	}
	
	override fun toJson(writer: JsonWriter, value: TopicPutRequestBody?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("additions")
		nullableMapOfStringStringAdapter.toJson(writer, value.additions)
		writer.endObject()
	}
	
	/**
	 * Capacity 41 is the exact length: 21 characters of "GeneratedJsonAdapter(", 19 of the class
	 * name and 1 closing parenthesis.
	 */
	override fun toString(): String = buildString(41) {
			append("GeneratedJsonAdapter(").append("TopicPutRequestBody").append(')')
	}
	
}

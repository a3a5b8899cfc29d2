/*
 * Converts TopicPutResponseBody to and from a JSON object with the keys id, name, code and
 * additions. fromJson accepts the keys in any order, skips unknown ones and requires id and name.
 * It records which optional keys appeared in a bit mask, which it passes to a reflected defaults
 * constructor. toJson writes all four keys in declaration order.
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
internal class TopicPutResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<TopicPutResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
		"id",
		"name",
		"code",
		"additions"
	)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
		"id")
    /**
     * Uses the same String type as stringAdapter but is typed nullable, so a JSON null for code is
     * accepted instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
		emptySet(), "code")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
		moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
		String::class.java), emptySet(), "additions")
	
	@Volatile
	private var constructorRef: Constructor<TopicPutResponseBody>? = null
	override fun fromJson(reader: JsonReader): TopicPutResponseBody {
		var additions: Map<String, String>? = null
		// Bits 2 and 3 match code and additions, the third and fourth constructor parameters; a
		// set bit means that parameter keeps its default null.
		var mask0 = -1
		var code: String? = null
		var id: String? = null
		var name: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for id or name throws here, while a key that never appears is
				// reported only after the object closes.
				0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				2 -> {
					code = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffbL.toInt()
				}
				3 -> {
					additions = nullableMapOfStringStringAdapter.fromJson(reader)
					// With both optional keys present, -1 and 0xfffffffb and 0xfffffff7 leave
					// 0xfffffff3, which is -13, so neither default is used.
					mask0 = mask0 and 0xfffffff7L.toInt()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		val localConstructor: Constructor<TopicPutResponseBody> = this.constructorRef ?:
				TopicPutResponseBody::class.java.getDeclaredConstructor(String::class.java,
				String::class.java, String::class.java, Map::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it }
		return localConstructor.newInstance(
		    id ?: throw Util.missingProperty("id", "id", reader),
		    name ?: throw Util.missingProperty("name", "name", reader),
		    code,
		    additions,
			mask0,
			null
		)
	}
	
	override fun toJson(writer: JsonWriter, value: TopicPutResponseBody?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("code")
		nullableStringAdapter.toJson(writer, value.code)
		writer.name("additions")
		nullableMapOfStringStringAdapter.toJson(writer, value.additions)
		writer.endObject()
	}
	
	/**
	 * Capacity 42 is the exact length: 21 characters of "GeneratedJsonAdapter(", 20 of the class
	 * name and 1 closing parenthesis.
	 */
	override fun toString(): String = buildString(42) {
			append("GeneratedJsonAdapter(").append("TopicPutResponseBody").append(')')
	}
	
}

/*
 * Converts ActionRecipePutRequestBody to and from a JSON object with Moshi. fromJson matches each
 * name against a fixed option list and passes its value to a delegate adapter built once from the
 * Moshi instance. It records in a bit mask which optional fields appeared, then builds the object
 * through a reflectively found default-argument constructor that is cached across calls. toJson
 * writes all seven names in a fixed order through the same delegates.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ActionRecipePutRequestBodyJsonAdapter(moshi: Moshi) :
	JsonAdapter<ActionRecipePutRequestBody>() {

	/**
	 * Stored after the first fromJson and volatile so other threads see it; threads racing on the
	 * first call may each look it up, which only repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<ActionRecipePutRequestBody>? = null
	/**
	 * The order here fixes the indices selectName returns: 0 for actions through 6 for additions.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("actions", "active", "amount",
			"arrangementId", "recurrence", "name", "additions")
	private val listOfActionParentAdapter: JsonAdapter<List<ActionParent>> = moshi.adapter(
			Types.newParameterizedType(List::class.java, ActionParent::class.java),
			emptySet(), "actions")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
			"active")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "amount")
	private val nullableRecurrenceAdapter: JsonAdapter<Recurrence?> = moshi.adapter(Recurrence::class.java,
			emptySet(), "recurrence")
	private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
					String::class.java), emptySet(), "additions")

	override fun toString(): String = "GeneratedJsonAdapter(ActionRecipePutRequestBody)"

	override fun fromJson(reader: JsonReader): ActionRecipePutRequestBody {
		var actions: List<ActionParent>? = null
		var active: Boolean? = null
		var amount: String? = null

		var arrangementId: String? = null
		var recurrence: Recurrence? = null
		var name: String? = null
		var additions: Map<String, String>? = null
		// A set bit tells the constructor to use that parameter's declared default; bits 2 to 6
		// belong to amount through additions and are cleared once the name is seen, even when its
		// value is null. Example: an object with only actions, active and name ends at 0xffffffdf,
		// so amount, arrangementId, recurrence and additions take their defaults.
		var mask: Int = -1
		reader.beginObject()
		while (reader.hasNext()) {
			// Names outside the options give -1, and both the name and its value are skipped.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				// A JSON null for a required field throws at once; a field that is absent is
				// caught only after the loop.
				0 -> actions =
						listOfActionParentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
								"actions", reader)
				1 -> active =
						booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
								reader)
				2 -> {
					amount = nullableStringAdapter.fromJson(reader)
					mask = mask and 0xfffffffb.toInt()
				}
				3 -> {
					arrangementId = nullableStringAdapter.fromJson(reader)
					mask = mask and 0xfffffff7.toInt()
				}
				4 -> {
					recurrence = nullableRecurrenceAdapter.fromJson(reader)
					mask = mask and 0xffffffef.toInt()
				}
				5 -> {
					name = nullableStringAdapter.fromJson(reader)
					mask = mask and 0xffffffdf.toInt()
				}
				6 -> {
					additions = nullableMapOfStringStringAdapter.fromJson(reader)
					mask = mask and 0xffffffbf.toInt()
				}
			}
		}
		reader.endObject()
		// The parameter types mirror the model's constructor plus the mask and a marker parameter,
		// so they must change whenever its properties change.
		val localConstructor: Constructor<ActionRecipePutRequestBody> = this.constructorRef ?:
				ActionRecipePutRequestBody::class.java.getDeclaredConstructor(List::class.java,
						Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
						Recurrence::class.java, String::class.java, Map::class.java,
						Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it
				}
		// Absent actions or active throws here with the reader's path; the trailing null fills the
		// marker parameter.
		return localConstructor.newInstance(
			actions ?: throw Util.missingProperty("actions", "actions", reader),
			active ?: throw Util.missingProperty("active", "active", reader),
			amount,
			arrangementId,
			recurrence,
			name,
			additions,
			mask,
			null
		)
	}

	/**
	 * Optional fields are written even when null, so whether a name with a null value appears in
	 * the output depends on the writer's null settings.
	 */
	override fun toJson(writer: JsonWriter, value: ActionRecipePutRequestBody?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("actions")
		listOfActionParentAdapter.toJson(writer, value.actions)
		writer.name("active")
		booleanAdapter.toJson(writer, value.active)
		writer.name("amount")
		nullableStringAdapter.toJson(writer, value.amount)
		writer.name("arrangementId")
		nullableStringAdapter.toJson(writer, value.arrangementId)
		writer.name("recurrence")
		nullableRecurrenceAdapter.toJson(writer, value.recurrence)
		writer.name("name")
		nullableStringAdapter.toJson(writer, value.name)
		writer.name("additions")
		nullableMapOfStringStringAdapter.toJson(writer, value.additions)
		writer.endObject()
	}
}

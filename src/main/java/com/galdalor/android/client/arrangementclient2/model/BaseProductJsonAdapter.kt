/*
 * Converts BaseProduct to and from JSON with Moshi, handing each field's value to a per-type
 * adapter that is looked up once in the constructor. Reading walks the object's keys and matches
 * them against a fixed name table. Each value goes into a local, and that field's bit is cleared
 * in a mask. The product is then built reflectively through a constructor that takes the mask, so
 * fields absent from the JSON get BaseProduct's defaults. Writing emits all eighteen names in
 * table order, and the reflected constructor is cached in a volatile field shared across calls.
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

class BaseProductJsonAdapter(moshi: Moshi) : JsonAdapter<BaseProduct>() {
  /**
   * A name's position in this table is the index selectName returns, the branch number in fromJson
   * and the mask bit that branch clears. Inserting or reordering a name means renumbering all
   * three together and the constructor argument order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "externalTransferAllowed", "crossCurrencyAllowed", "productKindName", "productTypeName",
      "bankAlias", "sourceId", "visible", "accountOpeningDate", "lastUpdateDate",
      "userPreferences", "state", "parentId", "subArrangements", "financialInstitutionId",
      "lastSyncDate", "additions")

  /**
   * Shared by all seven String fields (id, name, productKindName, productTypeName, bankAlias,
   * sourceId, parentId), not only id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Requested for the boxed Boolean so a JSON null reads as null instead of failing; used by
   * externalTransferAllowed, crossCurrencyAllowed and visible.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "externalTransferAllowed")

  /**
   * Shared by the three date fields: accountOpeningDate, lastUpdateDate and lastSyncDate.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "accountOpeningDate")

  private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> =
      moshi.adapter(UserPreferences::class.java, emptySet(), "userPreferences")

  private val nullableStateItemAdapter: JsonAdapter<StateItem?> =
      moshi.adapter(StateItem::class.java, emptySet(), "state")

  /**
   * The element type is BaseProduct itself, so nested subArrangements are read and written through
   * the same Moshi lookup, recursively, to whatever depth the JSON has.
   */
  private val nullableListOfBaseProductAdapter: JsonAdapter<List<BaseProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseProduct::class.java),
      emptySet(), "subArrangements")

  /**
   * Boxed Long, so a JSON null for financialInstitutionId yields null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "financialInstitutionId")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Filled on the first fromJson and reused afterwards. Two threads racing on the first call each
   * look the constructor up and store an equivalent instance.
   */
  @Volatile
  private var constructorRef: Constructor<BaseProduct>? = null

  override fun fromJson(reader: JsonReader): BaseProduct {
    // Each cleared bit marks a field that was present; set bits fall back to constructor defaults.
    var mask = -1
    // Each local stays null until its key is read. A null left here is only passed where the mask
    // bit is still set, in which case the constructor uses the field's default instead.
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
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value; its bit is simply cleared again.
          id = nullableStringAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0, and each later branch clears the bit equal to its index. For
          // {"id":"a","name":null} the mask ends with bits 0 and 1 cleared, so name is kept as an
          // explicit null while the other sixteen fields take defaults.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          crossCurrencyAllowed = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          productKindName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          productTypeName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          bankAlias = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          sourceId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          visible = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          userPreferences = nullableUserPreferencesAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          state = nullableStateItemAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          parentId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          subArrangements = nullableListOfBaseProductAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          financialInstitutionId = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask = mask and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader lands on the next key;
          // skipValue consumes a whole nested object or array.
          reader.skipValue()
        }
      }
    }
    // Building happens only after the whole object is consumed, so an exception from any field
    // adapter leaves no partly built product.
    reader.endObject()
    val localConstructor: Constructor<BaseProduct>? = constructorRef
    // The parameter types are every field in table order, followed by the int mask and the marker
    // type. They must mirror BaseProduct's constructor exactly or getDeclaredConstructor throws
    // NoSuchMethodException.
    val constructor: Constructor<BaseProduct> = localConstructor ?: BaseProduct::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
        OffsetDateTime::class.java, OffsetDateTime::class.java, UserPreferences::class.java,
        StateItem::class.java, String::class.java, List::class.java, Long::class.javaObjectType,
        OffsetDateTime::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    // Arguments follow the same order as the looked-up types, and the trailing null fills the
    // marker parameter. Reflection failures surface as exceptions from newInstance.
    return constructor.newInstance(id, name, externalTransferAllowed, crossCurrencyAllowed,
        productKindName, productTypeName, bankAlias, sourceId, visible, accountOpeningDate,
        lastUpdateDate, userPreferences, state, parentId, subArrangements, financialInstitutionId,
        lastSyncDate, additions, mask, null)
  }

  /**
   * Every field is written regardless of which keys were present when reading, so a product parsed
   * with defaults writes those default values back out. Whether null fields appear in the output
   * follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: BaseProduct?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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

  /**
   * The capacity of 33 equals the length of the assembled label, so the builder never grows.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("BaseProduct").append(')')
  }
}

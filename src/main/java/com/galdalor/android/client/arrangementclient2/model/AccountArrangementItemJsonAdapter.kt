/*
 * Converts AccountArrangementItem to and from JSON with Moshi. toJson writes the properties under
 * fixed keys in a fixed order, handing each value to a per-type adapter resolved from the Moshi
 * instance when this adapter is built. fromJson accepts keys in any order and matches each one
 * against the options table by index. It keeps each value in a local and marks which optional keys
 * were present by clearing bits in three Int masks. After the object closes, it looks up the
 * model's defaults-aware constructor once, caches it in constructorRef, and passes it the values
 * plus the masks, so absent properties take their declared defaults while id, productId and
 * currency must be present and non-null.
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
 * All delegate adapters below are resolved eagerly from moshi while this class is constructed. If
 * the Moshi instance cannot supply one, such as a type with no registered adapter, construction
 * fails before any JSON is read.
 */
public class AccountArrangementItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountArrangementItem>() {
    /**
     * The position of each name is the index that reader.selectName returns, and fromJson's when
     * branches rely on it: "id" is 0, "additions" is 74, and there are 75 names in all.
     * Reordering, inserting or removing a name here without updating those branches sends values
     * into the wrong locals. The JSON key "IBAN" is index 18 and is stored in the local iBAN.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "productId",
        "productKindName", "visible", "legalEntityIds", "productTypeName", "externalLegalEntityId",
        "externalProductId", "externalArrangementId", "userPreferences", "product", "state",
        "parentId", "currency", "name", "bookedBalance", "availableBalance", "creditLimit",
        "IBAN", "BBAN", "BIC", "externalTransferAllowed", "urgentTransferAllowed",
        "accruedInterest", "number", "principalAmount", "currentInvestmentValue", "productNumber",
        "bankBranchCode", "accountOpeningDate", "accountInterestRate", "valueDateBalance",
        "creditLimitUsage", "creditLimitInterestRate", "creditLimitExpiryDate", "startDate",
        "termUnit", "termNumber", "interestPaymentFrequencyUnit",
        "interestPaymentFrequencyNumber", "maturityDate", "maturityAmount", "autoRenewalIndicator",
        "interestSettlementAccount", "outstandingPrincipalAmount", "monthlyInstalmentAmount",
        "amountInArrear", "minimumRequiredBalance", "creditCardAccountNumber", "validThru",
        "applicableInterestRate", "remainingCredit", "outstandingPayment", "minimumPayment",
        "minimumPaymentDueDate", "totalInvestmentValue", "debitCards", "accountHolderAddressLine1",
        "accountHolderAddressLine2", "accountHolderStreetName", "town", "postCode",
        "countrySubDivision", "accountHolderNames", "accountHolderCountry", "creditAccount",
        "debitAccount", "lastUpdateDate", "bankAlias", "sourceId", "externalStateId",
        "externalParentId", "financialInstitutionId", "lastSyncDate", "additions")

    /**
     * Used for the three required properties id, productId and currency. A JSON null decodes to
     * null, which fromJson then rejects. The last argument is only the property name Moshi uses
     * when it reports a lookup problem.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One adapter shared by every optional String property, not only productKindName. The name
     * passed here labels the lookup and has no effect on decoding.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "productKindName")

    /**
     * Boolean::class.javaObjectType asks for the boxed java.lang.Boolean, so JSON null maps to a
     * Kotlin null rather than failing as a primitive would. This adapter is shared by all seven
     * optional Boolean properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "visible")

    /**
     * The parameterized Set type makes Moshi decode a JSON array into a Set of String, so repeated
     * equal entries collapse into one element.
     */
    private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
            "legalEntityIds")

    /**
     * Nested object adapter for userPreferences. Its rules for which keys are required live in the
     * AccountUserPreferences adapter that Moshi resolves, not here.
     */
    private val nullableAccountUserPreferencesAdapter: JsonAdapter<AccountUserPreferences?> =
        moshi.adapter(AccountUserPreferences::class.java, emptySet(), "userPreferences")

    private val nullableExternalProductItemAdapter: JsonAdapter<ExternalProductItem?> =
        moshi.adapter(ExternalProductItem::class.java, emptySet(), "product")

    private val nullableStateItemAdapter: JsonAdapter<StateItem?> =
        moshi.adapter(StateItem::class.java, emptySet(), "state")

    /**
     * Moshi has no built-in BigDecimal support, so the moshi instance passed in must already have
     * an adapter registered for it or construction fails. This adapter is shared by every amount,
     * rate, balance, termNumber and interestPaymentFrequencyNumber property.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "bookedBalance")

    /**
     * As with BigDecimal, OffsetDateTime needs an adapter registered on the moshi instance. This
     * adapter is shared by all ten date-time properties, from accountOpeningDate to lastSyncDate.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "accountOpeningDate")

    /**
     * Shared by termUnit and interestPaymentFrequencyUnit.
     */
    private val nullableTimeUnitAdapter: JsonAdapter<TimeUnit?> =
        moshi.adapter(TimeUnit::class.java, emptySet(), "termUnit")

    /**
     * Decodes the debitCards array into a Set of DebitCardItem, with each element going through
     * whatever adapter Moshi supplies for DebitCardItem.
     */
    private val nullableSetOfDebitCardItemAdapter: JsonAdapter<Set<DebitCardItem>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, DebitCardItem::class.java),
            emptySet(), "debitCards")

    /**
     * Boxed Long so that financialInstitutionId can be null. It is the only Long property in the
     * model.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "financialInstitutionId")

    /**
     * Decodes a JSON object into a Map of String to String for additions. The values must be JSON
     * strings to fit this type.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<AccountArrangementItem>? = null

    /**
     * Returns "GeneratedJsonAdapter(AccountArrangementItem)". The capacity 44 is exactly its
     * length: 21 characters for the prefix, 22 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(44) {
            // The class name is appended as a literal string rather than read through reflection.
            append("GeneratedJsonAdapter(").append("AccountArrangementItem").append(')')
        }

    /**
     * Writes every property of value as one JSON object in the fixed order below, which is the
     * same order as the options table. Each value goes through its adapter, and a null nested
     * value is written as a JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: AccountArrangementItem?) {
        // This adapter does not accept a null top-level value. A caller that needs nulls must use
        // the nullSafe() wrapper, which writes a JSON null without ever reaching this method.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written even when its value is null. With the writer's
        // serializeNulls setting left off, Moshi drops both the name and the null, so only the
        // present values reach the output.
        writer.beginObject()
        writer.name("id")
        // id, productId and currency are written with the non-null adapter, and the model is
        // expected to hold non-null values for them.
        stringAdapter.toJson(writer, value.id)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("productKindName")
        nullableStringAdapter.toJson(writer, value.productKindName)
        writer.name("visible")
        nullableBooleanAdapter.toJson(writer, value.visible)
        writer.name("legalEntityIds")
        nullableSetOfStringAdapter.toJson(writer, value.legalEntityIds)
        writer.name("productTypeName")
        nullableStringAdapter.toJson(writer, value.productTypeName)
        writer.name("externalLegalEntityId")
        nullableStringAdapter.toJson(writer, value.externalLegalEntityId)
        writer.name("externalProductId")
        nullableStringAdapter.toJson(writer, value.externalProductId)
        writer.name("externalArrangementId")
        nullableStringAdapter.toJson(writer, value.externalArrangementId)
        writer.name("userPreferences")
        nullableAccountUserPreferencesAdapter.toJson(writer, value.userPreferences)
        writer.name("product")
        nullableExternalProductItemAdapter.toJson(writer, value.product)
        writer.name("state")
        nullableStateItemAdapter.toJson(writer, value.state)
        writer.name("parentId")
        nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("currency")
        // currency shares stringAdapter with id and productId, matching the required check for it
        // in fromJson.
        stringAdapter.toJson(writer, value.currency)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("bookedBalance")
        nullableBigDecimalAdapter.toJson(writer, value.bookedBalance)
        writer.name("availableBalance")
        nullableBigDecimalAdapter.toJson(writer, value.availableBalance)
        writer.name("creditLimit")
        nullableBigDecimalAdapter.toJson(writer, value.creditLimit)
        writer.name("IBAN")
        // The JSON key stays upper-case "IBAN", and likewise "BBAN" and "BIC" below, so the output
        // key matches the read side's options index 18.
        nullableStringAdapter.toJson(writer, value.IBAN)
        writer.name("BBAN")
        nullableStringAdapter.toJson(writer, value.BBAN)
        writer.name("BIC")
        nullableStringAdapter.toJson(writer, value.BIC)
        writer.name("externalTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.externalTransferAllowed)
        writer.name("urgentTransferAllowed")
        nullableBooleanAdapter.toJson(writer, value.urgentTransferAllowed)
        writer.name("accruedInterest")
        nullableBigDecimalAdapter.toJson(writer, value.accruedInterest)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("principalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.principalAmount)
        writer.name("currentInvestmentValue")
        nullableBigDecimalAdapter.toJson(writer, value.currentInvestmentValue)
        writer.name("productNumber")
        nullableStringAdapter.toJson(writer, value.productNumber)
        writer.name("bankBranchCode")
        nullableStringAdapter.toJson(writer, value.bankBranchCode)
        writer.name("accountOpeningDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.accountOpeningDate)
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
        writer.name("startDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("termUnit")
        // termUnit and interestPaymentFrequencyUnit are written through the same TimeUnit adapter,
        // each followed by its BigDecimal count.
        nullableTimeUnitAdapter.toJson(writer, value.termUnit)
        writer.name("termNumber")
        nullableBigDecimalAdapter.toJson(writer, value.termNumber)
        writer.name("interestPaymentFrequencyUnit")
        nullableTimeUnitAdapter.toJson(writer, value.interestPaymentFrequencyUnit)
        writer.name("interestPaymentFrequencyNumber")
        nullableBigDecimalAdapter.toJson(writer, value.interestPaymentFrequencyNumber)
        writer.name("maturityDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.maturityDate)
        writer.name("maturityAmount")
        nullableBigDecimalAdapter.toJson(writer, value.maturityAmount)
        writer.name("autoRenewalIndicator")
        nullableBooleanAdapter.toJson(writer, value.autoRenewalIndicator)
        writer.name("interestSettlementAccount")
        nullableStringAdapter.toJson(writer, value.interestSettlementAccount)
        writer.name("outstandingPrincipalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.outstandingPrincipalAmount)
        writer.name("monthlyInstalmentAmount")
        nullableBigDecimalAdapter.toJson(writer, value.monthlyInstalmentAmount)
        writer.name("amountInArrear")
        nullableBigDecimalAdapter.toJson(writer, value.amountInArrear)
        writer.name("minimumRequiredBalance")
        nullableBigDecimalAdapter.toJson(writer, value.minimumRequiredBalance)
        writer.name("creditCardAccountNumber")
        nullableStringAdapter.toJson(writer, value.creditCardAccountNumber)
        writer.name("validThru")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validThru)
        writer.name("applicableInterestRate")
        nullableBigDecimalAdapter.toJson(writer, value.applicableInterestRate)
        writer.name("remainingCredit")
        nullableBigDecimalAdapter.toJson(writer, value.remainingCredit)
        writer.name("outstandingPayment")
        nullableBigDecimalAdapter.toJson(writer, value.outstandingPayment)
        writer.name("minimumPayment")
        nullableBigDecimalAdapter.toJson(writer, value.minimumPayment)
        writer.name("minimumPaymentDueDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.minimumPaymentDueDate)
        writer.name("totalInvestmentValue")
        nullableBigDecimalAdapter.toJson(writer, value.totalInvestmentValue)
        writer.name("debitCards")
        // debitCards is written as a JSON array in the Set's iteration order.
        nullableSetOfDebitCardItemAdapter.toJson(writer, value.debitCards)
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
        writer.name("accountHolderNames")
        nullableStringAdapter.toJson(writer, value.accountHolderNames)
        writer.name("accountHolderCountry")
        nullableStringAdapter.toJson(writer, value.accountHolderCountry)
        writer.name("creditAccount")
        nullableBooleanAdapter.toJson(writer, value.creditAccount)
        writer.name("debitAccount")
        nullableBooleanAdapter.toJson(writer, value.debitAccount)
        writer.name("lastUpdateDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastUpdateDate)
        writer.name("bankAlias")
        nullableStringAdapter.toJson(writer, value.bankAlias)
        writer.name("sourceId")
        nullableStringAdapter.toJson(writer, value.sourceId)
        writer.name("externalStateId")
        nullableStringAdapter.toJson(writer, value.externalStateId)
        writer.name("externalParentId")
        nullableStringAdapter.toJson(writer, value.externalParentId)
        writer.name("financialInstitutionId")
        // Long values are written as JSON numbers through the boxed Long adapter.
        nullableLongAdapter.toJson(writer, value.financialInstitutionId)
        writer.name("lastSyncDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastSyncDate)
        writer.name("additions")
        // additions is written as a nested JSON object of string values. It is the last key,
        // matching the last options index, 74.
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        // Closes the object. An exception thrown by any delegate adapter above leaves the writer
        // partway through the object.
        writer.endObject()
    }

    /**
     * Returns a new AccountArrangementItem built from the next JSON object in reader. Keys may
     * come in any order. Unknown keys are skipped, a repeated key keeps its last value, and a
     * missing or null id, productId or currency throws.
     */
    public override fun fromJson(reader: JsonReader): AccountArrangementItem {
        // Each mask starts at -1, with all 32 bits set. In Kotlin's defaults-aware constructor a
        // set bit means "use the declared default", so a property whose key never appears keeps
        // its default.
        var mask0 = -1
        var mask1 = -1
        // The 75 properties need three masks: indexes 0 to 31 use mask0, 32 to 63 use mask1 and 64
        // to 74 use mask2. Bits 11 to 31 of mask2 have no property and are never cleared.
        var mask2 = -1
        // Every local starts as null. A null here does not mean the key was absent; only the mask
        // bits record that.
        var id: String? = null
        var productId: String? = null
        var productKindName: String? = null
        var visible: Boolean? = null
        var legalEntityIds: Set<String>? = null
        var productTypeName: String? = null
        var externalLegalEntityId: String? = null
        var externalProductId: String? = null
        var externalArrangementId: String? = null
        var userPreferences: AccountUserPreferences? = null
        var product: ExternalProductItem? = null
        var state: StateItem? = null
        var parentId: String? = null
        var currency: String? = null
        var name: String? = null
        var bookedBalance: BigDecimal? = null
        var availableBalance: BigDecimal? = null
        var creditLimit: BigDecimal? = null
        var iBAN: String? = null
        var bBAN: String? = null
        var bIC: String? = null
        var externalTransferAllowed: Boolean? = null
        var urgentTransferAllowed: Boolean? = null
        var accruedInterest: BigDecimal? = null
        var number: String? = null
        var principalAmount: BigDecimal? = null
        var currentInvestmentValue: BigDecimal? = null
        var productNumber: String? = null
        var bankBranchCode: String? = null
        var accountOpeningDate: OffsetDateTime? = null
        var accountInterestRate: BigDecimal? = null
        var valueDateBalance: BigDecimal? = null
        var creditLimitUsage: BigDecimal? = null
        var creditLimitInterestRate: BigDecimal? = null
        var creditLimitExpiryDate: OffsetDateTime? = null
        var startDate: OffsetDateTime? = null
        var termUnit: TimeUnit? = null
        var termNumber: BigDecimal? = null
        var interestPaymentFrequencyUnit: TimeUnit? = null
        var interestPaymentFrequencyNumber: BigDecimal? = null
        var maturityDate: OffsetDateTime? = null
        var maturityAmount: BigDecimal? = null
        var autoRenewalIndicator: Boolean? = null
        var interestSettlementAccount: String? = null
        var outstandingPrincipalAmount: BigDecimal? = null
        var monthlyInstalmentAmount: BigDecimal? = null
        var amountInArrear: BigDecimal? = null
        var minimumRequiredBalance: BigDecimal? = null
        var creditCardAccountNumber: String? = null
        var validThru: OffsetDateTime? = null
        var applicableInterestRate: BigDecimal? = null
        var remainingCredit: BigDecimal? = null
        var outstandingPayment: BigDecimal? = null
        var minimumPayment: BigDecimal? = null
        var minimumPaymentDueDate: OffsetDateTime? = null
        var totalInvestmentValue: BigDecimal? = null
        var debitCards: Set<DebitCardItem>? = null
        var accountHolderAddressLine1: String? = null
        var accountHolderAddressLine2: String? = null
        var accountHolderStreetName: String? = null
        var town: String? = null
        var postCode: String? = null
        var countrySubDivision: String? = null
        var accountHolderNames: String? = null
        var accountHolderCountry: String? = null
        var creditAccount: Boolean? = null
        var debitAccount: Boolean? = null
        var lastUpdateDate: OffsetDateTime? = null
        var bankAlias: String? = null
        var sourceId: String? = null
        var externalStateId: String? = null
        var externalParentId: String? = null
        var financialInstitutionId: Long? = null
        var lastSyncDate: OffsetDateTime? = null
        var additions: Map<String, String>? = null
        // Fails if the next token is not the start of a JSON object, before any local is assigned.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the key against the pre-encoded options names and returns its
            // index, or -1 when no name matches.
            when (reader.selectName(options)) {
                // A required property takes no mask bit. A JSON null for it throws straight away
                // through Util.unexpectedNull, naming the property and the reader's path, instead
                // of waiting for the missing-property check after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "productId", reader)
                // An optional key clears bit (index mod 32) of the mask for (index / 32). For
                // index 2, mask0 and 0xfffffffb clears bit 2, so the constructor uses the decoded
                // value instead of the default.
                2 -> {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the decoded value is null. An explicit JSON
                    // null therefore overrides the declared default with null, unlike an absent
                    // key.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    legalEntityIds = nullableSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    productTypeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    externalLegalEntityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    externalProductId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    externalArrangementId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    userPreferences = nullableAccountUserPreferencesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    product = nullableExternalProductItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    state = nullableStateItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                // currency is index 13, and bit 13 of mask0 is never cleared by this method. Its
                // value is passed to the constructor directly.
                13 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                    "currency", reader)
                14 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    bookedBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    availableBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    creditLimit = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                // The key "IBAN" lands in the local iBAN, and "BBAN" and "BIC" follow the same
                // pattern.
                18 -> {
                    iBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    bBAN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    bIC = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    externalTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    urgentTransferAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    accruedInterest = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    principalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    currentInvestmentValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    productNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    bankBranchCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    accountOpeningDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    accountInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                // Index 31 is the top bit of mask0, the last property handled by that mask.
                31 -> {
                    valueDateBalance = nullableBigDecimalAdapter.fromJson(reader)
                    // 0x7fffffff already fits in Int as a positive literal, so unlike the other
                    // masks it needs no toInt() call. The result clears only the sign bit.
                    mask0 = mask0 and 0x7fffffff
                }
                // From index 32 the count restarts at bit 0 of mask1. For index 32, 32 mod 32 is
                // 0, so the mask is 0xfffffffe.
                32 -> {
                    creditLimitUsage = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    creditLimitInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    creditLimitExpiryDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    startDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    termUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    termNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    interestPaymentFrequencyUnit = nullableTimeUnitAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    interestPaymentFrequencyNumber = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                // Index 40 is bit 8 of mask1, since 40 minus 32 is 8 and ~(1 shl 8) is 0xfffffeff.
                40 -> {
                    maturityDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    maturityAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    autoRenewalIndicator = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    interestSettlementAccount = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    outstandingPrincipalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    monthlyInstalmentAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    amountInArrear = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                47 -> {
                    minimumRequiredBalance = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                48 -> {
                    creditCardAccountNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                49 -> {
                    validThru = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                50 -> {
                    applicableInterestRate = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                51 -> {
                    remainingCredit = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                52 -> {
                    outstandingPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }
                53 -> {
                    minimumPayment = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                54 -> {
                    minimumPaymentDueDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
                55 -> {
                    totalInvestmentValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                // A repeated debitCards key replaces the whole set rather than merging with the
                // earlier one. The same holds for legalEntityIds and additions.
                56 -> {
                    debitCards = nullableSetOfDebitCardItemAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                57 -> {
                    accountHolderAddressLine1 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                58 -> {
                    accountHolderAddressLine2 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }
                59 -> {
                    accountHolderStreetName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }
                60 -> {
                    town = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xefffffff.toInt()
                }
                61 -> {
                    postCode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xdfffffff.toInt()
                }
                62 -> {
                    countrySubDivision = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xbfffffff.toInt()
                }
                // Index 63 is the sign bit of mask1, so the plain 0x7fffffff literal is used, as
                // for index 31.
                63 -> {
                    accountHolderNames = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x7fffffff
                }
                // Index 64 starts mask2 at bit 0.
                64 -> {
                    accountHolderCountry = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffe.toInt()
                }
                65 -> {
                    creditAccount = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffd.toInt()
                }
                66 -> {
                    debitAccount = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffb.toInt()
                }
                67 -> {
                    lastUpdateDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffff7.toInt()
                }
                68 -> {
                    bankAlias = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffef.toInt()
                }
                69 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffdf.toInt()
                }
                70 -> {
                    externalStateId = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffbf.toInt()
                }
                71 -> {
                    externalParentId = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffff7f.toInt()
                }
                // financialInstitutionId is the only property decoded through the boxed Long
                // adapter.
                72 -> {
                    financialInstitutionId = nullableLongAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffeff.toInt()
                }
                73 -> {
                    lastSyncDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffdff.toInt()
                }
                // Index 74 is bit 10 of mask2, since 74 minus 64 is 10 and ~(1 shl 10) is
                // 0xfffffbff. It is the highest bit this method ever clears.
                74 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName is needed first
                    // and skipValue then discards the whole value, including nested objects or
                    // arrays. A reader set to failOnUnknown throws here instead.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. Any key read after the loop would belong to the enclosing
        // JSON, not to this object.
        reader.endObject()
        // Reads the volatile field once, so the null check and the later use see the same value.
        val localConstructorRef = this.constructorRef
        val constructor: Constructor<AccountArrangementItem>
        if (localConstructorRef == null) {
            // Looks up Kotlin's synthetic defaults constructor. First come the 75 property types
            // in declaration order, with raw Set and Map because generic arguments are erased and
            // boxed Boolean and Long for nullable values. Then come three primitive ints for mask0
            // to mask2 and the DefaultConstructorMarker class. If the model's parameters change in
            // type, count or order, this throws NoSuchMethodException on the first decode.
            constructor = AccountArrangementItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                Set::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, AccountUserPreferences::class.java,
                ExternalProductItem::class.java, StateItem::class.java, String::class.java,
                String::class.java, String::class.java, BigDecimal::class.java,
                BigDecimal::class.java, BigDecimal::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                BigDecimal::class.java, String::class.java, BigDecimal::class.java,
                BigDecimal::class.java, String::class.java, String::class.java,
                OffsetDateTime::class.java, BigDecimal::class.java, BigDecimal::class.java,
                BigDecimal::class.java, BigDecimal::class.java, OffsetDateTime::class.java,
                OffsetDateTime::class.java, TimeUnit::class.java, BigDecimal::class.java,
                TimeUnit::class.java, BigDecimal::class.java, OffsetDateTime::class.java,
                BigDecimal::class.java, Boolean::class.javaObjectType, String::class.java,
                BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                BigDecimal::class.java, String::class.java, OffsetDateTime::class.java,
                BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                BigDecimal::class.java, OffsetDateTime::class.java, BigDecimal::class.java,
                Set::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                OffsetDateTime::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Long::class.javaObjectType,
                OffsetDateTime::class.java, Map::class.java, Integer.TYPE, Integer.TYPE,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Stores the lookup result so later calls skip reflection. It is written only after
            // the lookup has succeeded.
            this.constructorRef = constructor
        } else {
            // Reuses the constructor cached by an earlier call.
            constructor = localConstructorRef
        }
        // Arguments must follow the same order as the parameter types above. The three required
        // values are checked first, and one that is still null throws Util.missingProperty with
        // the reader's path. The masks follow the 75 values, and null is passed for the marker
        // parameter, which is only there to tell this constructor apart from the ordinary one.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            productKindName,
            visible,
            legalEntityIds,
            productTypeName,
            externalLegalEntityId,
            externalProductId,
            externalArrangementId,
            userPreferences,
            product,
            state,
            parentId,
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            name,
            bookedBalance,
            availableBalance,
            creditLimit,
            iBAN,
            bBAN,
            bIC,
            externalTransferAllowed,
            urgentTransferAllowed,
            accruedInterest,
            number,
            principalAmount,
            currentInvestmentValue,
            productNumber,
            bankBranchCode,
            accountOpeningDate,
            accountInterestRate,
            valueDateBalance,
            creditLimitUsage,
            creditLimitInterestRate,
            creditLimitExpiryDate,
            startDate,
            termUnit,
            termNumber,
            interestPaymentFrequencyUnit,
            interestPaymentFrequencyNumber,
            maturityDate,
            maturityAmount,
            autoRenewalIndicator,
            interestSettlementAccount,
            outstandingPrincipalAmount,
            monthlyInstalmentAmount,
            amountInArrear,
            minimumRequiredBalance,
            creditCardAccountNumber,
            validThru,
            applicableInterestRate,
            remainingCredit,
            outstandingPayment,
            minimumPayment,
            minimumPaymentDueDate,
            totalInvestmentValue,
            debitCards,
            accountHolderAddressLine1,
            accountHolderAddressLine2,
            accountHolderStreetName,
            town,
            postCode,
            countrySubDivision,
            accountHolderNames,
            accountHolderCountry,
            creditAccount,
            debitAccount,
            lastUpdateDate,
            bankAlias,
            sourceId,
            externalStateId,
            externalParentId,
            financialInstitutionId,
            lastSyncDate,
            additions,
            mask0,
            mask1,
            mask2,
            null
        )
    }
}

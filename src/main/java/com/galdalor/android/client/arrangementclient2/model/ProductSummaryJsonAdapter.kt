/*
 * Converts ProductSummary objects to and from JSON using Moshi's streaming reader and writer. The
 * constructor fetches one delegate adapter per property from the given Moshi instance. fromJson
 * and toJson hand each JSON name to its delegate. Reading collects values into locals plus a
 * presence bitmask. It then builds the object through a reflectively found constructor that takes
 * the mask and applies defaults for the properties the JSON left out. That constructor is cached
 * in a volatile field after the first read. Writing always emits all ten names in one fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter that reads and writes [ProductSummary] objects.
 */
class ProductSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductSummary>() {
    /**
     * selectName returns the position of a matched name in this list, so this order must stay in
     * step with the numbered branches in fromJson. For example, "loans" sits at index 5 and lands
     * in branch 5. A name not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "customProductKinds", "aggregatedBalance", "currentAccounts", "savingsAccounts",
        "termDeposits", "loans", "creditCards", "debitCards", "investmentAccounts", "additions"
    )

    /**
     * fromJson checks this adapter's result for null and throws. The nullable adapters below
     * instead keep a null result as the property value.
     */
    private val listOfCustomProductKindAdapter: JsonAdapter<List<CustomProductKind>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CustomProductKind::class.java), emptySet(),
        "customProductKinds")

    /**
     * Each nullable adapter below serves one optional property. A JSON null read through it is
     * stored as null and still counts as present in the mask.
     */
    private val nullableSummaryAggregatedBalanceAdapter: JsonAdapter<SummaryAggregatedBalance?> =
        moshi.adapter(SummaryAggregatedBalance::class.java, emptySet(), "aggregatedBalance")

    private val nullableCurrentAccountProductKindsAdapter: JsonAdapter<CurrentAccountProductKinds?> =
        moshi.adapter(CurrentAccountProductKinds::class.java, emptySet(), "currentAccounts")

    private val nullableSavingsAccountProductKindsAdapter: JsonAdapter<SavingsAccountProductKinds?> =
        moshi.adapter(SavingsAccountProductKinds::class.java, emptySet(), "savingsAccounts")

    private val nullableTermDepositProductKindsAdapter: JsonAdapter<TermDepositProductKinds?> =
        moshi.adapter(TermDepositProductKinds::class.java, emptySet(), "termDeposits")

    private val nullableLoanProductKindsAdapter: JsonAdapter<LoanProductKinds?> =
        moshi.adapter(LoanProductKinds::class.java, emptySet(), "loans")

    private val nullableCreditCardProductKindsAdapter: JsonAdapter<CreditCardProductKinds?> =
        moshi.adapter(CreditCardProductKinds::class.java, emptySet(), "creditCards")

    private val nullableDebitCardProductKindsAdapter: JsonAdapter<DebitCardProductKinds?> =
        moshi.adapter(DebitCardProductKinds::class.java, emptySet(), "debitCards")

    private val nullableInvestmentAccountProductKindsAdapter: JsonAdapter<InvestmentAccountProductKinds?> =
        moshi.adapter(InvestmentAccountProductKinds::class.java, emptySet(), "investmentAccounts")

    /**
     * Built from a parameterized type so the delegate decodes keys and values as String rather
     * than as a raw Map.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
        "additions")

    @Volatile
    private var constructorRef: Constructor<ProductSummary>? = null

    /**
     * Throws if customProductKinds is missing or null, and ignores unknown names. A repeated name
     * overwrites the earlier value, because each branch just reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ProductSummary {
        // Each cleared bit marks a property present in the JSON; set bits let the constructor apply defaults.
        var mask0 = -1
        var customProductKinds: List<CustomProductKind>? = null
        var aggregatedBalance: SummaryAggregatedBalance? = null
        var currentAccounts: CurrentAccountProductKinds? = null
        var savingsAccounts: SavingsAccountProductKinds? = null
        var termDeposits: TermDepositProductKinds? = null
        var loans: LoanProductKinds? = null
        var creditCards: CreditCardProductKinds? = null
        var debitCards: DebitCardProductKinds? = null
        var investmentAccounts: InvestmentAccountProductKinds? = null
        var additions: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, nested objects and arrays
                    // included, must be consumed so the reader is positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here at once. Bit 0 of the mask is never
                    // cleared, because an absent value is caught later by missingProperty rather
                    // than defaulted.
                    customProductKinds =
                        listOfCustomProductKindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customProductKinds",
                            "customProductKinds", reader)
                }

                1 -> {
                    aggregatedBalance = nullableSummaryAggregatedBalanceAdapter.fromJson(reader)
                    // 0xFFFFFFFD is all ones except the bit of value 2, so this clears bit 1. Each
                    // later branch clears the next bit up, so the property at options index n maps
                    // to bit n.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    currentAccounts = nullableCurrentAccountProductKindsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    savingsAccounts = nullableSavingsAccountProductKindsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    termDeposits = nullableTermDepositProductKindsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    loans = nullableLoanProductKindsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    creditCards = nullableCreditCardProductKindsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    debitCards = nullableDebitCardProductKindsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    investmentAccounts = nullableInvestmentAccountProductKindsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // If only customProductKinds and loans were read, mask0 ends as 0xFFFFFFDF.
                    // Only bit 5 is cleared, bits 1–4 and 6–9 stay set, and the constructor
                    // supplies defaults for those eight properties.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor that takes the ten property types plus an Int mask and Moshi's
        // default-constructor marker type. The also block stores it so later reads skip the
        // reflection.
        val localConstructor: Constructor<ProductSummary> = this.constructorRef ?: ProductSummary::class.java.getDeclaredConstructor(List::class.java,
            SummaryAggregatedBalance::class.java, CurrentAccountProductKinds::class.java,
            SavingsAccountProductKinds::class.java, TermDepositProductKinds::class.java,
            LoanProductKinds::class.java, CreditCardProductKinds::class.java,
            DebitCardProductKinds::class.java, InvestmentAccountProductKinds::class.java,
            Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order. The missing-property check runs only
        // here, after the whole object has been read. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            customProductKinds ?: throw Util.missingProperty("customProductKinds", "customProductKinds", reader),
            aggregatedBalance,
            currentAccounts,
            savingsAccounts,
            termDeposits,
            loans,
            creditCards,
            debitCards,
            investmentAccounts,
            additions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductSummary?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, each followed by its delegate's output.
        // A null property still goes through its nullable adapter; the writer's serializeNulls
        // setting decides whether that pair appears.
        writer.beginObject()
        writer.name("customProductKinds")
        listOfCustomProductKindAdapter.toJson(writer, value.customProductKinds)
        writer.name("aggregatedBalance")
        nullableSummaryAggregatedBalanceAdapter.toJson(writer, value.aggregatedBalance)
        writer.name("currentAccounts")
        nullableCurrentAccountProductKindsAdapter.toJson(writer, value.currentAccounts)
        writer.name("savingsAccounts")
        nullableSavingsAccountProductKindsAdapter.toJson(writer, value.savingsAccounts)
        writer.name("termDeposits")
        nullableTermDepositProductKindsAdapter.toJson(writer, value.termDeposits)
        writer.name("loans")
        nullableLoanProductKindsAdapter.toJson(writer, value.loans)
        writer.name("creditCards")
        nullableCreditCardProductKindsAdapter.toJson(writer, value.creditCards)
        writer.name("debitCards")
        nullableDebitCardProductKindsAdapter.toJson(writer, value.debitCards)
        writer.name("investmentAccounts")
        nullableInvestmentAccountProductKindsAdapter.toJson(writer, value.investmentAccounts)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "ProductSummary" is 14, and ")" is 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ProductSummary").append(')')
    }
}

package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 * A class for defining the summary of a customer profile's product arrangements by product kinds.
 *
 * @property customProductKinds the custom product kinds.
 * @property aggregatedBalance the summary balance.
 * @property currentAccounts optional Current Account product kinds.
 * @property savingsAccounts optional Savings Account product kinds.
 * @property termDeposits optional Term Deposit product kinds.
 * @property loans optional Loan product kinds.
 * @property creditCards optional Credit Card product kinds.
 * @property debitCards optional Debit Card product kinds.
 * @property investmentAccounts optional Investment Account product kinds.
 * @property additions optional additional fields.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class ProductSummary(
    @Json(name = "customProductKinds")
    public val customProductKinds: List<CustomProductKind>,
    @Json(name = "aggregatedBalance")
    public val aggregatedBalance: SummaryAggregatedBalance? = null,
    @Json(name = "currentAccounts")
    public val currentAccounts: CurrentAccountProductKinds? = null,
    @Json(name = "savingsAccounts")
    public val savingsAccounts: SavingsAccountProductKinds? = null,
    @Json(name = "termDeposits")
    public val termDeposits: TermDepositProductKinds? = null,
    @Json(name = "loans")
    public val loans: LoanProductKinds? = null,
    @Json(name = "creditCards")
    public val creditCards: CreditCardProductKinds? = null,
    @Json(name = "debitCards")
    public val debitCards: DebitCardProductKinds? = null,
    @Json(name = "investmentAccounts")
    public val investmentAccounts: InvestmentAccountProductKinds? = null,
    @Json(name = "additions")
    public val additions: Map<String, String>? = null,
) : Parcelable {

    /**
     * This is a plain class, not a data class, so equality is defined only here. Two summaries are
     * equal when all ten properties match, and the lists, maps and nested kind objects are
     * compared through their own equals. A new constructor property must be added here, in
     * hashCode and in toString, or instances differing only in that property will compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ProductSummary &&
            customProductKinds == other.customProductKinds &&
            aggregatedBalance == other.aggregatedBalance &&
            currentAccounts == other.currentAccounts &&
            savingsAccounts == other.savingsAccounts &&
            termDeposits == other.termDeposits &&
            loans == other.loans &&
            creditCards == other.creditCards &&
            debitCards == other.debitCards &&
            investmentAccounts == other.investmentAccounts &&
            additions == other.additions

    /**
     * This must hash exactly the fields compared in equals so that equal instances give equal hash
     * codes in sets and map keys. Objects.hash accepts nulls, so optional properties left unset
     * hash without a null check.
     */
    override fun hashCode(): Int = Objects.hash(
        customProductKinds, aggregatedBalance, currentAccounts, savingsAccounts, termDeposits,
        loans, creditCards, debitCards, investmentAccounts, additions
    )

    /**
     * Fields are joined with commas and no spaces, in constructor order, and the additions map and
     * nested objects are printed through their own toString. An empty summary built with only an
     * empty custom list renders as customProductKinds=[] and null for every other field.
     */
    override fun toString(): String =
        "ProductSummary(customProductKinds=$customProductKinds,aggregatedBalance=$aggregatedBalance," +
            "currentAccounts=$currentAccounts,savingsAccounts=$savingsAccounts,termDeposits=$termDeposits," +
            "loans=$loans,creditCards=$creditCards,debitCards=$debitCards," +
            "investmentAccounts=$investmentAccounts,additions=$additions)"

    /**
     * A class for building the [ProductSummary] model instances.
     */
    public class Builder() {

        /**
         * Mutable [customProductKinds] field.
         */
        public var customProductKinds: List<CustomProductKind>? = null

        /**
         * Mutable [aggregatedBalance] field.
         */
        public var aggregatedBalance: SummaryAggregatedBalance? = null

        /**
         * Mutable [currentAccounts] field.
         */
        public var currentAccounts: CurrentAccountProductKinds? = null

        /**
         * Mutable [savingsAccounts] field.
         */
        public var savingsAccounts: SavingsAccountProductKinds? = null

        /**
         * Mutable [termDeposits] field.
         */
        public var termDeposits: TermDepositProductKinds? = null

        /**
         * Mutable [loans] field.
         */
        public var loans: LoanProductKinds? = null

        /**
         * Mutable [creditCards] field.
         */
        public var creditCards: CreditCardProductKinds? = null

        /**
         * Mutable [debitCards] field.
         */
        public var debitCards: DebitCardProductKinds? = null

        /**
         * Mutable [investmentAccounts] field.
         */
        public var investmentAccounts: InvestmentAccountProductKinds? = null

        /**
         * Mutable [additions] field.
         */
        public var additions: Map<String, String>? = null

        /**
         * Fluent setter for the [customProductKinds] field.
         */
        public fun setCustomProductKinds(customProductKinds: List<CustomProductKind>): Builder =
            apply { this.customProductKinds = customProductKinds }

        /**
         * Fluent setter for the [aggregatedBalance] field.
         */
        public fun setAggregatedBalance(aggregatedBalance: SummaryAggregatedBalance?): Builder =
            apply { this.aggregatedBalance = aggregatedBalance }

        /**
         * Fluent setter for the [currentAccounts] field.
         */
        public fun setCurrentAccounts(currentAccounts: CurrentAccountProductKinds?): Builder =
            apply { this.currentAccounts = currentAccounts }

        /**
         * Fluent setter for the [savingsAccounts] field.
         */
        public fun setSavingsAccounts(savingsAccounts: SavingsAccountProductKinds?): Builder =
            apply { this.savingsAccounts = savingsAccounts }

        /**
         * Fluent setter for the [termDeposits] field.
         */
        public fun setTermDeposits(termDeposits: TermDepositProductKinds?): Builder =
            apply { this.termDeposits = termDeposits }

        /**
         * Fluent setter for the [loans] field.
         */
        public fun setLoans(loans: LoanProductKinds?): Builder =
            apply { this.loans = loans }

        /**
         * Fluent setter for the [creditCards] field.
         */
        public fun setCreditCards(creditCards: CreditCardProductKinds?): Builder =
            apply { this.creditCards = creditCards }

        /**
         * Fluent setter for the [debitCards] field.
         */
        public fun setDebitCards(debitCards: DebitCardProductKinds?): Builder =
            apply { this.debitCards = debitCards }

        /**
         * Fluent setter for the [investmentAccounts] field.
         */
        public fun setInvestmentAccounts(investmentAccounts: InvestmentAccountProductKinds?): Builder =
            apply { this.investmentAccounts = investmentAccounts }

        /**
         * Fluent setter for the [additions] field.
         */
        public fun setAdditions(additions: Map<String, String>?): Builder =
            apply { this.additions = additions }

        /**
         * Build the instance of [ProductSummary] class from the provided field values.
         */
        public fun build(): ProductSummary {
            // Only customProductKinds is checked. The !! throws NullPointerException when build()
            // runs before setCustomProductKinds or after it was set to null, so an empty list must
            // be passed explicitly when there are no custom kinds. Every other field is passed
            // through as is, so unset builder fields become null in the model rather than empty
            // collections.
            return ProductSummary(
                customProductKinds = customProductKinds!!,
                aggregatedBalance = aggregatedBalance,
                currentAccounts = currentAccounts,
                savingsAccounts = savingsAccounts,
                termDeposits = termDeposits,
                loans = loans,
                creditCards = creditCards,
                debitCards = debitCards,
                investmentAccounts = investmentAccounts,
                additions = additions,
            )
        }
    }
}

/**
 * Initializes a new instance of [ProductSummary] using a scope function.
 *
 * @param initializer The scope function that will be invoked to initialize the [ProductSummary.Builder].
 */
fun ProductSummary(initializer: ProductSummary.Builder.() -> Unit): ProductSummary {
    // A fresh builder is created per call, so no state carries between invocations.
    return ProductSummary.Builder().apply(initializer).build()
}

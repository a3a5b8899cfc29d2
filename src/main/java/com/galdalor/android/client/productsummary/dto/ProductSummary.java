/*
 * Holds one product summary: an aggregated balance, one container for each of seven fixed product
 * kinds, and an optional list of custom kinds, all replaceable through setters and carried across
 * Android parcels. The parceled form starts with whatever the Additions superclass writes,
 * followed by the nine fields in a fixed order. The Parcel constructor reads them back in that
 * same order, so the two must be edited together. Equality and hashing cover the superclass state
 * plus all nine fields, so two summaries match only when every component matches by its own
 * equals.
 */
package com.galdalor.android.client.productsummary.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.galdalor.android.client.productsummary.dto.productsKind.CreditCardProductKind;
import com.galdalor.android.client.productsummary.dto.productsKind.CurrentAccountProductKind;
import com.galdalor.android.client.productsummary.dto.productsKind.CustomProductKind;
import com.galdalor.android.client.productsummary.dto.productsKind.DebitCardsProductKind;
import com.galdalor.android.client.productsummary.dto.productsKind.InvestmentAccountsProductKind;
import com.galdalor.android.client.productsummary.dto.productsKind.LoansProductKind;
import com.galdalor.android.client.productsummary.dto.productsKind.SavingsAccountProductKind;
import com.galdalor.android.client.productsummary.dto.productsKind.TermDepositsProductKind;
import com.galdalor.android.common.utils.dto.Additions;

import java.util.List;
import java.util.Objects;

public class ProductSummary extends Additions {

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel delegates
     * to the Parcel constructor and newArray only allocates a null-filled array of the requested
     * size.
     */
    public static final Creator<ProductSummary> CREATOR = new Creator<ProductSummary>() {
        @Override
        public ProductSummary createFromParcel(Parcel in) {
            return new ProductSummary(in);
        }

        @Override
        public ProductSummary[] newArray(int size) {
            return new ProductSummary[size];
        }
    };

    private AggregatedBalance aggregatedBalance;

    private CurrentAccountProductKind currentAccounts;

    private SavingsAccountProductKind savingsAccounts;

    private TermDepositsProductKind termDeposits;

    private LoansProductKind loans;

    private CreditCardProductKind creditCards;

    private DebitCardsProductKind debitCards;

    private InvestmentAccountsProductKind investmentAccounts;

    /**
     * May be null, and null is kept apart from an empty list: writeTypedList marks a null list so
     * that createTypedArrayList rebuilds null, while an empty list comes back as an empty list.
     */
    @Nullable
    private List<CustomProductKind> customProductKinds;

    public ProductSummary() {
    }

    /**
     * Calls super first because writeToParcel writes the superclass state first; reading any field
     * before it would misalign every later read. Each readParcelable returns null where a null was
     * written, so any of the eight single fields may come back null.
     */
    public ProductSummary(Parcel in) {
        super(in);
        aggregatedBalance = in.readParcelable(AggregatedBalance.class.getClassLoader());
        currentAccounts = in.readParcelable(CurrentAccountProductKind.class.getClassLoader());
        savingsAccounts = in.readParcelable(SavingsAccountProductKind.class.getClassLoader());
        termDeposits = in.readParcelable(TermDepositsProductKind.class.getClassLoader());
        loans = in.readParcelable(LoansProductKind.class.getClassLoader());
        creditCards = in.readParcelable(CreditCardProductKind.class.getClassLoader());
        debitCards = in.readParcelable(DebitCardsProductKind.class.getClassLoader());
        investmentAccounts = in.readParcelable(InvestmentAccountsProductKind.class.getClassLoader());
        // Uses the CustomProductKind CREATOR directly, which matches writeTypedList writing the
        // items without their class names; pairing either side with writeList or readParcelable
        // instead would break the format.
        customProductKinds = in.createTypedArrayList(CustomProductKind.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductSummary)) {
            return false;
        }
        // Because the type check uses instanceof, a subclass instance can equal a ProductSummary;
        // the superclass comparison runs before any field comparison.
        if (!super.equals(o)) {
            return false;
        }
        ProductSummary that = (ProductSummary) o;
        return Objects.equals(aggregatedBalance, that.aggregatedBalance)
            && Objects.equals(currentAccounts, that.currentAccounts)
            && Objects.equals(savingsAccounts, that.savingsAccounts)
            && Objects.equals(termDeposits, that.termDeposits)
            && Objects.equals(loans, that.loans)
            && Objects.equals(creditCards, that.creditCards)
            && Objects.equals(debitCards, that.debitCards)
            && Objects.equals(investmentAccounts, that.investmentAccounts)
            && Objects.equals(customProductKinds, that.customProductKinds);
    }

    public AggregatedBalance getAggregatedBalance() {
        return aggregatedBalance;
    }

    public CreditCardProductKind getCreditCards() {
        return creditCards;
    }

    public CurrentAccountProductKind getCurrentAccounts() {
        return currentAccounts;
    }

    @Nullable
    public List<CustomProductKind> getCustomProductKinds() {
        return customProductKinds;
    }

    public DebitCardsProductKind getDebitCards() {
        return debitCards;
    }

    public InvestmentAccountsProductKind getInvestmentAccounts() {
        return investmentAccounts;
    }

    public LoansProductKind getLoans() {
        return loans;
    }

    public SavingsAccountProductKind getSavingsAccounts() {
        return savingsAccounts;
    }

    public TermDepositsProductKind getTermDeposits() {
        return termDeposits;
    }

    @Override
    public int hashCode() {
        // Mixes in super.hashCode, so objects that are equal, which also requires super.equals,
        // still hash alike; the list contributes element by element through its own hashCode.
        return Objects.hash(super.hashCode(), aggregatedBalance, currentAccounts, savingsAccounts, termDeposits, loans, creditCards, debitCards, investmentAccounts, customProductKinds);
    }

    public void setAggregatedBalance(AggregatedBalance aggregatedBalance) {
        this.aggregatedBalance = aggregatedBalance;
    }

    public void setCreditCards(CreditCardProductKind creditCards) {
        this.creditCards = creditCards;
    }

    public void setCurrentAccounts(CurrentAccountProductKind currentAccounts) {
        this.currentAccounts = currentAccounts;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * up in this summary and in its equals and hashCode.
     */
    public void setCustomProductKind(@Nullable List<CustomProductKind> customProductKind) {
        this.customProductKinds = customProductKind;
    }

    public void setDebitCards(DebitCardsProductKind debitCards) {
        this.debitCards = debitCards;
    }

    public void setInvestmentAccounts(InvestmentAccountsProductKind investmentAccounts) {
        this.investmentAccounts = investmentAccounts;
    }

    public void setLoans(LoansProductKind loans) {
        this.loans = loans;
    }

    public void setSavingsAccounts(SavingsAccountProductKind savingsAccounts) {
        this.savingsAccounts = savingsAccounts;
    }

    public void setTermDeposits(TermDepositsProductKind termDeposit) {
        this.termDeposits = termDeposit;
    }

    /**
     * Writes in the exact order the Parcel constructor reads: superclass state, then the balance,
     * the seven product kinds and the custom list. writeParcelable records each value's class
     * name, so readParcelable can rebuild the matching instance with the given class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(aggregatedBalance, flags);
        dest.writeParcelable(currentAccounts, flags);
        dest.writeParcelable(savingsAccounts, flags);
        dest.writeParcelable(termDeposits, flags);
        dest.writeParcelable(loans, flags);
        dest.writeParcelable(creditCards, flags);
        dest.writeParcelable(debitCards, flags);
        dest.writeParcelable(investmentAccounts, flags);
        dest.writeTypedList(customProductKinds);
    }
}

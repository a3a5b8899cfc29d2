package com.galdalor.android.client.pfm.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.Amount;

import java.util.Objects;

/**
 * Data Transfer Object for the budget data.
 */
public class Budget extends Additions {

    /**
     * Creator used to rebuild a Budget from a {@link Parcel}.
     */
    public static final Parcelable.Creator<Budget> CREATOR = new Parcelable.Creator<Budget>() {
        public Budget createFromParcel(Parcel in) {
            return new Budget(in);
        }

        public Budget[] newArray(int size) {
            return new Budget[size];
        }
    };
    /**
     * The name of the budget category. Cannot be null.
     */
    private String categoryName;
    /**
     * The name of the budget. Cannot be null.
     */
    private String budgetName;
    /**
     * The icon of the budget.
     */
    private String budgetIcon;
    /**
     * The amount of the budget. Cannot be null.
     */
    private Amount spendingLimit;
    /**
     * Possible values: {@link Frequency#MONTHLY MONTHLY} or {@link Frequency#ONCE ONCE}. Cannot be null.
     */
    private Frequency frequency;
    /**
     * The period. Cannot be null.
     */
    private Period period;

    /**
     * Create a new budget.
     *
     * @param categoryName  The budget category name. Cannot be null.
     * @param budgetName    The budget name. Cannot be null.
     * @param spendingLimit The budget amount. Cannot be null.
     * @param period        The budget period. Cannot be null.
     * @param frequency     The budget frequency. Cannot be null.
     */
    public Budget(@NonNull String categoryName, @NonNull String budgetName, @NonNull Amount spendingLimit,
            @NonNull Period period, @NonNull Frequency frequency) {
        this.categoryName = categoryName;
        this.budgetName = budgetName;
        this.spendingLimit = spendingLimit;
        this.period = period;
        this.frequency = frequency;
    }

    /**
     * Rebuilds a budget from a parcel. See {@link #Budget(String, String, Amount, Period, Frequency)}.
     *
     * @param in the parcel to read from
     */
    public Budget(Parcel in) {
        // The parent's fields come first in the parcel, so super(in) must run before any field
        // read. Every read below must follow the exact order of writeToParcel.
        super(in);
        categoryName = in.readString();
        budgetName = in.readString();
        budgetIcon = in.readString();
        spendingLimit = in.readParcelable(Amount.class.getClassLoader());
        int tmpFrequency = in.readInt();
        // This mirrors the -1 null marker written by writeToParcel. Any other value is used as an
        // index into values(), so an ordinal outside 0..1 throws ArrayIndexOutOfBoundsException.
        frequency = tmpFrequency == -1 ? null : Frequency.values()[tmpFrequency];
        period = in.readParcelable(Period.class.getClassLoader());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Budget)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Budget budget = (Budget) obj;
        // Null-safe comparison of all six own fields. Frequency uses != because enum constants are
        // singletons. This field list must stay identical to hashCode.
        return !(!Objects.equals(getCategoryName(), budget.getCategoryName())
                || !Objects.equals(getBudgetName(), budget.getBudgetName())
                || !Objects.equals(getBudgetIcon(), budget.getBudgetIcon())
                || !Objects.equals(getSpendingLimit(), budget.getSpendingLimit())
                || getFrequency() != budget.getFrequency()
                || !Objects.equals(getPeriod(), budget.getPeriod()));
    }

    /**
     * Returns the budget icon.
     *
     * @return The budget icon.
     */
    public String getBudgetIcon() {
        return budgetIcon;
    }

    /**
     * Returns the budget name.
     *
     * @return The budget name.
     */
    public String getBudgetName() {
        return budgetName;
    }

    /**
     * Returns the budget category name.
     *
     * @return The budget category name.
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns the budget frequency.
     *
     * @return The budget frequency.
     */
    public Frequency getFrequency() {
        return frequency;
    }

    /**
     * Returns the budget period.
     *
     * @return The budget period.
     */
    public Period getPeriod() {
        return period;
    }

    /**
     * Returns the budget amount.
     *
     * @return The budget amount.
     */
    public Amount getSpendingLimit() {
        return spendingLimit;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal budgets get equal hashes.
        return Objects
                .hash(super.hashCode(), getCategoryName(), getBudgetName(), getBudgetIcon(),
                        getSpendingLimit(), getFrequency(), getPeriod());
    }

    /**
     * Sets the budget icon.
     *
     * @param budgetIcon The budget icon.
     */
    public void setBudgetIcon(String budgetIcon) {
        this.budgetIcon = budgetIcon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match Budget(Parcel) field for field. A single swap shifts every later
        // read onto the wrong type.
        super.writeToParcel(dest, flags);
        dest.writeString(categoryName);
        dest.writeString(budgetName);
        dest.writeString(budgetIcon);
        dest.writeParcelable(spendingLimit, flags);
        // Ordinals start at 0, so -1 can mark a null frequency without clashing. For example,
        // MONTHLY is written as 0, ONCE as 1, and null as -1.
        dest.writeInt(frequency == null ? -1 : frequency.ordinal());
        dest.writeParcelable(period, flags);
    }
}

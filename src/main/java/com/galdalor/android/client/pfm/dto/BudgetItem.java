package com.galdalor.android.client.pfm.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.Amount;

import java.util.Objects;

/**
 * Data Transfer Object for the budget item data.
 */
public class BudgetItem extends Additions {

    /**
     * Creator used to rebuild a Budget Item from a {@link Parcel}.
     */
    public static final Parcelable.Creator<BudgetItem> CREATOR = new Parcelable.Creator<BudgetItem>() {
        public BudgetItem createFromParcel(Parcel in) {
            return new BudgetItem(in);
        }

        public BudgetItem[] newArray(int size) {
            return new BudgetItem[size];
        }
    };
    /**
     * The ID of the budget item. Cannot be null.
     */
    private String id;
    /**
     * The name of the budget category. Cannot be null.
     */
    private String categoryName;
    /**
     * The name of the budget.  Cannot be null.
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
     * The spent money.
     */
    private Amount spent;
    /**
     * The percent spent.
     */
    private Number spentPercentage;
    /**
     * How much money you have available.
     */
    private Amount available;
    /**
     * The period. Cannot be null.
     */
    private Period period;

    /**
     * Create a new budget item.
     *
     * @param id            The ID of the budget item. Cannot be null.
     * @param categoryName  The budget category name. Cannot be null.
     * @param budgetName    The budget name. Cannot be null.
     * @param spendingLimit The budget amount. Cannot be null.
     * @param period        The budget period. Cannot be null.
     * @param frequency     The budget frequency. Cannot be null.
     */
    public BudgetItem(@NonNull String id, @NonNull String categoryName, @NonNull String budgetName,
            @NonNull Amount spendingLimit, @NonNull Period period, @NonNull Frequency frequency) {
        // budgetIcon, spent, spentPercentage and available stay null until their setters are
        // called. They also stay null when the parcel held null.
        this.id = id;
        this.categoryName = categoryName;
        this.budgetName = budgetName;
        this.spendingLimit = spendingLimit;
        this.period = period;
        this.frequency = frequency;
    }

    /**
     * Rebuilds a budget item from a parcel. See
     * {@link #BudgetItem(String, String, String, Amount, Period, Frequency)}.
     *
     * @param in the parcel to read from
     */
    public BudgetItem(Parcel in) {
        // The parent's fields come first in the parcel. The reads below must follow writeToParcel
        // order exactly, across all ten fields.
        super(in);
        id = in.readString();
        categoryName = in.readString();
        budgetName = in.readString();
        budgetIcon = in.readString();
        spendingLimit = in.readParcelable(Amount.class.getClassLoader());
        int tmpFrequency = in.readInt();
        // Undoes the -1 null marker. Any other value indexes values(), so an out-of-range ordinal
        // throws instead of yielding null.
        frequency = tmpFrequency == -1 ? null : Frequency.values()[tmpFrequency];
        spent = in.readParcelable(Amount.class.getClassLoader());
        // Number has no typed Parcel method, so it travels as a Serializable. The cast holds
        // because only a Number is ever written here. A null written is read back as null.
        spentPercentage = (Number) in.readSerializable();
        available = in.readParcelable(Amount.class.getClassLoader());
        period = in.readParcelable(Period.class.getClassLoader());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BudgetItem)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BudgetItem that = (BudgetItem) obj;
        // Null-safe comparison of all ten own fields, with frequency compared by identity. Keep
        // this list in step with hashCode.
        return !(!Objects.equals(getId(), that.getId())
                || !Objects.equals(getCategoryName(), that.getCategoryName())
                || !Objects.equals(getBudgetName(), that.getBudgetName())
                || !Objects.equals(getBudgetIcon(), that.getBudgetIcon())
                || !Objects.equals(getSpendingLimit(), that.getSpendingLimit())
                || getFrequency() != that.getFrequency()
                || !Objects.equals(getSpent(), that.getSpent())
                || !Objects.equals(getSpentPercentage(), that.getSpentPercentage())
                || !Objects.equals(getAvailable(), that.getAvailable())
                || !Objects.equals(getPeriod(), that.getPeriod()));
    }

    /**
     * Returns the available money.
     *
     * @return The available money.
     */
    public Amount getAvailable() {
        return available;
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
     * Returns the ID.
     *
     * @return The ID.
     */
    public String getId() {
        return id;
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

    /**
     * Returns the spent money.
     *
     * @return The spent money.
     */
    public Amount getSpent() {
        return spent;
    }

    /**
     * Returns the percent spent.
     *
     * @return The percent spent.
     */
    public Number getSpentPercentage() {
        return spentPercentage;
    }

    @Override
    public int hashCode() {
        // Same fields as equals. These include the mutable spent, spentPercentage and available
        // values.
        return Objects.hash(super.hashCode(), getId(), getCategoryName(), getBudgetName(), getBudgetIcon(),
                getSpendingLimit(), getFrequency(), getSpent(), getSpentPercentage(), getAvailable(), getPeriod());
    }

    /**
     * Sets the available money.
     *
     * @param available The available money.
     */
    public void setAvailable(Amount available) {
        this.available = available;
    }

    /**
     * Sets the budget icon.
     *
     * @param budgetIcon The budget icon.
     */
    public void setBudgetIcon(String budgetIcon) {
        this.budgetIcon = budgetIcon;
    }

    /**
     * Sets the spent money.
     *
     * @param spent The spent money.
     */
    public void setSpent(Amount spent) {
        // spent, available and spentPercentage feed equals and hashCode. Changing them while the
        // item sits in a hash-based set or map leaves it under a stale hash.
        this.spent = spent;
    }

    /**
     * Sets the percent spent.
     *
     * @param spentPercentage The percent spent.
     */
    public void setSpentPercentage(Number spentPercentage) {
        this.spentPercentage = spentPercentage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match BudgetItem(Parcel) order field for field.
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(categoryName);
        dest.writeString(budgetName);
        dest.writeString(budgetIcon);
        dest.writeParcelable(spendingLimit, flags);
        // -1 marks a null frequency. Otherwise the 0-based ordinal is written, for example ONCE is
        // written as 1.
        dest.writeInt(frequency == null ? -1 : frequency.ordinal());
        dest.writeParcelable(spent, flags);
        // Written as a Serializable, so the concrete Number subclass is kept through the round
        // trip.
        dest.writeSerializable(spentPercentage);
        dest.writeParcelable(available, flags);
        dest.writeParcelable(period, flags);
    }
}

/*
 * Binds one budget row: the category icon and name, the spent and limit amounts, a left amount
 * that counts from the limit down to the available sum, a progress circle, and colors chosen by
 * the spent percentage. The constructor reads the animation length and attaches a debounced click
 * listener. That listener forwards budgetDto, which bind sets first. Both animators are kept in
 * fields and cancelled on the next bind, so a recycled row stops the animation it started for the
 * previous budget.
 */
package com.galdalor.model.view.widget.budgets;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.LargeNumberFormatter;
import com.galdalor.model.view.custom.BudgetProgressCircle;
import com.galdalor.model.view.util.TransactionCategoryUtil;

import java.math.BigDecimal;

public final class BudgetViewHolder extends RecyclerView.ViewHolder {

    /**
     * May be absent from the inflated layout, so bind checks these two views before using them.
     */
    @Nullable
    private final ImageView categoryIconView;
    @Nullable
    private final TextView categoryNameView;
    private final TextView budgetLeftAmountView;
    private final TextView budgetLeftLabelView;
    private final TextView budgetSpentAmountView;
    private final TextView budgetSpentLabelView;
    private final TextView budgetLimitAmountView;
    private final BudgetProgressCircle progressCircleView;

    /**
     * Read once from an integer resource and used by both animators.
     */
    private final int animationDuration;

    /**
     * Kept so the next bind can cancel a run that is still going.
     */
    @Nullable
    private ValueAnimator leftAmountAnimator;
    @Nullable
    private ObjectAnimator progressCircleAnimator;

    /**
     * A spent percentage at or above this value switches to the overspend colors and label.
     */
    private static final int OVERSPEND_LIMIT = 100;
    /**
     * Set by bind and read by the click listener, so a click before the first bind passes null.
     */
    BudgetItem budgetDto;

    public BudgetViewHolder(@NonNull final View itemView, @Nullable final BudgetsListAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        animationDuration = itemView.getContext().getResources().getInteger(R.integer.budgets_widget_view_list_item_animation_duration);

        categoryIconView = itemView.findViewById(R.id.categoryIconView);
        categoryNameView = itemView.findViewById(R.id.categoryNameView);

        budgetLeftAmountView = itemView.findViewById(R.id.budgetLeftAmountView);
        budgetLeftLabelView = itemView.findViewById(R.id.budgetLeftLabelView);

        budgetSpentAmountView = itemView.findViewById(R.id.budgetSpentAmountView);
        budgetSpentLabelView = itemView.findViewById(R.id.budgetSpentLabelView);
        budgetLimitAmountView = itemView.findViewById(R.id.budgetLimitAmountView);

        progressCircleView = itemView.findViewById(R.id.progressCircleView);

        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // A null listener, allowed by the constructor, makes clicks do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(budgetDto);
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    public void bind(@NonNull BudgetItem budget, @ColorInt int thresholdColor) {
        this.budgetDto = budget;

        // The adapter's threshold color becomes the circle's normal color.
        progressCircleView.setNormalColor(thresholdColor);

        if (categoryIconView != null) {
            categoryIconView.setImageResource(getIconResourceByCategory(budget));
        }
        if (categoryNameView != null) {
            String budgetTitle = TransactionCategoryUtil.getCategory(budget.getCategoryName()).getTitle(categoryNameView.getContext());
            categoryNameView.setText(budgetTitle);
        }
        budgetSpentAmountView.setText(formatAmount(budget.getSpent()));

        budgetLimitAmountView.setText(formatAmountForLimitAmount(budget.getSpendingLimit()));

        updateLeftAmount(budget.getSpendingLimit(), budget.getAvailable());
        // intValue truncates, so 99.9 becomes 99 and the row keeps its normal colors.
        int spentPercentageAmount = budget.getSpentPercentage().intValue();

        updateTextColors(spentPercentageAmount);

        // The circle shows what is left: 30% spent gives 70, and 120% spent gives -20, which is
        // passed on as is.
        updateProgressCircleProgress(100 - spentPercentageAmount);
    }

    private String formatAmount(Amount amount) {
        LargeNumberFormatter.formatNumber(AppConstants.getLocale(), amount.getAmount());
        String currencySymbol = CurrencyConverter.getCurrencySymbol(amount.getCurrencyCode());
        // The text comes from the amount as a double, plus the symbol for its currency code.
        return CurrencyUtil.formatAmount(amount.getAmount().doubleValue(), currencySymbol);
    }


    private String formatAmountForCircle(Amount amount) {
        LargeNumberFormatter.formatNumber(AppConstants.getLocale(), amount.getAmount());
        String currencySymbol = CurrencyConverter.getCurrencySymbol(amount.getCurrencyCode());
        return CurrencyUtil.formatAmount(amount.getAmount().doubleValue(), currencySymbol);
    }

    private String formatAmountForLimitAmount(Amount amount) {
        // Amounts above ten thousand go through formatAmountForCircle, smaller ones through
        // formatAmount.
        if (LargeNumberFormatter.isGreaterThenTenThousand(amount.getAmount())) {
            return formatAmountForCircle(amount);
        }
        return formatAmount(amount);
    }


    private int getIconResourceByCategory(BudgetItem budget) {
        return TransactionCategoryUtil.getCategory(budget.getCategoryName()).getImageResId();
    }

    @SuppressWarnings("deprecation")
    private void updateLeftAmount(Amount leftCapacity, Amount available) {
        if (leftAmountAnimator != null) {
            leftAmountAnimator.cancel();
        }
        ValueAnimator animator;
        // Counts from the spending limit down to the available amount. For example, a limit of 500
        // and 200 available show 500 first and 200 at the end of animationDuration.
        animator = ValueAnimator.ofObject(new BigDecimalEvaluator(), leftCapacity.getAmount(), available.getAmount());
        animator.setDuration(animationDuration);
        // Each frame reuses the available amount's currency code for the interpolated value.
        animator.addUpdateListener(animation1 -> applyLeftAmount(available, animation1));
        animator.start();
        leftAmountAnimator = animator;
    }

    private void applyLeftAmount(Amount available, ValueAnimator animation1) {
        // The cast holds because BigDecimalEvaluator produces every animated value.
        Amount amount = new Amount((BigDecimal) animation1.getAnimatedValue(), available.getCurrencyCode());
        budgetLeftAmountView.setText(formatAmount(amount));
    }

    @SuppressWarnings("deprecation")
    private void updateProgressCircleProgress(int percentage) {
        if (progressCircleAnimator != null) {
            progressCircleAnimator.cancel();
        }
        // The colors are set for the final percentage before the animation starts. ObjectAnimator
        // then needs a setProgressPercentage(int) setter on the view, and it moves the value from
        // 100 down to the target.
        progressCircleView.setProgressAndPathColorsForPercentage(percentage);
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressCircleView, "progressPercentage", 100, percentage);
        progressAnimator.setDuration(animationDuration);
        progressAnimator.start();
        progressCircleAnimator = progressAnimator;
    }

    @SuppressWarnings("deprecation")
    private void updateTextColors(int percentage) {
        int normalAmountTextColor;
        int normalLabelTextColor;
        // At exactly 100 the row already uses the overspend colors and label.
        if (percentage >= OVERSPEND_LIMIT) {
            normalLabelTextColor = itemView.getContext().getResources().getColor(R.color.budgets_label_overspend);
            normalAmountTextColor = itemView.getContext().getResources().getColor(R.color.budgets_amount_overspend);
            budgetLeftLabelView.setText(itemView.getContext().getResources().getString(R.string.budgets_percentage_label_over));
        } else {
            normalLabelTextColor = itemView.getContext().getResources().getColor(R.color.budgets_label_normal);
            normalAmountTextColor = itemView.getContext().getResources().getColor(R.color.budgets_amount_normal);
            budgetLeftLabelView.setText(itemView.getContext().getResources().getString(R.string.budgets_percentage_label));
        }
        // The same amount and label colors are applied to both the spent pair and the left pair.
        budgetSpentAmountView.setTextColor(normalAmountTextColor);
        budgetSpentLabelView.setTextColor(normalLabelTextColor);
        budgetLeftAmountView.setTextColor(normalAmountTextColor);
        budgetLeftLabelView.setTextColor(normalLabelTextColor);
    }

    public static final class BigDecimalEvaluator implements TypeEvaluator<BigDecimal> {
        /**
         * This function returns the result of linearly interpolating the start and end BigDecimal values, with
         * <code>fraction</code> representing the proportion between the start and end values. The
         * calculation is a simple parametric calculation: <code>result = x0 + t * (x1 - x0)</code>,
         * where <code>x0</code> is <code>startValue</code>, <code>x1</code> is <code>endValue</code>,
         * and <code>t</code> is <code>fraction</code>.
         *
         * @param fraction   The fraction from the starting to the ending values
         * @param startValue The start BigDecimal value
         * @param endValue   The end BigDecimal value
         * @return A linear interpolation between the start and end values, given the
         * <code>fraction</code> parameter.
         */
        @Override
        public BigDecimal evaluate(float fraction, BigDecimal startValue, BigDecimal endValue) {
            // With a start of 500, an end of 200 and a fraction of 0.5, the difference is -300,
            // times 0.5 gives -150.0, and adding 500 gives 350.0. The float is widened to double
            // before valueOf, so fractions such as 0.1f bring many decimal places into the result.
            BigDecimal diff = endValue.subtract(startValue);
            BigDecimal result = diff.multiply(BigDecimal.valueOf(fraction));
            result = result.add(startValue);
            return result;
        }
    }
}

/*
 * Binds one premium entry row: the payment date, the fund name, and the amount formatted as
 * currency for the app locale. The amount always uses the positive-amount colour, and a fixed
 * placeholder icon replaces the category icon. The click listener is set once in the constructor
 * and reads the premiumItem field, so a click reports whichever premium was bound last.
 */
package com.galdalor.model.view.widget.insurancepremiums.list.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.insurances.model.Premium;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.util.ImageViewUtil;

import java.math.BigDecimal;
import java.util.Date;

public final class PremiumViewHolder extends BasePremiumsViewHolder {
    private final TextView textTitle;
    private final TextView textAmount;
    private final SolidCircleBackgroundImageView categoryIconView;
    private final TextView transactionDate;
    private final FrameLayout frmEmptyCategory;
    private final ImageView ivEmptyCategoryBg;
    private final ImageView ivEmptyCategoryArrow;

    /**
     * Set on each bind and read by the click listener; it stays null until the first bind.
     */
    Premium premiumItem;

    @Override
    public void bind(@NonNull Object o) {
        bind((PremiumAdapterItem) o);
    }

    public void bind(@NonNull PremiumAdapterItem premiumAdapterItem) {
        this.premiumItem = premiumAdapterItem.getPremiumItem();

        // Every row shows the same placeholder frame with a green background and an arrow, and
        // hides the category icon; this is redone on each bind because holders are reused for
        // other rows.
        frmEmptyCategory.setVisibility(View.VISIBLE);
        categoryIconView.setVisibility(View.GONE);
        ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryBg, R.drawable.rounded_light_green);
        ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryArrow, R.drawable.ic_arrow_right);

        transactionDate.setText(getDateFromPremium());
        textTitle.setText(premiumItem.getFundName());
        final Resources resources = textAmount.getContext().getResources();
        // Turns the amount into a BigDecimal through doubleValue, pairs it with the premium's
        // currency, then formats both for the locale from AppConstants.
        String descriptionText = CurrencyConverter
                .getFormattedCurrencyString(
                        new Amount(BigDecimal.valueOf(premiumItem.getAmount().doubleValue()), premiumItem.getCurrency()),
                        AppConstants.getLocale());
        textAmount.setText(descriptionText);
        // The colour is the same for every premium, whatever the amount's sign.
        textAmount.setTextColor(resources.getColor(R.color.transaction_amount_positive));
    }


    public PremiumViewHolder(View view, final PremiumListAdapter.ItemClickListener itemClickListener) {
        super(view);
        this.textTitle = (TextView) view.findViewById(R.id.title);
        this.textAmount = (TextView) view.findViewById(R.id.textAmount);
        categoryIconView = view.findViewById(R.id.categoryIconView);
        transactionDate = view.findViewById(R.id.transactionDate);
        this.frmEmptyCategory = view.findViewById(R.id.frmEmptyCategory);
        this.ivEmptyCategoryBg = view.findViewById(R.id.ivEmptyCategoryBg);
        this.ivEmptyCategoryArrow = view.findViewById(R.id.ivEmptyCategoryArrow);
        // A null listener, as passed when the adapter turns clicks off, makes taps do nothing.
        view.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(premiumItem);
                }
            }
        });
    }

    /**
     * Returns an empty string when the payment date is empty or fromDateOnlyFormat returns null;
     * otherwise returns the short display form.
     */
    private String getDateFromPremium() {
        if (!TextUtils.isEmpty(premiumItem.getPaymentDate())) {
            Date formattedServerDate = DateTimeFormatter.fromDateOnlyFormat(premiumItem.getPaymentDate());
            if (formattedServerDate != null) {
                return DateDisplayFormatUtil.toShortDateFormat(formattedServerDate);
            }
        }
        return "";
    }
}

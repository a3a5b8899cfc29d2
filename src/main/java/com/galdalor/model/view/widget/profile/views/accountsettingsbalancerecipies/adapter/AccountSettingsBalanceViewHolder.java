/*
 * Binds one account row. The title is the arrangement name, and the subtitle is built from the
 * account's balance notification recipes: below and above thresholds with formatted amounts, a
 * periodical setting, or not-set markers. RecyclerView reuses holders, so the item, listener and
 * context fields are overwritten on every bind, and click handling follows them.
 */
package com.galdalor.model.view.widget.profile.views.accountsettingsbalancerecipies.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.ActionRecipe;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.view.widget.profile.util.NotificationSettingId;
import com.galdalor.model.view.widget.profile.util.UtilPeriodBalance;

import java.math.BigDecimal;

public final class AccountSettingsBalanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView tvFilterTitle;
    private final TextView tvFilterSubtitle;
    private ProductSummarySetting productSummarySetting;
    private AccountSettingsBalanceListAdapter.OnIconClickListener onIconClickListener;
    private Context context;

    public AccountSettingsBalanceViewHolder(View itemView) {
        super(itemView);
        tvFilterTitle = itemView.findViewById(R.id.tvFilterTitle);
        tvFilterSubtitle = itemView.findViewById(R.id.tvFilterSubtitle);
        itemView.setOnClickListener(this);
    }


    /**
     * Builds the text in one pass over the recipes, joining parts with ", ", then adds the missing
     * half of a lone below or above entry. Example: [above 200] gives "<above> 200" in the loop,
     * then "<below> <not set>, <above> 200" after it; [below 50, above 200] gives "<below> 50,
     * <above> 200" with nothing added. An empty recipe list gives only the not-set text.
     */
    private String getSubtitleText(){
        String subTitle = "";

        if(productSummarySetting.getActionRecipes().size() == 0){
            subTitle = context.getString(R.string.product_summary_settings_notifications_acc_not_set);
        } else {

            boolean hasBelowBalance = false;
            boolean hasAboveBalance = false;

            for(ActionRecipe actionRecipe : productSummarySetting.getActionRecipes()){

                if(actionRecipe.getSpecificationId().
                        equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_BELOW.getText())){

                    // The amount passes through double into BigDecimal, is always labelled EUR,
                    // and is then formatted for the app locale.
                    Amount amountBe = new Amount(BigDecimal.valueOf(actionRecipe.getAmount().doubleValue()), "EUR");
                    String amount = CurrencyConverter.getFormattedCurrencyString(
                            amountBe, AppConstants.getLocale());
                    if(!TextUtils.isEmpty(subTitle)){
                        subTitle = subTitle + ", ";
                    }
                    subTitle = subTitle + context.getString(R.string.product_summary_settings_notifications_acc_balance_below) + " " + amount;

                    hasBelowBalance = true;

                } else if(actionRecipe.getSpecificationId().
                        equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_ABOVE.getText())){

                    // Uses the same conversion and formatting as the below branch.
                    Amount amountBe = new Amount(BigDecimal.valueOf(actionRecipe.getAmount().doubleValue()), "EUR");
                    String amount = CurrencyConverter.getFormattedCurrencyString(
                            amountBe, AppConstants.getLocale());
                    if(!TextUtils.isEmpty(subTitle)){
                        subTitle = subTitle + ", ";
                    }
                    subTitle = subTitle + context.getString(R.string.product_summary_settings_notifications_acc_balance_above) + " " + amount;

                    hasAboveBalance = true;

                } else if(actionRecipe.getSpecificationId().
                        equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_PERIODICAL.getText())) {

                    // This replaces anything accumulated so far. It reads the current
                    // recipe's recurrence and active flag.
                    subTitle = UtilPeriodBalance.selectPeriod(context,
                            actionRecipe.getAdditions().getEventRecurrence(),
                            actionRecipe.getActive());

                } else {
                    // This is appended after a ", " separator when text precedes it.
                    if(!TextUtils.isEmpty(subTitle)){
                        subTitle = subTitle + ", ";
                    }
                    subTitle = subTitle + context.getString(R.string.product_summary_settings_notifications_acc_not_set);
                }
            }

            // Show the missing counterpart of a below/above pair as "not set"
            if (hasBelowBalance && !hasAboveBalance) {
                subTitle = subTitle + ", " + context.getString(R.string.product_summary_settings_notifications_acc_balance_above) + " " +
                        context.getString(R.string.product_summary_settings_notifications_acc_not_set);
            } else if (!hasBelowBalance && hasAboveBalance) {
                // Prepended rather than appended, so the missing below part comes first, just as
                // an appended above part comes last in the below-only case.
                subTitle = context.getString(R.string.product_summary_settings_notifications_acc_balance_below) + " " +
                        context.getString(R.string.product_summary_settings_notifications_acc_not_set) + ", " + subTitle;
            }
        }

        return subTitle;
    }

    public void bind(ProductSummarySetting productSummarySetting,
                     AccountSettingsBalanceListAdapter.OnIconClickListener onIconClickListener, Context context) {

        // All three fields must be set before getSubtitleText runs, since it reads the item and
        // the context from them.
        this.context = context;
        this.productSummarySetting = productSummarySetting;
        this.onIconClickListener = onIconClickListener;

        tvFilterTitle.setText(productSummarySetting.getArrangementName());
        tvFilterSubtitle.setText(getSubtitleText());
    }

    @Override
    public void onClick(View view) {
        // Reports the item from the most recent bind, because this listener was attached to
        // itemView once in the constructor.
        onIconClickListener.onItemClicked(productSummarySetting);
    }
}

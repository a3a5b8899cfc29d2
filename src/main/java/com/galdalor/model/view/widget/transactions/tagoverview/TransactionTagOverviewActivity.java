/*
 * Shows a transactions screen headed by a selected tag and an amount. On creation it parses a
 * JSON-encoded FilterQueryItem from the launch intent. If the filter has at least one tag, it
 * shows the first tag as "#tag" in the header. While the screen is resumed, a broadcast receiver
 * takes amount events and writes the formatted amount into the header. The receiver is registered
 * in onPostResume and removed in onStop.
 */
package com.galdalor.model.view.widget.transactions.tagoverview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.google.gson.Gson;

public class TransactionTagOverviewActivity extends GenericActivity {

    /**
     * Intent extra key; onCreate reads its value as FilterQueryItem JSON.
     */
    public static final String PRODUCT_OBJ = "product_object";
    /**
     * One receiver instance is created up front, so the same object can be registered and later
     * unregistered.
     */
    private final TagOverViewAmountReceiver tagOverViewAmountReceiver = new TagOverViewAmountReceiver();
    private TextView tvProductAmount;

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvProductNumber = findViewById(R.id.tvProductNumber);
        tvProductAmount = findViewById(R.id.tvProductAmount);

        Intent intent = getIntent();
        FilterQueryItem filterQueryItem = new Gson().fromJson(intent.getStringExtra(PRODUCT_OBJ), FilterQueryItem.class);
        // Only the first tag is used. A null or empty tag list gives an empty name, which leaves
        // the tag view as the layout defines it.
        String tagName = (filterQueryItem.getFilteredTags() != null && !filterQueryItem.getFilteredTags().isEmpty()) ?
                filterQueryItem.getFilteredTags().get(0) : "";

        if (!TextUtils.isEmpty(tagName)) {
            tvProductNumber.setText("#" + tagName);
            tvProductNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Registration happens on each resume and is undone in onStop, so amounts arrive only
        // between those calls. tvProductAmount is already bound in onCreate by then.
        Backbase.getInstance().registerObserver("bb.action.transaction.tag.overview.amount", tagOverViewAmountReceiver);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.transactions_tag_overview_header));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    @Override
    public void onStop() {
        Backbase.getInstance().unregisterObserver(tagOverViewAmountReceiver);
        super.onStop();
    }

    public final class TagOverViewAmountReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload amount is converted to a double and formatted with its own currency
            // code, then the hidden amount view is made visible.
            Amount transactionAmount = EventHelper.getEventPayload(intent, Amount.class);
            double amount = transactionAmount.getAmount().doubleValue();
            String currencyCode = transactionAmount.getCurrencyCode();
            tvProductAmount.setText(CurrencyUtil.formatAmount(amount, currencyCode));
            tvProductAmount.setVisibility(View.VISIBLE);
        }
    }
}

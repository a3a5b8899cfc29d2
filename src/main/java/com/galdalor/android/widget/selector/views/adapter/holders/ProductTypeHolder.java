/*
 * Shows a product row with name, account number, balance and available balance, and reports taps
 * to the adapter callback. init runs on every bind and fills the texts. It formats each amount
 * with the currency code when there is one, hides an amount that is null, and then dims excluded
 * rows with a scrim. onClick reads the recipient and callback stored by the latest init.
 */
package com.galdalor.android.widget.selector.views.adapter.holders;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.widget.selector.R;
import com.galdalor.android.widget.selector.views.adapter.BaseAdapter.Callback;
import com.galdalor.android.widget.selector.views.utils.currency.FormattingUtils;

import java.util.List;

public final class ProductTypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView accountName;
    private final TextView accountNumber;
    private final TextView balance;
    private final TextView availableBalance;
    View frontScrim;
    private final View rootView;
    private RecipientModel recipientModel;
    private Callback callback;

    /**
     * No click listener is set here; init attaches one only to rows that are not excluded.
     */
    public ProductTypeHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        accountName = (TextView) itemView.findViewById(R.id.account_name);
        accountNumber = (TextView) itemView.findViewById(R.id.account_ibin);
        balance = (TextView) itemView.findViewById(R.id.account_balance);
        availableBalance = (TextView) itemView.findViewById(R.id.account_available_balance);
        this.frontScrim = itemView.findViewById(R.id.foregroundScrim);
    }

    private boolean isIdExcluded(String excludedId, List<String> productIds) {
        return productIds != null && productIds.contains(excludedId);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Init holder.
     *
     * @param producsModel the product
     * @param callback the BaseSelectorCallback
     */
    public void init(RecipientModel producsModel, final Callback callback) {
        this.recipientModel = producsModel;
        this.callback = callback;
        accountNumber.setText(producsModel.getAccountNumber());
        accountName.setText(producsModel.getAccountName());
        // Each amount has three cases: with a currency the value goes through FormattingUtils with
        // the currency code, without one the raw value is shown, and a null value hides the view.
        if (producsModel.getBalance() != null && producsModel.getCurrency() != null) {
            balance.setVisibility(View.VISIBLE);
            balance.setText(FormattingUtils.getFormattedAmount(balance.getContext(),
                    producsModel.getBalance(), null, producsModel.getCurrency().getCurrencyCode()));
        } else if (producsModel.getBalance() != null) {
            balance.setVisibility(View.VISIBLE);
            balance.setText(producsModel.getBalance());
        } else {
            // GONE is set explicitly because a recycled holder may still show the previous row's
            // amount.
            balance.setVisibility(View.GONE);
        }

        if (producsModel.getAvailableBalance() != null && producsModel.getCurrency() != null) {
            availableBalance.setVisibility(View.VISIBLE);
            // String.format inserts the formatted amount into the available-balance string
            // resource, so that resource needs a matching placeholder.
            availableBalance.setText(String.format(availableBalance.getContext().getResources()
                    .getString(R.string.product_selector_widget_available_balance), FormattingUtils.getFormattedAmount
                    (availableBalance.getContext(), producsModel.getAvailableBalance(), null, producsModel.getCurrency()
                            .getCurrencyCode())));
        } else if (producsModel.getAvailableBalance() != null) {
            // Without a currency the raw amount is shown, as for the balance above
            availableBalance.setVisibility(View.VISIBLE);
            availableBalance.setText(String.format(availableBalance.getContext().getResources()
                    .getString(R.string.product_selector_widget_available_balance), producsModel.getAvailableBalance()));
        } else {
            availableBalance.setVisibility(View.GONE);
        }

        // Excluded rows get the scrim and lose both their listener and their clickability; in the
        // else branch setOnClickListener also makes the view clickable again for a reused row.
        if (callback != null && callback.isIdExcluded(producsModel.getId())) {
            frontScrim.setVisibility(View.VISIBLE);
            rootView.setOnClickListener(null);
            rootView.setClickable(false);
            // Requires the scrim's parent to be a RelativeLayout, or the cast fails.
            final RelativeLayout parent = (RelativeLayout) frontScrim.getParent();
            parent
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            parent
                                    .getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frontScrim.getLayoutParams();
                            params.width = parent.getWidth();
                            params.height = parent.getHeight();
                            frontScrim.setLayoutParams(params);
                        }
                    });
        } else {
            frontScrim.setVisibility(View.GONE);
            rootView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when no callback was supplied.
        if (callback != null) {
            callback.onItemSelected(recipientModel);
        }
    }
}

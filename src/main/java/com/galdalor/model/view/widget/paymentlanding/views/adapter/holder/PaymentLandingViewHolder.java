/*
 * View holder for one payment landing row: it finds the title, subtitle and icon views once, then
 * bind copies an item into them and, for the horizontal type, sets the row width from the screen
 * width. The click listener is installed once in the constructor and reads the item and listener
 * fields at click time, so a recycled holder reports the item it was last bound to.
 */
package com.galdalor.model.view.widget.paymentlanding.views.adapter.holder;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.paymentlanding.PaymentLandingItem;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.widget.paymentlanding.views.adapter.OnSelectedPaymentLandingAdapterItem;
import com.galdalor.model.view.widget.paymentlanding.views.adapter.PaymentLandingSelectionListAdapter;

public final class PaymentLandingViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final ImageView ivIcon;
    PaymentLandingItem item;
    OnSelectedPaymentLandingAdapterItem onClickListener;

    public PaymentLandingViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        ivIcon = itemView.findViewById(R.id.ivIcon);

        // A null listener, as set when the adapter is not clickable, makes taps do nothing.
        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSelectedPaymentLandingAdapterItem(item);
                }
            }
        });
    }

    private int convertDpsToPixels(int dps, DisplayMetrics displayMetrics) {
        // The result is truncated to int; 32 dp at density 3.0 gives 96 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, displayMetrics);
    }

    public void bind(PaymentLandingItem item, OnSelectedPaymentLandingAdapterItem onClickListener,
                     DisplayMetrics displayMetrics, int type, boolean isLastLandingPage) {
        this.onClickListener = onClickListener;
        this.item = item;
        // Example: a 1080 px screen at density 3.0 leaves 1080 - 96 = 984 px; 984 / 7 = 140, so
        // the row is 280 px wide, or 984 / 6 = 164 and 328 px when the flag is set.
        if (type == PaymentLandingSelectionListAdapter.ADAPTER_HORIZONTAL) {
            LinearLayout lyMain = itemView.findViewById(R.id.llMain);
            ViewGroup.LayoutParams params = lyMain.getLayoutParams();
            int padding = convertDpsToPixels(32, displayMetrics);
            int screenWithoutPaddings = displayMetrics.widthPixels - padding;

            int landingAdapterWidth = screenWithoutPaddings / 7;

            if (isLastLandingPage) {
                landingAdapterWidth = screenWithoutPaddings / 6;
            }
            params.width = 2 * landingAdapterWidth;
            lyMain.setLayoutParams(params);
        }
        // Each view is null-checked because a layout lacking that id leaves the field null.
        if (tvTitle != null) {
            tvTitle.setText(item.getTitle());
        }
        if (tvSubtitle != null) {
            tvSubtitle.setText(item.getSubtitle());
        }
        if (ivIcon != null) {
            ivIcon.setImageResource(item.getDrawableId());
        }
    }

    public View getItemView() {
        return itemView;
    }
}

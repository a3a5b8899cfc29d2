/*
 * RecyclerView adapter that shows payment landing items either as cards or as plain rows, chosen
 * once by the type given to the constructor. Items arrive through setAdapterItems, and each bind
 * hands the item, the click listener, the screen metrics and the type to PaymentLandingViewHolder,
 * which sizes and fills the row. The screen metrics are captured whenever a holder is created and
 * reused by every later bind. Clickability only matters when setOnClickListener runs, so
 * setClickable must be called first to have any effect.
 */
package com.galdalor.model.view.widget.paymentlanding.views.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.paymentlanding.PaymentLandingItem;
import com.galdalor.model.view.widget.paymentlanding.views.adapter.holder.PaymentLandingViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class PaymentLandingSelectionListAdapter extends RecyclerView.Adapter<PaymentLandingViewHolder> {
    public static final int ADAPTER_VERTICAL = 0;
    public static final int ADAPTER_HORIZONTAL = 1;
    /**
     * Fixed per adapter; it picks the inflated layout and, in the holder, whether the row width is
     * computed.
     */
    private final int type;
    private final boolean isLandingPage;
    /**
     * Starts empty so getItemCount is 0 before any items arrive.
     */
    private List<PaymentLandingItem> adapterItems = new ArrayList<>();
    private OnSelectedPaymentLandingAdapterItem onClickListener;
    private DisplayMetrics displayMetrics;
    private boolean isClickable = true;

    @NonNull
    @Override
    public PaymentLandingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutByType(type), parent, false);
        displayMetrics = new DisplayMetrics();
        ((Activity) parent.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return new PaymentLandingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentLandingViewHolder holder, int position) {

        holder.bind(adapterItems.get(position), onClickListener, displayMetrics, type, isLandingPage);
    }

    public PaymentLandingSelectionListAdapter(int type, boolean isLandingPage) {
        this.type = type;
        this.isLandingPage = isLandingPage;
    }

    /**
     * ADAPTER_VERTICAL gets the card layout; ADAPTER_HORIZONTAL and any unknown value fall back to
     * the plain item layout.
     */
    private int getLayoutByType(int type) {
        int layout;
        switch (type) {
            case ADAPTER_HORIZONTAL:
                layout = R.layout.payment_landing_adapter_item;
                break;
            case ADAPTER_VERTICAL:
                layout = R.layout.payment_landing_adapter_item_card;
                break;
            default:
                layout = R.layout.payment_landing_adapter_item;
        }
        return layout;
    }

    @Override
    public int getItemCount() {
        return adapterItems != null ? adapterItems.size() : 0;
    }

    /**
     * Setter, which initialize adapter items and notify this adapter that new items were set.
     *
     * @param adapterItems the items to show.
     */
    public void setAdapterItems(List<PaymentLandingItem> adapterItems) {
        // A null list is ignored and the previous items stay shown; a non-null list is kept as
        // given, not copied.
        if (adapterItems != null) {
            this.adapterItems = adapterItems;
            notifyDataSetChanged();
        }
    }

    /**
     * Set this adapter elements clickable or not.
     *
     * @param clickable true is elements should be clickable.
     */
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    /**
     * Setter, which initialize the listener for listening to any selected item in this list.
     *
     * @param onClickListener the listener.
     */
    public void setOnClickListener(OnSelectedPaymentLandingAdapterItem onClickListener) {
        // Reads isClickable now: if it is false the listener is dropped, and making the adapter
        // clickable later does not bring it back.
        if (isClickable) {
            this.onClickListener = onClickListener;
        } else {
            this.onClickListener = null;
        }
    }
}

/*
 * Shows exchange items as rows with a currency image, unit and code, buy and sell rates and
 * country, fed through the constructor or setData. Rows fade in with a stagger the first time each
 * position is bound, until the list scrolls; the scrolled flag is set by the listener from
 * getOnScrollListener, so it stops animations only if the caller attaches that listener to the
 * RecyclerView.
 */
package com.galdalor.model.view.widget.exchange.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.exchange.model.ExchangeItem;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.view.animation.ShowFadeInUpAnimator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ExchangeRatesRecyclerViewAdapter extends RecyclerView.Adapter<ExchangeRatesRecyclerViewAdapter.ExchangeRatesViewHolder> {

    private List<ExchangeItem> exchangeItems;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;
    /**
     * Set on the first scroll and never cleared, not even by setData.
     */
    private boolean scrolled;
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolled = true;
        }
    };

    public ExchangeRatesRecyclerViewAdapter(List<ExchangeItem> exchangeItems) {
        this.exchangeItems = exchangeItems;
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty, so no row is bound while it is null.
        return exchangeItems != null ? exchangeItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ExchangeRatesViewHolder holder, int position) {
        holder.bind(exchangeItems.get(position));
        if (!scrolled) {
            if (position > lastPosition) {
                View itemView = holder.itemView;
                // The delay grows by 50 per position with 300 as the duration, so position 3 waits
                // 150. Rows bound again at or below lastPosition, as when scrolled back, skip the
                // animation.
                ShowFadeInUpAnimator.animate(itemView, (long) 50 * position, 300L, itemView.getContext());
                lastPosition = position;
            }
        }
    }

    @NonNull
    @Override
    public ExchangeRatesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_rate_list_item, parent, false);
        return new ExchangeRatesViewHolder(view);
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setData(List<ExchangeItem> exchangeItems) {
        this.exchangeItems = exchangeItems;
        // Replaces the whole list and redraws every row; lastPosition is kept, so only positions
        // beyond it animate afterwards.
        notifyDataSetChanged();
    }

    public final static class ExchangeRatesViewHolder extends RecyclerView.ViewHolder {
        CircleImageView currencyImage;
        TextView textCurrency,
                textCurrencyBid,
                textCurrencyAsk,
                textCurrencyCountry;

        public ExchangeRatesViewHolder(View itemView) {
            super(itemView);
            currencyImage = itemView.findViewById(R.id.image);
            textCurrency = itemView.findViewById(R.id.textCurrency);
            textCurrencyBid = itemView.findViewById(R.id.textCurrencyBid);
            textCurrencyAsk = itemView.findViewById(R.id.textCurrencyAsk);
            textCurrencyCountry = itemView.findViewById(R.id.textCurrencyCountry);
        }

        public void bind(ExchangeItem exchangeItem) {
            Context context = itemView.getContext();
            // Looks up a drawable named "ic_" plus the lowercased code, so code "EUR" resolves to
            // ic_eur; getIdentifier returns 0 when no such drawable exists.
            int imageId = context.getResources().getIdentifier("ic_" + exchangeItem.getCode().toLowerCase(), "drawable", context.getPackageName());

            currencyImage.setImageResource(imageId);
            // Unit measure then code, for example unit 100 and code JPY give "100 JPY".
            textCurrency.setText(String.format("%s %s", exchangeItem.getUnitMeasure(), exchangeItem.getCode()));
            // Bid shows the buy rate and ask the sell rate; BigDecimal.valueOf goes through the
            // double's string form, so a rate of 1.1 stays 1.1 instead of its long binary
            // expansion.
            textCurrencyBid.setText(CurrencyConverter.getFormattedCurrencyString(
                    new Amount(BigDecimal.valueOf(exchangeItem.getBuyRate()),
                            exchangeItem.getCode()), 4,
                    AppConstants.getLocale()));
            textCurrencyAsk.setText(CurrencyConverter.getFormattedCurrencyString(
                    new Amount(BigDecimal.valueOf(exchangeItem.getSellRate()),
                            exchangeItem.getCode()), 4,
                    AppConstants.getLocale()));
            textCurrencyCountry.setText(exchangeItem.getCountry());
        }
    }
}

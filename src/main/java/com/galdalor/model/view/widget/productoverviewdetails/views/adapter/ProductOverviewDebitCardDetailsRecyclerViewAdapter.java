/*
 * Shows debit cards as list rows, one per DebitCardItem. Each row holds the formatted card number,
 * the holder's name, a background image chosen from the card type, and the expiry as month/year.
 * The adapter holds one list reference, which setData swaps before redrawing every row. The nested
 * view holder looks up its views once and fills them on each bind. A null list is shown as an
 * empty list rather than failing.
 */
package com.galdalor.model.view.widget.productoverviewdetails.views.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.productsummary.dto.DebitCardItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;

import java.text.ParseException;
import java.util.List;
import java.util.Objects;

public final class ProductOverviewDebitCardDetailsRecyclerViewAdapter extends RecyclerView.Adapter<ProductOverviewDebitCardDetailsRecyclerViewAdapter.DebitCardViewHolder> {

    /**
     * Tag under which expiry-date parse failures are logged.
     */
    static final String TAG = ProductOverviewDebitCardDetailsRecyclerViewAdapter.class.getSimpleName();

    /**
     * Held by reference and not copied, so the rows read the caller's list.
     */
    private List<DebitCardItem> debitCardItemList;

    public ProductOverviewDebitCardDetailsRecyclerViewAdapter(List<DebitCardItem> productOverviewDetailsItem) {
        this.debitCardItemList = productOverviewDetailsItem;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which happens when the details view passes null for an
        // account without debit cards.
        return debitCardItemList != null ? debitCardItemList.size() : 0;
    }

    @NonNull
    @Override
    public DebitCardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // With the parent given but not attached to, the layout_ attributes on the row's root are
        // applied when it is inflated.
        view = layoutInflater.inflate(R.layout.product_debit_card_details_recycler_row, viewGroup, false);

        return new DebitCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DebitCardViewHolder viewHolder, int i) {
        // Reached only with a non-null list, because a null list reports zero rows and no position
        // is ever bound.
        viewHolder.bind(debitCardItemList.get(i));
    }

    public void setData(List<DebitCardItem> list) {
        debitCardItemList = list;
        // Replaces the list reference and redraws all rows; no per-item change is computed.
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views at creation, so bind only sets text and images.
     */
    public static final class DebitCardViewHolder extends RecyclerView.ViewHolder {

        /**
         * The card last bound to this row.
         */
        DebitCardItem item;
        TextView textTitle;
        TextView textSubtitle;
        TextView textAccountHolderName;
        ImageView debitCardBcgImg;

        public DebitCardViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.textTitle);
            textSubtitle = itemView.findViewById(R.id.textSubtitle);
            textAccountHolderName = itemView.findViewById(R.id.textAccountHolderName);
            debitCardBcgImg = itemView.findViewById(R.id.debitCardBcgImg);
        }

        public void bind(DebitCardItem debitCardItemAdapterItem) {
            this.item = debitCardItemAdapterItem;
            // The card number goes through the IBAN formatter instead of being shown raw.
            textTitle.setText(AccountNumberFormatterUtil.formatIBAN(debitCardItemAdapterItem.getNumber()));
            textAccountHolderName.setText(debitCardItemAdapterItem.getCardholderName());

            // TextUtils.isEmpty is true for both null and "", so a card without a type gets the
            // default drawable in the outer else.
            if (!TextUtils.isEmpty(debitCardItemAdapterItem.getCardType())) {
                // Prefixes are tested in order and the first match wins, so an earlier entry takes
                // precedence over any later one that also prefixes the same type. A type that
                // matches no prefix falls to the same default drawable as a missing type. For
                // example, "MaestroGold-2" takes the "MaestroGold" branch, while "UnknownCard"
                // gets the default.
                if (debitCardItemAdapterItem.getCardType().startsWith("KarantaClassic")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_karanta_clasic);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("KarantaRevolving")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_karanta_revolving);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("NLB MasterCard klasi" + "\u010D" + "na kartica")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_credit_classic);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("NLB Zlata MasterCard kartica")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_credit_gold);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("NLB MasterCard posojilna kartica")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_credit_revolving);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("VisaClassic")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_classic);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("NLB Premium Visa")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_premium);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("MaestroClassic")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_maestro_debit_classic);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("MaestroGold")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_maestro_debit_gold);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("MaestroPrivate")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_maestro_debit_private);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("NLB Klasi" + "\u010D" + "ni ra" + "\u010D" + "un")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_debit_classic);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("NLB Platinasti ra" + "\u010D" + "un")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_debit_world_elite);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("NLB Premium ra" + "\u010D" + "un")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_debit_world);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("MCWorld") || debitCardItemAdapterItem.getCardType().startsWith("MCWorld-auth-")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.mastercard_debit_world_no_chip);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("MCElite") || debitCardItemAdapterItem.getCardType().startsWith("MCElite-auth-")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.mastercard_debit_world_elite_no_chip);

                } else if (debitCardItemAdapterItem.getCardType().startsWith("MCStandard") || debitCardItemAdapterItem.getCardType().startsWith("MCStandard-auth-")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.mastercard_debit_classic_no_chip);

                } else {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_classic);
                }
            } else {
                debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_classic);
            }

            // Starts empty, so a missing or unparsable expiry leaves the subtitle blank instead of
            // keeping the text from the card this recycled row showed before.
            String formattedDate = "";
            try {
                // The expiry is normalised and then read as yyyy-MM-dd, so "2027-03-31" becomes
                // "03/27". ParseException and NullPointerException are caught. requireNonNull makes a null expiry fail
                // here instead of inside the formatters.
                formattedDate = DateUtils.getDateInSpecificFormat(DateDisplayFormatUtil.toShortDateFormatWithDash(Objects.requireNonNull(debitCardItemAdapterItem.getExpiryDate())), "yyyy-MM-dd", "MM/yy");
            } catch (ParseException | NullPointerException e) {
                // The failure is only logged; the row is still shown, with an empty expiry.
                BBLogger.error(ProductOverviewDebitCardDetailsRecyclerViewAdapter.TAG, e);
            }
            textSubtitle.setText(formattedDate);
        }

    }

}

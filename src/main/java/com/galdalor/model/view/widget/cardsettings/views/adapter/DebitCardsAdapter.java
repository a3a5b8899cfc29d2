/*
 * Renders card items in a RecyclerView, one row per card. Each row shows the formatted card
 * number, the holder's name, a lock overlay, a background image chosen from the card type or id,
 * and an MM/yy expiry date. The adapter reads the list it was given by position. setData rewrites
 * that list in place and lets DiffUtil work out which rows changed. Each view holder looks up its
 * child views once when it is created and fills them in bind, which runs again whenever the row is
 * reused.
 */
package com.galdalor.model.view.widget.cardsettings.views.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.productsummary.dto.DebitCardItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.cardsettings.model.CustomCardItem;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class DebitCardsAdapter extends RecyclerView.Adapter<DebitCardsAdapter.DebitCardsViewHolder> {

    /**
     * Log tag passed to BBLogger when an expiry date cannot be formatted.
     */
    private static final String TAG = "DebitCardsAdapter";

    /**
     * Held by reference and rewritten in place by setData, so the caller's list must be mutable;
     * getItemCount treats a null list as empty.
     */
    private final List<CustomCardItem> debitCardItemList;

    public DebitCardsAdapter(List<CustomCardItem> debitCardItemList) {
        this.debitCardItemList = debitCardItemList;
    }

    @Override
    public int getItemCount() {
        return debitCardItemList != null ? debitCardItemList.size() : 0;
    }

    /**
     * Replaces the shown cards and animates only the differences. The diff must be computed first
     * because it reads the old contents, which the clear below discards. If the adapter's own list
     * is passed in, it ends up empty, because it is cleared before addAll copies from it.
     */
    public void setData(List<CustomCardItem> cards) {
        final DiffUtil.DiffResult result =
                DiffUtil.calculateDiff(new CardsDiffUtil(debitCardItemList, cards));
        debitCardItemList.clear();
        debitCardItemList.addAll(cards);
        // Runs after the list update so that the rebinding it triggers reads the new cards at each
        // position.
        result.dispatchUpdatesTo(this);
    }


    @NonNull
    @Override
    public DebitCardsViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                   final int i) {
        // Inflates the row without attaching it to the parent, because RecyclerView adds the row
        // to the parent itself.
        return new DebitCardsViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.product_debit_card_details_recycler_row, parent,
                        false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DebitCardsViewHolder viewHolder, final int i) {
        // RecyclerView only passes positions below getItemCount, so i indexes the current list
        // directly.
        viewHolder.bind(debitCardItemList.get(i));
    }

    public static final class DebitCardsViewHolder extends RecyclerView.ViewHolder {

        TextView textTitle;

        TextView textSubtitle;

        TextView textAccountHolderName;

        ImageView debitCardBcgImg;

        ViewGroup lockedCardLayout;

        /**
         * Last card bound to this holder; bind stores a CustomCardItem here, so that type must be
         * assignable to DebitCardItem.
         */
        DebitCardItem item;

        /**
         * Finds the child views once per holder, so each later bind only sets their contents.
         */
        public DebitCardsViewHolder(View v) {
            super(v);
            textTitle = v.findViewById(R.id.textTitle);
            textSubtitle = v.findViewById(R.id.textSubtitle);
            textAccountHolderName = v.findViewById(R.id.textAccountHolderName);
            debitCardBcgImg = v.findViewById(R.id.debitCardBcgImg);
            lockedCardLayout = v.findViewById(R.id.debit_card_lock_layout);
        }

        /**
         * Every child view is set on each call, because a reused holder still shows the values of
         * the card it displayed before.
         */
        public void bind(CustomCardItem item) {
            this.item = item;
            textTitle.setText(AccountNumberFormatterUtil.formatIBAN(item.getNumber()));
            textAccountHolderName.setText(item.getCardholderName());
            // GONE rather than INVISIBLE, so an unlocked card's row takes no space for the
            // overlay.
            lockedCardLayout.setVisibility(item.getLocked() ? View.VISIBLE : View.GONE);
            // When a card type is present, the tests run in order and the first matching prefix
            // wins, so text after a listed prefix does not change the image. Any other non-empty
            // type gets the default classic image. Only a null or empty type falls through to the
            // id checks below.
            if (!TextUtils.isEmpty(item.getCardType())) {
                if (item.getCardType().startsWith("KarantaClassic")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_karanta_clasic);
                } else if (item.getCardType().startsWith("KarantaRevolving")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_karanta_revolving);
                } else if (item.getCardType().startsWith("NLB MasterCard klasična kartica")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_credit_classic);
                } else if (item.getCardType().startsWith("NLB Zlata MasterCard kartica")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_credit_gold);
                } else if (item.getCardType().startsWith("NLB MasterCard posojilna kartica")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_credit_revolving);
                } else if (item.getCardType().startsWith("VisaClassic")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_classic);
                } else if (item.getCardType().startsWith("NLB Premium Visa")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_premium);
                } else if (item.getCardType().startsWith("MaestroClassic")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_maestro_debit_classic);
                } else if (item.getCardType().startsWith("MaestroGold")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_maestro_debit_gold);
                } else if (item.getCardType().startsWith("MaestroPrivate")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_maestro_debit_private);
                } else if (item.getCardType().startsWith("NLB Klasični račun")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_debit_classic);
                } else if (item.getCardType().startsWith("NLB Platinasti račun")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_debit_world_elite);
                } else if (item.getCardType().startsWith("NLB Premium račun")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_debit_world);

                } else if (item.getCardType().startsWith("MCWorld") || item.getCardType().startsWith("MCWorld-auth-")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.mastercard_debit_world_no_chip);
                } else if (item.getCardType().startsWith("MCElite") || item.getCardType().startsWith("MCElite-auth-")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.mastercard_debit_world_elite_no_chip);
                } else if (item.getCardType().startsWith("MCStandard") || item.getCardType().startsWith("MCStandard-auth-")) {
                    debitCardBcgImg.setBackgroundResource(R.drawable.mastercard_debit_classic_no_chip);
                } else {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_classic);
                }
            } else {
                // Ids are compared exactly, except the three branches that also accept a name
                // prefix. A null, empty or unmatched id uses the same default image as an unknown
                // type.
                if (!TextUtils.isEmpty(item.getId())) {
                    if (item.getId().equals("113")) {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_karanta_clasic);
                    } else if (item.getId().equals("114")) {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_karanta_revolving);
                    } else if (item.getId().equals("117")) {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_credit_classic);
                    } else if (item.getId().equals("118")) {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_credit_gold);
                    } else if (item.getId().equals("119") || item.getId().equals("473") || item.getId().equals("474")) {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_mastercard_credit_revolving);
                    } else if (item.getId().equals("123")) {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_classic);
                    } else if (item.getId().equals("373")) {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_premium);
                    } else if (item.getId().equals("-1") || item.getId().startsWith("MaestroClassic")) {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_maestro_debit_classic);
                    } else if (item.getId().equals("-2") || item.getId().startsWith("MaestroGold")) {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_maestro_debit_gold);
                    } else if (item.getId().equals("-3") || item.getId().startsWith("MaestroPrivate")) {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_maestro_debit_private);
                    } else {
                        debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_classic);
                    }
                } else {
                    debitCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_classic);
                }
            }
            // The date is written as a dashed short date, which DateUtils reads with pattern
            // yyyy-MM-dd and rewrites as MM/yy; for example, 2027-03-31 becomes 03/27.
            String expDate = null;
            try {
                Date expiryDate = item.getExpiryDate();
                // Turns a missing expiry date into a NullPointerException, so that it is handled
                // by the same catch as a parse failure.
                Objects.requireNonNull(expiryDate);
                expDate = DateUtils.getDateInSpecificFormat(
                        DateDisplayFormatUtil.toShortDateFormatWithDash(expiryDate),
                        "yyyy-MM-dd",
                        "MM/yy");
            } catch (ParseException | NullPointerException e) {
                // Either failure leaves the subtitle blank instead of showing a reused row's old
                // date, and the cause is logged under TAG.
                expDate = "";
                BBLogger.error(TAG, e);
            }
            textSubtitle.setText(expDate);

        }

    }
}

/*
 * Shows a list of products in a RecyclerView, with one row layout for CreditCards entries and
 * another for every other product. getItemViewType picks the row kind for each position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back
 * using the same test, so these three must stay in step. setData replaces the contents of the list
 * the adapter was built with and lets DiffUtil report the changes. A tap on either row kind
 * serializes the bound product to JSON and publishes it through EventHelper under the same event
 * name.
 */
package com.galdalor.model.view.widget.lastesttransactions.views.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.widget.cardsettings.views.adapter.ProductsDiffUtil;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewData;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewDataUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.util.List;

public final class ProductsAdapter extends RecyclerView.Adapter {

    private static final String TAG = ProductsAdapter.class.getSimpleName();

    /**
     * setData clears and refills this list in place. The constructor argument must therefore be a
     * modifiable list, and the caller's list changes along with the adapter.
     */
    private final List<Product> productsItemList;
    /**
     * View type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * match against.
     */
    private static final int PRODUCT_ITEM = 1;
    private static final int CARD_ITEM = 2;

    public ProductsAdapter(List<Product> productsItemList) {
        this.productsItemList = productsItemList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        if (productsItemList != null) {
            return this.productsItemList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is chosen by runtime class. A CreditCards instance or subclass gets the
        // card row; anything else, including a null element, gets the product row.
        if (productsItemList.get(position) instanceof CreditCards) {
            return CARD_ITEM;
        } else {
            return PRODUCT_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Repeats the getItemViewType test for this position, so the cast matches the holder that
        // onCreateViewHolder built for that type.
        if (this.CARD_ITEM == this.getItemViewType(position)) {
            CreditCardsViewHolder creditCardsViewHolder = (CreditCardsViewHolder) holder;
            creditCardsViewHolder.bind(productsItemList.get(position));
        } else {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.bind(productsItemList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Any view type other than CARD_ITEM falls through to the product row.
        if (CARD_ITEM == viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the row gets layout params from it.
            return new CreditCardsViewHolder(
                    layoutInflater.inflate(R.layout.card_dashboard_recycler_row, parent, false));
        }

        return new ProductViewHolder(
                layoutInflater.inflate(R.layout.product_dashboard_recycler_row, parent, false));
    }

    public void setData(List<Product> newData) {
        // The diff is calculated against the current contents before they are replaced.
        // dispatchUpdatesTo then sends the insert, remove, move and change notifications for that
        // old-to-new difference.
        DiffUtil.DiffResult diff =
                DiffUtil.calculateDiff(new ProductsDiffUtil(productsItemList, newData));
        // The list is swapped before dispatching, so rebinds triggered by the notifications read
        // the new items.
        productsItemList.clear();
        productsItemList.addAll(newData);
        diff.dispatchUpdatesTo(this);
    }

    /**
     * Implemented by CreditCardsViewHolder itself; its debounced click handler calls it with the
     * bound item.
     */
    public interface OnCreditCardsClickListener {
        void onCreditCardsClicked(Product item);
    }

    /**
     * Implemented by ProductViewHolder itself, which calls it from the row's click listener.
     */
    public interface OnProductClickListener {
        void onProductClicked(Product item);
    }

    public static final class CreditCardsViewHolder extends RecyclerView.ViewHolder implements
            OnCreditCardsClickListener {
        /**
         * Assigned only when bind receives a CreditCards item.
         */
        Product item;
        TextView cardNumber;
        TextView cardBalance;
        TextView availableBalanceLabel;
        ImageView creditCardBcgImg;

        public CreditCardsViewHolder(View view) {
            super(view);

            cardNumber = view.findViewById(R.id.cardNumber);
            cardBalance = view.findViewById(R.id.cardBalance);
            availableBalanceLabel = view.findViewById(R.id.cardAvailableBalanceLabel);
            creditCardBcgImg = view.findViewById(R.id.creditCardBcgImg);
        }

        public void bind(Product item) {

            // Items that are not CreditCards are skipped, so the row keeps whatever its views
            // showed before.
            if (item instanceof CreditCards) {
                this.item = item;
                // The card number goes through the IBAN formatter. The balance is extracted by
                // UtilProduct and formatted as currency for the app locale.
                cardNumber.setText(
                        AccountNumberFormatterUtil.formatIBAN(((CreditCards) item).getNumber()));
                cardBalance.setText(CurrencyConverter.getFormattedCurrencyString(
                        UtilProduct.extractAmountFromProduct(item),
                        AppConstants.getLocale()));

                // Read from the product's additions map and cast to String. With no additions it
                // becomes the empty string, which takes the else branch below.
                String productExternalId = (item != null && item.getAdditions() != null) ?
                        (String) item.getAdditions().get("productExternalId") : "";

                if (!TextUtils.isEmpty(productExternalId)) {
                    // A new debounced listener is set on every bind, so a recycled holder reports
                    // the item it now shows.
                    this.creditCardBcgImg.setOnClickListener(new DebouncedOnClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            onCreditCardsClicked(item);
                        }
                    });

                    // The prefix checks run before the exact-id switch, so an id starting with one
                    // of these three prefixes always takes that drawable. The negative ids in the
                    // switch reuse the same three drawables.
                    if (productExternalId.startsWith("MaestroClassic")) {
                        this.creditCardBcgImg.setBackgroundResource(
                                R.drawable.ic_maestro_debit_classic);
                    } else if (productExternalId.startsWith("MaestroGold")) {
                        this.creditCardBcgImg.setBackgroundResource(
                                R.drawable.ic_maestro_debit_gold);
                    } else if (productExternalId.startsWith("MaestroPrivate")) {
                        this.creditCardBcgImg.setBackgroundResource(
                                R.drawable.ic_maestro_debit_private);
                    } else {
                        // Matches the external id exactly. An id that matches neither a prefix nor
                        // a case falls to default and gets the same background as a row with no id
                        // at all.
                        switch (productExternalId) {
                            case "117":
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_mastercard_credit_classic);
                                break;
                            case "118":
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_mastercard_credit_gold);
                                break;
                            // These three ids share one drawable.
                            case "119":
                            case "473":
                            case "474":
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_mastercard_credit_revolving);
                                break;
                            case "123":
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_visa_credit_classic);
                                break;
                            case "113":
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_karanta_clasic);
                                break;
                            case "114":
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_karanta_revolving);
                                break;
                            case "373":
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_visa_credit_premium);
                                break;
                            case "-1":
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_maestro_debit_classic);
                                break;
                            case "-2":
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_maestro_debit_gold);
                                break;
                            case "-3":
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_maestro_debit_private);
                                break;
                            default:
                                this.creditCardBcgImg.setBackgroundResource(
                                        R.drawable.ic_visa_credit_classic);
                        }
                    }
                } else {
                    // Without an external id the row gets the default background and its click
                    // listener is removed, because a recycled holder could still carry the
                    // listener set by an earlier bind.
                    this.creditCardBcgImg.setBackgroundResource(R.drawable.ic_visa_credit_classic);
                    this.creditCardBcgImg.setOnClickListener(null);
                }
            }
        }

        @Override
        public void onCreditCardsClicked(Product item) {
            // The whole item is serialized with FormatterJSON and published as the event payload.
            // ProductViewHolder publishes under the same event name, so receivers handle both row
            // kinds alike.
            EventHelper.publish("bb.event.deeplink.product.transaction.handler", new FormatterJSON(item).formatterJSONString());
        }
    }

    public static final class ProductViewHolder extends RecyclerView.ViewHolder implements
            OnProductClickListener {
        Product item;
        ConstraintLayout constraintLayout;
        TextView textProductName;
        TextView productIban;
        TextView textProductAvailableLabel;
        TextView textMainAmount;
        ImageView imageProductKind;
        TextView textProductAvailableValue;
        View productBalanceView;

        public ProductViewHolder(View view) {
            super(view);
            constraintLayout = view.findViewById(R.id.constraintProduct);
            textProductName = view.findViewById(R.id.textProductName);
            productIban = view.findViewById(R.id.productIban);
            textProductAvailableLabel = view.findViewById(R.id.textProductAvailableLabel);
            textMainAmount = view.findViewById(R.id.textProductMainAmount);
            imageProductKind = view.findViewById(R.id.imageProductKind);
            textProductAvailableValue = view.findViewById(R.id.textProductAvailableValue);
            productBalanceView = view.findViewById(R.id.productBalanceView);
        }

        public void bind(Product product) {
            // Every text in this row comes from ProductViewData, built from the product and the
            // row's context.
            ProductViewData productViewData =
                    ProductViewDataUtil.getProductViewDataFromProduct(itemView.getContext(),
                            product);
            // Replaced on each bind so that the click reports the product currently bound, not one
            // from an earlier use of this recycled holder.
            constraintLayout.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    onProductClicked(product);
                }
            });
            textProductName.setText(productViewData.getName());
            productIban.setText(productViewData.getFormattedProductNumber());
            textMainAmount.setText(productViewData.getFormattedAmount());
            textProductAvailableLabel.setText(productViewData.getBalanceTypeLabel());
            textProductAvailableValue.setText(productViewData.getFormattedBalance());
            // Visibility is decided from each text after it is set, and each of the three views is
            // handled on its own. A field whose formatted value is empty collapses with GONE
            // instead of leaving a blank gap.
            textMainAmount.setVisibility(
                    textMainAmount.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
            textProductAvailableLabel.setVisibility(
                    textProductAvailableLabel.getText().toString().isEmpty() ? View.GONE
                            : View.VISIBLE);
            textProductAvailableValue.setVisibility(
                    textProductAvailableValue.getText().toString().isEmpty() ? View.GONE
                            : View.VISIBLE);
            // The kind icon is chosen by UtilProduct from the product itself, not from
            // ProductViewData.
            UtilProduct.setImageByProductKind(imageProductKind, product);
        }

        @Override
        public void onProductClicked(Product item) {
            // Publishes the same payload format under the same event name as the card row's click.
            EventHelper.publish("bb.event.deeplink.product.transaction.handler", new FormatterJSON(item).formatterJSONString());
        }
    }
}

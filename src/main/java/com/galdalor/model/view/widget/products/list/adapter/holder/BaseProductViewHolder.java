/*
 * Shows one product row and its overflow menu. bind stores the item and listener and, for a
 * non-null product, fills the name, number, amount and balance fields from ProductViewData and
 * hides the overflow icon for kinds without actions. A debounced row tap reports the product to
 * the listener; the overflow icon opens a PopupMenu whose entries are shown or hidden per product
 * type in showPopupItems, and MyMenuItemClickListener forwards the chosen entry. Both click paths
 * read the item and listener set by the latest bind.
 */
package com.galdalor.model.view.widget.products.list.adapter.holder;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;
import com.galdalor.android.client.productsummary.dto.products.InvestmentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Loans;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.products.SavingsAccounts;
import com.galdalor.android.client.productsummary.dto.products.TermDeposits;
import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.widget.products.list.adapter.BaseProductAdapterItem;
import com.galdalor.model.view.widget.products.list.adapter.ProductSummaryAdapter;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewData;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewDataUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

public class BaseProductViewHolder extends RecyclerView.ViewHolder {

    /**
     * May be null when the inflated layout has no overflow view, and each use checks for that.
     */
    protected ImageView overflow;
    TextView textName;
    TextView textProductNumber;
    /**
     * Package-visible so MyMenuItemClickListener can read it; while null, row taps and menu
     * choices report nothing.
     */
    @Nullable ProductSummaryAdapter.OnItemSelectListener onItemSelectListener;
    final View rootLayout;
    /**
     * Set by bind; read by both click paths and by MyMenuItemClickListener.
     */
    BaseProductAdapterItem adapterItem;
    private final TextView textMainAmount;
    private final TextView textProductAvailableValue;
    private final TextView textProductAvailableLabel;
    private final Context context;

    public BaseProductViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView;
        context = itemView.getContext();
        textName = itemView.findViewById(R.id.textProductName);
        textProductNumber = itemView.findViewById(R.id.textProductNumber);
        textMainAmount = itemView.findViewById(R.id.textProductMainAmount);
        textProductAvailableValue = itemView.findViewById(R.id.textProductAvailableValue);
        textProductAvailableLabel = itemView.findViewById(R.id.textProductAvailableLabel);
        overflow = itemView.findViewById(R.id.overflow);
        // Installed once per holder and reading the current fields on each tap, so rebinding to
        // another product needs no new listener.
        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (onItemSelectListener != null && adapterItem != null) {
                    onItemSelectListener.onProductSelected(adapterItem.getProduct());
                }
            }
        });
        if (overflow != null) {
            // Taps reach onOverflowClick, which needs adapterItem to have been bound first.
            overflow.setOnClickListener(v -> onOverflowClick(v));
        }
    }

    private void onOverflowClick(View v) {
        showPopupMenu(v, adapterItem.getProduct());
    }

    /**
     * Called only for a non-null product; the view data is derived afresh on each bind from the
     * holder's context.
     */
    private void setupViewWithProduct(@NonNull Product product) {
        ProductViewData productData = ProductViewDataUtil.getProductViewDataFromProduct(itemView.getContext(), product);

        textName.setText(productData.getName());
        textProductNumber.setText(productData.getFormattedProductNumber());
        textMainAmount.setText(productData.getFormattedAmount());
        textProductAvailableLabel.setText(productData.getBalanceTypeLabel());
        textProductAvailableValue.setText(productData.getFormattedBalance());

        if (overflow != null) {
            // The overflow starts visible and is hidden for loans, term deposits and general
            // accounts whose kind name matches either of two names, ignoring case.
            boolean visible = true;
            if (product instanceof Loans || product instanceof TermDeposits) {
                visible = false;
            } else if (product instanceof GeneralAccount) {
                GeneralAccount generalAccount = (GeneralAccount) product;
                if (generalAccount.getProductKindName().equalsIgnoreCase("Securities account") || generalAccount.getProductKindName().equalsIgnoreCase("Discretionary Portfolio")) {
                    visible = false;
                }
            }
            overflow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // Empty fields collapse with GONE; the available label hides together with its value,
        // since it follows the value's text rather than its own.
        textMainAmount.setVisibility(textMainAmount.getText().toString().isEmpty() ?
                View.GONE : View.VISIBLE);
        textProductAvailableLabel.setVisibility(textProductAvailableValue.getText()
                .toString().isEmpty() ? View.GONE : View.VISIBLE);
        textProductAvailableValue.setVisibility(textProductAvailableValue.getText()
                .toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets each of the seven entries to a default first, so each branch only changes the entries
     * that differ; the first matching instanceof branch wins, and a product of no listed type
     * keeps the defaults.
     */
    private void showPopupItems(Product product,
        MenuItem viewStatements, MenuItem openDetails, MenuItem exchangeRate, MenuItem cardSettings,
        MenuItem savings, MenuItem openFundsDetails, MenuItem openTransactions) {

        viewStatements.setVisible(true);
        openDetails.setVisible(true);
        exchangeRate.setVisible(true);
        cardSettings.setVisible(false);
        openTransactions.setVisible(true);
        savings.setVisible(false);
        openFundsDetails.setVisible(false);

        if (product instanceof InvestmentAccounts) {
            exchangeRate.setVisible(false);
            viewStatements.setVisible(false);
            cardSettings.setVisible(false);
            savings.setVisible(true);
        } else if (product instanceof Loans) {
            exchangeRate.setVisible(false);
            viewStatements.setVisible(false);
            openTransactions.setVisible(false);
        } else if (product instanceof SavingsAccounts) {
            exchangeRate.setVisible(true);
        } else if (product instanceof TermDeposits) {
            viewStatements.setVisible(false);
            exchangeRate.setVisible(false);
            openTransactions.setVisible(false);
        } else if (product instanceof GeneralAccount) {
            GeneralAccount generalAccount = (GeneralAccount) product;
            if (generalAccount.getProductKindName().equalsIgnoreCase("Securities account"))
            {
                exchangeRate.setVisible(false);
                viewStatements.setVisible(false);
            }
            else if (generalAccount.getProductKindName().equalsIgnoreCase("Insurance"))
            {
                exchangeRate.setVisible(false);
                openFundsDetails.setVisible(true);
            }
            else if (generalAccount.getProductKindName().equalsIgnoreCase("Savings"))
            {
                exchangeRate.setVisible(false);
            }
            else
            {
                exchangeRate.setVisible(false);
                openTransactions.setVisible(false);
            }
        } else if (product instanceof CreditCards) {
            exchangeRate.setVisible(false);
            // Card settings is hidden only when additions has a statusAccount entry equal to
            // INACTIVE; a missing map or key leaves it visible.
            cardSettings.setVisible(product.getAdditions() != null
                    && product.getAdditions().containsKey("statusAccount")
                    && "INACTIVE".equals(product.getAdditions().get("statusAccount")) ? false : true);
            // Statements are hidden when UtilProduct.isProductAuthorized returns true for the
            // card.
            if (UtilProduct.isProductAuthorized(product)) {
                viewStatements.setVisible(false);
            }
        }
    }

    /**
     * Inflates the account menu afresh on each tap, retitles each of the seven entries from string
     * resources, filters them through showPopupItems, then shows it anchored to the tapped
     * overflow view.
     */
    private void showPopupMenu(View view, Product product) {
        PopupMenu menu = new PopupMenu(getContext(), view);

        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.account_menu, menu.getMenu());

        MenuItem viewStatements = menu.getMenu().findItem(R.id.action_open_statements);
        viewStatements.setTitle(view.getContext().getString(R.string.open_statements));
        MenuItem openDetails = menu.getMenu().findItem(R.id.action_open_product_details);
        openDetails.setTitle(view.getContext().getString(R.string.open_product_details));
        MenuItem exchangeRate = menu.getMenu().findItem(R.id.action_exchange_rate);
        exchangeRate.setTitle(view.getContext().getString(R.string.open_exchange_rate));
        MenuItem cardSettings = menu.getMenu().findItem(R.id.action_card_settings);
        cardSettings.setTitle(view.getContext().getString(R.string.open_card_settings));
        MenuItem savings = menu.getMenu().findItem(R.id.action_product_savings);
        savings.setTitle(view.getContext().getString(R.string.open_savings));
        MenuItem openFundsDetails = menu.getMenu().findItem(R.id.action_open_funds_details);
        openFundsDetails.setTitle(view.getContext().getString(R.string.open_funds_details));
        MenuItem openTransactions = menu.getMenu().findItem(R.id.action_open_transactions);
        openTransactions.setTitle(view.getContext().getString(R.string.open_transactions));

        showPopupItems(product, viewStatements, openDetails, exchangeRate,  cardSettings, savings, openFundsDetails, openTransactions);

        // A new listener per popup, holding this holder so the chosen id is paired with whatever
        // product is bound when the entry is picked.
        menu.setOnMenuItemClickListener(new MyMenuItemClickListener(this));
        menu.show();
    }

    /**
     * A null product leaves the text views and overflow as the previous bind left them, while the
     * item and listener are still replaced.
     */
    public void bind(BaseProductAdapterItem item, @Nullable ProductSummaryAdapter.OnItemSelectListener listener) {
        adapterItem = item;
        onItemSelectListener = listener;
        Product product = item.getProduct();
        if (product != null) {
            setupViewWithProduct(product);
        }
    }

    /**
     * Ends any animation on the row, as ProductSummaryAdapter does when the row detaches.
     */
    public void clearAnimation() {
        rootLayout.clearAnimation();
    }

    public Context getContext() {
        return context;
    }
}

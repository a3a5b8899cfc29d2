/*
 * Renders the product-overview details screen. init inflates the details layout into the given
 * parent, finds the list, the progress card and the bottom button, and wires the button to the
 * contract. showData then picks one of two list adapters based on the product and the detail type,
 * fills it, and labels or hides the bottom button. showLoader and hideLoader toggle the progress
 * card. init must run before any other call, because every view field and the contract stay null
 * until it has set them.
 */
package com.galdalor.model.view.widget.productoverviewdetails.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.productoverviewdetails.core.contract.ProductOverviewDetailsContract;
import com.galdalor.model.view.widget.productoverviewdetails.util.ProductExtractDataUtil;
import com.galdalor.model.view.widget.productoverviewdetails.views.adapter.ProductOverviewDebitCardDetailsRecyclerViewAdapter;
import com.galdalor.model.view.widget.productoverviewdetails.views.adapter.ProductOverviewDetailsAdapterItem;
import com.galdalor.model.view.widget.productoverviewdetails.views.adapter.ProductOverviewDetailsRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DefaultProductOverviewDetailsWidgetView extends View implements ProductOverviewDetailsView, View.OnClickListener {

    private RecyclerView rvContainerDetails;
    private CardView containerProgress;
    private Button btnBottom;

    /**
     * Receives the bottom-button click; it is set in init and used only by onClick.
     */
    private ProductOverviewDetailsContract contract;

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        return null;
    }

    @Override
    public void init(ProductOverviewDetailsContract contract, ViewGroup viewGroup) {
        this.contract = contract;
        // Inflating with a non-null parent attaches the layout to viewGroup and returns that
        // parent, so the lookups in initView search inside it.
        View view = View.inflate(getContext(), R.layout.product_overview_details, viewGroup);
        initView(view);
        // Listener setup must follow initView, because btnBottom is only found there.
        initListener();
    }


    public DefaultProductOverviewDetailsWidgetView(Context context) {
        super(context);
    }
    /**
     * Verify if current product is of type CurrentAccount
     *
     * @param product the product
     * @return true if yes, false otherwise
     */
    private boolean isCurrentAccount(Product product) {
        if (product instanceof CurrentAccounts) {
            return true;
        }
        return false;
    }

    @Override
    public void hideLoader() {
        containerProgress.setVisibility(GONE);
    }

    /**
     * Initialize OnClick Listener Method
     */
    public void initListener() {
        btnBottom.setOnClickListener(this);
    }

    /**
     * Initialize view
     *
     * @param rootView view
     */
    public void initView(View rootView) {
        rvContainerDetails = rootView.findViewById(R.id.rvContainerDetails);
        containerProgress = rootView.findViewById(R.id.containerProgress);
        rvContainerDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContainerDetails.hasFixedSize();
        btnBottom = rootView.findViewById(R.id.btnBottomButton);
    }

    @Override
    public void onClick(View view) {
        // Only the bottom button is registered with this listener; the id check keeps any other
        // view from triggering the contract.
        if (view.getId() == R.id.btnBottomButton) {
            contract.onBottomButtonClick();
        }
    }

    @Override
    public void showData(List<ProductOverviewDetailsAdapterItem> data,
                         String productOverviewDetailType, Product product, ArrangementItem arrangementItem) {
        // The debit-card adapter is used only when the product is a CurrentAccounts instance and
        // the type is exactly "DebitCardsDetails"; every other case shows the prepared data rows.
        // For example, a CurrentAccounts with type "AccountDetails" takes the else branch.
        if (isCurrentAccount(product) && productOverviewDetailType.equals("DebitCardsDetails")) {
            // A null or empty card list becomes null, which the debit-card adapter's getItemCount
            // reports as zero rows.
            List debitCards = arrangementItem.getDebitCardsList() != null && !arrangementItem.getDebitCardsList().isEmpty() ? arrangementItem.getDebitCardsList() : null;
            // Each call builds a fresh adapter and replaces the previous one on the list.
            ProductOverviewDebitCardDetailsRecyclerViewAdapter productOverviewDetailsRecyclerViewAdapter = new ProductOverviewDebitCardDetailsRecyclerViewAdapter(new ArrayList<>());
            rvContainerDetails.setAdapter(productOverviewDetailsRecyclerViewAdapter);
            productOverviewDetailsRecyclerViewAdapter.setData(debitCards);
        } else {
            ProductOverviewDetailsRecyclerViewAdapter productOverviewDetailsRecyclerViewAdapter = new ProductOverviewDetailsRecyclerViewAdapter(new ArrayList<>());
            rvContainerDetails.setAdapter(productOverviewDetailsRecyclerViewAdapter);
            productOverviewDetailsRecyclerViewAdapter.setData(data);
        }

        // -1 means no button for this type: the text is left as it was and the button is hidden.
        // Any other value is used as a string resource id for the label.
        int buttonName = ProductExtractDataUtil.getButtonNameByType(productOverviewDetailType, product, arrangementItem);
        if (buttonName != -1) {
            btnBottom.setText(buttonName);
        }
        btnBottom.setVisibility(buttonName == -1 ? GONE : VISIBLE);

    }
    @Override
    public void showLoader() {
        containerProgress.setVisibility(VISIBLE);
    }
}

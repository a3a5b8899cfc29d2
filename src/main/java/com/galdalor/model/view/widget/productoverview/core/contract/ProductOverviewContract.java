/*
 * Declares the actions a product overview screen can request from its native contract:
 * getDataToShow loads data for a Product, and the other methods open detail screens, links or
 * other apps. Most methods take the ArrangementItem that the action concerns. The fund and
 * investment saving variants also take the selected Fund or InvestmentSavingProduct. The Product
 * and the two Boolean flags of getDataToShow match the last three parameters of
 * ProductOverviewView.showData.
 */
package com.galdalor.model.view.widget.productoverview.core.contract;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.insurances.model.Fund;
import com.galdalor.model.view.widget.productoverview.model.InvestmentSavingProduct;

public interface ProductOverviewContract extends NativeContract {

    void changeCardLimit();

    void getDataToShow(Product product, Boolean byRole, Boolean hasDebitCard);

    void openAccountDetails(ArrangementItem arrangementItem);

    void openAvailableBundle(ArrangementItem arrangementItem);

    void openContactData(ArrangementItem arrangementItem);

    void openCreditCardDetails(ArrangementItem arrangementItem);

    void openDebitCard(ArrangementItem arrangementItem);

    void openExternalLink(String kind);

    void openFinancialDetails(ArrangementItem arrangementItem);

    void openGoToNLBSharkAlert();

    void openInsuranceDetails(ArrangementItem arrangementItem);

    void openInsuranceFundProductDetails(Fund fund, ArrangementItem arrangementItem);

    void openInvestmentSavingProductDetails(InvestmentSavingProduct product,
            ArrangementItem insuranceFundProductAdapterItem);

    void openMovementDetails();

    void openPortfolioDetails(ArrangementItem arrangementItem);

    void openSubFundDetails(ArrangementItem arrangementItem);

    void openUnpaidPremiumDetails(ArrangementItem arrangementItem);

    void openVitaApp();

}

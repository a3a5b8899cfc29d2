/*
 * Renders the overview screen for one banking product. init inflates the layout into the given
 * container, looks up every row, divider and list, routes all action rows to onClick, and shows
 * the progress state. showData then stores the arrangement item and fund list and fills the
 * summary card. It picks one load method by the product's runtime type (for general accounts, by
 * its kind name), and that method sets which action rows, dividers and lists are visible. Clicks
 * on rows, list items and the info icon go to the ProductOverviewContract with the stored
 * arrangementItem, so showData must run before those handlers can pass a non-null item.
 */
package com.galdalor.model.view.widget.productoverview.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;
import com.galdalor.android.client.productsummary.dto.products.InvestmentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Loans;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.products.SavingsAccounts;
import com.galdalor.android.client.productsummary.dto.products.TermDeposits;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.insurances.model.Fund;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.SpannableStringUtil;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.productoverview.core.contract.ProductOverviewContract;
import com.galdalor.model.view.widget.productoverview.model.InvestmentSavingProduct;
import com.galdalor.model.view.widget.productoverview.views.adapter.CurrencyAdapter;
import com.galdalor.model.view.widget.productoverview.views.adapter.CurrencyAdapterItem;
import com.galdalor.model.view.widget.productoverview.views.adapter.InsuranceFundProductListAdapter;
import com.galdalor.model.view.widget.productoverview.views.adapter.InvestmentSavingProductListAdapter;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewData;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewDataUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends View only to reach getContext, inflate and the visibility constants; the layout goes
 * into the container passed to init, not into this view. It also acts as the click listener for
 * the action rows, the empty-state callback for both list adapters and the item click listener for
 * investment saving products.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class DefaultProductOverviewWidgetView extends View implements ProductOverviewView, View.OnClickListener, InvestmentSavingProductListAdapter.ShowEmptyState, InsuranceFundProductListAdapter.ShowEmptyState, WidgetListItemClickListener<InvestmentSavingProduct> {

    // Log tag for BBLogger.error in the load methods that copy arrangement fields inside try
    // blocks.
    private static final String TAG = DefaultProductOverviewWidgetView.class.getName();

    // Receives every navigation action and external-link request. It is set in init and must be
    // set before any click or list callback fires.
    ProductOverviewContract productOverviewContract;
    private TextView textViewFinancialDetails,  textViewContactData, textViewNLBShark, textViewAvailableBundleAmounts, textViewAccountDetails, textViewDebitCard;
    private TextView productOverviewTitle;
    private ImageView imageProductKind, ivInfoAmount;
    private RecyclerView rvContainer;
    private TextView textProductMainAmount, textProductAvailableLabel, textProductAvailableValue;
    private TextView textViewCreditCardDetails, textViewSubFundDetails, textViewGoToMovement, textViewInsuranceDetails, textViewOpenVitaApp, textViewUnpaidPremiumDetails, textViewPortfolioDetails;
    // formContainer holds the product content and is hidden while showProgress(true) is in effect.
    // Each viewDivider* field pairs with one action row, and the matching show* method always
    // toggles the two together.
    private View formContainer, progressBar, viewDividerDebitCard, viewDividerAccountDetails, viewDividerContactData, viewDividerNLBShark, viewDividerAvailableBundleAmounts, viewDividerFinancialDetails, viewDividerCreditCardDetails, viewDividerChangeCardLimit;
    private View viewDividerSubFundDetails, viewDividerGoToMovement, viewDividerInsuranceDetails, viewDividerOpenVitaApp, viewDividerUnpaidPremiumDetails, viewDividerPortfolioDetails;
    private View progressBarProductOverview;
    private Button changeCardLimitButton;
    private CurrencyAdapter currencyAdapter;
    // Assigned only by showData. onClick, onItemClicked and openInsuranceFundDetails pass it to
    // the contract, so it is null until the first showData call.
    private ArrangementItem arrangementItem;
    private WidgetListView widgetListView, insuranceFundsWidgetListView;
    private InvestmentSavingProductListAdapter adapter;
    private InsuranceFundProductListAdapter insuranceFundProductListAdapter;
    // Kept from the last showData call; the fund list shown on screen comes from the argument
    // passed through loadInsuranceFundAccount.
    private List<Fund> fundList;

    public DefaultProductOverviewWidgetView(Context context) {
        super(context);
    }

    // The order is required: inflate must run before initView because initView calls findViewById
    // on the inflated root. initView must run before showProgress and initListener, which
    // dereference the fields it assigns. Progress stays visible until showData calls
    // showProgress(false).
    @Override
    public void init(ProductOverviewContract productOverviewContract, ViewGroup containerView) {
        this.productOverviewContract = productOverviewContract;
        View rootView = inflate(getContext(), R.layout.product_overview_layout, containerView);
        initView(rootView);
        showProgress(true);
        initListener();
    }

    // Called for a tapped investment saving product, since this view was given to that list's
    // adapter in initView. It forwards the product with the arrangement item stored by showData.
    @Override
    public void onItemClicked(InvestmentSavingProduct product) {
        productOverviewContract.openInvestmentSavingProductDetails(product, arrangementItem);
    }

    // True only when all of these hold: the product's kind name equals "Insurance" ignoring case,
    // the arrangement additions hold a non-empty "numberOfOutstandingPayments" entry, and the
    // outstanding payment is non-null. For example, additions of {"numberOfOutstandingPayments":
    // ""} give false. The product must be a GeneralAccount and arrangementItem non-null; the only
    // caller, loadInsuranceAccount, is reached from showData's GeneralAccount branch after
    // arrangementItem is stored.
    private boolean checkVisibilityOfPremiumsMenu(Product product) {
        Map<String, String> additions = arrangementItem.getAdditions();
        return ((GeneralAccount) product).getProductKindName().equalsIgnoreCase("Insurance") && additions != null && additions.containsKey("numberOfOutstandingPayments") && !TextUtils.isEmpty(additions.get("numberOfOutstandingPayments")) && arrangementItem.getOutstandingPayment() != null;
    }

    // Null-safe check that the product's additions hold a non-empty "amountType" value. A missing
    // key, a null map and an empty string all count as absent.
    private boolean isAmountTypeExist(Product product) {
        return product != null && product.getAdditions() != null && product.getAdditions().containsKey("amountType") && !TextUtils.isEmpty(product.getAdditions().get("amountType"));
    }

    // Shows the given amount-type text as the message of an info dialog with a fixed title and an
    // OK button.
    private void showAmountInfoDialog(String amountType, View anchorView) {
        AlertDialogInfo.showDialog(getContext(), getContext().getString(R.string.product_overview_amount_info_alert_title), amountType, getContext().getString(R.string.shared_alert_button_ok));
    }

    // Passed as a method reference to the fund adapter in initView. It forwards the tapped fund
    // together with the stored arrangementItem.
    private void openInsuranceFundDetails(Fund fund) {
        productOverviewContract.openInsuranceFundProductDetails(fund, arrangementItem);
    }

    // Required by an implemented interface; it does nothing here.
    @Override
    public void changeItemsSize(int i) {
        // override if you want to use/change
    }

    // Builds the list from the arrangement item through UtilProduct, not from the product. An
    // empty result flags the list view's end as reached. On page 0 it shows the empty-state view
    // and returns before the adapter or hideProgress is touched. Otherwise the items go to the
    // adapter and the list's progress is hidden.
    private void showInvestmentSavingProductList(ArrangementItem arrangementItem, Product product) {
        List<InvestmentSavingProduct> investmentProductList = new ArrayList<>();
        investmentProductList = UtilProduct.getSavingsProductFromArrangementItem(arrangementItem);
        if (CollectionUtils.isEmpty(investmentProductList)) {
            widgetListView.setEndOfListReached(true);
        }

        if (CollectionUtils.isEmpty(investmentProductList)) {
            // The empty-state view is used only when nothing has been loaded yet. An empty result
            // on a later page falls through to setItems and hideProgress.
            if (widgetListView.getCurrentPage() == 0) {
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.INVESTMENT_SAVING_LIST);
                return;
            }
        }

        adapter.setItems(investmentProductList);
        widgetListView.hideProgress();
    }

    // Follows the same pattern as the investment saving list, but the items arrive ready-made from
    // showData. An empty list marks the end, shows the fund empty state on page 0 and returns, and
    // on any later page falls through to setItems.
    private void showInsuranceFundProductList(ArrangementItem arrangementItem, Product product, List<Fund> fundList) {

        if (CollectionUtils.isEmpty(fundList)) {
            insuranceFundsWidgetListView.setEndOfListReached(true);
        }

        if (CollectionUtils.isEmpty(fundList)) {
            if (insuranceFundsWidgetListView.getCurrentPage() == 0) {
                insuranceFundsWidgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.INSURANCE_FUND_LIST);
                return;
            }
        }

        insuranceFundProductListAdapter.setItems(fundList);
        insuranceFundsWidgetListView.hideProgress();
    }

    // True only when the arrangement's additions map "manageLimit" to "true" ignoring case. For
    // example, "TRUE" gives true, while "yes", an empty value, a missing key, null additions or a
    // null item give false.
    private boolean shouldShowLimitAmountButton(ArrangementItem arrangementItem) {
        if (arrangementItem == null) {
            return false;
        }

        Map<String, String> additions = arrangementItem.getAdditions();
        return additions != null && additions.containsKey("manageLimit") && !TextUtils.isEmpty(additions.get("manageLimit")) && "true".equalsIgnoreCase(additions.get("manageLimit"));
    }

    // Shows the info icon only when the product carries a non-empty amountType. The tap listener
    // is attached only in that case, and the dialog then shows that amountType text.
    public void configureInsuranceAmountInfoIcon(Product product) {
        int visibility = (isAmountTypeExist(product)) ? View.VISIBLE : View.GONE;

        if (visibility == View.VISIBLE) {
            String amountType = getContext().getString(R.string.product_overview_amount_info_alert_default_description);
            // This check always passes here because isAmountTypeExist already confirmed the key,
            // so the product's text replaces the default description.
            if (product != null && product.getAdditions() != null && product.getAdditions().containsKey("amountType")) {
                amountType = product.getAdditions().get("amountType");
            }

            // The lambda needs an effectively final copy because amountType is reassigned above.
            final String finalAmountType = amountType;
            ivInfoAmount.setOnClickListener(view -> showAmountInfoDialog(finalAmountType, view));
        }

        ivInfoAmount.setVisibility(visibility);
    }

    // Every action row and the change-limit button share this view as listener, and onClick tells
    // them apart by view id. initView must have run first, or these fields are still null.
    public void initListener() {
        textViewFinancialDetails.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewContactData.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewNLBShark.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewAvailableBundleAmounts.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewAccountDetails.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewDebitCard.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewCreditCardDetails.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewSubFundDetails.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewGoToMovement.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewInsuranceDetails.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewOpenVitaApp.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewUnpaidPremiumDetails.setOnClickListener(DefaultProductOverviewWidgetView.this);
        textViewPortfolioDetails.setOnClickListener(DefaultProductOverviewWidgetView.this);
        changeCardLimitButton.setOnClickListener(DefaultProductOverviewWidgetView.this);
    }

    // Binds all fields from the inflated root and sets up three lists. The investment saving and
    // insurance fund lists each get their own adapter and LinearLayoutManager, and each adapter's
    // scroll listener is attached to its RecyclerView. The multi-currency list starts with an
    // empty CurrencyAdapter.
    public void initView(View rootView) {
        formContainer = rootView.findViewById(R.id.formContainer);
        progressBarProductOverview = rootView.findViewById(R.id.progressBarProductOverview);
        progressBar = rootView.findViewById(R.id.containerProgress);
        textViewFinancialDetails = rootView.findViewById(R.id.textViewFinancialDetails);
        textViewContactData = rootView.findViewById(R.id.textViewContactData);
        textViewNLBShark = rootView.findViewById(R.id.textViewNLBShark);
        textViewAvailableBundleAmounts = rootView.findViewById(R.id.textViewAvailableBundleAmounts);
        textViewAccountDetails = rootView.findViewById(R.id.textViewAccountDetails);
        textViewDebitCard = rootView.findViewById(R.id.textViewDebitCard);
        textProductMainAmount = rootView.findViewById(R.id.textProductMainAmount);
        textProductAvailableLabel = rootView.findViewById(R.id.textProductAvailableLabel);
        textProductAvailableValue = rootView.findViewById(R.id.textProductAvailableValue);
        textViewCreditCardDetails = rootView.findViewById(R.id.textViewCreditCardDetails);
        textViewSubFundDetails = rootView.findViewById(R.id.textViewSubFundDetails);
        textViewGoToMovement = rootView.findViewById(R.id.textViewGoToMovement);
        textViewInsuranceDetails = rootView.findViewById(R.id.textViewInsuranceDetails);
        textViewOpenVitaApp = rootView.findViewById(R.id.textViewOpenVitaApp);
        textViewUnpaidPremiumDetails = rootView.findViewById(R.id.textViewUnpaidPremiumDetails);
        productOverviewTitle = rootView.findViewById(R.id.productOverviewTitle);
        textViewPortfolioDetails = rootView.findViewById(R.id.textViewPortfolioDetails);

        viewDividerDebitCard = rootView.findViewById(R.id.viewDividerDebitCard);
        viewDividerAccountDetails = rootView.findViewById(R.id.viewDividerAccountDetails);
        viewDividerContactData = rootView.findViewById(R.id.viewDividerContactData);
        viewDividerNLBShark = rootView.findViewById(R.id.viewDividerNLBShark);
        viewDividerAvailableBundleAmounts = rootView.findViewById(R.id.viewDividerAvailableBundleAmounts);
        viewDividerFinancialDetails = rootView.findViewById(R.id.viewDividerFinancialDetails);
        viewDividerCreditCardDetails = rootView.findViewById(R.id.viewDividerCreditCardDetails);
        viewDividerChangeCardLimit = rootView.findViewById(R.id.viewDividerChangeCardLimit);
        viewDividerSubFundDetails = rootView.findViewById(R.id.viewDividerSubFundDetails);
        viewDividerGoToMovement = rootView.findViewById(R.id.viewDividerGoToMovement);
        viewDividerInsuranceDetails = rootView.findViewById(R.id.viewDividerInsuranceDetails);
        viewDividerOpenVitaApp = rootView.findViewById(R.id.viewDividerOpenVitaApp);
        viewDividerUnpaidPremiumDetails = rootView.findViewById(R.id.viewDividerUnpaidPremiumDetails);
        viewDividerPortfolioDetails = rootView.findViewById(R.id.viewDividerPortfolioDetails);
        ivInfoAmount = rootView.findViewById(R.id.ivInfoAmount);

        widgetListView = rootView.findViewById(R.id.widgetListView);
        // This view is passed twice because it implements both this adapter's ShowEmptyState and
        // WidgetListItemClickListener<InvestmentSavingProduct>.
        adapter = new InvestmentSavingProductListAdapter(new ArrayList<>(), this, this);
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, null, null);
        widgetListView.getRecyclerView().addOnScrollListener(adapter.getOnScrollListener());

        insuranceFundsWidgetListView = rootView.findViewById(R.id.insuranceFundsWidgetListView);
        // Fund taps go through the method reference so they reach the contract with the stored
        // arrangementItem.
        insuranceFundProductListAdapter = new InsuranceFundProductListAdapter(new ArrayList<>(), this::openInsuranceFundDetails, this);
        insuranceFundsWidgetListView.initialize(new LinearLayoutManager(getContext()), insuranceFundProductListAdapter, null, null);
        insuranceFundsWidgetListView.getRecyclerView().addOnScrollListener(insuranceFundProductListAdapter.getOnScrollListener());

        changeCardLimitButton = rootView.findViewById(R.id.btnChangeCardLimit);
        imageProductKind = rootView.findViewById(R.id.imageProductKind);
        rvContainer = rootView.findViewById(R.id.rvContainer);

        currencyAdapter = new CurrencyAdapter(new ArrayList<>());
        rvContainer.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        rvContainer.setAdapter(currencyAdapter);
        // The currency adapter is still empty here, so this hides rvContainer until
        // loadMultiCurrencyList adds items.
        showMultiCurrencyList();
    }

    // Fills the summary card: the kind icon, then the main amount, balance label and balance value
    // from ProductViewData. For custom asset products the value line is replaced by the portfolio
    // subtitle, formatted with the main amount. showData calls this for every product before
    // dispatching, and most load methods call it again after copying arrangement fields into the
    // product, so the card reflects the updated object.
    public void loadCard(Product product) {
        UtilProduct.setImageByProductKind(imageProductKind, product);
        ProductViewData data = ProductViewDataUtil.getProductViewDataFromProduct(getContext(), product);
        textProductMainAmount.setText(data.getFormattedAmount());
        textProductAvailableLabel.setText(data.getBalanceTypeLabel());
        textProductAvailableValue.setText(data.getFormattedBalance());

        if (UtilProduct.isCustomAssetProduct(product)) {
            textProductAvailableValue.setText(String.format(getContext().getString(R.string.discretionary_portfolio_card_subtitle), data.getFormattedAmount()));
        }

        // Visibility follows the final text, so this must run after the custom-asset override. For
        // example, an empty balance label leaves the label GONE while the value can stay VISIBLE.
        textProductAvailableLabel.setVisibility(textProductAvailableLabel.getText().toString().isEmpty() ? GONE : VISIBLE);
        textProductAvailableValue.setVisibility(textProductAvailableValue.getText().toString().isEmpty() ? GONE : VISIBLE);
    }

    // Copies credit-limit usage, outstanding payment, interest rate, minimum payment and two
    // formatted dates from the arrangement into the CreditCards product. It then shows the
    // financial details and credit card rows and hides the investment, insurance and portfolio
    // sections.
    public void loadCreditCard(ArrangementItem arrangementItem, Product product) {
        CreditCards creditCards = (CreditCards) product;
        // Replaces null additions with an empty map, so later reads of this product's additions
        // get a map.
        if (creditCards.getAdditions() == null) {
            creditCards.setAdditions(new HashMap<>());
        }

        // Each field is copied in its own try block, so one failing getter or setter is logged and
        // the remaining fields are still copied.
        try {
            creditCards.setCreditLimitUsage(arrangementItem.getCreditLimitUsage());
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

        try {
            creditCards.setOutstandingPayment(arrangementItem.getOutstandingPayment());
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

        try {
            creditCards.setAccountInterestRate(arrangementItem.getAccountInterestRate());
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

        try {
            creditCards.setMinimumPayment(arrangementItem.getMinimumPayment());
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

        try {
            // Dates are formatted only when the parsed value exists; otherwise the product keeps
            // its previous value.
            if (arrangementItem.getParsedMinimumPaymentDueDate() != null) {
                creditCards.setMinimumPaymentDueDate(DateDisplayFormatUtil.toShortDateFormatWithDash(arrangementItem.getParsedMinimumPaymentDueDate()));
            }
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

        try {
            if (arrangementItem.getParsedValidThru() != null) {
                creditCards.setValidThru(DateDisplayFormatUtil.toShortDateFormatWithDash(arrangementItem.getParsedValidThru()));
            }
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

        showDebitCard(false);
        showAvailableBundle(false);
        showFinancialDetails(true);
        // The change-limit button follows the "manageLimit" flag independently of the credit card
        // details row.
        showCreditCardDetails(true, shouldShowLimitAmountButton(arrangementItem));
        loadCard(product);

        showSubFundDetails(false);
        showGoToMovementDetails(false);
        showInvestmentSaving(false);
        showInsuranceDetails(false);
        showOpenVitaApp(false);
        showUnpaidPremiumDetails(false);
        showInsuranceFund(false);
        showPortfolioDetails(false);
    }

    // Plain investment layout with the sub-fund, financial details and go-to-movement rows. The
    // investment saving list stays hidden; showData uses this when showInvestmentSavingProducts is
    // false.
    public void loadInvestment(ArrangementItem arrangementItem, Product product) {
        showDebitCard(false);
        showAvailableBundle(false);
        showSubFundDetails(true);
        showFinancialDetails(true);
        showGoToMovementDetails(true);
        showAccountDetails(false);
        showContactData(false);
        showNLBShark(false);
        loadCard(product);

        showInvestmentSaving(false);
        showInsuranceDetails(false);
        showOpenVitaApp(false);
        showUnpaidPremiumDetails(false);
        showInsuranceFund(false);
        showPortfolioDetails(false);
    }

    // Hides every action row and shows only the card and the investment saving list. The list is
    // made visible before it is filled from the arrangement item.
    public void loadInvestmentSaving(ArrangementItem arrangementItem, Product product) {
        showDebitCard(false);
        showAvailableBundle(false);
        showSubFundDetails(false);
        showFinancialDetails(false);
        showGoToMovementDetails(false);
        showAccountDetails(false);
        showContactData(false);
        showNLBShark(false);
        loadCard(product);
        showInvestmentSaving(true);
        showInvestmentSavingProductList(arrangementItem, product);

        showInsuranceDetails(false);
        showOpenVitaApp(false);
        showUnpaidPremiumDetails(false);
        showInsuranceFund(false);
        showPortfolioDetails(false);
    }

    // Hides every action row and shows the fund list. showInsuranceFund(true) also switches the
    // screen title to the fund details text, and the list is filled last from the fund list passed
    // in.
    public void loadInsuranceFundAccount(ArrangementItem arrangementItem, Product product, List<Fund> fundList) {
        showDebitCard(false);
        showAvailableBundle(false);
        showFinancialDetails(false);
        showAccountDetails(false);
        showContactData(false);
        showNLBShark(false);
        loadCard(product);
        showSubFundDetails(false);
        showGoToMovementDetails(false);
        showInvestmentSaving(false);
        showInsuranceDetails(false);
        showOpenVitaApp(false);
        showUnpaidPremiumDetails(false);
        showInsuranceFund(true);
        showPortfolioDetails(false);
        showInsuranceFundProductList(arrangementItem, product, fundList);
    }

    // Shows only the card and the portfolio details row among the sections this method sets.
    public void loadDiscretionaryPortfolio(ArrangementItem arrangementItem, Product product) {
        showDebitCard(false);
        showAvailableBundle(false);
        showFinancialDetails(false);
        showAccountDetails(false);
        showContactData(false);
        showNLBShark(false);
        loadCard(product);
        showSubFundDetails(false);
        showGoToMovementDetails(false);
        showInvestmentSaving(false);
        showInsuranceDetails(false);
        showUnpaidPremiumDetails(false);
        showInsuranceFund(false);
        showPortfolioDetails(true);
    }

    // Sets additions to an empty map when null, then shows the financial and account details rows.
    // The credit card details row is hidden, but the change-limit button still follows the
    // "manageLimit" flag.
    public void loadGeneralAccount(ArrangementItem arrangementItem, Product product) {
        GeneralAccount generalAccounts = (GeneralAccount) product;
        if (generalAccounts.getAdditions() == null) {
            generalAccounts.setAdditions(new HashMap<>());
        }

        showDebitCard(false);
        showAvailableBundle(false);
        showFinancialDetails(true);
        // With show false, the credit card row and both credit card dividers are hidden while the
        // button can still appear.
        showCreditCardDetails(false, shouldShowLimitAmountButton(arrangementItem));
        showAccountDetails(true);
        loadCard(product);
        showInvestmentSaving(false);
    }

    // Insurance policy layout: the amount info icon when an amountType exists, the financial
    // details, insurance details and open-app rows. The unpaid premium row appears only when
    // checkVisibilityOfPremiumsMenu passes.
    public void loadInsuranceAccount(ArrangementItem arrangementItem, Product product) {
        configureInsuranceAmountInfoIcon(product);
        showDebitCard(false);
        showAvailableBundle(false);
        showFinancialDetails(true);
        showAccountDetails(false);
        showContactData(false);
        showNLBShark(false);
        loadCard(product);
        showSubFundDetails(false);
        showGoToMovementDetails(false);
        showInvestmentSaving(false);
        showInsuranceDetails(true);
        showOpenVitaApp(true);
        showInsuranceFund(false);
        showPortfolioDetails(false);
        showUnpaidPremiumDetails(checkVisibilityOfPremiumsMenu(product));
    }

    // Loan layout showing the financial and account details rows. It takes no arrangement item, so
    // nothing is copied into the product.
    public void loadLoan(Product product) {
        showDebitCard(false);
        showAvailableBundle(false);
        showFinancialDetails(true);
        showAccountDetails(true);
        loadCard(product);

        showSubFundDetails(false);
        showGoToMovementDetails(false);
        showInvestmentSaving(false);
        showInsuranceDetails(false);
        showOpenVitaApp(false);
        showUnpaidPremiumDetails(false);
        showInsuranceFund(false);
        showPortfolioDetails(false);
    }

    // Copies the formatted opening date into the SavingsAccounts product, then shows the financial
    // and account details rows and the multi-currency list. This date has no null check; any
    // exception from the conversion is logged and the layout is still applied.
    public void loadSavingAccount(ArrangementItem arrangementItem, Product product) {
        SavingsAccounts savingsAccounts = (SavingsAccounts) product;
        if (savingsAccounts.getAdditions() == null) {
            savingsAccounts.setAdditions(new HashMap<>());
        }

        try {
            savingsAccounts.setAccountOpeningDate(DateDisplayFormatUtil.toShortDateFormatWithDash(arrangementItem.getParsedAccountOpeningDate()));
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

        showDebitCard(false);
        showAvailableBundle(false);
        showFinancialDetails(true);
        showAccountDetails(true);
        loadCard(product);
        loadMultiCurrencyList(product);
        // Re-evaluates list visibility from whatever the currency adapter holds, which also covers
        // the paths where loadMultiCurrencyList returned early without touching the adapter.
        showMultiCurrencyList();

        showSubFundDetails(false);
        showGoToMovementDetails(false);
        showInvestmentSaving(false);
        showInsuranceDetails(false);
        showOpenVitaApp(false);
        showUnpaidPremiumDetails(false);
        showInsuranceFund(false);
        showPortfolioDetails(false);
    }

    // Current accounts are the only type here that shows the debit card and available bundle rows,
    // in addition to financial and account details and the multi-currency list.
    public void loadCurrentAccount(ArrangementItem arrangementItem, Product product) {
        CurrentAccounts currentAccounts = (CurrentAccounts) product;

        showDebitCard(true);
        showAvailableBundle(true);
        showFinancialDetails(true);
        showAccountDetails(true);
        loadCard(product);
        loadMultiCurrencyList(product);
        showMultiCurrencyList();

        showSubFundDetails(false);
        showGoToMovementDetails(false);
        showInvestmentSaving(false);
        showInsuranceDetails(false);
        showOpenVitaApp(false);
        showUnpaidPremiumDetails(false);
        showInsuranceFund(false);
        showPortfolioDetails(false);
    }

    // Replaces the currency adapter's data with one CurrencyAdapterItem per product that
    // UtilProduct extracts from the product's additions. For example, two extracted products give
    // two rows and a visible list, and zero give an empty, hidden list. With a null product or
    // null additions it returns, leaving the adapter's previous data in place.
    public void loadMultiCurrencyList(Product product) {
        if (product == null) {
            return;
        }

        if (product.getAdditions() == null) {
            return;
        }

        List<Product> products = UtilProduct.extractProductsFromAdditionData(product);
        ArrayList<CurrencyAdapterItem> items = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            items.add(new CurrencyAdapterItem(products.get(i)));
        }

        currencyAdapter.setData(items);
        showMultiCurrencyList();
    }

    // Securities account layout: the account details and contact data rows are shown, and the
    // financial details row is hidden.
    public void loadSecuritiesAccount(ArrangementItem arrangementItem, Product product) {
        showDebitCard(false);
        showAvailableBundle(false);
        showFinancialDetails(false);
        showAccountDetails(true);
        showContactData(true);
        showNLBShark(false);
        loadCard(product);
        showSubFundDetails(false);
        showGoToMovementDetails(false);
        showInvestmentSaving(false);
        showInsuranceDetails(false);
        showOpenVitaApp(false);
        showUnpaidPremiumDetails(false);
        showInsuranceFund(false);
        showPortfolioDetails(false);
    }

    // Copies the formatted opening and maturity dates and the principal amount from the
    // arrangement into the TermDeposits product. It then shows the financial and account details
    // rows.
    public void loadTermDeposit(ArrangementItem arrangementItem, Product product) {
        TermDeposits termDeposits = (TermDeposits) product;
        if (termDeposits.getAdditions() == null) {
            termDeposits.setAdditions(new HashMap<>());
        }

        try {
            // Each date is converted only when its parsed value exists, and each conversion has
            // its own try block, so a failure in one still lets the other be copied.
            if (arrangementItem.getParsedAccountOpeningDate() != null) {
                termDeposits.setAccountOpeningDate(DateDisplayFormatUtil.toShortDateFormatWithDash(arrangementItem.getParsedAccountOpeningDate()));
            }
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

        try {
            if (arrangementItem.getParsedMaturityDate() != null) {
                termDeposits.setMaturityDate(DateDisplayFormatUtil.toShortDateFormatWithDash(arrangementItem.getParsedMaturityDate()));
            }
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

        termDeposits.setPrincipalAmount(arrangementItem.getPrincipalAmount());
        // termDeposits and product are the same object, and the guard at the top of this method
        // makes its additions map non-null, so this put cannot hit a null map.
        termDeposits.getAdditions().put("maturityAccount", product.getAdditions().get("maturityAccount"));
        showDebitCard(false);
        showAvailableBundle(false);
        showFinancialDetails(true);
        showAccountDetails(true);
        // Draws the card from the product after the arrangement fields have been copied in.
        loadCard(termDeposits);
        showSubFundDetails(false);
        showGoToMovementDetails(false);
        showInvestmentSaving(false);
        showInsuranceDetails(false);
        showOpenVitaApp(false);
        showUnpaidPremiumDetails(false);
        showInsuranceFund(false);
        showPortfolioDetails(false);
    }

    // An if/else chain on the view id, not a switch, because resource ids are not compile-time
    // constants in library modules, which is what the suppressed lint check reports. Four actions
    // (change limit, movement, and the two rows with no item argument) call the contract without
    // arguments. All others pass the stored arrangementItem. Ids not listed are ignored.
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.btnChangeCardLimit) {
                productOverviewContract.changeCardLimit();
        } else if (viewId == R.id.textViewAccountDetails) {
                productOverviewContract.openAccountDetails(arrangementItem);
        } else if (viewId == R.id.textViewAvailableBundleAmounts) {
                productOverviewContract.openAvailableBundle(arrangementItem);
        } else if (viewId == R.id.textViewContactData) {
                productOverviewContract.openContactData(arrangementItem);
        } else if (viewId == R.id.textViewCreditCardDetails) {
                productOverviewContract.openCreditCardDetails(arrangementItem);
        } else if (viewId == R.id.textViewDebitCard) {
                productOverviewContract.openDebitCard(arrangementItem);
        } else if (viewId == R.id.textViewFinancialDetails) {
                productOverviewContract.openFinancialDetails(arrangementItem);
        } else if (viewId == R.id.textViewGoToMovement) {
                productOverviewContract.openMovementDetails();
        } else if (viewId == R.id.textViewInsuranceDetails) {
                productOverviewContract.openInsuranceDetails(arrangementItem);
        } else if (viewId == R.id.textViewPortfolioDetails) {
                productOverviewContract.openPortfolioDetails(arrangementItem);
        } else if (viewId == R.id.textViewNLBShark) {
                productOverviewContract.openGoToNLBSharkAlert();
        } else if (viewId == R.id.textViewOpenVitaApp) {
                productOverviewContract.openVitaApp();
        } else if (viewId == R.id.textViewSubFundDetails) {
                productOverviewContract.openSubFundDetails(arrangementItem);
        } else if (viewId == R.id.textViewUnpaidPremiumDetails) {
                productOverviewContract.openUnpaidPremiumDetails(arrangementItem);
        }
    }

    // Nothing is saved: the method returns null and ignores outState.
    @Override
    public Bundle saveInstanceState(Bundle outState) {
        return null;
    }

    // Shows or hides a row together with its divider. The other single-row show methods follow the
    // same pattern.
    public void showAccountDetails(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewAccountDetails.setVisibility(visibility);
        viewDividerAccountDetails.setVisibility(visibility);
    }

    public void showAvailableBundle(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewAvailableBundleAmounts.setVisibility(visibility);
        viewDividerAvailableBundleAmounts.setVisibility(visibility);
    }

    public void showContactData(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewContactData.setVisibility(visibility);
        viewDividerContactData.setVisibility(visibility);
    }

    // Both credit card dividers follow show, and the button alone follows showChangeLimitButton.
    // For example, (false, true) from loadGeneralAccount leaves the button visible and both
    // dividers GONE.
    public void showCreditCardDetails(boolean show, boolean showChangeLimitButton) {
        int visibility = show ? View.VISIBLE : View.GONE;
        int changeLimitButtonVisibility = showChangeLimitButton ? View.VISIBLE : View.GONE;
        textViewCreditCardDetails.setVisibility(visibility);
        viewDividerCreditCardDetails.setVisibility(visibility);
        viewDividerChangeCardLimit.setVisibility(visibility);
        changeCardLimitButton.setVisibility(changeLimitButtonVisibility);
    }

    // Stores the arrangement item and fund list first, because the load methods and later clicks
    // read them. The card is then drawn, and one load method is chosen by product type. The
    // instanceof checks run in the order written and the first match wins. A product that matches
    // none keeps only the card. The two Boolean flags are unboxed when tested, so they must be
    // non-null for the branches that read them.
    @Override
    public void showData(ArrangementItem arrangementItem, Product product, List<Fund> fundList, Boolean showInvestmentSavingProducts, Boolean showInsuranceFundProducts) {
        this.arrangementItem = arrangementItem;
        this.fundList = fundList;

        loadCard(product);
        if (product instanceof CurrentAccounts) {
            loadCurrentAccount(arrangementItem, product);
        } else if (product instanceof SavingsAccounts) {
            loadSavingAccount(arrangementItem, product);
        } else if (product instanceof TermDeposits) {
            loadTermDeposit(arrangementItem, product);
        } else if (product instanceof CreditCards) {
            loadCreditCard(arrangementItem, product);
        } else if (product instanceof Loans) {
            loadLoan(product);
        } else if (product instanceof InvestmentAccounts) {
            // Investment accounts use the list layout when showInvestmentSavingProducts is true
            // and the plain investment rows otherwise.
            if (showInvestmentSavingProducts) {
                loadInvestmentSaving(arrangementItem, product);
            } else {
                loadInvestment(arrangementItem, product);
            }
        } else if (product instanceof GeneralAccount) {
            // General accounts are split by kind name, ignoring case: "Securities account",
            // "Insurance" (fund list or policy layout, by showInsuranceFundProducts) and
            // "Discretionary Portfolio". Any other kind falls back to loadGeneralAccount. The
            // Insurance branch's inner if already has its own else, so the following else-if binds
            // to the kind check.
            if (product.getProductKindName().equalsIgnoreCase("Securities account"))
                loadSecuritiesAccount(arrangementItem, product);
            else if (product.getProductKindName().equalsIgnoreCase("Insurance"))
                if (showInsuranceFundProducts) {
                    loadInsuranceFundAccount(arrangementItem, product, fundList);
                } else {
                    loadInsuranceAccount(arrangementItem, product);
                }
            else if (product.getProductKindName().equalsIgnoreCase("Discretionary Portfolio"))
                loadDiscretionaryPortfolio(arrangementItem, product);
            else
                loadGeneralAccount(arrangementItem, product);
        }

        // Progress is hidden only after every section's visibility is set, so the form fades in
        // already laid out.
        showProgress(false);
    }

    public void showDebitCard(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewDebitCard.setVisibility(visibility);
        viewDividerDebitCard.setVisibility(visibility);
    }

    // Shows a dialog whose message holds two clickable spans, each asking the contract to open a
    // different URL string resource. Both spans keep the default link drawing except for the
    // underline. The message is shown in a padded TextView set as the dialog's custom view, with a
    // single OK button that dismisses it.
    @Override
    public void showDiscretionaryPortfolioInfo() {
        // The inner call builds the body text with the first clickable span; the outer call adds
        // the second clickable text and its span to that result.
        SpannableString msg = SpannableStringUtil.addClickableSpanToSpannableString(SpannableStringUtil.createClickableString(getContext().getString(R.string.discretionary_portfolio_info_body), getContext().getString(R.string.discretionary_portfolio_info_clickable_text), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                productOverviewContract.openExternalLink(getContext().getString(R.string.discretionary_portfolio_info_url));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the default link styling first, and only the underline is then
                // removed.
                ds.setUnderlineText(false);
            }
        }), getResources().getString(R.string.discretionary_portfolio_info_body), getResources().getString(R.string.discretionary_portfolio_info_clickable_text_2), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                productOverviewContract.openExternalLink(getContext().getString(R.string.discretionary_portfolio_info_url_2));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        });

        final TextView tv = new TextView(getContext());
        // The padding is in pixels, since setPaddingRelative takes raw pixel values.
        tv.setPaddingRelative(64, 64, 64, 64);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(msg);

        new AlertDialog.Builder(getContext()).setTitle(R.string.discretionary_portfolio_info_title).setView(tv).setPositiveButton(R.string.alert_button_ok, (dialog, whichButton) -> dialog.dismiss()).show();
    }

    public void showFinancialDetails(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewFinancialDetails.setVisibility(visibility);
        viewDividerFinancialDetails.setVisibility(visibility);
    }

    // Toggles only the fund list view. The screen title is changed only when showing; hiding
    // leaves the title as it is.
    public void showInsuranceFund(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        insuranceFundsWidgetListView.setVisibility(visibility);
        if (show) {
            productOverviewTitle.setText(getContext().getString(R.string.product_overview_fund_details));
        }
    }

    // Toggles only the investment saving list; its items are set separately by
    // showInvestmentSavingProductList.
    public void showInvestmentSaving(boolean show) {
        final int visibility = show ? View.VISIBLE : View.GONE;
        widgetListView.setVisibility(visibility);
    }

    // The list is visible only while the currency adapter holds at least one item.
    public void showMultiCurrencyList() {
        int visibility = currencyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE;
        rvContainer.setVisibility(visibility);
    }

    public void showNLBShark(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewNLBShark.setVisibility(visibility);
        viewDividerNLBShark.setVisibility(visibility);
    }

    // True hides the form and shows both progress views. False reverses that and fades the form
    // in. The 500 ms duration set in code overrides whatever duration the fade_in resource
    // defines.
    @Override
    public void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            progressBarProductOverview.setVisibility(View.VISIBLE);
            formContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            progressBarProductOverview.setVisibility(View.GONE);

            formContainer.setVisibility(View.VISIBLE);
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            myFadeInAnimation.setDuration(500);
            formContainer.startAnimation(myFadeInAnimation);
        }
    }

    // Toggles the go-to-movement row and its divider; only loadInvestment shows it.
    public void showGoToMovementDetails(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewGoToMovement.setVisibility(visibility);
        viewDividerGoToMovement.setVisibility(visibility);
    }

    // Toggles the portfolio details row and its divider; only loadDiscretionaryPortfolio shows it.
    public void showPortfolioDetails(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewPortfolioDetails.setVisibility(visibility);
        viewDividerPortfolioDetails.setVisibility(visibility);
    }

    // Toggles the sub-fund details row and its divider; only loadInvestment shows it.
    public void showSubFundDetails(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewSubFundDetails.setVisibility(visibility);
        viewDividerSubFundDetails.setVisibility(visibility);
    }

    // Toggles the open-app row and its divider; only loadInsuranceAccount shows it.
    public void showOpenVitaApp(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewOpenVitaApp.setVisibility(visibility);
        viewDividerOpenVitaApp.setVisibility(visibility);
    }

    // Toggles the insurance details row and its divider; only loadInsuranceAccount shows it.
    public void showInsuranceDetails(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewInsuranceDetails.setVisibility(visibility);
        viewDividerInsuranceDetails.setVisibility(visibility);
    }

    // Toggles the unpaid premium row and its divider; it is shown only when
    // checkVisibilityOfPremiumsMenu returns true.
    public void showUnpaidPremiumDetails(boolean show) {
        final int visibility = (show) ? View.VISIBLE : GONE;
        textViewUnpaidPremiumDetails.setVisibility(visibility);
        viewDividerUnpaidPremiumDetails.setVisibility(visibility);
    }

}

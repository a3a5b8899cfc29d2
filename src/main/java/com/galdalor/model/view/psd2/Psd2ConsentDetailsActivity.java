/*
 * Shows one pending PSD2 consent and lets the user approve it for a single account or reject it.
 * onCreate sets up the views and takes an optional account from the starting intent. It then loads
 * the consent whose id is saved in persistent storage under psd2Id. On success, the loaded item
 * fills the third-party name, the permission rows and the expiry date. Approve and reject both
 * send the consent id to the consent client. On a 2xx status each opens a result screen carrying
 * the matching redirect URL as a JSON string, then closes this screen.
 */
package com.galdalor.model.view.psd2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.AppConstants;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.consentclient.CancelConsentListener;
import com.galdalor.model.client.consentclient.ConsentClient;
import com.galdalor.model.client.consentclient.ConsentItemListener;
import com.galdalor.model.client.consentclient.model.Account;
import com.galdalor.model.client.consentclient.model.ApproveConsentRequest;
import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.util.IbanUtil;
import com.galdalor.model.view.activity.BaseActivity;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.DataCell;
import com.galdalor.model.view.util.ActivityUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Psd2ConsentDetailsActivity extends BaseActivity {

    private static final String TAG = Psd2ConsentDetailsActivity.class.getSimpleName();
    private AppBarLayout appBarLayout;
    private ConsentClient consentClient;
    CardView containerProgress;
    /**
     * Set only by a successful load in getConsentDetails. setViewValues, the fallback in
     * fillAccountDetails and both click handlers read it.
     */
    ConsentItem consentItem;
    private TextView textTppAppName;
    private ImageView imageTppAppName;
    private View llConsentData;
    private TextView tvChangeTitle;
    private ImageView imageProductKindFrom;
    private TextView textProductNameFrom;
    private TextView textProductNumberFrom;
    private TextView textProductMainAmountFrom;
    /**
     * The account whose id is sent on approval. It comes from the selectedAcc intent extra or,
     * once the consent loads, falls back to the consent's first account.
     */
    private Account selectedAccount;
    CustomButton btnSignApproval;
    private Button buttonReject;
    private BBStorage bbStorage;
    private DataCell accountInformationCell;
    private DataCell accountBallanceCell;
    private DataCell transactionsCell;
    private DataCell consentDateCell;

    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BackbaseApplication)getApplicationContext()).setUserLogin(true);
        consentClient = backbase.getClient(ConsentClient.class);
        setContentView(R.layout.psd2_consent_details_layout);
        // Persistent storage holding the psd2Id of the consent to show.
        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);

        initializeViews();

        // Without this extra, selectedAccount stays null, and fillAccountDetails picks a default
        // only after the consent has loaded.
        if (getIntent().getSerializableExtra("selectedAcc") != null) {
            selectedAccount = (Account) getIntent().getSerializableExtra("selectedAcc");
        }

        // The account row is filled early only when an account came in the intent, because the
        // fallback path in fillAccountDetails reads consentItem, which is still null at this
        // point.
        if (selectedAccount != null) {
            fillAccountDetails();
        }
        getConsentDetails();
    }

    @Override
    public void onNavigateToRootActivity(final String tabId) {
        // No-op
    }

    @Override
    public final AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    /**
     * Loads the consent by the id stored under psd2Id. An empty or missing id sends no request and
     * leaves the progress card as laid out. On error the card is hidden and the server message is
     * shown; on success the item is stored and rendered before the card is hidden.
     */
    private void getConsentDetails() {
        String id = bbStorage.getStorageComponent().getItem("psd2Id");
        if (!TextUtils.isEmpty(id)) {
            consentClient.loadConsentDetailsById(id, new ConsentItemListener() {
                @Override
                public void onError(@NonNull Response error) {
                    containerProgress.setVisibility(View.GONE);
                    openInfoAlertDialog(error.getErrorMessage());
                }

                @Override
                public void onSuccess(@NonNull ConsentItem data) {
                    if (data != null) {
                        consentItem = data;
                        setViewValues();
                        containerProgress.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Renders the selected account in the source-account row. With no account selected, it takes
     * the consent's first account; if the consent has no accounts, it logs the user out and
     * returns without drawing anything.
     */
    private void fillAccountDetails() {
        if (selectedAccount == null) {
            if (consentItem.getAccounts() == null || consentItem.getAccounts().size() == 0) {
                ActivityUtil.logout(this);
                BBLogger.debug(TAG, "Account list is empty.");
                return;
            }
            List<Account> accounts = consentItem.getAccounts();
            if (accounts.size() > 0) {
                selectedAccount = accounts.get(0);
            }
        }
        if (selectedAccount != null) {
            UtilProduct.setImageByProductKindName(imageProductKindFrom, selectedAccount.getType());

            textProductNameFrom.setText(selectedAccount.getName());
            textProductNumberFrom.setText(IbanUtil.formatIBANCodeString(selectedAccount.getNumber()));
            // The balance string is parsed into a BigDecimal and formatted with the app locale
            // together with the account currency. A balance that is not a decimal number makes the
            // BigDecimal constructor throw.
            String amount = CurrencyConverter.getFormattedCurrencyString(
                    new Amount(new BigDecimal(selectedAccount.getBalance()), selectedAccount.getCurrency()),
                    AppConstants.getLocale());
            textProductMainAmountFrom.setText(amount);
        }
    }

    /**
     * Looks up every view, attaches the three click handlers and hides the four permission cells.
     * It must run after setContentView, since findViewById searches the inflated layout.
     */
    private void initializeViews() {
        containerProgress = findViewById(R.id.containerProgress);
        llConsentData = findViewById(R.id.llConsentData);
        appBarLayout = findViewById(R.id.appBarLayout);
        AppCompatTextView titleTextView = findViewById(R.id.psd2_toolbar_title);
        titleTextView.setText(getString(R.string.nlb_psd2_consent_title));

        textTppAppName = findViewById(R.id.textTppAppName);
        imageTppAppName = findViewById(R.id.imageTppAppName);
        imageProductKindFrom = findViewById(R.id.imageProductKindFrom);
        tvChangeTitle = findViewById(R.id.tvChangeTitle);
        textProductNameFrom = findViewById(R.id.textProductNameFrom);
        textProductNumberFrom = findViewById(R.id.textProductNumberFrom);
        textProductMainAmountFrom = findViewById(R.id.textProductMainAmountFrom);
        accountInformationCell = findViewById(R.id.accountInformationCell);
        accountBallanceCell = findViewById(R.id.accountBallanceCell);
        transactionsCell = findViewById(R.id.transactionsCell);
        consentDateCell = findViewById(R.id.consentDateCell);
        btnSignApproval = findViewById(R.id.btnSignApproval);
        buttonReject = findViewById(R.id.buttonReject);

        btnSignApproval.setOnClickListener(v -> onApprovalClick());
        buttonReject.setOnClickListener(v -> onRejectClick());
        tvChangeTitle.setOnClickListener(v -> onChangeAccClick());
        // Empty text hides each cell, so rows stay hidden unless setViewValues later gives them
        // text.
        initValuesForPaymentDetails();
    }

    /**
     * Called only after a successful load, so consentItem is set. Permissions are read by
     * position: index 0 feeds the account information cell, 1 the balance cell and 2 the
     * transactions cell. A known code at its position is replaced by a localized default string,
     * and any other non-empty value is shown as is. Example: [ReadAccountsDetail, ReadBalances,
     * Foo] shows two default texts and the raw text Foo.
     */
    final void setViewValues() {
        llConsentData.setVisibility(View.VISIBLE);
        textTppAppName.setText(consentItem.getTpp().getName());
        imageTppAppName.setImageResource(R.drawable.ic_check_green);
        fillAccountDetails();

        List<String> permissionsList = consentItem.getPermissions();

        // The expiry date is handled inside this block too, so with fewer than three permissions
        // it stays hidden even when the consent has one.
        if(permissionsList != null && permissionsList.size() >= 3){
            if(!TextUtils.isEmpty(permissionsList.get(0))){
                if(permissionsList.get(0).equals("ReadAccountsDetail")){
                    updateCell(accountInformationCell, getString(R.string.nlb_psd2_consent_account_basic_info_default_text));
                }else{
                    updateCell(accountInformationCell, permissionsList.get(0));
                }

            }
            if(!TextUtils.isEmpty(permissionsList.get(1))){
                if(permissionsList.get(1).equals("ReadBalances")){
                    updateCell(accountBallanceCell, getString(R.string.nlb_psd2_consent_account_balance_default_text));
                }else{
                    updateCell(accountBallanceCell, permissionsList.get(1));
                }
            }
            if(!TextUtils.isEmpty(permissionsList.get(2))){
                if(permissionsList.get(2).equals("ReadTransactionsDetail")){
                    updateCell(transactionsCell, getString(R.string.nlb_psd2_consent_transactions_default_text));
                }else{
                    updateCell(transactionsCell, permissionsList.get(2));
                }

            }

            Date dateAllow = null;
            if(consentItem != null && consentItem.getExpiryDate() != null){
                // If parsing yields null, the date cell keeps its hidden state from
                // initializeViews.
                dateAllow = DateTimeFormatter.fromDateOnlyFormat(consentItem.getExpiryDate());
                if (dateAllow != null) {
                    updateCell(consentDateCell, DateDisplayFormatUtil.toShortDateFormat(dateAllow));
                }
            }

        }
    }

    /**
     * Starts account selection with a plain startActivity, so this call returns no result to this
     * screen.
     */
    private void onChangeAccClick() {
        Intent intent = new Intent(this, Psd2SelectAccountActivity.class);
        startActivity(intent);
    }

    /**
     * Rejects the loaded consent. The loading state is put on the approval button while the
     * request runs.
     */
    private void onRejectClick() {
        btnSignApproval.setState(ButtonState.LOADING);
        consentClient.rejectConsent(consentItem.getId(), new CancelConsentListener() {
            @Override
            public void onError(@NonNull Response error) {
                // Re-enabled so the user can approve or retry after a failed rejection.
                btnSignApproval.setState(ButtonState.ENABLED);
                openInfoAlertDialog(error.getErrorMessage());
            }

            @Override
            public void onSuccess(int data) {
                // Only a 2xx status counts as success. Any other code only re-enables the button.
                btnSignApproval.setState(ButtonState.ENABLED);
                if (data >= 200 && data < 300) {
                    Gson gson = new Gson();
                    // Stays empty when the consent has no reject URL. Gson then encodes it as a
                    // JSON string, so the extra holds a quoted value: the empty string becomes two
                    // quote characters, and a URL is likewise wrapped in quotes with special
                    // characters escaped.
                    String redirectUrl = "";
                    if (consentItem != null && !TextUtils.isEmpty(consentItem.getRejectConsentRedirectUrl())) {
                        redirectUrl = consentItem.getRejectConsentRedirectUrl();
                    }
                    Intent intent = new Intent(Psd2ConsentDetailsActivity.this, Psd2ErrorActivity.class);
                    intent.putExtra("redirectionUri", gson.toJson(redirectUrl));
                    startActivity(intent);
                    // Finishing removes this screen, so going back does not return to a consent
                    // that has already been handled.
                    finish();
                }
            }
        });
    }


    /**
     * Approves the consent for the selected account only. If no account with an id is selected,
     * nothing is sent and a generic error is shown instead. On a 2xx status it opens the success
     * screen with the allow redirect URL. For a status outside 2xx no branch runs, so the button
     * keeps its loading state.
     */
    private void onApprovalClick() {
        btnSignApproval.setState(ButtonState.LOADING);

        List<String> accountIds = new ArrayList<>();

        if (selectedAccount != null && selectedAccount.getId() != null) {
            accountIds.add(selectedAccount.getId());
        }
        if (!accountIds.isEmpty()) {
            btnSignApproval.setState(ButtonState.LOADING);
            consentClient.approveConsent(new ApproveConsentRequest(consentItem.getId(), accountIds), new CancelConsentListener() {
                @Override
                public void onError(@NonNull Response error) {
                    btnSignApproval.setState(ButtonState.ENABLED);
                    openInfoAlertDialog(error.getErrorMessage());
                }

                @Override
                public void onSuccess(int data) {
                    if (data >= 200 && data < 300) {
                        Gson gson = new Gson();
                        String redirectUrl = "";
                        // Same encoding as the reject path: an absent allow URL is sent as the
                        // JSON string of an empty value.
                        if (consentItem != null && !TextUtils.isEmpty(consentItem.getAllowConsentRedirectUrl())) {
                            redirectUrl = consentItem.getAllowConsentRedirectUrl();
                        }
                        Intent intent = new Intent(Psd2ConsentDetailsActivity.this, Psd2SuccessActivity.class);
                        intent.putExtra("redirectionUri", gson.toJson(redirectUrl));
                        startActivity(intent);
                        btnSignApproval.setState(ButtonState.ENABLED);
                        finish();
                    }
                }
            });
        }else{
            btnSignApproval.setState(ButtonState.ENABLED);
            openInfoAlertDialog(getString(R.string.shared_alert_generic_error_message));
        }
    }

    /**
     * Shows the message in a dialog that closes only through its OK button, since
     * setCancelable(false) stops back presses and outside taps from dismissing it.
     */
    public void openInfoAlertDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme).create();
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_button_text),
                (dialog, which) -> dialog.dismiss());
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    private void initValuesForPaymentDetails() {
        updateCell(accountInformationCell, "");
        updateCell(accountBallanceCell, "");
        updateCell(transactionsCell, "");
        updateCell(consentDateCell, "");
    }

    /**
     * Null or empty text hides the cell with GONE, so it takes no space; otherwise the cell is
     * shown with the text. A null view is ignored, as happens when findViewById found no view with
     * that id.
     */
    private void updateCell(@Nullable DataCell view, @Nullable String data) {
        if (view == null) {
            return;
        }

        if (TextUtils.isEmpty(data)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setValueText(data);
        }
    }
}

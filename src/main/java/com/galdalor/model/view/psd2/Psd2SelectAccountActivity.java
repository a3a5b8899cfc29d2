/*
 * Lists the accounts attached to a pending PSD2 consent or payment request so the user can pick
 * one. onCreate reads the flow type from persistent storage, and getAccounts reads the id and asks
 * ConsentClient for either the consent details or the payment request. The response listener fills
 * SelectAccountAdapter with the returned accounts and hides the progress card. A tapped account is
 * passed as a Serializable extra to the matching details activity, and this screen then finishes.
 * Registered controllers drive the toolbar, its title is set on every post-resume, and load errors
 * appear in a dialog that cannot be cancelled.
 */
package com.galdalor.model.view.psd2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.consentclient.ConsentClient;
import com.galdalor.model.client.consentclient.ConsentItemListener;
import com.galdalor.model.client.consentclient.PaymentRequestItemListener;
import com.galdalor.model.client.consentclient.model.Account;
import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.client.consentclient.model.payment.PaymentRequest;
import com.galdalor.model.view.activity.BaseActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuController;
import com.galdalor.model.view.controller.CollapsingToolbarController;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.SearchBarController;
import com.galdalor.model.view.psd2.adapter.SelectAccountAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.Serializable;
import java.util.ArrayList;

public class Psd2SelectAccountActivity extends BaseActivity implements SelectAccountAdapter.OnAccountClickItem {

    private static final String TAG = Psd2SelectAccountActivity.class.getSimpleName();
    /**
     * Only the load listeners hide this card, after an error or a non-null result. When no request
     * is sent, or a success delivers null, it keeps its layout state.
     */
    CardView containerProgress;
    private TextView subtitle;
    private RecyclerView rvContextsContainer;
    /**
     * Starts with an empty list, and setData replaces its contents once a response arrives. Clicks
     * reach this activity through the OnAccountClickItem listener.
     */
    SelectAccountAdapter selectAccountAdapter;
    private BBStorage bbStorage;
    private ConsentClient consentClient;
    protected AppBarLayout appBarLayout;
    protected Toolbar toolbar;
    private ViewGroup headerContainer;
    protected ViewGroup customHeader;
    /**
     * Read once in onCreate and matched by substring against "consent" and "payment" in
     * getAccounts and onAccountClickItem.
     */
    private String psdType;

    /**
     * A return of 0 hides the custom header instead of inflating one. This class always returns a
     * real layout, but the method is public and non-final, so a subclass can change it.
     */
    public int getCustomHeaderLayoutId() {
        return R.layout.contact_overview_toolbar;
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        consentClient = backbase.getClient(ConsentClient.class);

        setContentView(R.layout.activity_psd2_select_account);
        appBarLayout = findViewById(R.id.appBarLayout);
        subtitle = findViewById(R.id.psd2_context_subtitle);
        containerProgress = findViewById(R.id.containerProgress);

        psdType = bbStorage.getStorageComponent().getItem("psd2Type");
        subtitle.setText(getString(R.string.nlb_psd2_select_account_subtitle));

        // The adapter and its listener are set up before getAccounts, because the load listeners
        // write into selectAccountAdapter.
        selectAccountAdapter = new SelectAccountAdapter(new ArrayList<>());
        selectAccountAdapter.setOnAccountClickItemListener(this);
        rvContextsContainer = findViewById(R.id.rvAccountsContainer);
        rvContextsContainer.setLayoutManager(new LinearLayoutManager(this));
        rvContextsContainer.setAdapter(selectAccountAdapter);

        // Loading starts before the toolbar is built. Results come back through listeners that
        // touch only the adapter, the progress card and the dialog.
        getAccounts();

        appBarLayout = findViewById(R.id.appBarLayout);
        toolbar = findViewById(R.id.toolbar);
        headerContainer = (ViewGroup) appBarLayout.findViewById(R.id.header_container);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        customHeader = findViewById(R.id.custom_header);
        ViewGroup rootView = findViewById(R.id.main_layout_root);

        // SearchBarController is looked up among the already registered controllers and handed to
        // the options-menu controller.
        registerController(new ActivityOptionsMenuController(backbase, toolbar, this, getController(SearchBarController.class)));
        registerController(new CollapsingToolbarController(backbase, this, appBarLayout, collapsingToolbarLayout,
                toolbar, headerContainer, rootView));

        if (getCustomHeaderLayoutId() != 0) {
            // Inflates the layout straight into customHeader as its parent.
            LayoutInflater.from(this).inflate(getCustomHeaderLayoutId(), customHeader);
        } else {
            customHeader.setVisibility(View.GONE);
        }

        configureToolbar();
    }


    /**
     * readBackButtonStyleExtra runs before the toolbar becomes the support action bar. Navigation
     * setup and its click handler are applied only when getSupportActionBar returns non-null.
     */
    private void configureToolbar() {
        readBackButtonStyleExtra();
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            configureToolbarNavigation(toolbar);
            toolbar.setNavigationOnClickListener(this::navigateBackClicked);
        }

        AppCompatTextView toolbarTitle = findViewById(R.id.product_overview_toolbar_title);
        AppCompatTextView toolbarSubTitle = findViewById(R.id.product_overview_toolbar_subtitle);
        // The layout's own title views are hidden because onPostResume sets the title through
        // CollapsingToolbarControllerUtil.
        toolbarTitle.setVisibility(View.GONE);
        toolbarSubTitle.setVisibility(View.GONE);
    }

    @Override
    public void onPostResume() {
        // Runs after every resume, so the title and the manual expand/collapse flag are reapplied
        // whenever the user returns to this screen. Both are static calls rather than changes to
        // this activity's views.
        super.onPostResume();

        CollapsingToolbarControllerUtil.setTitle(getString(R.string.nlb_psd2_select_account_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);

    }

    private void getAccounts() {
        // Consent is checked before payment, so a type containing both words loads consent
        // details. A type with neither word sends no request.
        if (psdType.contains("consent")) {
            BBLogger.debug(TAG, "Getting accounts for consent.");

            getConsentDetails();
        } else if (psdType.contains("payment")) {
            BBLogger.debug(TAG, "Getting accounts for payments.");

            getPaymentDetails();
        }

    }

    /**
     * A null or empty "psd2Id" skips the request entirely. onError hides the progress card and
     * shows the response's error message. onSuccess replaces the adapter data with the consent's
     * accounts, but only when the item is non-null.
     */
    private void getConsentDetails() {
        String psdId = bbStorage.getStorageComponent().getItem("psd2Id");
        if (!TextUtils.isEmpty(psdId)) {
            consentClient.loadConsentDetailsById(psdId, new ConsentItemListener() {
                @Override
                public void onError(Response response) {
                    containerProgress.setVisibility(View.GONE);
                    openInfoAlertDialog(response.getErrorMessage());
                }

                @Override
                public void onSuccess(ConsentItem consentItem) {
                    if (consentItem != null) {
                        selectAccountAdapter.setData(consentItem.getAccounts());
                        containerProgress.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Works like getConsentDetails, with the same id key and the same error dialog, but fills the
     * list from the payment request's accounts.
     */
    private void getPaymentDetails() {
        String psdId = bbStorage.getStorageComponent().getItem("psd2Id");
        if (!TextUtils.isEmpty(psdId)) {
            consentClient.loadPaymentRequestById(psdId, new PaymentRequestItemListener() {
                @Override
                public void onError(Response response) {
                    containerProgress.setVisibility(View.GONE);
                    openInfoAlertDialog(response.getErrorMessage());

                }

                @Override
                public void onSuccess(PaymentRequest paymentRequest) {
                    if (paymentRequest != null) {
                        selectAccountAdapter.setData(paymentRequest.getAccounts());
                        containerProgress.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public final AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    @Override
    public void onNavigateToRootActivity(String pageName) {
    }


    /**
     * Opens Psd2ConsentDetailsActivity or Psd2PaymentDetailsActivity with the chosen account under
     * "selectedAcc". The cast means Account must implement Serializable at runtime. finish() runs
     * in every case, so with an unmatched type the screen closes without opening anything.
     */
    @Override
    public void onAccountClickItem(Account account) {
        if (psdType.contains("consent")) {
            Intent intent = new Intent(this, Psd2ConsentDetailsActivity.class);
            intent.putExtra("selectedAcc", (Serializable) account);
            startActivity(intent);
        } else if (psdType.contains("payment")) {
            Intent intent = new Intent(this, Psd2PaymentDetailsActivity.class);
            intent.putExtra("selectedAcc", (Serializable) account);
            startActivity(intent);
        }
        finish();
    }

    private void navigateBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Replaces the default back handling with a plain finish. System back and the toolbar
     * navigation icon both end up here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Builds a themed dialog that back presses and outside taps cannot dismiss, so only the OK
     * button closes it. The activity stays open underneath with its list unchanged.
     */
    public void openInfoAlertDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(Psd2SelectAccountActivity.this,
                R.style.AlertDialogTheme)
                .create();
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_button_text),
                (dialog, which) -> dismissDialog(dialog, which));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * Static target for the OK button lambda, which ignores the which argument.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

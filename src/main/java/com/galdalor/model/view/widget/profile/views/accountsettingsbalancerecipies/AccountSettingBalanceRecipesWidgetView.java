/*
 * Shows a list of account settings filtered to one kind of balance notification, either the
 * below/above pair or the periodical one, and sends a tapped account to the matching setting
 * screen. initializeViews builds the RecyclerView and an empty adapter.
 * setProductSummarySettingsRecipes then sets the toolbar title and info menu item, stores the
 * balance and notification types, filters each account's recipes and hands the list to the
 * adapter. The stored balance type is shared by the filter and the click handler, so both follow
 * the value from the latest data call. Many of the other widget callbacks have empty bodies here.
 */
package com.galdalor.model.view.widget.profile.views.accountsettingsbalancerecipies;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.recipes.model.ActionRecipe;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.AccountBalanceType;
import com.galdalor.model.view.widget.profile.util.NotificationSettingId;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.accountsettingsbalancerecipies.adapter.AccountSettingsBalanceListAdapter;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.ArrayList;
import java.util.List;

public class AccountSettingBalanceRecipesWidgetView extends BaseProfileWidgetView implements AccountSettingsBalanceListAdapter.OnIconClickListener {

    private CardView containerProgress;
    private AccountSettingsBalanceListAdapter adapter;
    private List<ProductSummarySetting> productSummarySettings = new ArrayList<>();

    private String accBalanceType;
    private String notificationType;

    public AccountSettingBalanceRecipesWidgetView(Context context) {
        super(context);
    }

    /**
     * Keeps, for each account, only the recipes whose specification id fits the balance type: the
     * below and above ids for BELOWABOVE, the periodical id for PERIODICAL, compared ignoring
     * case. The same ProductSummarySetting objects are returned with their recipe list replaced,
     * not copies. Example: with BELOWABOVE, an account holding [below, periodical] comes back with
     * [below]. If the type matches neither constant, every account that had recipes ends up with
     * an empty list.
     */
    private List<ProductSummarySetting> prepareRecipesForAccounts(List<ProductSummarySetting> productSummarySettings,
                                                                  String accBalanceType) {
        ArrayList<ProductSummarySetting> preparedProductSummarySettings = new ArrayList<>();
        for (ProductSummarySetting productSummarySetting : productSummarySettings) {
            ArrayList<ActionRecipe> preparedActionRecipes = new ArrayList<>();
            // Accounts with no recipes skip filtering but are still added, so they appear in the
            // list as well.
            if(productSummarySetting.getActionRecipes().size() > 0){
                for (ActionRecipe actionRecipe : productSummarySetting.getActionRecipes()) {
                    if (accBalanceType.equalsIgnoreCase(AccountBalanceType.BELOWABOVE.getText())){
                        if (actionRecipe.getSpecificationId().equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_BELOW.getText()) ||
                                actionRecipe.getSpecificationId().equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_ABOVE.getText())) {
                            preparedActionRecipes.add(actionRecipe);
                        }
                    } else if(accBalanceType.equalsIgnoreCase(AccountBalanceType.PERIODICAL.getText())) {
                        if (actionRecipe.getSpecificationId().equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_PERIODICAL.getText())) {
                            preparedActionRecipes.add(actionRecipe);
                        }
                    }
                }
                // The old list object is emptied before the filtered one replaces it, so anything
                // else holding that list will see it empty.
                productSummarySetting.getActionRecipes().clear();
                productSummarySetting.setActionRecipes(preparedActionRecipes);
                preparedProductSummarySettings.add(productSummarySetting);

            } else {
                preparedProductSummarySettings.add(productSummarySetting);
            }
        }
        return preparedProductSummarySettings;
    }

    /**
     * Runs on every data call, so manual expand/collapse is re-enabled and the title is reset each
     * time; a balance type matching neither constant gives an empty title.
     */
    private void setInfos(String accBalanceType) {
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        if (accBalanceType.equalsIgnoreCase(AccountBalanceType.BELOWABOVE.getText())) {
            CollapsingToolbarControllerUtil.setTitle
                    (getContext().getString(R.string.product_summary_settings_notifications_acc_balance_title));
        } else if(accBalanceType.equalsIgnoreCase(AccountBalanceType.PERIODICAL.getText())) {
            CollapsingToolbarControllerUtil.setTitle
                    (getContext().getString(R.string.product_summary_settings_notifications_acc_periodical_title));
        }
        else {
            CollapsingToolbarControllerUtil.setTitle("");
        }

        // The info item is tied to the action string given here, and onPause removes it together
        // with all other menu items.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_info_black, R.string.info,
                "bb.action.acc.balance.info.open");
    }

    /**
     * Depends on accBalanceType and notificationType stored by setProductSummarySettingsRecipes; a
     * balance type matching neither constant makes the tap do nothing.
     */
    @Override
    public void onItemClicked(ProductSummarySetting productSummarySetting) {
        if (accBalanceType.equalsIgnoreCase(AccountBalanceType.BELOWABOVE.getText())) {
            getContract().openAboveBelowBalanceSetting(productSummarySetting, notificationType);
        } else if (accBalanceType.equalsIgnoreCase(AccountBalanceType.PERIODICAL.getText())) {
            getContract().openPeriodicalBalanceSetting(productSummarySetting, notificationType);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_settings_list;
    }

    @Override
    public void hideBottomSheet() {

    }

    @Override
    public void hideElements() {

    }

    @Override
    public void hideLoader() {
        containerProgress.setVisibility(View.GONE);
    }

    /**
     * Must run before setProductSummarySettingsRecipes, showLoader or hideLoader, because those
     * use the adapter and the progress container created here.
     */
    @Override
    public void initializeViews(View view) {
        RecyclerView accountsSettingRV = view.findViewById(R.id.rvAccountSettings);
        containerProgress = view.findViewById(R.id.containerProgress);
        accountsSettingRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new AccountSettingsBalanceListAdapter(new ArrayList<>(), this, getContext());
        accountsSettingRV.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        // Removes every options-menu item, including the info item from setInfos; within this
        // view, only setProductSummarySettingsRecipes adds it back.
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
    }

    @Override
    public void onResume() {
        // Only hides the progress container; no data is reloaded here.
        hideLoader();
    }

    @Override
    public void restoreButtonState(boolean previousState) {

    }

    @Override
    public void restoreSwitchState(SwitchCompat switchCompat, boolean previousState) {

    }

    @Override
    public void setButtonState(boolean state) {

    }

    @Override
    public void setProductSummarySetting(SettingObject productSummarySetting) {

    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettings,
                                                 String accBalanceType,
                                                 String notificationType) {
        setInfos(accBalanceType);
        // Both types are kept so that onItemClicked can later choose the screen and pass the
        // notification type on.
        this.accBalanceType = accBalanceType;
        this.notificationType = notificationType;
        // The filtered list, which reuses and modifies the incoming objects, replaces the stored
        // list and goes to the adapter without a copy.
        this.productSummarySettings = prepareRecipesForAccounts(productSummarySettings, accBalanceType);
        adapter.setAdapterItems(this.productSummarySettings);
        hideLoader();
    }

    @Override
    public void setRecipies(Recipes recipes, String s) {

    }

    @Override
    public void setSwitchState(SwitchCompat switchCompat, boolean changeState) {

    }

    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener listener, ProfileWidget.BottomSheetCancelListener cancelListener) {

    }

    @Override
    public void showElements() {

    }

    @Override
    public void showLoader() {
        containerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotification(String title, String message) {

    }

    @Override
    public void showProfileDetails(Profile profileDetails) {

    }
}

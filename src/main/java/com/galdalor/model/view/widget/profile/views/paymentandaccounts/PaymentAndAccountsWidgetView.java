/*
 * Shows the payments-and-accounts section of the profile as a vertical list of menu entries taken
 * from the shared menu repository. initializeViews attaches a MenuAdapter, built once from
 * getMenuItems, to the RecyclerView. Each tapped entry is handed to the contract's openMenuItem,
 * which decides where it leads. onResume only resets the collapsing toolbar title. The remaining
 * widget callbacks have empty bodies.
 */
package com.galdalor.model.view.widget.profile.views.paymentandaccounts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.menu.adapter.MenuAdapter;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuSelector;
import com.galdalor.model.view.widget.profile.views.repository.MenuRepository;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class PaymentAndAccountsWidgetView extends BaseProfileWidgetView {
    public PaymentAndAccountsWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.payment_and_accounts_layout;
    }

    @Override
    public void initializeViews(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.rvContainer);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The item list is fetched once here, so the entries stay fixed while this view lives.
        // DefaultPrivacyAndSecurityWidgetView instead rebuilds its adapter on each resume.
        MenuAdapter adapter = new MenuAdapter(getMenuItems(), this::onMenuItemClicked);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Passed to the adapter as a method reference and does no work of its own, so every entry's
     * navigation depends on the contract held by the base view.
     */
    private void onMenuItemClicked(MenuItemList item) {
        getContract().openMenuItem(item);
    }

    @Override
    public void onResume() {
        // Runs on each resume so the shared toolbar shows this section's title again. Unlike the
        // activities, it leaves the manual expand and collapse setting untouched.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.private_banker_payments_and_accounts));
    }

    @Override
    public List<MenuItemList> getMenuItems() {
        // Only the selector is passed; unlike the privacy view, no device or user state goes in.
        return MenuRepository.getMenuItemsFor(MenuSelector.PAYMENT_AND_ACCOUNTS);
    }

    /**
     * This and the overrides below satisfy the widget contract with empty bodies, so calling them
     * changes nothing on this screen.
     */
    @Override
    public void showElements() {

    }

    @Override
    public void hideElements() {

    }

    @Override
    public void setRecipies(Recipes recipe, String actionId) {

    }

    @Override
    public void showNotification(final String title, final String text) {

    }

    @Override
    public void setProductSummarySettingsRecipes(final List<ProductSummarySetting> settings,
                                                 String recipeTypeName, String suffix) {

    }

    @Override
    public void setProductSummarySetting(SettingObject settingObject) {

    }

    @Override
    public void restoreSwitchState(SwitchCompat control, boolean activated) {

    }

    @Override
    public void setSwitchState(SwitchCompat control, boolean hasChanged) {

    }

    @Override
    public void setButtonState(boolean isProvisionRequired) {

    }

    @Override
    public void restoreButtonState(boolean isProvisionRequired) {

    }

    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener listenerConfirmOtp, ProfileWidget.BottomSheetCancelListener listenerCancelOtp) {

    }

    @Override
    public void hideBottomSheet() {

    }
}

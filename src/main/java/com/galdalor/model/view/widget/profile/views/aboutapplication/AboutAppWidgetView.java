/*
 * About-application view. It shows the menu entries that MenuRepository returns for the
 * ABOUT_APPLICATION selector as a vertical list, and passes row taps to the inherited
 * onMenuItemClick handler. It wires no other controls, and every remaining interface method is an
 * empty override, so switch, button, recipe, settings, notification and bottom-sheet calls do
 * nothing here.
 */
package com.galdalor.model.view.widget.profile.views.aboutapplication;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.menu.adapter.MenuAdapter;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuSelector;
import com.galdalor.model.view.widget.profile.views.repository.MenuRepository;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class AboutAppWidgetView extends BaseProfileWidgetView {

    public AboutAppWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_app_layout;
    }

    @Override
    public List<MenuItemList> getMenuItems() {
        return MenuRepository.getMenuItemsFor(MenuSelector.ABOUT_APPLICATION);
    }

    @Override
    public void initializeViews(View v) {
        // The list is looked up by the rvContainer id inside about_app_layout, the same id the
        // profile layout uses for its menu.
        RecyclerView rvAbout =  v.findViewById(R.id.rvContainer);
        rvAbout.setLayoutManager(new LinearLayoutManager(getContext()));
        // Unlike the profile view, which forwards taps to the contract through a lambda, this
        // passes the base class's onMenuItemClick handler directly. No loader is hidden and no
        // click listeners are attached here.
        rvAbout.setAdapter(new MenuAdapter(getMenuItems(),onMenuItemClick));
    }

    @Override
    public void showElements() {

    }

    @Override
    public void hideElements() {

    }

    @Override
    public void setSwitchState(SwitchCompat switchCompat, boolean checkState) {

    }

    @Override
    public void restoreSwitchState(SwitchCompat switchCompat, boolean check) {

    }

    @Override
    public void setButtonState(boolean isEnable) {

    }

    @Override
    public void restoreButtonState(boolean isEnable) {

    }


    @Override
    public void setRecipies(Recipes recipes, String transactionID) {

    }


    @Override
    public void setProductSummarySetting(SettingObject transactionID) {

    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettingList, String status, String transactionID) {

    }


    @Override
    public void showNotification(String title, String message) {

    }

    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener confirmListener, ProfileWidget.BottomSheetCancelListener cancelListener) {

    }

    @Override
    public void hideBottomSheet() {

    }
}

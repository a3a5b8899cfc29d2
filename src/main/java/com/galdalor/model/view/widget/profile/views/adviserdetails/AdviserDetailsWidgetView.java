/*
 * Shows an adviser's contact details as a vertical list and turns taps on phone, email or address
 * rows into the matching dialog. initializeViews finds the RecyclerView and gives it a linear
 * layout manager. fillAdviserDetails must run after that, because it attaches an adapter to that
 * view, registers this view as the click listener and hands over the items. Taps come back through
 * onItemClick from the view holder. Many other callbacks required by BaseProfileWidgetView have
 * empty bodies here.
 */
package com.galdalor.model.view.widget.profile.views.adviserdetails;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.util.PhoneUtils;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.AdviserDetailsRecyclerViewAdapter;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.listener.AdviserDetailsItemListener;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.model.AdviserDetailsAdapterItem;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * View of {@link ProfileWidget}.
 * Used to display the private banker details.
 */
public class AdviserDetailsWidgetView extends BaseProfileWidgetView implements AdviserDetailsItemListener {

    /**
     * Assigned in initializeViews and null until then, so a call to fillAdviserDetails before that
     * would throw a NullPointerException.
     */
    private RecyclerView rvAdviserContainerDetails;

    public AdviserDetailsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettings,
                                                 String userId, String productId) {
    }

    @Override
    public void onItemClick(AdviserDetailsAdapterItem item) {
        // Dispatches on the item's type string, which AdviserDetailsExtractor sets to "phone",
        // "email", "address" or an empty string, and passes the subtitle text to the dialog.
        // Putting the constant first means a null type does not throw, and any other type is
        // ignored.
        if ("phone".equals(item.getType())) {
            PhoneUtils.showPhoneDialog(getContext(), item.getSubtitle());
        } else if ("address".equals(item.getType())) {
            PhoneUtils.showMapDialogByAddress(getContext(), item.getSubtitle());
        } else if ("email".equals(item.getType())) {
            PhoneUtils.showEmailDialog(getContext(), item.getSubtitle());
        }
    }

    @Override
    public void setRecipies(Recipes recipes, String productId) {

    }

    @Override
    public void showNotification(String productId, String productName) {
    }

    @Override
    public void setSwitchState(SwitchCompat switchCompat, boolean isUpdating) {
        //not used
    }

    @Override
    public void restoreSwitchState(SwitchCompat switchCompat, boolean enabled) {
        //not used
    }

    /**
     * Method called to fill the recycler with data.
     *
     * @param detailsList {@link AdviserDetailsAdapterItem} items.
     */
    @Override
    public void fillAdviserDetails(List<AdviserDetailsAdapterItem> detailsList) {
        // Each call builds a new adapter over an empty list and attaches it, which replaces any
        // earlier adapter. The listener must be in place before rows are bound, because the view
        // holder reads it during bind.
        AdviserDetailsRecyclerViewAdapter adapter = new AdviserDetailsRecyclerViewAdapter(new ArrayList<>());
        rvAdviserContainerDetails.setAdapter(adapter);
        adapter.setListener(this);
        adapter.setData(detailsList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adviser_details_layout;
    }

    @Override
    public void initializeViews(View root) {
        // The layout from getLayoutId must contain a view with this id. The LinearLayoutManager
        // lays out the rows vertically, one per item.
        rvAdviserContainerDetails = root.findViewById(R.id.rvAdviserContainerDetails);
        rvAdviserContainerDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAdviserContainerDetails.hasFixedSize();
    }

    @Override
    public void hideElements() {
        //not used
    }

    @Override
    public void showElements() {
        //not used
    }

    @Override
    public void setProductSummarySetting(SettingObject settingObject) {
        //not used
    }

    @Override
    public void setButtonState(boolean isUpdating) {
        //not used
    }

    @Override
    public void restoreButtonState(boolean wasUpdating) {
        //not used
    }

    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener bottomSheetConfirmListener,
                                ProfileWidget.BottomSheetCancelListener bottomSheetCancelListener) {
        //not used
    }

    @Override
    public void hideBottomSheet() {
        //not used
    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        return null;
    }
}

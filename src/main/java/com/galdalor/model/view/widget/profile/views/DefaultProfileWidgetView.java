/*
 * Profile screen view. It lists the PROFILE menu entries, shows the personal adviser card, wires
 * the log-out and overflow buttons, and sets the toolbar title to the user's full name on resume.
 * initializeViews must run first: it looks up every view, sets up the menu list, attaches the
 * shared debounced listener and hides the loader. fillViewUser stores the adviser data in a
 * package-visible field that both listener classes read on click, and shows or hides the adviser
 * section. Most of the other interface methods are empty here, so calls to them do nothing.
 */
package com.galdalor.model.view.widget.profile.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.UserRepository;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.client.userchannel.model.UserProfileBankerData;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.PhoneNumberFormatterUtil;
import com.galdalor.model.util.models.UtilContact;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.menu.adapter.MenuAdapter;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuSelector;
import com.galdalor.model.view.widget.profile.views.repository.MenuRepository;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class DefaultProfileWidgetView extends BaseProfileWidgetView {


    /**
     * A single listener instance serves all three buttons and tells them apart by view id. It is
     * created in the field initializer, so it only keeps the reference to this view.
     */
    private final DebouncedOnClickListener debouncedOnClickListener = new DebouncedProfileClickListener(this);

    private ImageView overflow;
    private Button btnBottomButtonLogOut;
    private CardView privateBankerCard;
    private TextView textBankerName;
    private TextView textBankerNumber;
    private View contactContainer;
    private View labelPersonalAdviser;
    private TextView nameInitialsTo;
    private View progressBar;
    /**
     * Null until fillViewUser runs, or when it is passed null. It is read on click by
     * AdviserMenuItemClickListener and DebouncedProfileClickListener.
     */
    @Nullable
    UserProfileBankerData userProfileBankerData;


    public DefaultProfileWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_profile_layout;
    }

    @Override
    public List<MenuItemList> getMenuItems() {
        return MenuRepository.getMenuItemsFor(MenuSelector.PROFILE);
    }

    @Override
    public void initializeViews(View v) {
        progressBar = v.findViewById(R.id.containerProgress);
        overflow = v.findViewById(R.id.overflow);
        privateBankerCard = v.findViewById(R.id.privateBankerCard);
        btnBottomButtonLogOut = v.findViewById(R.id.btnBottomButtonLogOut);
        textBankerName = v.findViewById(R.id.textBankerName);
        textBankerNumber = v.findViewById(R.id.textBankerNumber);
        nameInitialsTo = v.findViewById(R.id.nameInitialsTo);
        contactContainer = v.findViewById(R.id.contactContainer);
        labelPersonalAdviser = v.findViewById(R.id.labelPersonalAdviser);
        RecyclerView rvContainer = v.findViewById(R.id.rvContainer);
        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        // Menu row taps go straight to the contract and do not pass through the debounced
        // listener.
        rvContainer.setAdapter(new MenuAdapter(getMenuItems(), menuItemList -> getContract().openMenuItem(menuItemList)));
        initializeListeners();
        // The loader starts hidden once the views are bound. showLoader and hideLoader depend on
        // progressBar being set here, so calling them earlier throws a NullPointerException.
        hideLoader();
    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showElements() {

    }

    @Override
    public void hideElements() {

    }

    private void initializeListeners() {
        overflow.setOnClickListener(debouncedOnClickListener);
        privateBankerCard.setOnClickListener(debouncedOnClickListener);
        btnBottomButtonLogOut.setOnClickListener(debouncedOnClickListener);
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

    /**
     * The number prefers the work phone and falls back to the work mobile. Only null is checked,
     * so an empty work phone still wins over the mobile. When both are null the number text is
     * left unchanged, which can keep a previously bound value.
     */
    private void fillBankerCard(@NonNull UserProfileBankerData userProfileBankerData) {
        textBankerName.setText(userProfileBankerData.getName());
        if (userProfileBankerData.getWorkPhone() != null) {
            textBankerNumber.setText(PhoneNumberFormatterUtil.phoneNumberFormat(userProfileBankerData.getWorkPhone(), true));
        } else if (userProfileBankerData.getWorkMobile() != null) {
            textBankerNumber.setText(PhoneNumberFormatterUtil.phoneNumberFormat(userProfileBankerData.getWorkMobile(), true));
        }
        UtilContact.bindNameInitials(nameInitialsTo, userProfileBankerData.getName());
    }


    private void showBankerCard() {
        contactContainer.setVisibility(View.VISIBLE);
        labelPersonalAdviser.setVisibility(View.VISIBLE);
    }

    private void hideBankerCard() {
        contactContainer.setVisibility(View.GONE);
        labelPersonalAdviser.setVisibility(View.GONE);
    }

    @Override
    public void fillViewUser(UserProfileBankerData userProfileBankerData) {
        this.userProfileBankerData = userProfileBankerData;
        // The data is stored before this check. So even when isBankerExists is false and the
        // section is hidden, the popup's call item can still use the stored work phone.
        if (userProfileBankerData != null && userProfileBankerData.isBankerExists()) {
            fillBankerCard(userProfileBankerData);
            showBankerCard();
        } else {
            hideBankerCard();
        }
    }

    @Override
    public void setRecipies(Recipes recipes, String transactionID) {

    }

    @Override
    public void setProductSummarySetting(SettingObject transactionID) {

    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettingList, String status,
                                                 String transactionID) {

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

    @Override
    public void onResume() {
        super.onResume();
        // Casts the application context to the app's application class to reach the user
        // repository.
        UserRepository userRepository = ((BackbaseApplication) getContext().getApplicationContext()).getUserRepository();
        // The title is set only when the repository, profile, additions and full name are all
        // present and the name is non-empty. Otherwise the toolbar keeps its current title.
        if (userRepository != null && userRepository.getUserProfile() != null &&
                userRepository.getUserProfile().getAdditions() != null &&
                !TextUtils.isEmpty(userRepository.getUserProfile().getAdditions().getFullName())) {
            CollapsingToolbarControllerUtil.setTitle(
                    (userRepository.getUserProfile().getAdditions().getFullName()));
        }
    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        // Returns null rather than the given bundle, so nothing is saved for this view.
        return null;
    }

    /**
     * A new popup anchored to the tapped view is built on every overflow click. It gets the
     * adviser menu and a fresh item listener bound to this view.
     */
    final void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.adviser_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new AdviserMenuItemClickListener(this));
        popupMenu.show();
    }
}

package com.galdalor.model.view.widget.profile.views.userchannel;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

/**
 * Accounts and payments channel screen. Unlike the block screen, turning mobile off applies at
 * once with no confirmation, and a completed mobile block locks the mobile switch.
 */
public class DefaultPaymentsAndAccountsWidgetView extends BaseUserChannelWidgetView {


    public DefaultPaymentsAndAccountsWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_payments_and_accounts_layout;
    }

    /**
     * The error text is filled in up front; showError and hideError only change its visibility.
     */
    @Override
    public void initializeViewTexts() {
        // SET Texts
        this.tvErrorText.setText(this.getContext().getString(R.string.account_and_payments_mobile_error_text));
        this.tvMobileTitle.setText(this.getContext().getString(R.string.account_and_payments_mobile_title));
        this.tvMobileSubtitle.setText(this.getContext().getString(R.string.account_and_payments_mobile_subtitle));
        this.tvWebTitle.setText(this.getContext().getString(R.string.account_and_payments_web_title));
        this.tvWebSubtitle.setText(this.getContext().getString(R.string.account_and_payments_web_subtitle));
    }


    @Override
    public void showElements() {
        // The widget is always visible.
        // This will only be implemented on the widget that need
    }

    @Override
    public void hideElements() {
        // The widget is always visible.
        // This will only be implemented on the widget that need
    }


    @Override
    public void hideBottomSheet() {
        // Widget doesn't have bottom sheet
        // This will only be implemented on the widget that need
    }

    @Override
    public void showBottomSheet(final Transaction transaction,
                                final ProfileWidget.BottomSheetConfirmListener confirmListener,
                                final ProfileWidget.BottomSheetCancelListener cancelListener) {
        // Widget doesn't have bottom sheet
    }

    @Override
    public void setButtonState(final boolean enabled) {
        // This will only be implemented on the widget that need
    }

    @Override
    public void restoreSwitchState(final SwitchCompat switchCompat, final boolean state) {
        // This will only be implemented on the widget that need
    }

    @Override
    public void setSwitchState(final SwitchCompat switchCompat, final boolean isChecked) {
        // This will only be implemented on the widget that need
    }

    @Override
    public void setProductSummarySetting(final SettingObject productSummarySetting) {
        // This will only be implemented on the widget that need
    }

    @Override
    public void setProductSummarySettingsRecipes(final List<ProductSummarySetting> productsSummarySettingsList,
                                                 final String productTypeFunctionGroup, final String productKind) {
        // This will only be implemented on the widget that need
    }

    @Override
    public void setRecipies(final Recipes recipes, final String accountType) {
        // This will only be implemented on the widget that need
    }

    @Override
    public void showNotification(final String title, final String subtitle) {
        // This will only be implemented on the widget that need
    }

    /**
     * Does nothing here. Switch rollbacks go through restoreMobileButtonState and
     * restoreWebButtonState in the base class.
     */
    @Override
    public void restoreButtonState(final boolean state) {
        //This will only be implemented on the widget that need
    }

    /**
     * After a mobile block the error text is shown and the mobile switch is disabled. Mobile
     * access then cannot be turned back on from this screen until enabledMobileSwitch is called.
     */
    @Override
    public void showNotificationMobileDisabled() {
        NudgeControllerUtil.showSuccessNotification(this.getContext().getString(R.string.account_and_payments_mobile_blocking_notification_title),
                this.getContext().getString(R.string.account_and_payments_mobile_blocking_notification_subtitle));
        showError();
        disabledMobileSwitch();
    }

    /**
     * The mobile-enabled notification is not overridden, so that case shows nothing on this
     * screen.
     */
    @Override
    public void showNotificationWebEnabled() {
        NudgeControllerUtil.showSuccessNotification(this.getContext().getString(R.string.account_and_payments_web_unblocking_notification_title),
                this.getContext().getString(R.string.account_and_payments_web_unblocking_notification_subtitle));

    }

    @Override
    public void showNotificationWebDisabled() {
        NudgeControllerUtil.showSuccessNotification(this.getContext().getString(R.string.account_and_payments_web_blocking_notification_title),
                this.getContext().getString(R.string.account_and_payments_web_blocking_notification_subtitle));
    }
}

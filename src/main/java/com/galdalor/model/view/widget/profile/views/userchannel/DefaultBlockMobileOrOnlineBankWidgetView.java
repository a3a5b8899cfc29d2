package com.galdalor.model.view.widget.profile.views.userchannel;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

/**
 * Mobile and online bank channel screen. The bank can lock the web card, and turning mobile access
 * off asks for confirmation first.
 */
public class DefaultBlockMobileOrOnlineBankWidgetView extends BaseUserChannelWidgetView {

    public DefaultBlockMobileOrOnlineBankWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_channel_management_layout;
    }

    @Override
    public void initializeViewTexts() {
        // SET Texts
        this.tvErrorText.setText(this.getContext().getString(R.string.block_mobile_error_text));
        this.tvMobileTitle.setText(this.getContext().getString(R.string.block_mobile_mobile_title));
        this.tvMobileSubtitle.setText(this.getContext().getString(R.string.block_mobile_mobile_subtitle));
        this.tvWebTitle.setText(this.getContext().getString(R.string.block_mobile_web_title));
        this.tvWebSubtitle.setText(this.getContext().getString(R.string.block_mobile_web_subtitle));
    }

    /**
     * The first flag only picks the error message. The second dims the web card to 40% opacity,
     * shows the error text and disables the web switch. The message is set even when the error
     * text stays hidden.
     */
    @Override
    public void setBlockByBank(final boolean isLoginAttemptsExceeded, final boolean locked) {
        webBankParent.setAlpha(locked ? 0.4F : 1F);
        tvErrorText.setVisibility(locked ? View.VISIBLE : View.GONE);
        webSwitch.setEnabled(!locked);

        if (isLoginAttemptsExceeded) {
            this.tvErrorText.setText(this.getContext().getString(R.string.block_mobile_error_text_login_attempts));
        } else {
            this.tvErrorText.setText(this.getContext().getString(R.string.block_mobile_error_text));
        }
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

    @Override
    public void restoreButtonState(final boolean state) {
    }

    /**
     * Reached when the mobile switch is turned off. The access change is sent only if the user
     * confirms in the dialog.
     */
    @Override
    public void disabledMobile() {
        AlertDialogInfo.showDialog(this.getContext(),
                this.getContext().getString(R.string.block_mobile_mobile_dialog_title),
                this.getContext().getString(R.string.block_mobile_mobile_dialog_subtitle),
                this.getContext().getString(R.string.block_mobile_block),
                this.getContext().getString(R.string.block_mobile_negative_button),
                (dialog, which) -> {
                    // Calls the base version, which sends changeAccessFor(true, true).
                    super.disabledMobile();
                },
                (dialog, which) -> {
                    // On cancel the switch goes back to on without firing onCheckedChanged, so no
                    // access change is sent.
                    restoreMobileButtonState(true);
                });
    }

    /**
     * Web unblock and block share the same success title with different subtitles. Mobile
     * notifications stay as the base no-ops.
     */
    @Override
    public void showNotificationWebEnabled() {
        NudgeControllerUtil.showSuccessNotification(
                this.getContext().getString(R.string.block_mobile_notification_title_success),
                this.getContext().getString(R.string.block_mobile_notification_subtitle_unblocked));

    }

    @Override
    public void showNotificationWebDisabled() {
        NudgeControllerUtil.showSuccessNotification(
                this.getContext().getString(R.string.block_mobile_notification_title_success),
                this.getContext().getString(R.string.block_mobile_notification_subtitle_blocked));
    }
}

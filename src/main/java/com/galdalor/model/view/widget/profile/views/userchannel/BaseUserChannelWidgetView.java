/*
 * Base profile widget view for two access channels, mobile and web, each shown as a card with a
 * title, subtitle and switch, plus shared error text, error view and progress spinner.
 * initializeViews binds every field from the inflated root and then calls initializeViewTexts, and
 * the other methods assume it has already run. Toggling a switch reaches onCheckedChanged, which
 * routes by view id to the enable or disable method for that channel, and these call the
 * contract's changeAccessFor. The set and restore button-state methods drive the switches from
 * outside; the restore ones do so without triggering the listener.
 */
package com.galdalor.model.view.widget.profile.views.userchannel;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public abstract class BaseUserChannelWidgetView extends BaseProfileWidgetView implements
        CompoundButton.OnCheckedChangeListener {

    protected ErrorView errorView;
    /**
     * Mobile card text views.
     */
    protected TextView tvMobileTitle;

    protected TextView tvMobileSubtitle;

    /**
     * Web card text views
     */
    protected TextView tvWebTitle;

    protected TextView tvWebSubtitle;

    /**
     * Parent layout of the web bank card.
     */
    protected ConstraintLayout webBankParent;

    /**
     * Switches.
     */
    protected SwitchCompat mobileSwitch;

    protected SwitchCompat webSwitch;

    /**
     * Secondary elements.
     */
    protected TextView tvErrorText;

    /**
     * Spinner animation.
     */
    protected CardView containerProgress;

    public BaseUserChannelWidgetView(Context context) {
        super(context);

    }

    @Override
    public void hideElements() {

    }

    @Override
    public void showElements() {

    }

    /**
     * Needs initializeViews to have run first, or containerProgress is null and this throws a
     * NullPointerException. hideLoader uses GONE rather than INVISIBLE, so the spinner also gives
     * up its layout space.
     */
    @Override
    public void showLoader() {
        containerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        containerProgress.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        tvErrorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        tvErrorText.setVisibility(View.GONE);
    }

    @Override
    public abstract void showBottomSheet(Transaction transaction,
                                         final ProfileWidget.BottomSheetConfirmListener confirmListener,
                                         final ProfileWidget.BottomSheetCancelListener cancelListener);

    @Override
    public abstract void hideBottomSheet();

    @Override
    public abstract void setButtonState(final boolean enabled);

    /**
     * changeAccessFor takes the channel first (true for mobile, false for web) and the change
     * second (true to disable, false to enable); these four methods cover every combination, e.g.
     * disabledWeb passes (false, true). Subclasses can override them to add a step before calling
     * super.
     */
    public void disabledMobile() {
        getContract().changeAccessFor(true, true);
    }

    public void disabledWeb() {
        getContract().changeAccessFor(false, true);
    }

    public void enabledMobile() {
        getContract().changeAccessFor(true, false);
    }

    public void enabledWeb() {
        getContract().changeAccessFor(false, false);
    }

    /**
     * These only control whether the user can touch a switch; its checked state and listener are
     * left as they are.
     */
    @Override
    public void disabledWebSwitch() {
        this.webSwitch.setEnabled(false);
    }

    @Override
    public void enabledWebSwitch() {
        this.webSwitch.setEnabled(true);
    }

    @Override
    public void enabledMobileSwitch() {
        this.mobileSwitch.setEnabled(true);
    }

    @Override
    public void disabledMobileSwitch() {
        this.mobileSwitch.setEnabled(false);
    }

    /**
     * Each field is looked up by id in rootView, so a view missing from the layout leaves its
     * field null. initializeViewTexts runs last because it sets text on the fields bound here.
     */
    @Override
    public void initializeViews(View rootView) {
        this.mobileSwitch = (SwitchCompat) rootView.findViewById(R.id.mobileSwitch);
        this.webSwitch = (SwitchCompat) rootView.findViewById(R.id.webSwitch);
        this.tvErrorText = (TextView) rootView.findViewById(R.id.tvErrorText);
        this.containerProgress = (CardView) rootView.findViewById(R.id.containerProgress);
        this.webBankParent = (ConstraintLayout) rootView.findViewById(R.id.webBankParent);
        this.errorView = (ErrorView) rootView.findViewById(R.id.errorView);
        this.tvMobileTitle = (TextView) rootView.findViewById(R.id.tvMobileTitle);
        this.tvMobileSubtitle = (TextView) rootView.findViewById(R.id.tvMobileSubtitle);
        this.tvWebTitle = (TextView) rootView.findViewById(R.id.tvWebTitle);
        this.tvWebSubtitle = (TextView) rootView.findViewById(R.id.tvWebSubtitle);

        initializeViewTexts();
    }

    @Override
    public abstract void restoreButtonState(boolean state);

    /**
     * The checked state is applied before the listener is attached, so on the first call the
     * initial value does not fire onCheckedChanged. The listener then stays attached, so a later
     * call that changes the value does fire it.
     */
    @Override
    public void setMobileButtonState(final boolean isChecked) {
        this.mobileSwitch.setChecked(isChecked);
        this.mobileSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Detaching the listener first lets the switch be put back, for example after a cancelled
     * confirmation dialog, without onCheckedChanged calling changeAccessFor again. It is then
     * reattached for the next user toggle.
     */
    @Override
    public void restoreMobileButtonState(final boolean isChecked) {
        this.mobileSwitch.setOnCheckedChangeListener(null);
        this.mobileSwitch.setChecked(isChecked);
        this.mobileSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Same ordering as setMobileButtonState, applied to the web switch.
     */
    @Override
    public void setWebButtonState(final boolean isChecked) {
        this.webSwitch.setChecked(isChecked);
        this.webSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void restoreWebButtonState(final boolean isChecked) {
        this.webSwitch.setOnCheckedChangeListener(null);
        this.webSwitch.setChecked(isChecked);
        this.webSwitch.setOnCheckedChangeListener(this);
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
    public void setBlockByBank(final boolean locked, final boolean isBlocked) {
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
    public void setProductSummarySetting(final SettingObject productSummarySetting) {
        // This will only be implemented on the widget that need
    }


    /**
     * Dispatches by view id, since this object listens to both switches. Example: turning the web
     * switch off gives id webSwitch and isChecked false, so disabledWeb runs and calls
     * changeAccessFor(false, true). Any other id is ignored.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.mobileSwitch) {
            if (isChecked) {
                enabledMobile();
            } else {
                disabledMobile();
            }
        } else if (id == R.id.webSwitch) {
            if (isChecked) {
                enabledWeb();
            } else {
                disabledWeb();
            }
        }
    }

    @Override
    public abstract void showNotification(String title, String subTitle);

    /**
     * The four channel notification hooks do nothing here; subclasses override only the ones they
     * show.
     */
    @Override
    public void showNotificationMobileEnabled() {

    }

    @Override
    public void showNotificationMobileDisabled() {

    }

    @Override
    public void showNotificationWebDisabled() {

    }

    @Override
    public void showNotificationWebEnabled() {

    }

    /**
     * Called at the end of initializeViews, so every bound text view is available; implementations
     * set the card titles, subtitles and error text.
     */
    public abstract void initializeViewTexts();
}

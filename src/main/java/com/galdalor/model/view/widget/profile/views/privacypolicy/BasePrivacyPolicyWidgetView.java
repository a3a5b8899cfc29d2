/*
 * Shared base for the privacy policy widget views. It binds the policy text, info text and confirm
 * button from the inflated layout, and fills the policy text from the contract as one tappable
 * span that opens the GDPR PDF. The button confirms the contract's current policy version.
 * initializeViews must run before initValues, showButton or hideButton, because those read the
 * fields it assigns. Subclasses choose the layout, may override initValues to change the starting
 * state, and must implement the button and bottom sheet callbacks left abstract here.
 */
package com.galdalor.model.view.widget.profile.views.privacypolicy;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.SpannableStringUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public abstract class BasePrivacyPolicyWidgetView extends BaseProfileWidgetView {

    private CustomButton btnApplyFilter;
    protected TextView privacyPolicyInfotextView;
    protected TextView tvPrivacyPolicy;
    protected AppCompatTextView largeToolbarSubtitlePP;
    protected AppCompatTextView largeToolbarTitle;

     public BasePrivacyPolicyWidgetView(Context context) {
        super(context);
    }

    /**
     * Called from initializeViews once the text views are bound. An override should call super
     * first, or the policy and info texts stay unset.
     */
    public void initValues() {
        // The contract's policy text is fetched once here, not on each resume.
        setHtmlPrivacyPolicyText(getContract().getPrivacyPolicyText());
        privacyPolicyInfotextView.setText(R.string.privacy_policy_info_text);
    }

    private void initListener() {
        // The version is read from the contract at tap time, not when the listener is set, so if
        // it changes in between, the newer version is the one confirmed.
        btnApplyFilter.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getContract().confirmPrivacyPolicy(getContract().getPrivacyPolicyVersion());
            }
        });
    }

    @Override
    public void initializeViews(View rootView) {
        btnApplyFilter = rootView.findViewById(R.id.btnApplyFilter);
        tvPrivacyPolicy = rootView.findViewById(R.id.tvPrivacyPolicy);
        privacyPolicyInfotextView = rootView.findViewById(R.id.privacyPolicyInfotextView);
        largeToolbarSubtitlePP = findViewById(R.id.largeToolbarSubtitlePP);

        // Both calls come after every lookup because each uses the fields just assigned; a
        // subclass override of initValues also runs at this point.
        initValues();
        initListener();
    }

    @Override
    public void showNotification(final String title, final String text) {

    }

    @Override
    public void setRecipies(Recipes recipe, String actionId) {

    }

    @Override
    public void setSwitchState(SwitchCompat control, boolean hasChanged) {

    }

    @Override
    public void restoreSwitchState(SwitchCompat control, boolean activated) {

    }

    /**
     * Left abstract, together with the three callbacks below, so each concrete policy view must
     * supply its own button and bottom sheet handling.
     */
    @Override
    public abstract void setButtonState(boolean isProvisionRequired);

    @Override
    public abstract void restoreButtonState(boolean isProvisionRequired);

    @Override
    public abstract void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener listenerConfirmOtp, ProfileWidget.BottomSheetCancelListener listenerCancelOtp);

    @Override
    public abstract void hideBottomSheet();

    @Override
    public void showElements() {

    }

    @Override
    public void hideElements() {

    }

    @Override
    public void setProductSummarySettingsRecipes(final List<ProductSummarySetting> settings,
                                                 String recipeTypeName, String suffix) {

    }

    @Override
    public void setProductSummarySetting(SettingObject settingObject) {

    }

    private void setHtmlPrivacyPolicyText(String launchString) {

        // toString keeps only the plain characters, so tags and any link targets in the HTML are
        // dropped. The same string is then passed as both arguments of createClickableString,
        // tying the single span to the text as a whole.
        String clickableText = Html.fromHtml(launchString, Html.FROM_HTML_MODE_LEGACY).toString();
        String notClickableText = clickableText;

        SpannableString spannableString = SpannableStringUtil
                .createClickableString(clickableText, notClickableText, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        getContract()
                                .openGdprPdf();
                    }
                });

        // The text is parsed as HTML in legacy mode before the span is applied. LinkMovementMethod
        // is required for the clickable span to respond to taps.
        tvPrivacyPolicy.setText(spannableString);
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Both toggles change visibility only. GONE also frees the button's layout space, and the
     * click listener stays attached either way.
     */
    public void showButton() {
        btnApplyFilter.setVisibility(View.VISIBLE);
    }

    public void hideButton() {
        btnApplyFilter.setVisibility(View.GONE);
    }

}

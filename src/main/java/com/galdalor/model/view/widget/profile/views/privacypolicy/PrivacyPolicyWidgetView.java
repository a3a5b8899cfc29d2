/*
 * Privacy policy view shown before login, with its own layout and policy text rebuilt on every
 * resume. onResume first retitles the toolbar and asks PermissionUtil for the notification
 * permission prompt. It then reads the accepted-version state and swaps in an update notice when
 * that state is 2. Finally it sets a paragraph with two links, one to the general terms URL and
 * one to the general terms PDF, both drawn without underline. This replaces the text the base
 * class set, so what shows depends on onResume running after initializeViews.
 */
package com.galdalor.model.view.widget.profile.views.privacypolicy;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.util.PermissionUtil;
import com.galdalor.model.util.SpannableStringUtil;
import com.galdalor.model.util.UtilPrivacyPolicy;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class PrivacyPolicyWidgetView extends BasePrivacyPolicyWidgetView {

    /**
     * Passed to UtilPrivacyPolicy along with the context when the version state is read.
     */
    private static final String TAG = "PrivacyPolicyWidgetView";
    private Context context;
    /**
     * Starts at -1 and is overwritten on every resume; only the value 2 changes what is shown.
     */
    private int stateOfPPVersion = -1;

    public PrivacyPolicyWidgetView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.privacy_policy;
    }

    @Override
    public void onResume() {
        CollapsingToolbarControllerUtil
                .setTitle(context.getString(R.string.privacy_privacy_before_login));
        BBLogger.debug("CTX", "setTitle, PrivacyPolicyWidgetView");
        // Called on every resume, so whether the prompt repeats is left to PermissionUtil.
        PermissionUtil.showNotificationPermissionAlert(getContext());
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        // intValue unboxes the returned object, so a null state would throw here.
        stateOfPPVersion = UtilPrivacyPolicy.getStateOfPPVersion(context, TAG).intValue();

        // state 2: the accepted privacy policy version is outdated
        if(stateOfPPVersion==2) {
            // There is no else branch. For any other state the info text keeps what initValues or
            // an earlier resume set, so an update notice set once stays even if a later state
            // differs.
            privacyPolicyInfotextView
                    .setText(context.getString(R.string.privacy_privacy_updated_before_login));
        }

        // The inner call marks link1 inside the base paragraph. The outer call takes that result,
        // together with the same paragraph text, and adds a second span for link2, so both links
        // end up in one string.
        SpannableString spannableString = SpannableStringUtil
                .addClickableSpanToSpannableString(SpannableStringUtil
                        .createClickableString(
                                getResources().getString(R.string.privacy_policy_text_before_login),
                                getResources().getString(R.string.privacy_privacy_before_login_clickable_link1),
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View view) {
                                        getContract().openGeneralTermsUrl();
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // super.updateDrawState applies the default link styling
                                        // first, and the underline is switched off afterwards, so
                                        // the link keeps its link colour but has no underline.
                                        ds.setUnderlineText(false);
                                    }
                                }
                        ), getResources().getString(R.string.privacy_policy_text_before_login),
                        getResources().getString(R.string.privacy_privacy_before_login_clickable_link2),
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                getContract().openGeneralTermsPdf();
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }
                        });
        // This replaces the single-span text the base class built from the contract's HTML, so the
        // GDPR PDF link no longer appears here after resume.
        tvPrivacyPolicy.setText(spannableString);
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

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

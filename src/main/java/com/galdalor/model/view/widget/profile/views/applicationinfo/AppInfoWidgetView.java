/*
 * Builds the profile widget page that shows the app version, a terms-and-conditions sentence, an
 * about-us sentence and a licences row. initializeViews looks up each view and wires its action.
 * Tapping the terms link downloads a PDF through PdfUtil with the shared PdfClient. Tapping the
 * about-us link asks the widget contract to open an external URL, and tapping the licences row
 * publishes an event. Every other callback of the base profile view does nothing here, since this
 * page has no switches, buttons, bottom sheet or recipes.
 */
package com.galdalor.model.view.widget.profile.views.applicationinfo;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.client.pdfclient.PdfClient;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.PdfUtil;
import com.galdalor.model.util.SpannableStringUtil;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuSelector;
import com.galdalor.model.view.widget.profile.views.repository.MenuRepository;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class AppInfoWidgetView extends BaseProfileWidgetView {

    private TextView appVersionName;
    private TextView termsAndConditions;
    private TextView aboutUs;
    private View licencesLayout;
    /**
     * Taken from the Backbase client registry when the view is created and reused for every terms
     * download; it is handed to PdfUtil unchanged.
     */
    final PdfClient client = Backbase.getInstance().getClient(PdfClient.class);

    public AppInfoWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_info_layout;
    }

    @Override
    public void initializeViews(final View v) {
        appVersionName = (TextView) v.findViewById(R.id.appVersionNameText);
        // The version label is a fixed string set here, not read from the package info, so it must
        // be edited by hand when the version changes.
        appVersionName.setText("8.1.9");
        // Each TextView field is assigned before its setup method runs, because the setup methods
        // write straight to these fields; swapping the order would hit a null field.
        termsAndConditions = (TextView) v.findViewById(R.id.termsAndConditionsText);
        setupClickableStringsTermsAndConditions();
        aboutUs = (TextView) v.findViewById(R.id.aboutUsText);
        setupClickableStringsAboutUs();
        licencesLayout = v.findViewById(R.id.licencesLayout);
        licencesLayout.setOnClickListener(onLicencesClickListener());
    }

    @Override
    public List<MenuItemList> getMenuItems() {
        // Returns the LICENCES entries from MenuRepository, which the surrounding profile code can
        // use to build this page's menu.
        return MenuRepository.getMenuItemsFor(MenuSelector.LICENCES);
    }

    /**
     * A new listener is made on each call; it only publishes the licences event name and leaves
     * opening the screen to whoever subscribes to that event.
     */
    private View.OnClickListener onLicencesClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventHelper.publish("bb.action.licences.open");
            }
        };
    }

    private void setupClickableStringsAboutUs() {
        // SpannableStringUtil is given the full sentence, the part that should be clickable, and
        // the span to attach to that part.
        SpannableString clickableString = SpannableStringUtil.createClickableString(
                getResources().getString(R.string.app_info_about_us_text),
                getResources().getString(R.string.app_info_about_us_clickable_text),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The URL comes from a string resource and is opened through the widget
                        // contract, not by starting an intent here.
                        getContract().openExternalLink(getContext().getString(R.string.app_info_about_us_url));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Calling super keeps the default link colouring, and only the underline
                        // is then removed.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });
        aboutUs.setText(clickableString);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpan, so
        // onClick would never run.
        aboutUs.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupClickableStringsTermsAndConditions() {
        SpannableString clickableString = SpannableStringUtil.createClickableString(
                getResources().getString(R.string.app_info_terms_and_contidions_text),
                getResources().getString(R.string.app_info_terms_and_contidions_clickable_text),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Fetches the PDF from the resource URL with the shared client instead of
                        // opening it in a browser.
                        PdfUtil.downloadPdf(getContext(),
                                getContext().getString(R.string.app_info_terms_and_contidions_url),
                                client);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });
        termsAndConditions.setText(clickableString);
        // Needed for the same reason as the about-us text: it lets taps reach the span.
        termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The methods from here to the end belong to the shared profile view contract and have no role
     * on this page, so each body is left empty.
     */
    @Override
    public void hideBottomSheet() {
        //do nothing
    }

    @Override
    public void setButtonState(boolean success) {
        //do nothing
    }

    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener confirmListener,
                                ProfileWidget.BottomSheetCancelListener cancelListener) {
        //do nothing
    }

    @Override
    public void showNotification(String title, String text) {
        //do nothing
    }

    @Override
    public void setSwitchState(SwitchCompat switchButton, boolean status) {
        //do nothing
    }

    @Override
    public void restoreSwitchState(SwitchCompat switchButton, boolean defaultStatus) {
        //do nothing
    }

    @Override
    public void restoreButtonState(boolean showTryAgain) {
        //do nothing
    }

    @Override
    public void hideElements() {
        //do nothing
    }

    @Override
    public void showElements() {
        //do nothing
    }

    @Override
    public void setRecipies(Recipes arrayList, String key) {
        //do nothing
    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettings, String id, String recipeKey) {
        //do nothing
    }

    @Override
    public void setProductSummarySetting(SettingObject productSummarySetting) {
        //do nothing
    }
}

/*
 * Shows and edits a user's GDPR choices: three consent purposes (GENERAL, MARKETING, POLLS) and
 * six contact channels, each bound to a checkbox, plus an "understand conditions" checkbox that
 * gates the apply button. After the views are bound it asks the contract for the current consent.
 * showGdprConsent stores the returned lists and ticks the matching boxes. Each checkbox change
 * rewrites the status of the matching entry in those lists and re-evaluates whether apply is
 * enabled. Pressing apply sends the same two lists back through the contract, so consents and
 * marketingList are the state shared by loading, editing and submitting. The profile-widget
 * callbacks meant for other screens are left empty.
 */
package com.galdalor.model.view.widget.profile.views.gdprconsent;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.model.R;
import com.galdalor.model.client.gdprconsent.domain.Consent;
import com.galdalor.model.client.gdprconsent.domain.GdprConsentRequest;
import com.galdalor.model.client.gdprconsent.domain.GdprConsentResponse;
import com.galdalor.model.client.gdprconsent.domain.Marketing;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.SpannableStringUtil;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.model.AdviserDetailsAdapterItem;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.ArrayList;
import java.util.List;

public class GdprConsentInAppWidgetView extends BaseProfileWidgetView
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Package-private, unlike the other views; the anonymous click spans in setSpannableTexts
     * replace their text when "more" is tapped.
     */
    TextView generalCommunicationsConsentConditions;
    TextView informationAboutServicesConsentConditions;
    TextView surveysConsentConditions;

    private TextView conditionsInfo;
    private TextView conditionsContactDetails;
    private CheckBox generalCommunicationsCheckbox;
    private CheckBox informationAboutServicesCheckbox;
    private CheckBox surveysCheckbox;
    private CheckBox mailChannelCheckbox;
    private CheckBox emailChannelCheckbox;
    private CheckBox smsChannelCheckbox;
    private CheckBox phoneChannelCheckbox;
    private CheckBox mobilePhoneChannelCheckbox;
    private CheckBox mobileAppChannelCheckbox;
    private CheckBox understandConditionsCheckbox;
    private CustomButton btnApplyGdprConsent;
    /**
     * Start empty so that areApplyConditionsMet and the apply click work before any response
     * arrives; showGdprConsent replaces both lists.
     */
    private List<Consent> consents = new ArrayList<>();
    private List<Marketing> marketingList = new ArrayList<>();

    public GdprConsentInAppWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gdpr_consent_in_app;
    }

    @Override
    public void initializeViews(View view) {
        generalCommunicationsConsentConditions = view.findViewById(R.id.gdpr_general_communications_consent_conditions);
        informationAboutServicesConsentConditions = view
                .findViewById(R.id.gdpr_information_about_services_consent_conditions);
        surveysConsentConditions = view.findViewById(R.id.gdpr_surveys_consent_conditions);
        conditionsInfo = view.findViewById(R.id.gdpr_conditions_info);
        conditionsContactDetails = view.findViewById(R.id.gdpr_conditions_contact_details);

        generalCommunicationsCheckbox = view.findViewById(R.id.gdpr_general_communications_checkbox);
        informationAboutServicesCheckbox = view.findViewById(R.id.gdpr_information_about_services_checkbox);
        surveysCheckbox = view.findViewById(R.id.gdpr_surveys_checkbox);
        mailChannelCheckbox = view.findViewById(R.id.gdpr_mail_channel_checkbox);
        emailChannelCheckbox = view.findViewById(R.id.gdpr_email_channel_checkbox);
        smsChannelCheckbox = view.findViewById(R.id.gdpr_sms_channel_checkbox);
        phoneChannelCheckbox = view.findViewById(R.id.gdpr_phone_channel_checkbox);
        mobilePhoneChannelCheckbox = view.findViewById(R.id.gdpr_mobile_phone_channel_checkbox);
        mobileAppChannelCheckbox = view.findViewById(R.id.gdpr_mobile_app_channel_checkbox);
        understandConditionsCheckbox = view.findViewById(R.id.gdpr_understand_conditions_checkbox);

        // The button's state is only recomputed in setApplyButtonState, which runs on a checkbox
        // change, not at bind time.
        btnApplyGdprConsent = view.findViewById(R.id.btn_apply_gdpr_consent);
        // Listeners are attached before the data request, so ticking boxes while a response is
        // shown also runs onCheckedChanged. That writes the same status back into the freshly
        // stored lists and refreshes the apply button.
        setListeners();
        setSpannableTexts();
        // Issued last so the checkboxes are already bound when showGdprConsent fills them.
        getContract().getGdprConsent();
    }

    @Override
    public void fillAdviserDetails(List<AdviserDetailsAdapterItem> adviserDetailsItems) {
        //not used here
    }

    @Override
    public void setSwitchState(SwitchCompat switchCompat, boolean current_state) {
        //not used here
    }

    @Override
    public void restoreSwitchState(SwitchCompat switchCompat, boolean isChecked) {
        //not used here
    }

    @Override
    public void showNotification(String title, String message) {
        //not used here
    }

    @Override
    public void hideBottomSheet() {
        //not used here
    }

    @Override
    public void showBottomSheet(Transaction signingTransaction,
                                ProfileWidget.BottomSheetConfirmListener bottomSheetConfirmListener,
                                ProfileWidget.BottomSheetCancelListener bottomSheetCancelListener) {
        //not used here
    }

    @Override
    public void restoreButtonState(boolean fromSuccess) {
        //not used here
    }

    @Override
    public void setButtonState(boolean fromSuccess) {
        //not used here
    }

    @Override
    public void hideElements() {
        //not used here
    }

    @Override
    public void showElements() {
        //not used here
    }

    @Override
    public void setProductSummarySetting(SettingObject settingObject) {
        //not used here
    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> settings, String name,
                                                 String service) {
        //not used here
    }

    @Override
    public void setRecipies(Recipes recipes, String name) {
        //not used here
    }

    @Override
    public void showGdprConsent(GdprConsentResponse gdprConsentResponse) {
        // Reset first so entries from an earlier response do not survive. A null response, or null
        // lists inside it, leave the lists empty and no box is touched.
        consents = new ArrayList<>();
        marketingList = new ArrayList<>();
        if (gdprConsentResponse != null) {
            if (gdprConsentResponse.getConsents() != null) {
                // The response's own list is kept by reference, so status edits below and in the
                // change handlers alter the response objects. These are the objects later sent in
                // the request.
                consents = gdprConsentResponse.getConsents();
            }
            if (gdprConsentResponse.getMarketingList() != null) {
                marketingList = gdprConsentResponse.getMarketingList();
            }
        }
        for (Consent consent : consents) {
            // UNDEFINED is rewritten in place to NO, so a later apply submits NO for it. For
            // example, a POLLS entry with UNDEFINED unticks the surveys box and is stored as NO.
            if (consent.getConsentStatus().equals("UNDEFINED")) {
                consent.setConsentStatus("NO");
            }
            showApprovedConsents(consent.getConsentType(), consent.getConsentStatus());
        }
        for (Marketing marketing : marketingList) {
            if (marketing.getMarketingStatus().equals("UNDEFINED")) {
                marketing.setMarketingStatus("NO");
            }
            showApprovedMarketing(marketing.getMarketingType(), marketing.getMarketingStatus());
        }
    }

    /**
     * Sets the box to ticked for YES and unticked for any other status. Types other than the three
     * listed are ignored. Boxes whose type is absent from the response keep their current state.
     */
    private void showApprovedConsents(String consentType, String consentStatus) {
        switch (consentType) {
            case "GENERAL":
                generalCommunicationsCheckbox.setChecked(consentStatus.equals("YES"));
                break;
            case "MARKETING":
                informationAboutServicesCheckbox
                        .setChecked(consentStatus.equals("YES"));
                break;
            case "POLLS":
                surveysCheckbox.setChecked(consentStatus.equals("YES"));
                break;
            default:
                break;
        }
    }

    /**
     * Maps each channel type to its checkbox. Unknown types are ignored.
     */
    private void showApprovedMarketing(String marketingType, String marketingStatus) {
        switch (marketingType) {
            case "ADDRESS":
                checkAddress(marketingStatus, mailChannelCheckbox);
                break;
            case "EMAIL":
                checkAddress(marketingStatus, emailChannelCheckbox);
                break;
            case "PHONE":
                checkAddress(marketingStatus, phoneChannelCheckbox);
                break;
            case "GSM":
                checkAddress(marketingStatus, mobilePhoneChannelCheckbox);
                break;
            case "DIGITAL_APPS":
                checkAddress(marketingStatus, mobileAppChannelCheckbox);
                break;
            case "SMS":
                checkAddress(marketingStatus, smsChannelCheckbox);
                break;
            default:
                break;
        }
    }

    /**
     * Only ever ticks the box. A status other than YES leaves the box as it already is.
     */
    private void checkAddress(String marketingStatus, CheckBox channelCheckbox) {
        if (marketingStatus.equals("YES")) {
            channelCheckbox.setChecked(true);
        }
    }

    /**
     * Adds a skip entry with the given action id to the activity options menu. When false, nothing
     * is added and nothing is removed.
     */
    @Override
    public void showGdprSkipButton(boolean isShowSkipButton) {
        if (isShowSkipButton) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.string.gdpr_consent_skip_button_text,
                    "bb.action.gdpr.consent.skip");
        }
    }

    // Either nothing or at least one consent together with at least one channel must be approved
    private boolean areApplyConditionsMet() {
        // Without the understand checkbox ticked the result is false, whatever else is chosen.
        boolean isUnderstoodRules = understandConditionsCheckbox.isChecked();
        boolean conditionMet = false;
        if (isUnderstoodRules) {
            // consentsPhoneCount counts approved consents and consentsEmailCount approved
            // channels, both read from the stored lists rather than the boxes. For example, 1
            // consent with 0 channels gives false, 0 with 0 gives true, and 2 with 1 gives true.
            int consentsPhoneCount = 0;
            int consentsEmailCount = 0;
            for (Consent consent : consents) {
                if (consent.getConsentStatus().equals("YES")) {
                    consentsPhoneCount++;
                }
            }
            for (Marketing marketing : marketingList) {
                if (marketing.getMarketingStatus().equals("YES")) {
                    consentsEmailCount++;
                }
            }
            if ((consentsPhoneCount == 0 && consentsEmailCount == 0) || (consentsPhoneCount > 0
                    && consentsEmailCount > 0)) {
                conditionMet = true;
            }
        }
        return conditionMet;
    }

    private void setListeners() {
        understandConditionsCheckbox.setOnCheckedChangeListener(this);

        generalCommunicationsCheckbox.setOnCheckedChangeListener(this);
        informationAboutServicesCheckbox.setOnCheckedChangeListener(this);
        surveysCheckbox.setOnCheckedChangeListener(this);

        mailChannelCheckbox.setOnCheckedChangeListener(this);
        emailChannelCheckbox.setOnCheckedChangeListener(this);
        phoneChannelCheckbox.setOnCheckedChangeListener(this);
        mobilePhoneChannelCheckbox.setOnCheckedChangeListener(this);
        smsChannelCheckbox.setOnCheckedChangeListener(this);
        mobileAppChannelCheckbox.setOnCheckedChangeListener(this);
        btnApplyGdprConsent.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The understand checkbox matches none of these ids, so its changes only refresh the apply
        // button.
        if (buttonView.getId() == R.id.gdpr_general_communications_checkbox) {
            changeGdprRequestConsentStatus(isChecked, "GENERAL");
        } else if (buttonView.getId() == R.id.gdpr_information_about_services_checkbox) {
            changeGdprRequestConsentStatus(isChecked, "MARKETING");
        } else if (buttonView.getId() == R.id.gdpr_surveys_checkbox) {
            changeGdprRequestConsentStatus(isChecked, "POLLS");
        } else if (buttonView.getId() == R.id.gdpr_mail_channel_checkbox) {
            changeGdprRequestMarketingStatus(isChecked, "ADDRESS");
        } else if (buttonView.getId() == R.id.gdpr_email_channel_checkbox) {
            changeGdprRequestMarketingStatus(isChecked, "EMAIL");
        } else if (buttonView.getId() == R.id.gdpr_phone_channel_checkbox) {
            changeGdprRequestMarketingStatus(isChecked, "PHONE");
        } else if (buttonView.getId() == R.id.gdpr_mobile_phone_channel_checkbox) {
            changeGdprRequestMarketingStatus(isChecked, "GSM");
        } else if (buttonView.getId() == R.id.gdpr_sms_channel_checkbox) {
            changeGdprRequestMarketingStatus(isChecked, "SMS");
        } else if (buttonView.getId() == R.id.gdpr_mobile_app_channel_checkbox) {
            changeGdprRequestMarketingStatus(isChecked, "DIGITAL_APPS");
        }
        // Runs after the list update so the check counts the new status.
        setApplyButtonState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_apply_gdpr_consent) {
            // The request is built from the stored lists as edited by the checkbox handlers, not
            // by reading the boxes again.
            GdprConsentRequest gdprConsent = new GdprConsentRequest(consents,
                    marketingList);
            getContract().updateGdprConsent(gdprConsent);
        } else if (v.getId() == R.id.buttonCancel) {
            // The cancel branch only publishes the shared form-finish event and sends nothing.
            EventHelper.publish("bb.event.shared.form.finish");
        }
    }

    /**
     * Updates every entry of the given type, so duplicates change together. If the list has no
     * entry of that type, the tick is not recorded and never reaches the request.
     */
    private void changeGdprRequestMarketingStatus(boolean isChecked, String marketingType) {
        for (int i = 0; i < marketingList.size(); i++) {
            if (marketingList.get(i).getMarketingType().equals(marketingType)) {
                Marketing consent = marketingList.get(i);
                consent.setMarketingStatus(isChecked ? "YES" : "NO");
                // Writes back the same object already changed by the setter above.
                marketingList.set(i, consent);
            }
        }
    }

    /**
     * Same update as the marketing version, for consent entries keyed by consent type.
     */
    private void changeGdprRequestConsentStatus(boolean isChecked, String consentType) {
        for (int i = 0; i < consents.size(); i++) {
            if (consents.get(i).getConsentType().equals(consentType)) {
                Consent consent = consents.get(i);
                consent.setConsentStatus(isChecked ? "YES" : "NO");
                consents.set(i, consent);
            }
        }
    }

    /**
     * Enabled only when areApplyConditionsMet holds; every other case, including an unticked
     * understand box, disables the button.
     */
    private void setApplyButtonState() {
        if (areApplyConditionsMet()) {
            btnApplyGdprConsent.setState(
                    ButtonState.ENABLED);
        } else {
            btnApplyGdprConsent.setState(
                    ButtonState.DISABLED);
        }
    }

    private void setSpannableTexts() {
        // Builds the short purpose text with a clickable "more" part. Tapping it replaces the
        // whole text with the long version in dark grey. The long text is a plain string with no
        // span, so the link is gone after expansion.
        SpannableString gdprConsentPurpose1 = SpannableStringUtil.createClickableString(
                getResources().getString(R.string.gdpr_purpose_1_paragraph_3_short),
                getResources().getString(R.string.gdpr_more_clickable_text),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        generalCommunicationsConsentConditions.setText(
                                getResources().getString(R.string.gdpr_purpose_1_paragraph_3_long));
                        generalCommunicationsConsentConditions.setTextColor(
                                getResources().getColor(R.color.dark_grey1));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the default link styling from super but drops the underline. The
                        // same is done for each span below.
                        ds.setUnderlineText(false);
                    }
                });
        generalCommunicationsConsentConditions.setText(gdprConsentPurpose1);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan. Without it
        // "more" would not react.
        generalCommunicationsConsentConditions.setMovementMethod(LinkMovementMethod.getInstance());

        // Same expand-on-tap pattern for the services purpose text.
        SpannableString gdprConsentPurpose2 = SpannableStringUtil.createClickableString(
                getResources().getString(R.string.gdpr_purpose_2_paragraph_3_short),
                getResources().getString(R.string.gdpr_more_clickable_text),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        informationAboutServicesConsentConditions.setText(
                                getResources().getString(R.string.gdpr_purpose_2_paragraph_3_long));
                        informationAboutServicesConsentConditions.setTextColor(
                                getResources().getColor(R.color.dark_grey1));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });
        informationAboutServicesConsentConditions.setText(gdprConsentPurpose2);
        informationAboutServicesConsentConditions.setMovementMethod(LinkMovementMethod.getInstance());

        // Same expand-on-tap pattern for the surveys purpose text.
        SpannableString gdprConsentPurpose3 = SpannableStringUtil.createClickableString(
                getResources().getString(R.string.gdpr_purpose_3_paragraph_3_short),
                getResources().getString(R.string.gdpr_more_clickable_text),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        surveysConsentConditions.setText(
                                getResources().getString(R.string.gdpr_purpose_3_paragraph_3_long));
                        surveysConsentConditions.setTextColor(
                                getResources().getColor(R.color.dark_grey1));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });
        surveysConsentConditions.setText(gdprConsentPurpose3);
        surveysConsentConditions.setMovementMethod(LinkMovementMethod.getInstance());

        // This span delegates to the contract to open the GDPR PDF instead of changing the text.
        SpannableString paragraph2 = SpannableStringUtil.createClickableString(
                getResources().getString(R.string.gdpr_conditions_paragraph_2),
                getResources().getString(R.string.gdpr_general_info_clickable_text),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        getContract().openGdprPdf();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });
        conditionsInfo.setText(paragraph2);
        conditionsInfo.setMovementMethod(LinkMovementMethod.getInstance());

        // This span delegates to the contract to open the send-email screen.
        SpannableString paragraph3 = SpannableStringUtil.createClickableString(
                getResources().getString(R.string.gdpr_conditions_info),
                getResources().getString(R.string.gdpr_email_clickable_text),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        getContract().openSendEmailScreen();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });
        conditionsContactDetails.setText(paragraph3);
        conditionsContactDetails.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

/*
 * Builds the additional loan inquiry form and sends it as a message through the contract. The base
 * class's init inflates the layout and calls initializeViews, which binds the views, fills the
 * look-up rows and radio group, sets up the expenses slider and attaches listeners. Each selection
 * stores its value in a selected field and calls onViewChanged, which enables the submit button
 * only when every rule in isCurrentFragmentValid holds. On submit, getBodyText copies those fields
 * and the slider value into the LoanInquiryData given earlier through getLoanInquiryData, and the
 * resulting text goes out with createCustomMessage.
 */
package com.galdalor.model.view.widget.loaninquiry.views.additional;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.client.messagecenter.dto.Topic;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.client.messagecenter.listeners.TopicsListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.LookUpRow;
import com.galdalor.androidretailoriginationcomponent.RadioGroupRow;
import com.galdalor.androidretailoriginationcomponent.SliderAmountRow;
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView;
import com.galdalor.model.R;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.util.SpannableStringUtil;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.loaninquiry.views.BaseLoanInquiryWidgetView;
import com.galdalor.model.view.widget.loaninquiry.views.model.LoanInquiryData;
import com.galdalor.model.view.widget.loaninquiry.views.utils.LoanInquiryUtils;
import com.google.android.material.slider.Slider;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * An instance of {@link BaseLoanInquiryWidgetView} used to handle the additional loan inquiry view
 */
public class AdditionalLoanInquiryWidgetView extends BaseLoanInquiryWidgetView
        implements Slider.OnChangeListener, View.OnClickListener, TopicsListener {

    static final String TAG = "AdditionalLoanInquiryWidgetView";
    /**
     * The monthly expenses slider runs from 50 to 3000 in steps of 50, which gives 60 selectable
     * amounts.
     */
    private static final float LIVING_EXPENSES_START_AMOUNT = 50;
    private static final float LIVING_EXPENSES_END_AMOUNT = 3000;
    private static final float LIVING_EXPENSES_STEP = 50;

    private SliderAmountRow monthlyExpensesAmount;
    private TextView loanLivingExpensesInfo;
    private ViewGroup dependentFamilyMembersContainer;
    private RadioGroupRow dependentFamilyMembersGroup;
    private LookUpRow employmentStatus;
    private LookUpRow dependentFamilyChildren;
    private LookUpRow dependentFamilyAdults;
    private TextView dependentFamilyTypeLabel;
    private LookUpRow dependentFamilyType;
    private BoolRow additionalLoanInquiryAgree;
    private TextView dependentFamilyMembersInfo;
    private TextView dependentFamilyTypeInfo;
    private TextView consentText;
    private CustomButton submitButton;

    /**
     * Counts are look-up list positions, so position 0 means none. With no children chosen, no
     * family type is required, and the empty strings count as nothing selected.
     */
    private int selectedNumChildren = 0;
    private int selectedNumAdults = 0;
    private String selectedFamilyType = "";
    private String selectedStatus = "";
    /**
     * Stays null until getLoanInquiryData is called, and while it is null getBodyText returns an
     * empty string.
     */
    private LoanInquiryData loanInquiryData;
    private String topicId = "";

    @Override
    public void getLoanInquiryData(LoanInquiryData loanInquiryData) {
        // The stored object is filled in place by getBodyText at submit time, so the caller's
        // instance sees the form values.
        this.loanInquiryData = loanInquiryData;
    }

    @Override
    public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
        //nothing to be done here
    }

    /**
     * Runs from the base init after inflation; the views are bound first because every helper
     * called below dereferences these fields.
     */
    @Override
    public void initializeViews(View v) {
        dependentFamilyMembersGroup = v.findViewById(R.id.dependent_family_members_row);
        loanLivingExpensesInfo = v.findViewById(R.id.loan_living_expenses_info);
        dependentFamilyMembersInfo = v.findViewById(R.id.dependent_family_members_info);
        dependentFamilyTypeInfo = v.findViewById(R.id.dependent_family_type_info);
        monthlyExpensesAmount = v.findViewById(R.id.slider_loan_amount);
        dependentFamilyMembersContainer = v.findViewById(R.id.dependent_family_members_container);
        employmentStatus = v.findViewById(R.id.employment_status);
        dependentFamilyChildren = v.findViewById(R.id.dependent_family_children);
        dependentFamilyAdults = v.findViewById(R.id.dependent_family_adults);
        dependentFamilyTypeLabel = v.findViewById(R.id.dependent_family_type_label);
        dependentFamilyType = v.findViewById(R.id.dependent_family_type);
        additionalLoanInquiryAgree = v.findViewById(R.id.additional_loan_inquiry_agree);
        consentText = v.findViewById(R.id.additional_loan_inquiry_consent_text);
        submitButton = v.findViewById(R.id.additional_loan_inquiry_submit_button);

        employmentStatus.setHint(getContext().getString(R.string.select_hint_text));
        dependentFamilyType.setHint(getContext().getString(R.string.select_hint_text));
        // Loads the yes/no choices whose ids ("YES"/"NO") drive the container visibility and the
        // dependent-members rule.
        dependentFamilyMembersGroup.addData(LoanInquiryUtils.getDependentFamilyMembersValues(getContext()));

        setupClickableStrings();
        addLookUpRowsData();
        setSliderAmounts();
        setListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.additional_loan_inquiry;
    }

    @Override
    public void onResume() {
        // Adds a close item to the options menu each time the view resumes, then requests the
        // topics with this view as the listener.
        ActivityOptionsMenuControllerUtil
                .addItemInOptionsMenu(R.drawable.ic_close_cross, R.string.shared_button_close,
                        "bb.action.additional.loan.inquiry.close");
        getContract().getTopics(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: submit sends the inquiry, each info icon opens its
        // explanatory dialog, and any other id is ignored.
        final int viewId = v.getId();
        if (viewId == R.id.additional_loan_inquiry_submit_button) {
                prepareAndSendCustomMessage();
        } else if (viewId == R.id.dependent_family_members_info) {
                getContract().openInfoAlertDialog(getContext().getString(R.string.dependent_family_members_info_text));
        } else if (viewId == R.id.loan_living_expenses_info) {
                getContract().openInfoAlertDialog(getContext().getString(R.string.monthly_expenses_info_text));
        } else if (viewId == R.id.dependent_family_type_info) {
                getContract().openInfoAlertDialog(getContext().getString(R.string.family_type_info_text));
        }
    }

    @Override
    public void onSuccess(List<Topic> topicList) {
        if (topicList == null) {
            BBLogger.debug(TAG, "no topics");
        } else {
            topicId = "LOAN_INQUIRY";
        }
    }

    @Override
    public void onError(Response response) {
        // A failed topic request is only logged; nothing is shown to the user.
        BBLogger.error(TAG, "error response: " + response.getErrorMessage());
    }

    /**
     * Setup a new Additional Loan Inquiry view.
     *
     * @param context - the context
     */
    public AdditionalLoanInquiryWidgetView(Context context) {
        super(context);
    }

    private void setListeners() {
        submitButton.setOnClickListener(this);
        loanLivingExpensesInfo.setOnClickListener(this);
        dependentFamilyMembersInfo.setOnClickListener(this);
        dependentFamilyTypeInfo.setOnClickListener(this);
        // Changing the yes/no answer shows or hides the dependent members container and re-checks
        // whether submit can be enabled.
        dependentFamilyMembersGroup.setOnCheckedChangeListener((group, checkedId) -> {
            handleFamilyDependantVisibility();
            onViewChanged();
        });
        // Ticking or unticking the consent box re-evaluates validity, because consent is required
        // for submit.
        additionalLoanInquiryAgree.setOnCheckChangedListener((buttonView, isChecked) -> onViewChanged());
    }

    private void prepareAndSendCustomMessage() {
        try {
            // The body text is UTF-8 encoded and then Base64 encoded without line breaks into the
            // task description, while the plain text is also passed as the message body. Any
            // exception is only logged, so a failure here shows nothing to the user.
            String body = Base64.encodeToString(getBodyText().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            Additions additions = new Additions();
            additions.setTaskTopic("LOAN_INQUIRY");
            additions.setTaskDescription(body);
            getContract().createCustomMessage(getContext()
                    .getString(R.string.housing_loan_request), getBodyText(), "LOAN_INQUIRY", additions, messageCreationListener);
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Success shows a fixed confirmation string rather than the returned value, and an error is
     * logged and shown in an error dialog.
     */
    private final MessageCreationListener messageCreationListener = new MessageCreationListener() {
        @Override
        public void onSuccess(String s) {
            getContract().openInfoAlertDialog(getContext().getString(R.string.loan_inquiry_success_message));
        }

        @Override
        public void onError(Response response) {
            BBLogger.error(TAG, response.getErrorMessage());
            AlertDialogError.showErrorDialog(getContext(), response);
        }
    };

    private void setSliderAmounts() {
        // Configures the range and step from the constants, and registers this view as the change
        // listener, whose callback does nothing.
        SliderItemView.Amount sliderStartValue = new SliderItemView.Amount(LIVING_EXPENSES_START_AMOUNT,
                LIVING_EXPENSES_END_AMOUNT, LIVING_EXPENSES_END_AMOUNT, LIVING_EXPENSES_STEP);
        monthlyExpensesAmount.setValues(sliderStartValue, this);
    }

    private void addLookUpRowsData() {
        List<String> childrenNumValues = Arrays.asList(getContext().getResources().getStringArray(R.array.children_number));
        // The chosen position becomes the child count. Position 0 hides the family type label, row
        // and info icon, and any other position shows them. Going back to 0 leaves
        // selectedFamilyType as it was.
        dependentFamilyChildren.setAdapterItems(childrenNumValues, (parent, view, position, id) -> {
            int visibility = VISIBLE;
            if (position == 0) {
                visibility = GONE;
            }
            selectedNumChildren = position;
            onViewChanged();

            // Visibility is set after onViewChanged, but validity depends only on the stored
            // fields, so this order does not affect the button state.
            dependentFamilyTypeLabel.setVisibility(visibility);
            dependentFamilyType.setVisibility(visibility);
            dependentFamilyTypeInfo.setVisibility(visibility);
        });

        final List<String> adultsNumValues = Arrays.asList(getContext().getResources().getStringArray(R.array.adults_number));
        dependentFamilyAdults.setAdapterItems(adultsNumValues, (parent, view, position, id) -> {
            // Example: picking position 2 sets two adults, which on its own satisfies the
            // dependent members rule even when the answer is YES and no children are chosen.
            selectedNumAdults = position;
            onViewChanged();
        });

        final List<String> empStatusValues = LoanInquiryUtils.getEmploymentStatusValues(getContext());
        employmentStatus.setAdapterItems(empStatusValues, (parent, view, position, id) -> {
            // Stores the text of the chosen entry. Validity, however, checks
            // employmentStatus.isValid() on the row itself.
            selectedStatus = empStatusValues.get(position);
            onViewChanged();
        });

        final List<String> familyTypeValues = LoanInquiryUtils.getFamilyTypeValues(getContext());
        dependentFamilyType.setAdapterItems(familyTypeValues, (parent, view, position, id) -> {
            selectedFamilyType = familyTypeValues.get(position);
            onViewChanged();
        });
    }

    private void setupClickableStrings() {
        // Makes part of the consent text a link that opens the conditions URL through the
        // contract, with the underline turned off in updateDrawState.
        SpannableString finalStyledString = SpannableStringUtil.createClickableString(getResources()
                        .getString(R.string.sysbon_conditions_body),
                getResources().getString(R.string.sysbon_conditions_clickable_text), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        getContract().openExternalLink(getContext().getString(R.string.sysbon_conditions_url));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });
        consentText.setText(finalStyledString);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // the link would not react.
        consentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private boolean isCurrentFragmentValid() {
        // Submit is allowed only when the dependent members answer is consistent, a family type is
        // chosen if there are children, consent is ticked and an employment status is valid.
        return isDependentFamilyMembersValid()
                && isFamilyTypeSelected()
                && additionalLoanInquiryAgree.isChecked()
                && employmentStatus.isValid();
    }

    private boolean isFamilyTypeSelected() {
        // Zero children needs no family type. For example, 1 child with selectedFamilyType still
        // "" gives false and keeps submit disabled.
        if (selectedNumChildren == 0) {
            return true;
        }
        return selectedNumChildren > 0 ? !StringUtils.isEmpty(selectedFamilyType) : false;
    }

    private boolean isDependentFamilyMembersValid() {
        // Answering NO always passes. Answering YES passes only when at least one child or one
        // adult is selected, so YES with 0 and 0 fails.
        return "NO".equals(dependentFamilyMembersGroup.getSelectedValue().getId())
                || selectedNumChildren > 0
                || selectedNumAdults > 0;
    }

    private void onViewChanged() {
        // Called after every input change, so the button always reflects the latest validity.
        ButtonState buttonState = isCurrentFragmentValid() ? ButtonState.ENABLED : ButtonState.DISABLED;
        submitButton.setState(buttonState);
    }

    private String getBodyText() {
        if (loanInquiryData != null) {
            // The cast to int drops any fractional part of the slider value.
            loanInquiryData.setMonthlyExpenses((int) monthlyExpensesAmount.getValue());
            loanInquiryData.setEmploymentStatus(selectedStatus);
            // The yes/no flag comes from comparing the selected title, case-insensitively, with
            // the localized yes string, not from the "YES" id used for visibility.
            if (dependentFamilyMembersGroup.getSelectedValue().getTitle().equalsIgnoreCase(getContext().getString(R.string.family_dependent_yes))) {
                loanInquiryData.setDependentFamilyMembers(true);
            } else {
                loanInquiryData.setDependentFamilyMembers(false);
            }

            loanInquiryData.setNumberOfChildren(selectedNumChildren);
            loanInquiryData.setNumberOfAdults(selectedNumAdults);
            loanInquiryData.setFamilyType(selectedFamilyType);

            // The formatted body is built by LoanInquiryUtils from the filled data and the
            // context.
            return LoanInquiryUtils.createHousingLoanInquiryBody(loanInquiryData, getContext());
        }
        return "";
    }

    private void handleFamilyDependantVisibility() {
        // Only the "YES" id shows the container; any other selection hides it.
        if ("YES".equals(dependentFamilyMembersGroup.getSelectedValue().getId())) {
            dependentFamilyMembersContainer.setVisibility(VISIBLE);
        } else {
            dependentFamilyMembersContainer.setVisibility(GONE);
        }
    }
}

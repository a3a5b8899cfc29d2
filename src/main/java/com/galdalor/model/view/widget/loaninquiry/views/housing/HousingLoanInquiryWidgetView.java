/*
 * Builds the housing loan inquiry form from two radio groups (insurance and interest rate), amount
 * and duration sliders, an info row, a details link and a next button. initializeViews binds the
 * views, fills both groups from LoanInquiryUtils, sets the without-insurance slider ranges and
 * then wires listeners. Switching insurance type rebuilds both sliders with the matching ranges.
 * onClick hands work to the contract: next packs the selections into a LoanInquiryData, the info
 * row opens a link and the details link opens an HTML dialog.
 */
package com.galdalor.model.view.widget.loaninquiry.views.housing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.androidretailoriginationcomponent.InfoRow;
import com.galdalor.androidretailoriginationcomponent.RadioGroupRow;
import com.galdalor.androidretailoriginationcomponent.SliderAmountRow;
import com.galdalor.androidretailoriginationcomponent.SliderDurationRow;
import com.galdalor.androidretailoriginationcomponent.entities.RadioGroupItemView;
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.loaninquiry.views.BaseLoanInquiryWidgetView;
import com.galdalor.model.view.widget.loaninquiry.views.model.LoanInquiryData;
import com.galdalor.model.view.widget.loaninquiry.views.utils.LoanInquiryUtils;
import com.google.android.material.slider.Slider;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class HousingLoanInquiryWidgetView extends BaseLoanInquiryWidgetView implements
        Slider.OnChangeListener, View.OnClickListener {

    /**
     * The duration start of 13 is shared by both insurance types; each setup passes it as the
     * first argument of SliderItemView.Months, followed by its end value twice and then 1.
     */
    private static final float LOAN_START_DURATION = 13.0f;

    /**
     * Amount end values are 300000 with mortgage insurance and 50000 without; each is passed as
     * both the second and third argument of SliderItemView.Amount.
     */
    private static final float MORTGAGE_INSURANCE_END_AMOUNT = 300000.0f;

    private static final float WITHOUT_INSURANCE_END_AMOUNT = 50000.0f;

    /**
     * Duration end values for the Months slider are 360 with mortgage insurance and 240 without.
     */
    private static final float MORTGAGE_INSURANCE_END_DURATION = 360.0f;

    private static final float WITHOUT_INSURANCE_END_DURATION = 240.0f;

    private static final float LOAN_STEP_AMOUNT = 1000.0f;

    /**
     * Both start amounts equal the 1000 step, so the two amount setups differ only in their end
     * value.
     */
    private static final float MORTGAGE_INSURANCE_START_AMOUNT = 1000.0f;

    private static final float WITHOUT_INSURANCE_START_AMOUNT = 1000.0f;

    private RadioGroupRow insuranceGroup;

    private RadioGroupRow interestRateGroup;

    private InfoRow interestRateRiskInfo;

    private SliderAmountRow sliderLoanAmount;

    private SliderDurationRow sliderLoanDuration;

    private TextView loanInterestDetails;

    private CustomButton nextButton;

    private final RadioGroup.OnCheckedChangeListener insuranceOnCheckedChanged =
            this::onInsuranceTypeChanged;

    /**
     * Reads the selection from insuranceGroup rather than using checkedId, and compares its id
     * with "MORTGAGE", the id getInsuranceTypeValues gives the mortgage item. Any other id,
     * including "WITHOUT", gets the without-insurance ranges. requireNonNull throws if the group
     * reports no selection.
     */
    private void onInsuranceTypeChanged(RadioGroup group, int checkedId) {
        RadioGroupItemView insuranceType = insuranceGroup.getSelectedValue();
        Objects.requireNonNull(insuranceType);
        if ("MORTGAGE".equals(insuranceType.getId())) {
            setSlidersForMortgageInsurance();
        } else {
            setSlidersForWithoutInsurance();
        }
    }

    public HousingLoanInquiryWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.housing_loan_inquiry;
    }

    /**
     * Binds the views from the inflated layout, fills both radio groups and sets the starting
     * slider ranges before attaching listeners. The starting ranges are the without-insurance
     * ones, which matches the item that getInsuranceTypeValues flags true.
     */
    @Override
    public void initializeViews(View v) {
        insuranceGroup = v.findViewById(R.id.insurance_group);
        interestRateGroup = v.findViewById(R.id.interest_rate_group);
        interestRateRiskInfo = v.findViewById(R.id.interest_rate_risk_info);
        sliderLoanAmount = v.findViewById(R.id.slider_loan_amount);
        sliderLoanDuration = v.findViewById(R.id.slider_loan_duration);
        nextButton = v.findViewById(R.id.housing_inquiry_loan_next_button);
        loanInterestDetails = v.findViewById(R.id.loan_interest_details);

        insuranceGroup.addData(LoanInquiryUtils.getInsuranceTypeValues(getContext()));
        interestRateGroup.addData(LoanInquiryUtils.getInterestRateValues(getContext()));

        setSlidersForWithoutInsurance();
        setListeners();
    }

    private void setListeners() {
        insuranceGroup.setOnCheckedChangeListener(insuranceOnCheckedChanged);
        // The interest rate choice has no effect on the form; its selected title is read only when
        // next is clicked.
        interestRateGroup
                .setOnCheckedChangeListener(
                        (RadioGroup group, int checkedId) -> {
                        });
        nextButton.setOnClickListener(this);
        interestRateRiskInfo.setOnClickListener(this);
        loanInterestDetails.setOnClickListener(this);
    }

    /**
     * Replaces both slider setups, with amounts ending at 300000 and durations at 360, and
     * registers this view as the change listener on each.
     */
    private void setSlidersForMortgageInsurance() {
        SliderItemView.Amount amountSlider =
                new SliderItemView.Amount(
                        LOAN_STEP_AMOUNT,
                        MORTGAGE_INSURANCE_END_AMOUNT,
                        MORTGAGE_INSURANCE_END_AMOUNT,
                        MORTGAGE_INSURANCE_START_AMOUNT);
        sliderLoanAmount.setValues(amountSlider, this);

        SliderItemView.Months durationSlider =
                new SliderItemView.Months(
                        LOAN_START_DURATION,
                        MORTGAGE_INSURANCE_END_DURATION,
                        MORTGAGE_INSURANCE_END_DURATION,
                        1);
        sliderLoanDuration.setValues(durationSlider, this);
    }

    /**
     * Same as the mortgage setup but with lower ends: 50000 for the amount and 240 for the
     * duration.
     */
    private void setSlidersForWithoutInsurance() {
        SliderItemView.Amount amountSlider =
                new SliderItemView.Amount(
                        LOAN_STEP_AMOUNT,
                        WITHOUT_INSURANCE_END_AMOUNT,
                        WITHOUT_INSURANCE_END_AMOUNT,
                        WITHOUT_INSURANCE_START_AMOUNT);
        sliderLoanAmount.setValues(amountSlider, this);

        SliderItemView.Months durationSlider =
                new SliderItemView.Months(
                        LOAN_START_DURATION,
                        WITHOUT_INSURANCE_END_DURATION,
                        WITHOUT_INSURANCE_END_DURATION,
                        1);
        sliderLoanDuration.setValues(durationSlider, this);
    }

    /**
     * Values are read on demand in onClick, so slider movement needs no handling here.
     */
    @Override
    public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
    }

    /**
     * Routes clicks by view id. For next, both groups must have a selection, because
     * getSelectedValue() is dereferenced directly. The groups' display titles, not their ids, go
     * into LoanInquiryData. The slider floats are cast to int, which truncates, so 25000.0 becomes
     * 25000.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.housing_inquiry_loan_next_button) {
                getContract().openAdditionalLoanInquiryScreen(
                        new LoanInquiryData(
                                insuranceGroup.getSelectedValue().getTitle(),
                                (int) sliderLoanAmount.getValue(),
                                (int) sliderLoanDuration.getValue(),
                                interestRateGroup.getSelectedValue().getTitle()
                        )
                );
        } else if (viewId == R.id.interest_rate_risk_info) {
                getContract().openExternalLink(
                        getContext()
                                .getString(R.string.loan_inquiry_interest_rate_info_url));
        } else if (viewId == R.id.loan_interest_details) {
                showInfoDialog();
        }
    }

    /**
     * Builds three bold lead-ins, each followed by its paragraph and separated by blank lines,
     * then passes the Spanned from Html.fromHtml to the contract. Resource text goes in as HTML,
     * so any tags in it are interpreted.
     */
    private void showInfoDialog() {
        final Context context = getContext();
        Objects.requireNonNull(context);
        StringBuilder infoText = new StringBuilder();
        infoText.append("<b>")
                .append(context.getString(R.string.loan_details_info_bold_paragraph_1))
                .append("</b> ")
                .append(context.getString(R.string.loan_details_info_paragraph_1))
                .append("<br><br>")
                .append("<b>")
                .append(context.getString(R.string.loan_details_info_bold_paragraph_2))
                .append("</b> ")
                .append(context.getString(R.string.loan_details_info_paragraph_2))
                .append("<br><br>")
                .append("<b>")
                .append(context.getString(R.string.loan_details_info_bold_paragraph_3))
                .append("</b> ")
                .append(context.getString(R.string.loan_details_info_paragraph_3));
        getContract().openInfoAlertDialog(Html.fromHtml(infoText.toString()));
    }
}

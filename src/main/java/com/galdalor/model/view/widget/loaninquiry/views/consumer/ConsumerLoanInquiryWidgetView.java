/*
 * Builds the consumer loan inquiry form and sends it as a custom message. initializeViews binds
 * the rows, fills the interest-rate choices, sets up the sliders for a fixed rate and wires the
 * listeners, while the slider callbacks keep loanAmount and loanDuration in step with the user.
 * onResume asks the contract for topics, and onSuccess picks the topic id the message will use. On
 * submit, the body is built from the stored anchor data, the slider values and the selected rate.
 * It is then passed to createCustomMessage both as plain text and Base64-encoded in Additions, and
 * the outcome is reported to messageCreationListener.
 */
package com.galdalor.model.view.widget.loaninquiry.views.consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galdalor.android.client.messagecenter.dto.Topic;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.client.messagecenter.listeners.TopicsListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.androidretailoriginationcomponent.InfoRow;
import com.galdalor.androidretailoriginationcomponent.RadioGroupRow;
import com.galdalor.androidretailoriginationcomponent.SliderAmountRow;
import com.galdalor.androidretailoriginationcomponent.SliderDurationRow;
import com.galdalor.androidretailoriginationcomponent.entities.RadioGroupItemView;
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView;
import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData;
import com.galdalor.model.R;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.loaninquiry.views.BaseLoanInquiryWidgetView;
import com.galdalor.model.view.widget.loaninquiry.views.model.LoanInquiryData;
import com.galdalor.model.view.widget.loaninquiry.views.utils.LoanInquiryUtils;
import com.google.android.material.slider.Slider;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

public class ConsumerLoanInquiryWidgetView extends BaseLoanInquiryWidgetView
        implements View.OnClickListener, TopicsListener {
    /**
     * Amount slider bounds and step, in the same units as loanAmount: 200 to 50000 in steps of 50.
     */
    private static final float LOAN_START_AMOUNT = 200f;
    private static final float LOAN_END_AMOUNT = 50000f;
    private static final float LOAN_STEP_AMOUNT = 50f;
    /**
     * The duration slider starts at 1 for a fixed rate and at 13 otherwise; both ranges end at 120
     * and move in steps of 1.
     */
    private static final float LOAN_FIX_START_DURATION = 1f;
    private static final float LOAN_VAR_START_DURATION = 13f;
    private static final float LOAN_END_DURATION = 120f;
    static final String TAG = ConsumerLoanInquiryWidgetView.class.getSimpleName();
    private RadioGroupRow interestRateGroup;
    private SliderAmountRow sliderLoanAmount;
    private SliderDurationRow sliderLoanDuration;
    private CustomButton submitButton;
    private InfoRow interestRateRiskInfo;
    private TextView loanInterestDetails;
    /**
     * Both start at the slider maxima, so a fresh form opens at 50000 and 120 until a slider
     * callback overwrites them.
     */
    private int loanAmount = (int) LOAN_END_AMOUNT;
    private int loanDuration = (int) LOAN_END_DURATION;
    /**
     * Stays empty until onSuccess or submit sets it; an empty value is what triggers the
     * LOAN_INQUIRY fallback.
     */
    private String topicId = "";
    /**
     * Set through getAnchorData and may stay null, in which case the body carries only the loan
     * amount, duration and rate.
     */
    private AnchorData anchorData;
    private final RadioGroup.OnCheckedChangeListener interestRateOnCheckedChanged = (group, checkedId) -> onInterestRateChecked(group, checkedId);
    /**
     * Reports the outcome of createCustomMessage to handlers in the base view; on success it
     * passes the localized success text.
     */
    private final MessageCreationListener messageCreationListener = new MessageCreationListener() {

        @Override
        public void onError(Response response) {
            handleMessageCreationError(response);
        }

        @Override
        public void onSuccess(@Nullable String s) {
            handleMessageCreationSuccess(getContext().getString(R.string.loan_inquiry_submit_body_success));
        }
    };

    public ConsumerLoanInquiryWidgetView(Context context) {
        super(context);
    }

    /**
     * Null anchor counters become 0, while a null dependent family members count is simply not set
     * on the data. requireNonNull throws NullPointerException if no interest rate is selected; the
     * selected item's title, not its id, goes into the body.
     */
    private String getBodyText() {
        LoanInquiryData data = new LoanInquiryData();
        if (anchorData != null) {
            data.setMonthlyExpenses(anchorData.getMonthlyExpense() != null ? anchorData.getMonthlyExpense().intValue() : 0);
            data.setEmploymentStatus(anchorData.getEmploymentStatus());
            if (anchorData.getDependentFamilyMembers() != null) {
                data.setDependentFamilyMembers(anchorData.getDependentFamilyMembers());
            }
            data.setNumberOfChildren(anchorData.getChildren() != null ? anchorData.getChildren().intValue() : 0);
            data.setNumberOfAdults(anchorData.getAdults() != null ? anchorData.getAdults().intValue() : 0);
            data.setFamilyType(anchorData.getFamilyType());
        }
        data.setLoanAmount(loanAmount);
        data.setLoanDuration(loanDuration);
        data.setLoanInterestRate(Objects.requireNonNull(interestRateGroup.getSelectedValue()).getTitle());
        return LoanInquiryUtils.createConsumerLoanInquiryBody(data, getContext());
    }

    /**
     * Only the selected item's id decides the case, not checkedId. Switching away from FIX raises
     * any duration of 1 to 12 up to 13 before the sliders are rebuilt, so the value handed to the
     * duration slider stays inside its new 13 to 120 range; for example, 6 becomes 13. Going back
     * to FIX keeps the current duration, which is already within 1 to 120.
     */
    private void onInterestRateChecked(final RadioGroup group, final int checkedId) {
        if ("FIX".equals(Objects.requireNonNull(interestRateGroup.getSelectedValue()).getId())) {
            setSliders(true);
        } else {
            if (loanDuration != 0 && loanDuration < 13) {
                loanDuration = 13;
            }
            setSliders(false);
        }
    }

    /**
     * The cast drops any fraction; with a step of 50 the values are whole anyway.
     */
    private void onAmountSliderChanged(Slider slider, float value, boolean fromUser) {
        loanAmount = (int) value;
    }

    private void onDurationSliderChanged(Slider slider, float value, boolean fromUser) {
        loanDuration = (int) value;
    }

    private void prepareAndSendCustomMessage() {
        // Falls back to the LOAN_INQUIRY name if the topic lookup has not set an id yet, so the
        // message always carries a topic.
        if (TextUtils.isEmpty(topicId)) {
            topicId = "LOAN_INQUIRY";
        }

        // The body is encoded as UTF-8 bytes and then as Base64 with NO_WRAP, so the task
        // description holds no line breaks; the plain body is sent alongside as the message text.
        String base64Description = Base64.encodeToString(
                getBodyText().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        Additions additions = new Additions();
        additions.setTaskTopic(topicId);
        additions.setTaskDescription(base64Description);

        getContract().createCustomMessage(
                getContext().getString(R.string.consumer_loan_inquiry_subject),
                getBodyText(),
                topicId,
                additions,
                messageCreationListener
        );
    }

    private void setListeners() {
        interestRateGroup.setOnCheckedChangeListener(interestRateOnCheckedChanged);
        submitButton.setOnClickListener(this);
        interestRateRiskInfo.setOnClickListener(this);
        loanInterestDetails.setOnClickListener(this);
    }

    /**
     * Rebuilds both slider models from the current fields, so switching rate type keeps the chosen
     * amount and duration and only the duration start changes. Callers must first bring
     * loanDuration within the new range, as onInterestRateChecked does. The local loanAmount
     * shadows the field, hence this.loanAmount for the current value.
     */
    private void setSliders(final boolean isInterestFixed) {
        float durationStart = isInterestFixed ? LOAN_FIX_START_DURATION : LOAN_VAR_START_DURATION;
        SliderItemView.Amount loanAmount = new SliderItemView.Amount(LOAN_START_AMOUNT, LOAN_END_AMOUNT,
                this.loanAmount, LOAN_STEP_AMOUNT);
        sliderLoanAmount.setValues(loanAmount, this::onAmountSliderChanged);

        SliderItemView.Months months = new SliderItemView.Months(durationStart, LOAN_END_DURATION,
                this.loanDuration, 1);
        sliderLoanDuration.setValues(months, this::onDurationSliderChanged);
    }

    /**
     * Despite its name, it only stores the data for getBodyText; it must be called before submit
     * for the anchor fields to appear in the body.
     */
    @Override
    public void getAnchorData(final AnchorData anchorData) {
        this.anchorData = anchorData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.consumer_loan_inquiry;
    }

    @Override
    public void initializeViews(View view) {
        interestRateGroup = view.findViewById(R.id.interest_rate_group);
        interestRateRiskInfo = view.findViewById(R.id.interest_rate_risk_info);
        sliderLoanAmount = view.findViewById(R.id.slider_loan_amount);
        sliderLoanDuration = view.findViewById(R.id.slider_loan_duration);
        submitButton = view.findViewById(R.id.consumer_loan_inquiry_submit_button);
        loanInterestDetails = view.findViewById(R.id.loan_interest_details);

        // The rate choices are added and the sliders set before the listener is attached, so
        // filling the group cannot reach onInterestRateChecked; the form starts with fixed-rate
        // slider bounds.
        interestRateGroup.addData(LoanInquiryUtils.getInterestRateValues(getContext()));
        setSliders(true);

        setListeners();
    }

    /**
     * Dispatches on view id: submit sends the message, the risk info row opens an external link
     * taken from a string resource, and the details link publishes an event.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.consumer_loan_inquiry_submit_button) {
                prepareAndSendCustomMessage();
        } else if (viewId == R.id.interest_rate_risk_info) {
                getContract().openExternalLink(getContext().getString(R.string.loan_inquiry_interest_rate_info_url));
        } else if (viewId == R.id.loan_interest_details) {
                EventHelper.publish("bb.action.interest.details.info.open");
        }
    }

    /**
     * Topic lookup failures are only logged; topicId then stays as it was, and submit falls back
     * to LOAN_INQUIRY if it is still empty.
     */
    @Override
    public void onError(Response response) {
        BBLogger.error(TAG, "error response: " + response.getErrorMessage());
    }

    /**
     * Each resume adds the close menu item and requests the topics again, with this view as the
     * TopicsListener.
     */
    @Override
    public void onResume() {
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(
                R.drawable.ic_close_cross, R.string.shared_button_close, "bb.action.consumer.loan.inquiry.close");

        getContract().getTopics(this);
    }

    /**
     * Scans every topic for a name matching LOAN_INQUIRY, ignoring case. When several match, the
     * last one wins, and when none match, the previous id is kept. A null list, or an id that is
     * still empty or null, falls back to the name itself, so topicId is non-empty after any call.
     */
    @Override
    public void onSuccess(List<Topic> topics) {
        if (topics == null) {
            BBLogger.debug(TAG, "no topics");
            if (TextUtils.isEmpty(topicId)) {
                topicId = "LOAN_INQUIRY";
            }
            return;
        }

        for (Topic candidate : topics) {
            if ("LOAN_INQUIRY".equalsIgnoreCase(candidate.getName())) {
                topicId = candidate.getId();
            }
        }

        if (TextUtils.isEmpty(topicId)) {
            topicId = "LOAN_INQUIRY";
        }
    }
}

/*
 * Shows a static interest details page. initializeViews binds three paragraphs and a back button,
 * and it fills each paragraph with a bold lead string followed by a plain string. Tapping back
 * publishes EVENT_FINISH_HOSTING_ACTIVITY through EventHelper, so the view never touches an
 * activity directly.
 */
package com.galdalor.model.view.widget.loaninquiry.views.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.loaninquiry.views.BaseLoanInquiryWidgetView;

public class InterestDetailsInfoWidgetView extends BaseLoanInquiryWidgetView
        implements View.OnClickListener {
    /**
     * Published when the back button is tapped; the view holds no activity reference of its own.
     */
    public static final String EVENT_FINISH_HOSTING_ACTIVITY = "bb.event.shared.form.finish";
    TextView paragraph1;
    TextView paragraph2;
    TextView paragraph3;
    TextView backButton;

    public InterestDetailsInfoWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interest_details_info_layout;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initializeViews(View view) {
        paragraph1 = view.findViewById(R.id.loan_details_info_paragraph_1);
        paragraph2 = view.findViewById(R.id.loan_details_info_paragraph_2);
        paragraph3 = view.findViewById(R.id.loan_details_info_paragraph_3);
        backButton = view.findViewById(R.id.loan_details_info_back_button);
        // The resource strings are concatenated into HTML unescaped, so any markup characters in
        // them are interpreted by Html.fromHtml. The space after the closing bold tag separates
        // the lead from the rest of the paragraph.
        paragraph1.setText(Html.fromHtml("<b>" +
                getContext().getString(R.string.loan_details_info_bold_paragraph_1) + "</b> " +
                getContext().getString(R.string.loan_details_info_paragraph_1)));
        paragraph2.setText(Html.fromHtml("<b>" +
                getContext().getString(R.string.loan_details_info_bold_paragraph_2) + "</b> " +
                getContext().getString(R.string.loan_details_info_paragraph_2)));
        paragraph3.setText(Html.fromHtml("<b>" +
                getContext().getString(R.string.loan_details_info_bold_paragraph_3) + "</b> " +
                getContext().getString(R.string.loan_details_info_paragraph_3)));

        backButton.setOnClickListener(this);
    }

    /**
     * The back button is the only view given this listener, so every click here ends in the finish
     * event.
     */
    @Override
    public void onClick(View view) {
        EventHelper.publish(EVENT_FINISH_HOSTING_ACTIVITY);
    }
}

/*
 * Native view for loan inquiry, typed by its contract. Both methods receive data pushed into the
 * view and return nothing.
 */
package com.galdalor.model.view.widget.loaninquiry.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData;
import com.galdalor.model.view.widget.loaninquiry.views.model.LoanInquiryData;

public interface LoanInquiryView<T extends LoanInquiryContract> extends NativeView<T> {

    void getLoanInquiryData(LoanInquiryData loanInquiryData);

    void getAnchorData(AnchorData anchorData);
}

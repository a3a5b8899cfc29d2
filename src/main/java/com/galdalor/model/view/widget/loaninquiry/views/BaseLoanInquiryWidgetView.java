package com.galdalor.model.view.widget.loaninquiry.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData;
import com.galdalor.model.view.widget.loaninquiry.core.contract.LoanInquiryContract;
import com.galdalor.model.view.widget.loaninquiry.core.contract.LoanInquiryView;
import com.galdalor.model.view.widget.loaninquiry.views.model.LoanInquiryData;

/**
 * The Base Loan Inquiry view.
 */
public abstract class BaseLoanInquiryWidgetView extends View implements LoanInquiryView<LoanInquiryContract> {

    private LoanInquiryContract contract;

    @Override
    public void init(LoanInquiryContract contract, ViewGroup customViewContainer) {
        // The contract is stored before inflating so that initializeViews and anything it wires up
        // can already reach getContract().
        this.contract = contract;
        // With a non-null root, View.inflate attaches the layout to customViewContainer and
        // returns that container, so initializeViews searches inside the container.
        final View inflatedView = inflate(getContext(), getLayoutId(), customViewContainer);
        initializeViews(inflatedView);
    }

    /**
     * Empty by default, so subclasses override only the callbacks they use.
     */
    @Override
    public void getLoanInquiryData(LoanInquiryData loanInquiryData) {

    }

    @Override
    public void getAnchorData(AnchorData anchorData) {

    }

    /**
     * setup the layout and the fragment contract setup
     */
    /** The bank could not take the inquiry: the error is shown. */
    protected void handleMessageCreationError(Response response) {
        BBLogger.error(BaseLoanInquiryWidgetView.class.getSimpleName(), response.getErrorMessage());
        AlertDialogError.showErrorDialog(getContext(), response);
    }

    /** The inquiry was sent: the message is shown. */
    protected void handleMessageCreationSuccess(String message) {
        contract.openInfoAlertDialog(message);
    }

    public abstract void initializeViews(View mainView);

    /**
     * @return the layout id.
     */
    public abstract int getLayoutId();

    /**
     * Returns the @{@link LoanInquiryContract}} instance used for setup.
     */
    public LoanInquiryContract getContract() {
        return contract;
    }

    /**
     * Set the @{@link LoanInquiryContract}} used for setup.
     */
    public void setContract(LoanInquiryContract contract) {
        this.contract = contract;
    }

    /**
     * Setup a new Base Loan Inquiry view.
     *
     * @param context - the context
     */
    public BaseLoanInquiryWidgetView(Context context) {
        super(context);
    }
}

/*
 * Mutable holder for one investment saving product that keeps its application form, id, reference,
 * payment sums and availability as plain strings. It is the element type of
 * InvestmentSavingProductListAdapter and the argument of the contract's
 * openInvestmentSavingProductDetails.
 */
package com.galdalor.model.view.widget.productoverview.model;

import androidx.annotation.Keep;

@Keep
public final class InvestmentSavingProduct {

    private String applicationForm;
    private String id;
    private String reference;
    private String sumOfPayments;
    private String predictedSumOfPayments;
    private String available;

    /**
     * All six parameters are Strings, so passing them out of order still compiles. Keep call sites
     * in this order: form, id, reference, sum, predicted sum, available. Nothing is checked, so
     * any value may be null.
     */
    public InvestmentSavingProduct(
            String applicationForm,
            String id,
            String reference,
            String sumOfPayments,
            String predictedSumOfPayments,
            String available
    ) {
        this.applicationForm = applicationForm;
        this.id = id;
        this.reference = reference;
        this.sumOfPayments = sumOfPayments;
        this.predictedSumOfPayments = predictedSumOfPayments;
        this.available = available;
    }

    public String getApplicationForm() {
        return applicationForm;
    }

    public String getAvailable() {
        return available;
    }

    public String getId() {
        return id;
    }

    public String getPredictedSumOfPayments() {
        return predictedSumOfPayments;
    }

    public String getReference() {
        return reference;
    }

    public String getSumOfPayments() {
        return sumOfPayments;
    }

    public void setApplicationForm(String applicationForm) {
        this.applicationForm = applicationForm;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPredictedSumOfPayments(String predictedSumOfPayments) {
        this.predictedSumOfPayments = predictedSumOfPayments;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSumOfPayments(String sumOfPayments) {
        this.sumOfPayments = sumOfPayments;
    }
}

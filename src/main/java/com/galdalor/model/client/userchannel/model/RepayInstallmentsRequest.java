/*
 * Carries the two identifiers of an installment repayment, a transaction ID and a credit card
 * account number, with a no-argument constructor, a two-argument constructor, getters, setters and
 * a log string.
 */
package com.galdalor.model.client.userchannel.model;

@SuppressWarnings({
        "WeakerAccess",
        "unused"
})
public final class RepayInstallmentsRequest {

    private String transactionId;
    private String creditCardAccountNumber;

    public RepayInstallmentsRequest() {
    }

    public RepayInstallmentsRequest(String transactionId, String creditCardAccountNumber) {
        this.transactionId = transactionId;
        this.creditCardAccountNumber = creditCardAccountNumber;
    }

    public String getCreditCardAccountNumber() {
        return creditCardAccountNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setCreditCardAccountNumber(String creditCardAccountNumber) {
        this.creditCardAccountNumber = creditCardAccountNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // The transaction ID is labelled "id" in this text rather than by its field name, so
        // searches in logs must use that label.
        return "RepayInstallmentsRequest{" +
                "id='" + transactionId + '\'' +
                ", creditCardAccountNumber='" + creditCardAccountNumber + '\'' +
                '}';
    }
}

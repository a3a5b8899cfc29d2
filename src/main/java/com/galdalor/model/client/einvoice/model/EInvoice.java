/*
 * Holds one e-invoice as a mutable bean: creditor and issuer details, amount, due date, status
 * fields, attachment metadata, visualisation strings, an optional payment request and an EFile
 * under eslog. Apart from plain getters and setters, the only logic is getFullCreditorAddress,
 * which joins the creditor's street, city and a country name looked up from the country code into
 * one multi-line string. No field is validated, so any value may be null unless a caller has set
 * it.
 */
package com.galdalor.model.client.einvoice.model;

import android.text.TextUtils;

import com.galdalor.model.client.internalpayment.country.CountryRepository;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;

import java.util.ArrayList;
import java.util.List;

public final class EInvoice {

    private String id;
    private String documentType;
    private String status;
    private String statusDesc;
    private String bankStatus;
    private String creditorName;
    private String creditorReference;
    private String creditorIBAN;
    private String creditorBIC;
    private String creditorAddress;
    private String creditorCity;
    private String creditorCountry;
    /**
     * Boxed, so a missing amount stays null; callers that unbox it must check for null first.
     */
    private Double amount;
    private String currency;
    private String recipientIBAN;
    private String paymentMethod;
    private String dueDate;
    private String purposeCode;
    private String purpose;
    private String paymentId;
    private String issuerName;
    private String issuerIBAN;
    private String issuingDate;
    private EFile eslog;

    /**
     * Starts as an empty list so a fresh instance has no null here, but setAttachmentMetaData can
     * replace it with any list, null included, and getAttachmentMetaData returns the stored list
     * itself, so changes made through it change this object.
     */
    private List<EAttachmentMetaData> attachmentMetaData = new ArrayList<>();

    /**
     * Like attachmentMetaData, it is empty by default, replaced wholesale by its setter and handed
     * out without copying.
     */
    private List<String> visualisation = new ArrayList<>();

    private InitiatePaymentRequest paymentOrder;

    public Double getAmount() { return amount; }

    public List<EAttachmentMetaData> getAttachmentMetaData() { return attachmentMetaData; }

    public String getBankStatus() { return bankStatus; }

    public String getCreditorAddress() { return creditorAddress; }

    public String getCreditorBIC() { return creditorBIC; }

    public String getCreditorCity() {
        return creditorCity;
    }

    public String getCreditorCountry() {
        return creditorCountry;
    }

    public String getCreditorIBAN() { return creditorIBAN; }

    public String getCreditorName() { return creditorName; }

    public String getCreditorReference() {
        return creditorReference;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDocumentType() { return documentType; }

    public String getDueDate() { return dueDate; }

    public EFile getEslog() { return eslog; }

    /**
     * Joins the non-empty parts in the order street, city, country, putting a comma and line break
     * between parts only once something is already in the result; TextUtils.isEmpty treats null
     * and empty alike. With street "A", city "B" and country code "C" the result is "A,\nB,\n"
     * followed by the repository's text for "C"; with only city "B" it is just "B"; with nothing
     * set it is the empty string.
     */
    public String getFullCreditorAddress() {
        // A new repository is built on every call, and the country code is only resolved when
        // creditorCountry is non-empty.
        CountryRepository repository = new CountryRepository();
        String address = "";
        if (!TextUtils.isEmpty(creditorAddress)) {
            address += creditorAddress;
        }
        if (!TextUtils.isEmpty(creditorCity)) {
            address += (TextUtils.isEmpty(address) ? creditorCity : ",\n" + creditorCity);
        }
        if (!TextUtils.isEmpty(creditorCountry)) {
            // The looked-up value, not the raw country code, is what goes into the address,
            // whichever branch of the conditional applies.
            address += (TextUtils.isEmpty(address) ? repository.getCountryByCountryCode(creditorCountry) : ",\n" + repository.getCountryByCountryCode(creditorCountry));
        }
        return address;
    }

    public String getId() { return id; }

    public String getIssuerIBAN() { return issuerIBAN; }

    public String getIssuerName() { return issuerName; }

    public String getIssuingDate() { return issuingDate; }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public InitiatePaymentRequest getPaymentOrder() { return paymentOrder; }

    public String getPurpose() {
        return purpose;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public String getRecipientIBAN() {
        return recipientIBAN;
    }

    public String getStatus() { return status; }

    public String getStatusDesc() { return statusDesc; }

    public List<String> getVisualisation() { return visualisation; }

    public void setAmount(Double amount) { this.amount = amount; }

    public void setAttachmentMetaData(List<EAttachmentMetaData> attachmentMetaData) { this.attachmentMetaData = attachmentMetaData; }

    public void setBankStatus(String bankStatus) { this.bankStatus = bankStatus; }

    public void setCreditorAddress(String creditorAddress) { this.creditorAddress = creditorAddress; }

    public void setCreditorBIC(String creditorBIC) { this.creditorBIC = creditorBIC; }

    public void setCreditorCity(String creditorCity) { this.creditorCity = creditorCity; }

    public void setCreditorCountry(String creditorCountry) { this.creditorCountry = creditorCountry; }

    public void setCreditorIBAN(String creditorIBAN) { this.creditorIBAN = creditorIBAN; }

    public void setCreditorName(String creditorName) { this.creditorName = creditorName; }

    public void setCreditorReference(String creditorReference) { this.creditorReference = creditorReference; }

    public void setCurrency(String currency) { this.currency = currency; }

    public void setDocumentType(String documentType) { this.documentType = documentType; }

    public void setDueDate(String dueDate) { this.dueDate = dueDate; }

    public void setEslog(EFile eslog) { this.eslog = eslog; }

    public void setId(String id) { this.id = id; }

    public void setIssuerIBAN(String issuerIBAN) { this.issuerIBAN = issuerIBAN; }

    public void setIssuerName(String issuerName) { this.issuerName = issuerName; }

    public void setIssuingDate(String issuingDate) { this.issuingDate = issuingDate; }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentOrder(InitiatePaymentRequest paymentOrder) { this.paymentOrder = paymentOrder; }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public void setRecipientIBAN(String recipientIBAN) {
        this.recipientIBAN = recipientIBAN;
    }

    public void setStatus(String status) { this.status = status; }

    public void setStatusDesc(String statusDesc) { this.statusDesc = statusDesc; }

    /**
     * Stores the list reference it is given, so later changes by the caller show through
     * getVisualisation.
     */
    public void setVisualisation(List<String> visualisation) { this.visualisation = visualisation; }
}

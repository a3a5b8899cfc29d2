/*
 * Display side of the payment order form, typed to the contract it works with. Callers use it to
 * fill the recipient, sender and bank fields from contacts, products or plain strings, to switch
 * the form between its payment kinds, to load currency, reference, country and purpose code lists,
 * and to show or hide loaders, date controls and content. A few methods read state back from the
 * form: the exchange value, and whether the save-contact switch is visible or its button checked.
 */
package com.galdalor.model.view.widget.paymentorder.core.contract;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.internalpayment.ReferenceItem;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.client.internalpayment.purposecode.domain.PurposeCode;
import com.galdalor.model.client.payment.domen.PaymentItem;

import java.math.BigDecimal;
import java.util.List;

public interface PaymentOrderView<T extends PaymentOrderContract> extends NativeView<T> {

    void updateViewWithContactTo(Contact contactProduct);

    /**
     * Overload taking the recipient's details as separate strings instead of a Contact, including
     * both bic and swift.
     */
    void updateViewWithContactTo(String name, String bic, String swift, String accountName, String address,
                                 String city, String country);

    /**
     * Internal-payment variant of the recipient update: it carries an iban but no swift.
     */
    void updateViewWithContactDataInternalTo(String name, String bic, String accountName, String address,
                                             String city,
                                             String country, String iban);

    void updateViewWithProductFrom(Product product);

    void updateViewWithContactFrom(Contact contact);

    void updateViewWithContactBankData(String swift, String bic, String accountNumber, String name, String address,
                                       String city);

    void updateViewWithProductTo(Product selectedProduct);

    /**
     * Each of these set methods switches the form to one payment kind; setUpnPayment also takes a
     * navigation type.
     */
    void setForeignPayment();

    void setStandingOrder();

    void setUPNCardRepayOrder();

    void setUpnPayment(int navigationType);

    void setInternalPayment();

    void setExpandCardTo(boolean expanded);

    void changeCurrencies();

    /**
     * Takes the currency choices as an array plus a position in that adapter.
     */
    void setCurrencySpinner(String[] currencies, int currencyAdapterPosition);

    /**
     * Besides the choices, takes the current reference and whether the spinner is enabled.
     */
    void setReferenceSpinner(String[] references, String reference, boolean isEnabled);

    boolean isSwitchSaveContactVisible();

    void configureFieldsForEInvoice(PaymentItem paymentItem);

    void setCountryList(List<Country> list);

    void showFormLoader();

    void hideFormLoader();

    void showDateSchedule();

    void hideDatePicker();

    void hideSaveUpdateToggle();

    void setReferenceList(List<ReferenceItem> referenceItemList);

    void setReference(String reference, String key, String value);

    void setMinimalAmount(BigDecimal minimalAmount);

    void setAmount(BigDecimal amount);

    /**
     * Returns the exchange value as a string; implementations may return null, so callers should
     * check.
     */
    String getExchangeValue();

    void setChangedCurrencyValue(String changedCurrency);

    void setCurrencyValue(String mCurrency);

    /**
     * Passes the changed currency together with the source currency, amount and fee, all as
     * strings.
     */
    void setChangedForeignCurrencyValue(String changedCurrency, String fromCurrency, String amount, String feeAmount);

    void setMinPaymentDate(String date);

    void setContactToggleButtonLabel(String label);

    /**
     * Populate Purpose Code intent parameters on the purpose Code field.
     * @param purposeCodeDescription the description associated with purpose Code.
     */
    void setPurposeCode(String purposeCodeDescription);

    /**
     * Populate Purpose Text intent parameters on the purpose Text field.
     * @param purposeText the text associated with purpose Text which was entered by the user.
     */
    void setPurposeText(String purposeText);

    /**
     * Set the Purpose Code list.
     * @param purposeCodes  the Purpose Code list.
     */
    void setPurposeCodeList(List<PurposeCode> purposeCodes);

    void setAdditionalBankInfo(String additionalBankInformation);

    boolean isContactSaveButtonChecked();

    /**
     * These setBank methods fill the bank fields one value at a time, unlike
     * updateViewWithContactBankData which sets several at once.
     */
    void setBankName(String name);

    void setBankBic(String bic);

    void setBankAddress(String address);

    void setBankCity(String city);

    void setBankCountry(String country);

    void hideContent();

    void showContent();

    void showEmptyFromCard();

    void setReferenceNumber(String s);
}

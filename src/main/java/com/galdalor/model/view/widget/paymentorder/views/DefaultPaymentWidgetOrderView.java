/*
 * The contract drives the form through its setters: it binds lists (currencies, countries, purpose
 * codes, reference models), fills values (contact, bank, amount, dates) and switches modes
 * (foreign, standing order, e-invoice). Lists and wanted values can arrive in either order, so the
 * pending fields keep the wanted code until the list that contains it is bound. The spinners hold
 * only labels, and parallel arrays or lists map each position back to the code that is sent. When
 * the amount and the name pass their checks, onNext builds the request in createRequest from the
 * current field values and the mode flags.
 */
package com.galdalor.model.view.widget.paymentorder.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.android.client.contacts.dto.AccountInfo;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.ReferenceItem;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.client.internalpayment.reference.ReferenceUtil;
import com.galdalor.model.client.internalpayment.purposecode.domain.PurposeCode;
import com.galdalor.model.client.payment.domen.Additions;
import com.galdalor.model.client.payment.domen.BankOriginator;
import com.galdalor.model.client.payment.domen.ExtractReferenceData;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.client.payment.domen.InstructedAmount;
import com.galdalor.model.client.payment.domen.Originator;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.payment.domen.PostalAddress;
import com.galdalor.model.client.payment.domen.Schedule;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationRequest;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.paymentorder.core.contract.PaymentOrderContract;
import com.galdalor.model.view.widget.paymentorder.core.contract.PaymentOrderView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The payment order form: from account, recipient (name, address, country, and the bank for a
 * foreign payment), amount and currency, purpose code and purpose, reference, execution date and,
 * for a standing order, its frequency and end date. "Next" hands the filled
 * {@link InitiatePaymentRequest} to the contract, which validates it and opens the review.
 * Countries, purpose codes and reference models are shown by the fields the registers service
 * sends (code, name, description), read through Gson so the form does not depend on each DTO's
 * accessors.
 */
public class DefaultPaymentWidgetOrderView extends BaseNativeView<PaymentOrderContract>
        implements PaymentOrderView<PaymentOrderContract> {

    /**
     * The spinner shows these in this order, and createRequest reads the entry at the selected
     * position, so reordering the array changes which frequency is sent.
     */
    static final String[] FREQUENCIES = {"MONTHLY", "WEEKLY", "DAILY", "QUARTERLY", "YEARLY"};

    /**
     * Shared by field, which reads register items as JSON trees, and by createRequest, which maps
     * the schedule object onto Schedule.
     */
    private final Gson gson = new Gson();

    private View content;
    private View progress;
    private TextView fromView;
    private EditText nameView;
    private TextView accountView;
    private EditText addressView;
    private EditText cityView;
    private Spinner countrySpinner;
    private View bankContainer;
    private EditText bankNameView;
    private EditText bankBicView;
    private EditText bankAddressView;
    private EditText bankCityView;
    private EditText bankCountryView;
    private EditText bankInfoView;
    private EditText amountView;
    private Spinner currencySpinner;
    private TextView exchangeView;
    private Spinner purposeCodeSpinner;
    private EditText purposeView;
    private Spinner referenceModelSpinner;
    private EditText referenceView;
    private TextView dateView;
    private View scheduleContainer;
    private Spinner frequencySpinner;
    private TextView endDateView;
    private SwitchCompat saveContactSwitch;
    private CustomButton nextButton;

    /**
     * Kept parallel to the country spinner's labels: entry i is the code of item i. An entry is
     * null when an item has neither "code" nor "isoCode", and selected then returns null for that
     * position.
     */
    private final List<String> countryCodes = new ArrayList<>();
    /**
     * Parallel to the purpose code spinner's labels in the same way, filled only from each item's
     * "code".
     */
    private final List<String> purposeCodes = new ArrayList<>();
    /**
     * Both the currency spinner's labels and the values sent; while it is empty, createRequest
     * falls back to "EUR".
     */
    private String[] currencies = new String[0];
    /** The codes of the reference models the spinner offers (ReferenceUtil's), in the order of its labels. */
    private String[] referenceModels = new String[0];
    /**
     * What the reference spinner shows; kept so setReference can rebind the spinner with the same
     * labels.
     */
    private String[] referenceLabels = new String[0];
    /**
     * The country the last contact update asked for. setCountryList selects it again when the list
     * arrives after the contact, because select cannot match a code against an empty list.
     */
    private String pendingCountry;
    /**
     * Same role as pendingCountry, for a purpose code set before setPurposeCodeList binds the
     * list.
     */
    private String pendingPurposeCode;
    /**
     * Fallback execution date for createRequest when the date field is empty.
     */
    private String minPaymentDate;
    /**
     * Set only by setStandingOrder; it adds the schedule to the request and is passed to
     * cancelButton.
     */
    private boolean standingOrder;
    /**
     * Set by setForeignPayment and cleared by setInternalPayment; it decides whether the bank
     * block goes into the request.
     */
    private boolean foreignPayment;
    /**
     * True while this class changes the currency adapter or selection itself, so that only a
     * selection made by the user reaches setCurrencyCode and changeCurrency.
     */
    private boolean bindingCurrencies;

    public DefaultPaymentWidgetOrderView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        // Inflating with a parent attaches the layout to container and returns the container, so
        // the lookups below search the attached layout.
        View view = View.inflate(getContext(), R.layout.default_payment_order_layout, container);
        content = view.findViewById(R.id.contentView);
        progress = view.findViewById(R.id.containerProgress);
        fromView = view.findViewById(R.id.paymentOrderFrom);
        nameView = view.findViewById(R.id.paymentOrderCreditorName);
        accountView = view.findViewById(R.id.paymentOrderCreditorAccount);
        addressView = view.findViewById(R.id.paymentOrderCreditorAddress);
        cityView = view.findViewById(R.id.paymentOrderCreditorCity);
        countrySpinner = view.findViewById(R.id.paymentOrderCreditorCountry);
        bankContainer = view.findViewById(R.id.paymentOrderBankContainer);
        bankNameView = view.findViewById(R.id.paymentOrderBankName);
        bankBicView = view.findViewById(R.id.paymentOrderBankBic);
        bankAddressView = view.findViewById(R.id.paymentOrderBankAddress);
        bankCityView = view.findViewById(R.id.paymentOrderBankCity);
        bankCountryView = view.findViewById(R.id.paymentOrderBankCountry);
        bankInfoView = view.findViewById(R.id.paymentOrderBankInfo);
        amountView = view.findViewById(R.id.paymentOrderAmount);
        currencySpinner = view.findViewById(R.id.paymentOrderCurrency);
        exchangeView = view.findViewById(R.id.paymentOrderExchangeValue);
        purposeCodeSpinner = view.findViewById(R.id.paymentOrderPurposeCode);
        purposeView = view.findViewById(R.id.paymentOrderPurpose);
        referenceModelSpinner = view.findViewById(R.id.paymentOrderReferenceModel);
        referenceView = view.findViewById(R.id.paymentOrderReference);
        dateView = view.findViewById(R.id.paymentOrderDate);
        scheduleContainer = view.findViewById(R.id.paymentOrderScheduleContainer);
        frequencySpinner = view.findViewById(R.id.paymentOrderFrequency);
        endDateView = view.findViewById(R.id.paymentOrderEndDate);
        saveContactSwitch = view.findViewById(R.id.paymentOrderSaveContact);
        nextButton = view.findViewById(R.id.paymentOrderNext);

        // Only the frequency list is fixed; the other spinners get adapters when the contract
        // delivers their data.
        frequencySpinner.setAdapter(adapter(FREQUENCIES));
        fromView.setOnClickListener(v -> getContract().selectFromAccount(1));
        dateView.setOnClickListener(v -> pickDate(dateView));
        endDateView.setOnClickListener(v -> pickDate(endDateView));
        // The flag tells the contract whether a standing order or a foreign payment is being
        // cancelled.
        view.findViewById(R.id.paymentOrderCancel).setOnClickListener(v ->
                getContract().cancelButton(standingOrder || foreignPayment));
        nextButton.setOnClickListener(v -> onNext());
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // The bounds check keeps a callback delivered after a shorter currencies array was
                // bound from indexing past its end.
                if (!bindingCurrencies && position < currencies.length) {
                    getContract().setCurrencyCode(currencies[position]);
                    getContract().changeCurrency(currencies[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // keep the selected currency
            }
        });
    }

    /**
     * Every spinner uses the platform's simple item and drop-down layouts.
     */
    private ArrayAdapter<String> adapter(String[] items) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return arrayAdapter;
    }

    private void pickDate(TextView target) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today. Its month is zero-based, hence month + 1, so a picked month
        // index 2 is written as "03". Locale.ROOT keeps the digits ASCII whatever the device
        // locale.
        new DatePickerDialog(getContext(), (picker, year, month, day) ->
                target.setText(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Checks the required fields and hands the request to the contract.
     */
    void onNext() {
        // A decimal comma is accepted, so "12,50" parses as 12.50. Empty or malformed text such as
        // "1.2.3" becomes zero and fails the check below.
        String amount = amountView.getText().toString().trim().replace(',', '.');
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        // Zero and negative amounts are rejected. Only the first failing field gets an error, so
        // the name is checked only after the amount is valid.
        if (value.signum() <= 0) {
            amountView.setError(getContext().getString(R.string.payment_order_amount_required));
            return;
        }
        if (TextUtils.isEmpty(nameView.getText().toString().trim())) {
            nameView.setError(getContext().getString(R.string.payment_order_name_required));
            return;
        }
        // The button goes into LOADING before the hand-off, and nothing in this class sets it
        // back; the contract receives the button together with the request.
        nextButton.setState(ButtonState.LOADING);
        getContract().nextButton(createRequest(value), nextButton);
    }

    InitiatePaymentRequest createRequest(BigDecimal amount) {
        InitiatePaymentRequest request = new InitiatePaymentRequest();
        // Takes the currency at the spinner's position. With no currencies bound, or no selection
        // (-1), it falls back to "EUR".
        String currency = currencySpinner.getSelectedItemPosition() >= 0
                && currencySpinner.getSelectedItemPosition() < currencies.length
                ? currencies[currencySpinner.getSelectedItemPosition()] : "EUR";

        TransferTransactionInformationRequest information = new TransferTransactionInformationRequest();
        // toPlainString avoids exponent notation, so an amount scaled as 1E+2 is sent as "100".
        information.setInstructedAmount(new InstructedAmount(amount.toPlainString(), currency));
        Originator counterparty = new Originator();
        counterparty.setName(nameView.getText().toString().trim());
        PostalAddress address = new PostalAddress();
        address.setAddressLine1(addressView.getText().toString().trim());
        // The city goes into the second address line.
        address.setAddressLine2(cityView.getText().toString().trim());
        // Null when no country list is bound or the position has no code.
        address.setCountry(selected(countrySpinner, countryCodes));
        counterparty.setPostalAddress(address);
        information.setCounterparty(counterparty);
        information.setRemittanceInformation(purposeView.getText().toString().trim());
        // The bank fields count only for a foreign payment; otherwise messageToBank and
        // counterpartyBank stay unset even if the hidden fields hold text.
        if (foreignPayment) {
            information.setMessageToBank(bankInfoView.getText().toString().trim());
            BankOriginator bank = new BankOriginator();
            bank.setName(bankNameView.getText().toString().trim());
            bank.setBic(bankBicView.getText().toString().trim());
            PostalAddress bankAddress = new PostalAddress();
            bankAddress.setAddressLine1(bankAddressView.getText().toString().trim());
            bankAddress.setAddressLine2(bankCityView.getText().toString().trim());
            // The bank country is free text, unlike the creditor country, which is a code taken
            // from the spinner.
            bankAddress.setCountry(bankCountryView.getText().toString().trim());
            bank.setPostalAddress(bankAddress);
            information.setCounterpartyBank(bank);
        }
        request.setCreditTransferTransactionInformation(information);

        Additions additions = new Additions();
        additions.setPurposeCode(selected(purposeCodeSpinner, purposeCodes));
        // The code of the selected reference model, or null when the spinner is empty or nothing
        // is selected.
        String type = referenceModelSpinner.getSelectedItemPosition() >= 0
                && referenceModelSpinner.getSelectedItemPosition() < referenceModels.length
                ? referenceModels[referenceModelSpinner.getSelectedItemPosition()] : null;
        // The field holds the model and the reference ("00 772-15" of "SI00 772-15").
        String reference = (type == null ? "" : type) + referenceView.getText().toString().trim();
        // The type is sent as selected, while the model and the reference are split out of the
        // joined string by ExtractReferenceData.
        additions.setCreditorReferenceType(type);
        additions.setCreditorReferenceModel(ExtractReferenceData.extractCreditorReferenceModel(reference));
        additions.setCreditorReference(ExtractReferenceData.extractCreditorReference(reference));
        request.setAdditions(additions);

        String date = dateView.getText().toString();
        // Falls back to minPaymentDate, which stays null if setMinPaymentDate was never called.
        request.setRequestedExecutionDate(TextUtils.isEmpty(date) ? minPaymentDate : date);
        if (standingOrder) {
            JsonObject schedule = new JsonObject();
            // Math.max turns "no selection" (-1) into index 0, so MONTHLY is sent.
            schedule.addProperty("transferFrequency", FREQUENCIES[Math.max(0, frequencySpinner.getSelectedItemPosition())]);
            // The start date is the execution date resolved above, including the minPaymentDate
            // fallback.
            schedule.addProperty("startDate", request.getRequestedExecutionDate());
            schedule.addProperty("every", 1);
            // endDate is added only when the user picked one, so an open-ended schedule carries no
            // end date.
            if (!TextUtils.isEmpty(endDateView.getText())) {
                schedule.addProperty("endDate", endDateView.getText().toString());
            }
            // Gson maps the properties onto Schedule by name, so these keys must match what
            // Schedule deserializes.
            request.setSchedule(gson.fromJson(schedule, Schedule.class));
        }
        return request;
    }

    private static String selected(Spinner spinner, List<String> codes) {
        // Returns the code behind the spinner's position, or null for no selection (-1) or a
        // position past the list.
        int position = spinner.getSelectedItemPosition();
        return position >= 0 && position < codes.size() ? codes.get(position) : null;
    }

    /** Reads a field of a register item (country, purpose code, reference) as the server sent it. */
    private String field(Object item, String... names) {
        // Serializes the item to a tree and returns the first non-null property among names, in
        // the given order. For example, a country with no "code" but an "isoCode" of "SI" yields
        // "SI". Gson leaves null fields out of the tree, so they count as absent; the values read
        // are expected to be primitives.
        JsonElement tree = gson.toJsonTree(item);
        if (!tree.isJsonObject()) {
            return null;
        }
        for (String name : names) {
            JsonElement value = tree.getAsJsonObject().get(name);
            if (value != null && !value.isJsonNull()) {
                return value.getAsString();
            }
        }
        return null;
    }

    private static void select(Spinner spinner, List<String> codes, String code) {
        // A null or unknown code leaves the current selection unchanged; indexOf picks the first
        // matching position.
        int position = code == null ? -1 : codes.indexOf(code);
        if (position >= 0) {
            spinner.setSelection(position);
        }
    }

    private static void setText(TextView view, String text) {
        // null clears the view instead of showing text.
        view.setText(text == null ? "" : text);
    }

    @Override
    public void updateViewWithContactTo(Contact contact) {
        if (contact == null) {
            return;
        }
        setText(nameView, contact.getName());
        setText(addressView, contact.getAddressLine1());
        setText(cityView, contact.getTown());
        // Remembered so that a country list bound later still selects this country.
        pendingCountry = contact.getCountry();
        select(countrySpinner, countryCodes, pendingCountry);
        List<AccountInfo> accounts = contact.getAccounts();
        // The account is filled only into an empty field, so an account already set is kept; the
        // IBAN is preferred over the account number.
        if (accounts != null && !accounts.isEmpty() && TextUtils.isEmpty(accountView.getText())) {
            setText(accountView, accounts.get(0).getIBAN() != null ? accounts.get(0).getIBAN() : accounts.get(0).getAccountNumber());
        }
    }

    // PaymentOrderWidget passes (name, account, address, city, country, "", bank BIC), whatever the contract's names say.
    @Override
    public void updateViewWithContactTo(String name, String iban, String address, String city, String country,
                                        String swift, String bic) {
        setText(nameView, name);
        setText(accountView, iban);
        setText(addressView, address);
        setText(cityView, city);
        // A non-empty swift wins; otherwise the bic is shown.
        setText(bankBicView, TextUtils.isEmpty(swift) ? bic : swift);
        pendingCountry = country;
        select(countrySpinner, countryCodes, country);
    }

    @Override
    public void updateViewWithContactDataInternalTo(String name, String iban, String address, String city,
                                                    String country, String accountName, String bic) {
        setText(nameView, name);
        setText(addressView, address);
        setText(cityView, city);
        setText(accountView, iban);
        // Unlike the other contact update, the bic is written directly, with no swift preference.
        setText(bankBicView, bic);
        pendingCountry = country;
        select(countrySpinner, countryCodes, country);
    }

    @Override
    public void updateViewWithProductFrom(Product product) {
        if (product == null) {
            // A missing product shows the placeholder text instead of a name.
            showEmptyFromCard();
            return;
        }
        setText(fromView, product.getName());
    }

    @Override
    public void updateViewWithContactFrom(Contact contact) {
        if (contact != null) {
            setText(fromView, contact.getName());
        }
    }

    @Override
    public void updateViewWithContactBankData(String swift, String bic, String accountNumber, String name,
                                              String address, String city) {
        // Same swift-over-bic preference as above; the account is replaced only by a non-empty
        // account number.
        setText(bankBicView, TextUtils.isEmpty(swift) ? bic : swift);
        setText(bankNameView, name);
        setText(bankAddressView, address);
        setText(bankCityView, city);
        if (!TextUtils.isEmpty(accountNumber)) {
            setText(accountView, accountNumber);
        }
    }

    @Override
    public void updateViewWithProductTo(Product selectedProduct) {
        if (selectedProduct != null) {
            setText(nameView, selectedProduct.getName());
        }
    }

    @Override
    public void setForeignPayment() {
        // The flag also changes what createRequest sends and what cancel reports.
        foreignPayment = true;
        bankContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStandingOrder() {
        standingOrder = true;
        scheduleContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUPNCardRepayOrder() {
        nameView.setEnabled(false);
        referenceView.setEnabled(false);
    }

    @Override
    public void setUpnPayment(int navigationType) {
        // Shows the purpose code spinner; the list itself comes from setPurposeCodeList.
        purposeCodeSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInternalPayment() {
        foreignPayment = false;
        // Hides the bank block and stops createRequest from sending its fields.
        bankContainer.setVisibility(View.GONE);
    }

    @Override
    public void setExpandCardTo(boolean expanded) {
        // Collapsing only hides the address, city and country fields; their values still go into
        // the request.
        int visibility = expanded ? View.VISIBLE : View.GONE;
        addressView.setVisibility(visibility);
        cityView.setVisibility(visibility);
        countrySpinner.setVisibility(visibility);
    }

    @Override
    public void changeCurrencies() {
        // After this, getExchangeValue returns an empty string until a new value is set.
        exchangeView.setText("");
        exchangeView.setVisibility(View.GONE);
    }

    @Override
    public void setCurrencySpinner(String[] currencies, int currencyAdapterPosition) {
        // null becomes an empty array so the bounds checks in the listener and in createRequest
        // stay valid.
        this.currencies = currencies == null ? new String[0] : currencies;
        bindingCurrencies = true;
        currencySpinner.setAdapter(adapter(this.currencies));
        if (currencyAdapterPosition >= 0 && currencyAdapterPosition < this.currencies.length) {
            // An out-of-range position leaves the spinner at the adapter's default first item.
            currencySpinner.setSelection(currencyAdapterPosition, false);
        }
        // The selection callback caused by the new adapter is delivered later from the message
        // queue, so the flag is cleared by a post that runs after it, and the contract is not
        // called back for its own value.
        currencySpinner.post(() -> bindingCurrencies = false);
    }

    @Override
    public void setReferenceSpinner(String[] references, String reference, boolean isEnabled) {
        referenceLabels = references == null ? new String[0] : references;
        // The labels name the models of setReferenceList in its order; a list of another length holds the models themselves.
        if (referenceLabels.length != referenceModels.length) {
            // Here the labels double as the codes sent, e.g. when the caller binds raw model
            // codes.
            referenceModels = referenceLabels;
        }
        referenceModelSpinner.setAdapter(adapter(referenceLabels));
        // With duplicate codes the last match wins; a null reference matches nothing and leaves
        // the default selection.
        for (int i = 0; i < referenceModels.length; i++) {
            if (referenceModels[i].equals(reference)) {
                referenceModelSpinner.setSelection(i);
            }
        }
        referenceModelSpinner.setEnabled(isEnabled);
    }

    @Override
    public boolean isSwitchSaveContactVisible() {
        return saveContactSwitch.getVisibility() == View.VISIBLE;
    }

    @Override
    public void configureFieldsForEInvoice(PaymentItem paymentItem) {
        // The e-invoice fixes the recipient and the reference; the amount and date stay editable.
        nameView.setEnabled(false);
        referenceView.setEnabled(false);
        // The model spinner is locked as well, so the reference type stays as set;
        // setUPNCardRepayOrder leaves it editable.
        referenceModelSpinner.setEnabled(false);
    }

    @Override
    public void setCountryList(List<Country> list) {
        countryCodes.clear();
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (Country country : list) {
                // A code and a label are added for every item, even when null, so the positions of
                // the two lists stay aligned. The label falls back through name, description, text
                // and code.
                countryCodes.add(field(country, "code", "isoCode"));
                names.add(field(country, "name", "description", "text", "code"));
            }
        }
        countrySpinner.setAdapter(adapter(names.toArray(new String[0])));
        // Reapplies a country that a contact set before this list arrived.
        select(countrySpinner, countryCodes, pendingCountry);
    }

    @Override
    public void showFormLoader() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFormLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showDateSchedule() {
        dateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDatePicker() {
        // The date is only disabled, not hidden; its text still becomes the execution date.
        dateView.setEnabled(false);
    }

    @Override
    public void hideSaveUpdateToggle() {
        saveContactSwitch.setVisibility(View.GONE);
    }

    @Override
    public void setReferenceList(List<ReferenceItem> referenceItemList) {
        List<String> models = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (referenceItemList != null) {
            for (ReferenceItem item : referenceItemList) {
                // Items with no usable model code are skipped in both lists, so labels and models
                // keep the same length, which setReferenceSpinner needs in order to keep the
                // models.
                String model = field(item, "code", "key", "name", "value");
                if (model != null) {
                    models.add(model);
                    labels.add(TextUtils.isEmpty(item.getName()) ? model : item.getName());
                }
            }
        }
        // Assigned before setReferenceSpinner so that its length check keeps these codes instead
        // of replacing them with the labels.
        referenceModels = models.toArray(new String[0]);
        setReferenceSpinner(labels.toArray(new String[0]), null, true);
    }

    @Override
    public void setReference(String reference, String key, String value) {
        if (referenceModels.length == 0) {
            // With no models bound yet, the default list from ReferenceUtil is loaded so that the
            // type can be selected.
            setReferenceList(ReferenceUtil.getListReference(getContext()));
        }
        // reference is the type (SI, RF, NRC); key is the model, value the reference.
        setReferenceSpinner(referenceLabels, reference, true);
        // For key "00" and value "772-15" the field shows "00 772-15", which createRequest later
        // prefixes with the selected type.
        setText(referenceView, (key + " " + value).trim());
    }

    @Override
    public void setMinimalAmount(BigDecimal minimalAmount) {
        // The minimum is only a hint, and only while the field is empty; it never becomes the
        // amount.
        if (minimalAmount != null && TextUtils.isEmpty(amountView.getText())) {
            amountView.setHint(minimalAmount.toPlainString());
        }
    }

    @Override
    public void setAmount(BigDecimal amount) {
        // A null or non-positive amount is ignored, so the current text is kept.
        if (amount != null && amount.signum() > 0) {
            amountView.setText(amount.toPlainString());
        }
    }

    @Override
    public String getExchangeValue() {
        return exchangeView.getText().toString();
    }

    @Override
    public void setChangedCurrencyValue(String changedCurrency) {
        exchangeView.setVisibility(View.VISIBLE);
        setText(exchangeView, changedCurrency);
    }

    @Override
    public void setCurrencyValue(String mCurrency) {
        // The guard is set around each programmatic selection so the contract is not told about a
        // currency it set itself; an unknown currency changes nothing.
        for (int i = 0; i < currencies.length; i++) {
            if (currencies[i].equals(mCurrency)) {
                bindingCurrencies = true;
                currencySpinner.setSelection(i, false);
                currencySpinner.post(() -> bindingCurrencies = false);
            }
        }
    }

    @Override
    public void setChangedForeignCurrencyValue(String changedCurrency, String fromCurrency, String amount,
                                               String feeAmount) {
        exchangeView.setVisibility(View.VISIBLE);
        // A missing fee is shown as "0" in the formatted string.
        setText(exchangeView, getContext().getString(R.string.payment_order_exchange_value, amount, fromCurrency,
                feeAmount == null ? "0" : feeAmount));
    }

    @Override
    public void setMinPaymentDate(String date) {
        minPaymentDate = date;
        // minPaymentDate is always updated for the fallback, but the field is filled only when
        // empty, so a date already shown is kept.
        if (TextUtils.isEmpty(dateView.getText())) {
            setText(dateView, date);
        }
    }

    @Override
    public void setContactToggleButtonLabel(String label) {
        saveContactSwitch.setText(label);
    }

    @Override
    public void setPurposeCode(String purposeCodeDescription) {
        // The value is matched against the codes read from each item's "code"; if the list is not
        // bound yet it is applied later by setPurposeCodeList.
        pendingPurposeCode = purposeCodeDescription;
        select(purposeCodeSpinner, purposeCodes, purposeCodeDescription);
    }

    @Override
    public void setPurposeText(String purposeText) {
        setText(purposeView, purposeText);
    }

    @Override
    public void setPurposeCodeList(List<PurposeCode> list) {
        purposeCodes.clear();
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (PurposeCode purposeCode : list) {
                purposeCodes.add(field(purposeCode, "code"));
                names.add(field(purposeCode, "description", "name", "code"));
            }
        }
        purposeCodeSpinner.setAdapter(adapter(names.toArray(new String[0])));
        // Reapplies a purpose code set before this list arrived.
        select(purposeCodeSpinner, purposeCodes, pendingPurposeCode);
    }

    @Override
    public void setAdditionalBankInfo(String additionalBankInformation) {
        setText(bankInfoView, additionalBankInformation);
    }

    @Override
    public boolean isContactSaveButtonChecked() {
        // A checked switch counts only while it is visible, so after hideSaveUpdateToggle this
        // returns false.
        return saveContactSwitch.getVisibility() == View.VISIBLE && saveContactSwitch.isChecked();
    }

    @Override
    public void setBankName(String name) {
        setText(bankNameView, name);
    }

    @Override
    public void setBankBic(String bic) {
        setText(bankBicView, bic);
    }

    @Override
    public void setBankAddress(String address) {
        setText(bankAddressView, address);
    }

    @Override
    public void setBankCity(String city) {
        setText(bankCityView, city);
    }

    @Override
    public void setBankCountry(String country) {
        setText(bankCountryView, country);
    }

    @Override
    public void hideContent() {
        content.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyFromCard() {
        // The placeholder shown when no source account is chosen.
        fromView.setText(R.string.payment_order_select_from_account);
    }

    @Override
    public void setReferenceNumber(String s) {
        setText(referenceView, s);
    }
}

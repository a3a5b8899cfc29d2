/*
 * Builds and runs the payment form: it inflates the layout, wires the recipient, amount and
 * currency inputs, and passes the filled form to the PaymentContract controller. A recipient is
 * either typed into inputPaymentTo or supplied through updateViewWithRecipient, which stores
 * recipientModel and shows a product or contact card decoded from its raw JSON. Closing that card
 * clears it again. Input changes, currency picks and onResume all call updateContinueButton, which
 * enables Continue only for a positive amount and a known recipient. onCreate must run first,
 * because most other methods use the views it looks up.
 */
package com.galdalor.model.view.widget.payment.views;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.widget.passcode.views.util.AfterTextChanged;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.client.payment.domen.Currency;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.UtilListeners;
import com.galdalor.model.view.alertdialog.RadioButtonListAlertDialog;
import com.galdalor.model.view.alertdialog.RadioButtonListAlertDialogListener;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.payment.core.contract.PaymentContract;
import com.galdalor.model.view.widget.payment.core.contract.PaymentView;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DefaultPaymentWidgetView extends BaseNativeView<PaymentContract> implements PaymentView<PaymentContract> {

    /**
     * The currency sent with the payment; setSelectedCurrency or the currency dialog sets it, and
     * it stays null until one of them runs.
     */
    Currency currentSelectedCurrency;
    View createdAccountNumberContainer;
    View recipientModelContainer;
    TextView tvTitle, currencySelector;
    InputFieldAmount inputValue;

    private TextView explanatoryTitle;
    private EditText inputPaymentTo;
    private CustomButton buttonReview;
    private TextView textCellDescription, nameInitials;
    private TextView textProductName, textProductNumber;
    private ImageView imageProductKind;
    private View contactProductItem, contactItem;
    /**
     * When non-null, this recipient takes precedence over the typed account, both in
     * isFormComplete and in the Continue click.
     */
    private RecipientModel recipientModel = null;
    /**
     * Labels shown in the currency dialog; they must line up by index with currencyList, because
     * the chosen row is read from that list.
     */
    private CharSequence[] dialogCurrencyList = new CharSequence[0];
    List<Currency> currencyList = new ArrayList<>();

    public DefaultPaymentWidgetView(Context context) {
        super(context);
    }

    /**
     * Shows the contact's first account as a formatted IBAN, with the first match of searchText in
     * bold, rendered as HTML so the tags take effect. A contact with no name blanks the line, and
     * one with no accounts shows an empty line.
     */
    private void bindAccount(@NonNull Contact contact, @Nullable String searchText) {
        if (contact.getName() == null || contact.getName().length() <= 0) {
            textCellDescription.setText("");
            return;
        }
        String accountNumber = "";
        if (!contact.getAccounts().isEmpty()) {
            accountNumber = contact.getAccounts().get(0).getIBAN();
            accountNumber = AccountNumberFormatterUtil.formatIBAN(accountNumber);
        }
        if (searchText != null) {
            accountNumber = highlightText(accountNumber, searchText);
        }
        textCellDescription.setText(Html.fromHtml(accountNumber));
    }

    /**
     * Takes the first letter of each whitespace-separated word and keeps at most two; for example,
     * "Ana Maria Novak" gives "AMN", which is cut to "AM".
     */
    private void bindNameInitials(@NonNull Contact contact) {
        String result;
        if (!TextUtils.isEmpty(contact.getName())) {
            String name = contact.getName();
            StringBuilder initials = new StringBuilder();
            int i = 0;
            for (String s : name.split("\\s+")) {
                // A leading space yields an empty first part
                if (!s.isEmpty()) {
                    initials.append(s.charAt(i));
                }
            }
            if (initials.length() > 2) {
                result = initials.substring(0, 2);
            } else {
                result = initials.toString();
            }
        } else {
            result = "";
        }
        nameInitials.setText(result);
    }

    /**
     * Ends the progress state by recomputing the button, which replaces the LOADING state set by
     * showProgress.
     */
    private void hideProgress() {
        updateContinueButton();
    }

    /**
     * Wraps the first case-insensitive match of query in bold tags. The closing tag goes at index
     * + query length + 3 because the opening tag adds 3 characters. For "SI56 1910" with query
     * "1910", the match is at 5, giving "SI56 <b>1910</b>". An empty query matches at 0 and
     * inserts an empty tag pair.
     */
    private String highlightText(@NonNull String strContact, @NonNull String query) {
        int indexContact = strContact.toLowerCase().indexOf(query.toLowerCase());
        if (indexContact > -1) {
            strContact = new StringBuilder(strContact).insert(indexContact, "<b>")
                    .insert(query.length() + indexContact + 3, "</b>").toString();
        }
        return strContact;
    }

    /**
     * Looks up every view in the inflated layout and attaches the listeners; the setters and
     * callbacks below depend on these fields being set here.
     */
    private void initializeViews(View view) {

        // Init some views
        ImageView ivAddressIcon = view.findViewById(R.id.ivAddressIcon);
        ImageView closeProductIcon = view.findViewById(R.id.closeProductIcon);
        ImageView closeContactIcon = view.findViewById(R.id.closeContactIcon);
        buttonReview = view.findViewById(R.id.buttonReview);
        buttonReview.setText(R.string.shared_button_next);
        recipientModelContainer = view.findViewById(R.id.recipientModelContainer);
        createdAccountNumberContainer = view.findViewById(R.id.createdAccountNumberContainer);
        tvTitle = view.findViewById(R.id.title);
        explanatoryTitle = view.findViewById(R.id.tvTitle);
        textProductName = view.findViewById(R.id.textProductName);
        textProductNumber = view.findViewById(R.id.textProductNumber);
        imageProductKind = view.findViewById(R.id.imageProductKind);
        nameInitials = view.findViewById(R.id.nameInitials);
        textCellDescription = view.findViewById(R.id.textCellDescription);
        TextView textView = view.findViewById(R.id.inputPaymentAmountLabel);
        inputPaymentTo = view.findViewById(R.id.inputPaymentTo);
        TextView inputPaymentToLabel = view.findViewById(R.id.inputPaymentToLabel);
        View inputPaymentToBottomView = view.findViewById(R.id.inputPaymentToBottomView);
        currencySelector = view.findViewById(R.id.currencySelector);
        currencySelector.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                openCurrencySpinnerDialog(currencySelector);
            }
        });
        contactProductItem = view.findViewById(R.id.contactProductItem);
        contactItem = view.findViewById(R.id.contactItem);
        inputValue = view.findViewById(R.id.inputValue);

        // Set EUR as default Currency
        inputValue.setCurrency(java.util.Currency.getInstance("EUR"));
        inputValue.hideIcon();

        // Set Listener
        UtilListeners.setOnFocusChangeListener(getContext(), inputValue, textView);
        // Both close icons share one listener, which drops the chosen recipient and shows the
        // typed-account input again.
        closeProductIcon.setOnClickListener(closeSelectRecipient);
        closeContactIcon.setOnClickListener(closeSelectRecipient);
        ivAddressIcon.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view1) {
                getContract().selectRecipient();
            }
        });

        // Edit text to add addressee
        UtilListeners.setOnFocusChangeListenerForInputTo(getContext(), inputPaymentTo, inputPaymentToLabel, inputPaymentToBottomView);
        // Re-checked on each edit, so the button follows whether any account text has been typed.
        inputPaymentTo.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });

        // Edit text for the amount
        inputValue.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });

        // Turning off long-press and selection stops the text context menu from opening on the
        // account field.
        inputPaymentTo.setAllCaps(true);
        inputPaymentTo.setLongClickable(false);
        inputPaymentTo.setTextIsSelectable(false);

        if (buttonReview != null) {
            // Send data to create payment
            buttonReview.setOnClickListener(view1 -> {
                showProgress();
                String dynamicAccountNumber;
                // A chosen recipient's account is used instead of any text still left in
                // inputPaymentTo.
                if (recipientModel != null) {
                    dynamicAccountNumber = recipientModel.getAccountNumber();
                } else {
                    dynamicAccountNumber = inputPaymentTo.getText().toString().trim();
                }
                getContract().nextButton(recipientModel, dynamicAccountNumber, inputValue.getAmount(), currentSelectedCurrency, buttonReview);
            });
        }

        updateContinueButton();
    }

    /**
     * True when the amount is above zero and either the recipient has a non-empty account number
     * or the account field holds any text. An amount of 0, or an empty field with no recipient,
     * gives false. The typed text is not checked as an IBAN here.
     */
    private boolean isFormComplete() {
        BigDecimal valueBigDecimal = inputValue.getAmount();
        if (valueBigDecimal.compareTo(BigDecimal.ZERO) > 0) {
            if (recipientModel != null && !TextUtils.isEmpty(recipientModel.getAccountNumber())) {
                return true;
            } else if (!inputPaymentTo.getText().toString().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Preselects the dialog row whose code matches the selector's current text. On confirm it
     * stores the currencyList entry at the chosen row, shows its code and switches the amount
     * field to that currency. Cancelling only refreshes the button.
     */
    final void openCurrencySpinnerDialog(final TextView view) {
        String currentCurrency = view.getText().toString();
        int position = CurrencyUtil.getIndexOfCurrencyCode(currencyList, currentCurrency);
        new RadioButtonListAlertDialog(getContext(), getContext().getString(R.string.select_currency), dialogCurrencyList, position,
                new RadioButtonListAlertDialogListener() {
                    @Override
                    public void onNegativeButton() {
                        updateContinueButton();
                    }

                    @Override
                    public void onPositiveButton(int position) {
                        currentSelectedCurrency = currencyList.get(position);
                        if (currentSelectedCurrency != null) {
                            view.setText(currentSelectedCurrency.getCode());
                            // java.util.Currency.getInstance throws IllegalArgumentException for a
                            // code that is not an ISO 4217 code.
                            inputValue.setCurrency(java.util.Currency.getInstance(currentSelectedCurrency.getCode()));
                            inputValue.hideIcon();
                            updateContinueButton();
                        }
                    }
                });
    }

    private void showProgress() {
        buttonReview.setState(ButtonState.LOADING);
    }

    /**
     * Shows the contact card instead of the product card and fills in its initials, name and
     * account line.
     */
    private void updateContact(Contact contact) {
        contactProductItem.setVisibility(View.GONE);
        contactItem.setVisibility(View.VISIBLE);
        bindNameInitials(contact);
        tvTitle.setText(contact.getName());
        bindAccount(contact, StringUtils.EMPTY);
    }

    /**
     * The account number is always shown; the product name and icon are set only when the raw JSON
     * converts to a Product.
     */
    private void updateProduct(RecipientModel recipientModel) {
        Product product = ProductConverter.convertJsonToProduct(recipientModel.getRawString());
        contactItem.setVisibility(View.GONE);
        contactProductItem.setVisibility(View.VISIBLE);
        textProductNumber.setText(AccountNumberFormatterUtil.formatIBAN(recipientModel.getAccountNumber()));
        if (product != null) {
            textProductName.setText(UtilProduct.extractProductName(product));
            UtilProduct.setImageByProductKind(imageProductKind, product);
        }
    }

    /**
     * isFormComplete is evaluated once for the state and once for the color; both calls read the
     * same fields, so they agree.
     */
    final void updateContinueButton() {
        buttonReview.setState(isFormComplete() ? ButtonState.ENABLED : ButtonState.DISABLED);
        buttonReview.colorButton(isFormComplete() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
    }

    /**
     * With recipientModel cleared, isFormComplete falls back to the typed account text.
     */
    private final DebouncedOnClickListener closeSelectRecipient = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            recipientModel = null;
            recipientModelContainer.setVisibility(View.GONE);
            createdAccountNumberContainer.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            updateContinueButton();
        }
    };


    // View callbacks
    @Override
    public void onCreate(@NonNull ViewGroup parent) {
        // Inflates payment_form into the parent and binds its views, then publishes a toolbar
        // event naming the payment page.
        super.onCreate(parent);
        View view = View.inflate(getContext(), R.layout.payment_form, parent);
        initializeViews(view);
        EventHelper.publish("bb.event.toolbar.change",
                new ToolbarEvent(ToolbarPage.PAYMENT));
    }

    @Override
    public void onResume() {
        // Refreshing the button on return ends any LOADING state left over from a Continue click.
        super.onResume();
        updateContinueButton();
        hideProgress();
    }

    @Override
    public void setCurrencyList(List<Currency> currencyList) {
        // The list is stored as given, not copied; the dialog reads it at the row chosen among
        // dialogCurrencyList.
        this.currencyList = currencyList;
    }

    @Override
    public void setCurrencySpinnerList(CharSequence[] arrayCurrencyList) {
        this.dialogCurrencyList = arrayCurrencyList;
    }

    @Override
    public void setPaymentExplanatoryText(String explanatoryText) {
        explanatoryTitle.setText(explanatoryText);
    }

    @Override
    public void setSelectedCurrency(Currency currency) {
        // A null currency clears the stored choice but leaves the selector text unchanged.
        currentSelectedCurrency = currency;
        if (currency != null) {
            currencySelector.setText(currency.getCode());
        }
    }

    @Override
    public void disableSpinnerCurrencyView() {
        // Removing the click listener leaves the current code visible but stops the currency
        // dialog from opening.
        currencySelector.setOnClickListener(null);
    }

    @Override
    public void updateViewWithRecipient(RecipientModel recipientModel) {
        // Stores the recipient, refreshes the button and swaps the typed-account container for the
        // recipient card. An objectType of "Product" routes the raw string to the product
        // converter; any other type is parsed by Gson as a Contact.
        this.recipientModel = recipientModel;
        updateContinueButton();
        recipientModelContainer.setVisibility(View.VISIBLE);
        createdAccountNumberContainer.setVisibility(View.GONE);
        Gson gson = new Gson();
        if ("Product".equals(recipientModel.getObjectType())) {
            //Expected encoded object.
            updateProduct(recipientModel);
        } else {
            //Expected encoded object.
            Contact contact = gson.fromJson(recipientModel.getRawString(), Contact.class);
            updateContact(contact);
        }
    }
}

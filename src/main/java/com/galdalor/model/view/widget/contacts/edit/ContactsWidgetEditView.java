/*
 * Edits one contact and the first of its bank accounts in a form. updateViewWithContactItem fills
 * the fields from a Contact, and setCountryList supplies the countries whose descriptions the two
 * country selectors show. The pay button writes the edited fields back into that same Contact and
 * hands it to the contract's onEditContact. Countries are stored on the contact as codes but shown
 * as descriptions, so two filters translate between the two forms. The contact and the country
 * list may arrive in either order, and whichever comes second does the code-to-description swap.
 * Data arrival and dialog results recompute the button state, which depends only on the name
 * field.
 */
package com.galdalor.model.view.widget.contacts.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.client.contacts.dto.AccountInfo;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.ListUtil;
import com.galdalor.model.util.RegexValidator;
import com.galdalor.model.util.UtilEditText;
import com.galdalor.model.util.UtilListeners;
import com.galdalor.model.util.validator.Validator;
import com.galdalor.model.view.alertdialog.RadioButtonListAlertDialog;
import com.galdalor.model.view.alertdialog.RadioButtonListAlertDialogListener;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.contacts.list.core.ContactsContractExtend;
import com.galdalor.model.view.widget.contacts.list.core.ContactsViewExtend;

import java.util.List;

/**
 * Serves as the contract's view and as the pay button's click handler; onClick ignores clicks from
 * any other view.
 */
public class ContactsWidgetEditView extends BaseNativeView<ContactsContractExtend> implements ContactsViewExtend, View.OnClickListener {

    /**
     * Matches a Country against the text a selector shows, ignoring case, so a description "Spain"
     * matches the text "SPAIN"; a country with an empty description never matches.
     */
    private final ListUtil.CustomFilterForList filterByCountryName = (o, value) -> {
        final Country country = (Country) o;

        if (TextUtils.isEmpty(country.getDescription())) {
            return false;
        }

        return country.getDescription().equalsIgnoreCase(value);
    };
    /**
     * Same rule keyed on the country code, used to turn the code stored on the contact or its bank
     * into a position in countryList.
     */
    private final ListUtil.CustomFilterForList filterByCountryCode = (o, value) -> {
        final Country country = (Country) o;

        if (TextUtils.isEmpty(country.getCode())) {
            return false;
        }

        return country.getCode().equalsIgnoreCase(value);
    };
    /**
     * Null until setCountryList receives a non-empty list; its positions line up with
     * dialogCountryList.
     */
    private List<Country> countryList;
    TextView contactCountrySelector;
    TextView contactBankCountrySelector;
    /**
     * Descriptions of countryList in the same order, so an index chosen in the dialog also indexes
     * countryList.
     */
    CharSequence[] dialogCountryList;
    private TextView contactNameLabel;
    private EditText contactName;
    private TextView contactAddressLabel;
    private EditText contactAddress;
    private TextView contactCityLabel;
    private EditText contactCity;
    private TextView contactBankNameLabel;
    private EditText contactBankName;
    private TextView contactBankAddressLabel;
    private EditText contactBankAddress;
    private TextView contactBankCityLabel;
    private EditText contactBankCity;
    private TextView contactBICBankLabel;
    private EditText contactBICBank;
    private CustomButton buttonPay;
    /**
     * The contact being edited, null until updateViewWithContactItem; onClick writes the edits
     * into this same object.
     */
    private Contact item;


    public ContactsWidgetEditView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        // Views must be inflated before initListeners, which dereferences every field it wires.
        inflateViews(container);
        initListeners();
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DEFAULT));
        // Runs on every global layout pass, so the header follows the form's height against its
        // parent (the keyboard shrinks the parent) and undoes ContactsActivity's resume setting.
        container.getViewTreeObserver().addOnGlobalLayoutListener(()->listener(container));
    }

    private void listener(ViewGroup container) {
        initialiseCollapsingToolbar(container);
    }

    /**
     * The form can be taller than the screen, so its header may collapse while it scrolls; a form
     * that fits keeps the header open.
     */
    private void initialiseCollapsingToolbar(ViewGroup container) {
        View parent = (View) container.getParent();
        // Example: a 1800-pixel form inside a 1500-pixel parent scrolls, so manual collapse is
        // allowed; a container with no parent is treated as fitting.
        boolean scrolls = parent != null && container.getHeight() > parent.getHeight();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(scrolls);
    }

    @Override
    public void onResume() {
        super.onResume();
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.contacts_edit_title));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonPay) {

            // Both indexes are resolved from the selector text before the contact is changed; -1
            // means the text matched no description, for example a code that no country
            // description matched.
            final int countrySelectorIndex = ListUtil.getItemIndexFromListByFilter(countryList, contactCountrySelector.getText().toString(), filterByCountryName);
            final int contactBankSelectorIndex = ListUtil.getItemIndexFromListByFilter(countryList, contactBankCountrySelector.getText().toString(), filterByCountryName);

            item.setAddressLine1(contactAddress.getText().toString());
            item.setAddressLine2(contactCity.getText().toString());
            // An unmatched selector leaves the contact's existing country untouched.
            if (countrySelectorIndex != -1) {
                item.setCountry(countryList.get(countrySelectorIndex).getCode());
            }

            item.setName(contactName.getText().toString());

            // Only the first account is edited; for a contact without accounts the bank inputs are
            // ignored.
            if (!item.getAccounts().isEmpty()) {
                AccountInfo accountInfo = item.getAccounts().get(0);
                accountInfo.setBankName(contactBankName.getText().toString());
                accountInfo.setBankAddressLine1(contactBankAddress.getText().toString());
                accountInfo.setBankAddressLine2(contactBankCity.getText().toString());
                // An empty BIC field does not clear the stored BIC, so the previous value is kept.
                if (!contactBICBank.getText().toString().isEmpty()) {
                    accountInfo.setBic(contactBICBank.getText().toString());
                }
                if (contactBankSelectorIndex != -1) {
                    item.getAccounts().get(0).setBankCountry(countryList.get(contactBankSelectorIndex).getCode());
                }
            }

            // Nothing is revalidated here; the contract receives the contact exactly as the fields
            // left it.
            getContract().onEditContact(item);
        }
    }

    @Override
    public void refreshList() {
        // do nothing

    }

    @Override
    public void searchQueryChanged(@NonNull String newText) {
        //do nothing
    }

    @Override
    public void setCountryList(List<Country> countryList) {
        // Null or empty input is ignored, keeping any earlier list and dialog entries.
        if (countryList == null || countryList.isEmpty()) {
            return;
        }

        this.countryList = countryList;
        // Built in list order, so dialog positions equal countryList positions.
        dialogCountryList = ListUtil.convertListToCharSet(countryList, o -> ((Country) o).getDescription());

        // This replaces the codes shown by updateViewWithContactItem with their descriptions. If
        // the list arrives first, updateViewWithContactItem calls this again with the known list.
        if (item != null) {
            int index = ListUtil.getItemIndexFromListByFilter(countryList, item.getCountry(), filterByCountryCode);
            if (index != -1) {
                contactCountrySelector.setText(countryList.get(index).getDescription());
            }

            if (!item.getAccounts().isEmpty()) {
                // Only the first account's bank country is translated, matching what onClick
                // writes back.
                int indexBank = ListUtil.getItemIndexFromListByFilter(countryList, item.getAccounts().get(0).getBankCountry(), filterByCountryCode);
                if (indexBank != -1) {
                    contactBankCountrySelector.setText(countryList.get(indexBank).getDescription());
                }
            }
        }
        updateContinueButton();
    }

    @Override
    public void showSearchView() {
        // do nothing

    }

    @Override
    public void hideSearchView() {
        // do nothing
    }

    @Override
    public void updateViewWithContactItem(@NonNull Contact item) {
        // The reference is kept so onClick can write the edits into this same object.
        this.item = item;
        contactName.setText(item.getName());
        contactAddress.setText(item.getAddressLine1());
        contactCity.setText(item.getAddressLine2());
        // The country code is shown as-is for now; setCountryList replaces it with a description
        // when a matching country exists, otherwise the code stays visible.
        contactCountrySelector.setText(item.getCountry());
        // With no accounts, the bank inputs keep whatever text they already had.
        if (!item.getAccounts().isEmpty()) {
            contactBankName.setText(item.getAccounts().get(0).getBankName());
            contactBankAddress.setText(item.getAccounts().get(0).getBankAddressLine1());
            contactBankCity.setText(item.getAccounts().get(0).getBankAddressLine2());
            contactBICBank.setText(item.getAccounts().get(0).getBic());
            contactBankCountrySelector.setText(item.getAccounts().get(0).getBankCountry());
        }
        if (countryList != null) {
            setCountryList(countryList);
        }
        updateContinueButton();
    }

    /**
     * Attaches a Validator to six inputs, leaving BIC without one; each update hook recomputes the
     * pay button state.
     */
    private void addRegexValidationForContact() {
        new Validator(contactName) {

            @Override
            public boolean isValid(String value) {
                return !RegexValidator.isValidName(value);
            }

            @Override
            public void update() {
                updateContinueButton();
            }
        };

        new Validator(contactAddress) {

            @Override
            public boolean isValid(String value) {
                return !RegexValidator.isValidAddress(value);
            }

            @Override
            public void update() {
                updateContinueButton();
            }
        };

        new Validator(contactCity) {

            @Override
            public boolean isValid(String value) {
                return !RegexValidator.isValidCity(value);
            }

            @Override
            public void update() {
                updateContinueButton();
            }
        };

        new Validator(contactBankName) {

            @Override
            public boolean isValid(String value) {
                return !RegexValidator.isValidName(value);
            }

            @Override
            public void update() {
                updateContinueButton();
            }
        };
        new Validator(contactBankAddress) {

            @Override
            public boolean isValid(String value) {
                return !RegexValidator.isValidAddress(value);
            }

            @Override
            public void update() {
                updateContinueButton();
            }
        };
        new Validator(contactBankCity) {

            @Override
            public boolean isValid(String value) {
                return !RegexValidator.isValidCity(value);
            }

            @Override
            public void update() {
                updateContinueButton();
            }
        };
    }

    private void inflateViews(ViewGroup container) {
        // Inflates the layout into the container itself and looks up each field from the returned
        // view; an id missing from the layout would leave that field null.
        View view = View.inflate(getContext(), R.layout.contact_edit_layout, container);
        contactNameLabel = (TextView) view.findViewById(R.id.contactNameLabel);
        contactAddressLabel = (TextView) view.findViewById(R.id.contactAddressLabel);
        contactCityLabel = (TextView) view.findViewById(R.id.contactCityLabel);
        contactName = (EditText) view.findViewById(R.id.contactName);
        contactAddress = (EditText) view.findViewById(R.id.contactAddress);
        contactCity = (EditText) view.findViewById(R.id.contactCity);
        contactBICBank = (EditText) view.findViewById(R.id.contactBICBank);
        contactCountrySelector = (TextView) view.findViewById(R.id.contactCountrySelector);
        contactBankNameLabel = (TextView) view.findViewById(R.id.contactBankNameLabel);
        contactBankAddressLabel = (TextView) view.findViewById(R.id.contactBankAddressLabel);
        contactBankCityLabel = (TextView) view.findViewById(R.id.contactBankCityLabel);
        contactBICBankLabel = (TextView) view.findViewById(R.id.contactBICBankLabel);
        contactBankName = (EditText) view.findViewById(R.id.contactBankName);
        contactBankAddress = (EditText) view.findViewById(R.id.contactBankAddress);
        contactBankCity = (EditText) view.findViewById(R.id.contactBankCity);
        contactBankCountrySelector = (TextView) view.findViewById(R.id.contactBankCountrySelector);
        buttonPay = (CustomButton) view.findViewById(R.id.buttonPay);
    }

    private void initListeners() {
        buttonPay.setOnClickListener(this);
        // Pairs each of the seven inputs with its own label.
        UtilListeners.setOnFocusChangeListener(getContext(), contactName, contactNameLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), contactAddress, contactAddressLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), contactCity, contactCityLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), contactBankName, contactBankNameLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), contactBankAddress, contactBankAddressLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), contactBankCity, contactBankCityLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), contactBICBank, contactBICBankLabel);

        addRegexValidationForContact();

        // All seven inputs, BIC included, get the all-caps filter.
        UtilEditText.setAllCapsFilterToEditText(contactName);
        UtilEditText.setAllCapsFilterToEditText(contactAddress);
        UtilEditText.setAllCapsFilterToEditText(contactCity);
        UtilEditText.setAllCapsFilterToEditText(contactBankName);
        UtilEditText.setAllCapsFilterToEditText(contactBankAddress);
        UtilEditText.setAllCapsFilterToEditText(contactBankCity);
        UtilEditText.setAllCapsFilterToEditText(contactBICBank);

        // Both selectors open the same dialog and differ only in which TextView receives the
        // chosen description.
        contactCountrySelector.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openCountrySpinnerDialog(contactCountrySelector);
            }
        });

        contactBankCountrySelector.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openCountrySpinnerDialog(contactBankCountrySelector);
            }
        });
    }

    /**
     * Only a non-empty name is required; address, city, bank fields and both countries may be
     * blank.
     */
    private boolean isFormComplete() {
        return !contactName.getText().toString().isEmpty();
    }

    final void openCountrySpinnerDialog(final TextView view) {
        final String currentValue = view.getText().toString();
        // The current text is looked up by description, so a selector still showing a code yields
        // -1 as the preselected index.
        final int currentChosenValue = ListUtil.getItemIndexFromListByFilter(countryList, currentValue, filterByCountryName);
        new RadioButtonListAlertDialog(
                getContext(),
                getContext().getString(R.string.select_country),
                dialogCountryList,
                currentChosenValue,
                new RadioButtonListAlertDialogListener() {
                    @Override
                    public void onPositiveButton(int chosenIndex) {
                        // dialogCountryList is in countryList order, so the written description
                        // resolves back to the same country in onClick.
                        view.setText(dialogCountryList[chosenIndex].toString());
                        updateContinueButton();
                    }

                    @Override
                    public void onNegativeButton() {
                        // Cancelling also recomputes the button state even though no field
                        // changed.
                        updateContinueButton();
                    }
                });
    }

    final void updateContinueButton() {

        // Example: a non-empty name makes the button ENABLED and green, an empty name makes it
        // DISABLED and grey; state and colour always follow the same boolean.
        boolean isFormComplete = isFormComplete();
        buttonPay.setState(isFormComplete ? ButtonState.ENABLED : ButtonState.DISABLED);
        // 2: enabled primary style, 4: disabled primary style
        buttonPay.colorButton(isFormComplete ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
    }
}

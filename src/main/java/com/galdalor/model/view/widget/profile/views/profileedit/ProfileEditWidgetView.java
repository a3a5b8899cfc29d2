/*
 * Edit screen for a single contact detail of a profile: the id given to setEditProfileId picks
 * which field group is shown, filled and submitted. initializeViews binds the views, prepares a
 * hidden bottom sheet, attaches listeners and validators, and then asks the contract for profile
 * data. showProfileDetails stores the profile, reveals and fills the chosen fields and hides the
 * progress view; for the postal address it also requests countries, which setCountryList turns
 * into dialog labels. The apply button builds a request from the field text plus the stored
 * address item's type, primary flag and key, and passes it to the contract. setEditProfileId has
 * to run before the profile arrives, because the same id drives both the fields shown and the
 * request sent.
 */
package com.galdalor.model.view.widget.profile.views.profileedit;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.editProfile.model.ElectronicAddressRequest;
import com.galdalor.model.client.editProfile.model.PhoneAddressRequest;
import com.galdalor.model.client.editProfile.model.PostalAddressRequest;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.profile.domain.ProfileAddressItem;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.ListUtil;
import com.galdalor.model.util.RegexValidator;
import com.galdalor.model.util.UtilListeners;
import com.galdalor.model.util.validator.Validator;
import com.galdalor.model.view.alertdialog.RadioButtonListAlertDialog;
import com.galdalor.model.view.alertdialog.RadioButtonListAlertDialogListener;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.profiledetails.utils.ProfileDetailsUtils;
import com.galdalor.model.view.widget.reviewpayment.views.adapter.TransactionDetailListAdapter;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the click listener of the apply button, so onClick only has to route that
 * one view; many of the inherited hooks below are left with empty bodies.
 */
public class ProfileEditWidgetView extends BaseProfileWidgetView implements View.OnClickListener {

    private EditText editProfileEmail;
    private EditText editProfileGsm;
    private EditText editProfileHomePhone;
    /**
     * Holds the description of the chosen country rather than its code; getSelectedCountryCode
     * maps the shown text back to a code when the address is sent.
     */
    TextView profileCountrySelector;
    private EditText editProfileStreet;
    private EditText editProfileStreetNumber;
    private EditText editProfilePostalCode;
    private EditText editProfileCity;
    private CustomButton editProfileApplyButton;
    private TextView profileEmailLabel;
    private TextView profileGsmLabel;
    private TextView profileHomePhoneLabel;
    private TextView profileStreetLabel;
    private TextView profileStreetNumberLabel;
    private TextView profilePostalCodeLabel;
    private TextView profileCityLabel;
    private TextView editProfileContactDetailsLabel;
    private TextView editProfileContactAddressLabel;
    private ViewGroup editProfileCountryLayout;
    private View progressBar;

    /**
     * Both country fields are filled together in setCountryList from the same list; the dialog
     * labels are built from each country's description.
     */
    private List<Country> countryList;
    CharSequence[] dialogCountryList;
    private Validator gsmValidator;
    private Validator phoneNumberValidator;
    private Validator emailValidator;
    private Validator streetValidator;

    private Button buttonCancel;
    private CustomButton buttonPay;
    private LinearLayout llBottomSheet;
    private BottomSheetBehavior sheetBehavior;

    /**
     * Matches a country by its description, ignoring case, so a query of "belgium" matches
     * "Belgium"; an empty description never matches, and a lookup then gives -1.
     */
    private final ListUtil.CustomFilterForList filterByCountryName = (item, query) -> {
        Country country = (Country) item;

        if (TextUtils.isEmpty(country.getDescription())) {

            return false;
        }

        return country.getDescription().equalsIgnoreCase(query);
    };

    /**
     * Matches by country code, ignoring case; used to find the list entry for the code stored on
     * the postal address.
     */
    private final ListUtil.CustomFilterForList filterByCountryCode = (item, query) -> {
        Country country = (Country) item;

        if (TextUtils.isEmpty(country.getCode())) {

            return false;
        }

        return country.getCode().equalsIgnoreCase(query);
    };

    /**
     * Filled by the show*Edit method that matches dataCellId; onClick reads the key, type and
     * primary flag from that same item, so the item for the active id must be set before apply is
     * pressed.
     */
    private ProfileAddressItem emailAddressItem;
    private ProfileAddressItem gsmAddressItem;
    private ProfileAddressItem homePhoneAddressItem;
    private ProfileAddressItem postalAddressItem;

    private String beforeEditProfileGsmText;
    /**
     * Set in showProfileDetails; setCountryList checks it to know the profile has arrived before
     * it preselects the stored country.
     */
    private Profile profile;

    // Edited detail: 1001 e-mail, 1002 GSM, 1003 home phone, 1004 postal address
    private int dataCellId = 0;

    public ProfileEditWidgetView(Context context){
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_details_edit;
    }

    @Override
    public void setProductSummarySetting(SettingObject settingObject) {

    }

    @Override
    public void setSwitchState(SwitchCompat switchCompat, boolean b) {

    }

    @Override
    public void setRecipies(Recipes recipes, String s) {

    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> list, String s, String s1) {

    }

    @Override
    public void restoreSwitchState(SwitchCompat switchCompat, boolean b) {

    }

    @Override
    public void showElements() {

    }

    @Override
    public void hideElements() {

    }

    /**
     * Lists the transaction details in the sheet and wires confirm to hand the transaction back
     * and the close icon to cancel; both listeners are null-checked, so either may be absent.
     * Expansion is posted 200 ms later on a Handler instead of being done at once.
     */
    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener bottomSheetConfirmListener, ProfileWidget.BottomSheetCancelListener bottomSheetCancelListener) {
        CustomButton confirmButton = llBottomSheet.findViewById(R.id.confirmButton);
        RecyclerView rv = llBottomSheet.findViewById(R.id.rvContainer);
        View imgClose = llBottomSheet.findViewById(R.id.imgClose);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setHasFixedSize(true);

        // getDetails gives an array, so it is wrapped with Arrays.asList to give the adapter a
        // List view of it.
        TransactionDetailListAdapter recyclerViewAdapter = new TransactionDetailListAdapter(getContext(), Arrays.asList(transaction.getDetails()));
        rv.setAdapter(recyclerViewAdapter);

        if (confirmButton != null){
            confirmButton.setOnClickListener(v -> {
                if (bottomSheetConfirmListener != null){
                    bottomSheetConfirmListener.onBottomSheetConfirm(transaction);
                }
            });
        }

        if (imgClose != null){
            imgClose.setOnClickListener(v -> {
                if (bottomSheetCancelListener != null){
                    bottomSheetCancelListener.onBottomSheetCancel();
                }
            });

            // The loader is hidden only when the close view was found in the sheet.
            hideLoader();
        }

        new Handler().postDelayed(this::expandBottomSheet, 200);
    }

    @Override
    public void hideBottomSheet() {
        // Only works after initializeViews found the sheet layout, since that is where
        // sheetBehavior is created and made hideable, which STATE_HIDDEN needs.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showNotification(String title, String message) {
        // The success notification is posted 100 ms later rather than shown right away.
        new Handler().postDelayed(() -> showSuccess(title, message), 100);
    }

    @Override
    public void restoreButtonState(boolean b) {

    }

    @Override
    public void setButtonState(boolean b) {

    }

    /**
     * The id chooses which fields showProfileDetails reveals and which request onClick builds, so
     * it must be set before the profile data comes back.
     */
    @Override
    public void setEditProfileId(int id) {
        dataCellId = id;
    }

    @Override
    public void initializeViews(View content) {

        profileEmailLabel = content.findViewById(R.id.editProfileEmailLabel);
        profileGsmLabel = content.findViewById(R.id.editProfileGsmLabel);
        profileHomePhoneLabel = content.findViewById(R.id.editProfileHomePhoneLabel);
        profileStreetLabel = content.findViewById(R.id.editProfileStreetLabel);
        profileStreetNumberLabel = content.findViewById(R.id.editProfileStreetNumberLabel);
        profilePostalCodeLabel = content.findViewById(R.id.editProfilePostalCodeLabel);
        profileCityLabel = content.findViewById(R.id.editProfileCityLabel);
        profileCountrySelector = content.findViewById(R.id.editProfileCountrySelector);

        editProfileEmail = content.findViewById(R.id.editProfileEmail);
        editProfileGsm = content.findViewById(R.id.editProfileGsm);
        editProfileHomePhone = content.findViewById(R.id.editProfileHomePhone);
        editProfileStreet = content.findViewById(R.id.editProfileStreet);
        editProfileStreetNumber = content.findViewById(R.id.editProfileStreetNumber);
        editProfilePostalCode = content.findViewById(R.id.editProfilePostalCode);
        editProfileCity = content.findViewById(R.id.editProfileCity);
        editProfileApplyButton = content.findViewById(R.id.editProfileApplyButton);
        editProfileCountryLayout = content.findViewById(R.id.editProfileCountryLayout);

        editProfileContactDetailsLabel = content.findViewById(R.id.editProfileContactDetailsLabel);
        editProfileContactAddressLabel = content.findViewById(R.id.editProfileContactAddressLabel);

        progressBar = content.findViewById(R.id.containerProgress);
        llBottomSheet = content.findViewById(R.id.bottom_sheet_layout);

        // With peek height 0 the collapsed sheet takes no visible space, so it stays out of sight
        // until expandBottomSheet opens it.
        if (llBottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(llBottomSheet);
            sheetBehavior.setHideable(true);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetBehavior.setPeekHeight(0);
        }

        // Remove all menu items
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();

        // Listeners and validators are attached before the profile request, so the fields are
        // ready when the response fills them.
        initListeners();

        getContract().getProfileData();
    }

    /**
     * Each field gets a focus listener tied to its own label; the country selector uses a
     * debounced click so that quick repeated taps do not stack up several dialogs.
     */
    private void initListeners() {

        editProfileApplyButton.setOnClickListener(this);

        UtilListeners.setOnFocusChangeListener(getContext(), editProfileEmail, profileEmailLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), editProfileGsm, profileGsmLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), editProfileHomePhone, profileHomePhoneLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), editProfileStreet, profileStreetLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), editProfileStreetNumber, profileStreetNumberLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), editProfilePostalCode, profilePostalCodeLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), editProfileCity, profileCityLabel);

        addRegexValidation();

        profileCountrySelector.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openCountrySpinnerDialog(profileCountrySelector);
            }
        });


    }

    /**
     * Each Validator is bound to one EditText and checks its text with RegexValidator: an email
     * rule, a phone rule for both GSM and home phone, and an address rule for street, number,
     * postal code and city.
     */
    private void addRegexValidation() {

        emailValidator = new Validator(editProfileEmail) {
            @Override
            public boolean isValid(@NonNull EditText editText) {

                String text = editText.getText().toString();

                return RegexValidator.isValidEmail(text);
            }
        };

        gsmValidator = new Validator(editProfileGsm) {
            @Override
            public boolean isValid(@NonNull EditText editText) {

                String text = editText.getText().toString();

                return RegexValidator.isValidPhone(text);
            }
        };

        phoneNumberValidator = new Validator(editProfileHomePhone) {
            @Override
            public boolean isValid(@NonNull EditText editText) {

                String text = editText.getText().toString();

                return RegexValidator.isValidPhone(text);
            }
        };

        streetValidator = new Validator(editProfileStreet) {
            @Override
            public boolean isValid(@NonNull EditText editText) {

                String text = editText.getText().toString();

                return RegexValidator.isValidAddress(text);
            }
        };

        new Validator(editProfileStreetNumber) {
            @Override
            public boolean isValid(@NonNull EditText editText) {

                String text = editText.getText().toString();

                return RegexValidator.isValidAddress(text);
            }
        };

        new Validator(editProfilePostalCode) {
            @Override
            public boolean isValid(@NonNull EditText editText) {

                String text = editText.getText().toString();

                return RegexValidator.isValidAddress(text);
            }
        };

        new Validator(editProfileCity) {
            @Override
            public boolean isValid(@NonNull EditText editText) {

                String text = editText.getText().toString();

                return RegexValidator.isValidAddress(text);
            }
        };

    }

    /**
     * A null or empty list returns early and leaves the country row as it was. Otherwise the row
     * is shown, the list is kept and the dialog labels are built. If the profile is already
     * stored, the postal address's country code is looked up: a stored "BE" matches an entry coded
     * "be", and the selector then shows that entry's description; -1 leaves the text unchanged.
     */
    @Override
    public void setCountryList(List<Country> countries) {

        if (countries == null || countries.isEmpty()) {

            return;
        }

        editProfileCountryLayout.setVisibility(View.VISIBLE);

        this.countryList = countries;

        dialogCountryList = ListUtil.convertListToCharSet(countries, o -> {

            Country country = (Country) o;
            return country.getDescription();
        });

        if (profile != null) {
            int index = ListUtil.getItemIndexFromListByFilter(countries, postalAddressItem.getCountry(), filterByCountryCode);
            if (index != -1) {
                profileCountrySelector.setText( countries.get(index).getDescription());
            }
        }
    }

    /**
     * Builds the request for whichever detail dataCellId names; any other id does nothing. For
     * example, with 1002 a PhoneAddressRequest is made from the GSM item's type and primary flag
     * and the GSM text, then sent with that item's key. The apply button is handed to the contract
     * along with each request.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.editProfileApplyButton) {

            switch (dataCellId) {
                case 1001:
                    ElectronicAddressRequest electronicAddressRequest =
                            new ElectronicAddressRequest(
                                    editProfileEmail.getText().toString(),
                                    emailAddressItem.isPrimary(),
                                    emailAddressItem.getType());
                    getContract().changeEmailAddress(electronicAddressRequest, emailAddressItem.getKey(), editProfileApplyButton);
                    break;

                case 1002:
                    PhoneAddressRequest phoneAddressRequest =
                            new PhoneAddressRequest(
                                    gsmAddressItem.getType(),
                                    gsmAddressItem.isPrimary(),
                                    editProfileGsm.getText().toString());
                    getContract().changeGSMAddress(phoneAddressRequest, gsmAddressItem.getKey(), editProfileApplyButton);
                    break;

                case 1003:
                    PhoneAddressRequest changePhoneAddressRequest =
                            new PhoneAddressRequest(
                                    homePhoneAddressItem.getType(),
                                    homePhoneAddressItem.isPrimary(),
                                    editProfileHomePhone.getText().toString());
                    getContract().changePhoneAddress(changePhoneAddressRequest, homePhoneAddressItem.getKey(), editProfileApplyButton);
                    break;

                case 1004:
                    // The street text fills both the street name and the address line; the country
                    // comes from the selector via getSelectedCountryCode.
                    PostalAddressRequest postalAddressRequests = new PostalAddressRequest();
                    postalAddressRequests.setType(postalAddressItem.getType());
                    postalAddressRequests.setPrimary(postalAddressItem.isPrimary());
                    postalAddressRequests.setStreetName(editProfileStreet.getText().toString());
                    postalAddressRequests.setBuildingNumber(editProfileStreetNumber.getText().toString());
                    postalAddressRequests.setAddressLine(editProfileStreet.getText().toString());
                    postalAddressRequests.setPostalCode(editProfilePostalCode.getText().toString());
                    postalAddressRequests.setTownName(editProfileCity.getText().toString());
                    postalAddressRequests.setCountry(getSelectedCountryCode());
                    getContract().changePostalAddress(postalAddressRequests, postalAddressItem.getKey(), editProfileApplyButton);
                    break;
            }
        }
    }

    /**
     * Turns the shown description back into a code. If the selector reads "France" and a country
     * has that description, its code is returned; if no entry matches, the postal address's stored
     * country is sent unchanged.
     */
    private String getSelectedCountryCode() {

        int index = ListUtil.getItemIndexFromListByFilter(countryList, profileCountrySelector.getText().toString(), filterByCountryName);
        if (index == -1) {
            return postalAddressItem.getCountry();
        }
        Country country = countryList.get(index);
        return country.getCode();
    }

    /**
     * Preselects the entry whose description equals the current text, or passes -1 when none does.
     * Confirming writes dialogCountryList[pos] into the text view, so the choice is later found
     * again by name; cancelling leaves the text as it was.
     */
    final void openCountrySpinnerDialog(TextView textView) {

        String selectedCountry = textView.getText().toString();

        int itemIndex = ListUtil.getItemIndexFromListByFilter(countryList, selectedCountry, filterByCountryName);

        new RadioButtonListAlertDialog(getContext(), getContext().getString(R.string.select_country), dialogCountryList, itemIndex, new RadioButtonListAlertDialogListener() {
            @Override
            public void onNegativeButton() {
            }

            @Override
            public void onPositiveButton(int pos) {
                textView.setText(dialogCountryList[pos]);
            }
        });
    }

    /**
     * The button is enabled and green only when isFormComplete is true, otherwise disabled and
     * grey; the check is evaluated once for each of the two calls.
     */
    final void updateContinueButton() {
        editProfileApplyButton.setState((isFormComplete() ? ButtonState.ENABLED : ButtonState.DISABLED));
        editProfileApplyButton.colorButton(isFormComplete()?CustomButton.COLOR_GREEN:CustomButton.COLOR_GREY);
    }

    /**
     * Only checks that the fields are non-empty; it does not run the regex validators. The address
     * needs all four text fields filled, while the country is not checked. Any id outside 1001 to
     * 1004 gives false.
     */
    private boolean isFormComplete() {

        switch (dataCellId) {
            case 1001:
                return !TextUtils.isEmpty(editProfileEmail.getText().toString());
            case 1002:
                return !TextUtils.isEmpty(editProfileGsm.getText().toString());
            case 1003:
                return !TextUtils.isEmpty(editProfileHomePhone.getText().toString());
            case 1004:
                return (!TextUtils.isEmpty(editProfileStreet.getText().toString()) &&
                        !TextUtils.isEmpty(editProfileStreetNumber.getText().toString()) &&
                        !TextUtils.isEmpty(editProfilePostalCode.getText().toString()) &&
                        !TextUtils.isEmpty(editProfileCity.getText().toString()));
        }
        return false;
    }

    /**
     * Relies on sheetBehavior having been created in initializeViews.
     */
    private void expandBottomSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Static, since it only forwards to the shared notification helper and uses no view state.
     */
    private static void showSuccess(String title, String message) {
        NudgeControllerUtil.showSuccessNotification(title, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing all menu options when we are on profile widget
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
    }

    /**
     * The profile is stored before dispatch so that a later setCountryList can preselect the
     * country; the progress view is hidden for every id, including ones with no matching case.
     */
    @Override
    public void showProfileDetails(Profile profile) {

        this.profile = profile;

        switch (dataCellId) {
            case 1001:
                showEmailEdit(profile);
                break;
            case 1002:
                showGsmEdit(profile);
                break;
            case 1003:
                showHomePhoneEdit(profile);
                break;
            case 1004:
                showAddressEdit(profile);
                break;
        }

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Reveals the address heading and the four label and field pairs, fills them from the stored
     * postal address, then asks for countries; the country selector is filled once setCountryList
     * receives them.
     */
    private void showAddressEdit(Profile profile) {

        postalAddressItem = ProfileDetailsUtils.getPostalAddress(profile);

        editProfileContactAddressLabel.setVisibility(View.VISIBLE);

        profileStreetLabel.setVisibility(View.VISIBLE);
        editProfileStreet.setVisibility(View.VISIBLE);
        profileStreetNumberLabel.setVisibility(View.VISIBLE);
        editProfileStreetNumber.setVisibility(View.VISIBLE);
        profilePostalCodeLabel.setVisibility(View.VISIBLE);
        editProfilePostalCode.setVisibility(View.VISIBLE);
        profileCityLabel.setVisibility(View.VISIBLE);
        editProfileCity.setVisibility(View.VISIBLE);

        editProfileStreet.setText(postalAddressItem.getStreetName());
        editProfileStreetNumber.setText(postalAddressItem.getBuildingNumber());
        editProfilePostalCode.setText(postalAddressItem.getPostalCode());
        editProfileCity.setText(postalAddressItem.getTownName());

        getContract().loadCountries();
    }

    /**
     * Stores the email item for onClick, reveals the contact heading and email pair, and prefills
     * the field with the current address.
     */
    private void showEmailEdit(Profile profile) {

        emailAddressItem = ProfileDetailsUtils.getEmail(profile);

        editProfileContactDetailsLabel.setVisibility(View.VISIBLE);

        profileEmailLabel.setVisibility(View.VISIBLE);
        editProfileEmail.setVisibility(View.VISIBLE);
        editProfileEmail.setText(emailAddressItem.getAddress());
    }

    /**
     * Stores the GSM item that onClick reads and reveals the GSM pair; the field text is not set
     * here.
     */
    private void showGsmEdit(Profile profile) {

        gsmAddressItem = ProfileDetailsUtils.getGsm(profile);

        editProfileContactDetailsLabel.setVisibility(View.VISIBLE);

        profileGsmLabel.setVisibility(View.VISIBLE);
        editProfileGsm.setVisibility(View.VISIBLE);

    }

    /**
     * Stores the home phone item for onClick and reveals its label and field; as with GSM, no text
     * is filled in here.
     */
    private void showHomePhoneEdit(Profile profile) {

        homePhoneAddressItem = ProfileDetailsUtils.getHomePhoneNumber(profile);

        editProfileContactDetailsLabel.setVisibility(View.VISIBLE);

        profileHomePhoneLabel.setVisibility(View.VISIBLE);
        editProfileHomePhone.setVisibility(View.VISIBLE);

    }
}

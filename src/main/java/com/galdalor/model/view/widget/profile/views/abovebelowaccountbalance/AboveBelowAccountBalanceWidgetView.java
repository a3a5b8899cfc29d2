/*
 * Lets a user set balance-above and balance-below amounts for one product, and turns them into
 * create, update or delete recipe requests through getContract(). initializeViews must run first,
 * because it binds every view field and installs the listeners. setProductSummarySetting then
 * fills the product header and switch, and loads any saved amounts into belowValue and aboveValue.
 * Each edit or toggle calls updateContinueButton, which uses isFormComplete to enable the apply
 * button. onClick handles the above spec and then the below spec by the same rule and publishes a
 * finish event, while a separate bottom sheet lists transaction details with confirm and close
 * callbacks.
 */
package com.galdalor.model.view.widget.profile.views.abovebelowaccountbalance;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.widget.passcode.views.util.AfterTextChanged;
import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Action;
import com.galdalor.model.client.recipes.model.ActionRecipe;
import com.galdalor.model.client.recipes.model.Additions;
import com.galdalor.model.client.recipes.model.RecipePostReq;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.UtilListeners;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.inputfield.NegativeInputFieldAmount;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.NotificationSettingId;
import com.galdalor.model.view.widget.profile.util.NotificationType;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.reviewpayment.views.adapter.TransactionDetailListAdapter;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

/**
 * Serves as the checked listener for the switch and as the click listener for the apply button, so
 * both callbacks arrive on this same instance.
 */
public class AboveBelowAccountBalanceWidgetView
        extends BaseProfileWidgetView
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private final String TAG = AboveBelowAccountBalanceWidgetView.class.getSimpleName();
    private CardView containerProgress;
    private ImageView imageProductKind;
    private TextView textProductMainAmount;
    private TextView textProductAvailableLabel;
    private TextView textProductAvailableValue;
    private TextView inputBelowAmountLabel;
    /**
     * getAmount returns a BigDecimal; throughout the class an amount equal to -1111111111 counts
     * as not entered.
     */
    private NegativeInputFieldAmount inputBelowValue;
    private TextView inputAboveAmountLabel;
    private NegativeInputFieldAmount inputAboveValue;
    private SwitchCompat nlbAboveBelowSwitch;
    private CustomButton btnApplyFilter;
    private LinearLayout llBottomSheet;
    private BottomSheetBehavior sheetBehavior;
    private SettingObject settingObject;
    /**
     * Starts true and is cleared only by setProductSummarySetting, when no recipes exist or the
     * first recipe is inactive; isFormComplete uses it to choose its rule.
     */
    private boolean isAboveOrBelowAmountSet = true;
    /**
     * Holds the saved below amount loaded from a recipe, or -1111111111 when none was loaded;
     * isFormComplete compares the current input with it to detect a change.
     */
    private BigDecimal belowValue = BigDecimal.valueOf(-1111111111);
    private BigDecimal aboveValue = BigDecimal.valueOf(-1111111111);

    public AboveBelowAccountBalanceWidgetView(Context context) {
        super(context);
    }

    /**
     * Builds the body for a new recipe for one spec id, taking its amount from the matching input.
     * Any spec id other than the two balance ids leaves amount and active unset. The action list
     * always holds two entries: the setting's notification type first, then NOTIFICATION.
     */
    private RecipePostReq createRecipePostReq(SwitchCompat nlbAboveBelowSwitch, String specificationId,
            String notificationTitle) {
        RecipePostReq body = new RecipePostReq();
        Additions additions = new Additions();

        body.setName(notificationTitle);
        body.setSpecificationId(specificationId);

        if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_BELOW
                .getText())) {
            // With 25.50 entered and the switch on, the amount is "25.50" and active is true; with
            // no entry the amount is "0.00" and active is false whatever the switch shows.
            boolean isInputSet =
                    inputBelowValue.getAmount().compareTo(BigDecimal.valueOf(-1111111111)) != 0;
            body.setAmount(isInputSet ? inputBelowValue.getAmount().toString() : "0.00");
            body.setActive(nlbAboveBelowSwitch.isChecked() && isInputSet);
        } else if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_ABOVE
                .getText())) {
            boolean isInputSet =
                    inputAboveValue.getAmount().compareTo(BigDecimal.valueOf(-1111111111)) != 0;
            body.setAmount(isInputSet ? inputAboveValue.getAmount().toString() : "0.00");
            if (this.nlbAboveBelowSwitch.getVisibility() == View.GONE) {
                body.setActive(isInputSet);
            } else {
                body.setActive(nlbAboveBelowSwitch.isChecked() && isInputSet);
            }
            body.setActive(nlbAboveBelowSwitch.isChecked() && isInputSet);
        }
        // Reads from settingObject, so setProductSummarySetting must have stored a setting with a
        // non-null product summary before this runs.
        body.setArrangementId(settingObject.getProductSummarySetting().getArrangementId());
        additions.setExternalArrangementId(settingObject.getProductSummarySetting().getExternalArrangementId());
        body.setAdditions(additions);

        ArrayList<Action> actions = new ArrayList<>();
        Action actionSetting = new Action();
        actionSetting.setType(settingObject.getNotificationType());
        Action actionNotification = new Action();
        actionNotification.setType(NotificationType.NOTIFICATION.getText());

        actions.add(actionSetting);
        actions.add(actionNotification);
        body.setActions(actions);

        return body;
    }

    /**
     * Builds an update body from an existing recipe, keeping its id and action list and setting
     * the amount the same way as createRecipePostReq. It then drops disabled actions and appends
     * whichever of the two required actions is missing, so the result carries both the setting's
     * notification type and NOTIFICATION.
     */
    private RecipePostReq editObjectForUpdateRecipe(ActionRecipe recipe, SwitchCompat nlbAboveBelowSwitch,
            String specificationId, String notificationTitle) {
        RecipePostReq body = new RecipePostReq();
        boolean isNotificationTypeAdded = false;
        boolean isNotificationAdded = false;

        body.setId(recipe.getId());
        body.setActions(recipe.getActions());
        body.setName(notificationTitle);
        body.setSpecificationId(specificationId);

        if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_BELOW
                .getText())) {
            boolean isInputSet =
                    inputBelowValue.getAmount().compareTo(BigDecimal.valueOf(-1111111111)) != 0;
            body.setAmount(isInputSet ? inputBelowValue.getAmount().toString() : "0.00");
            body.setActive(nlbAboveBelowSwitch.isChecked() && isInputSet);
        } else if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_ABOVE
                .getText())) {
            boolean isInputSet =
                    inputAboveValue.getAmount().compareTo(BigDecimal.valueOf(-1111111111)) != 0;
            body.setAmount(isInputSet ? inputAboveValue.getAmount().toString() : "0.00");
            body.setActive(nlbAboveBelowSwitch.isChecked() && isInputSet);
        }

        body.setArrangementId(settingObject.getProductSummarySetting().getArrangementId());
        Additions additions = new Additions();
        additions.setExternalArrangementId(settingObject.getProductSummarySetting().getExternalArrangementId());
        body.setAdditions(additions);

        // Example: with actions [A disabled, B enabled], i=0 removes A, i becomes -1, and the loop
        // step brings it back to 0, so B is checked and kept.
        for (int i = 0; i < body.getActions().size(); i++) {
            if (!body.getActions().get(i).getEnabled()) {
                body.getActions().remove(i);
                // stay on this index, the next action has moved into it
                i--;
            }
        }
        // Type matching is case-insensitive, like the spec id checks above.
        for (Action action : body.getActions()) {
            if (settingObject.getNotificationType().equalsIgnoreCase(action.getType())) {
                isNotificationTypeAdded = true;
            }
            if (NotificationType.NOTIFICATION.getText().equalsIgnoreCase(action.getType())) {
                isNotificationAdded = true;
            }
        }
        // Appended actions are created enabled, with null as the third argument; here NOTIFICATION
        // is added before the type action, which is the reverse of the order used when creating a
        // recipe.
        if (!isNotificationAdded) {
            body.getActions().add(new Action(true, NotificationType.NOTIFICATION.getText(), null));
        }
        if (!isNotificationTypeAdded) {
            body.getActions().add(new Action(true, settingObject.getNotificationType(), null));
        }

        // The final active flag comes from the switch alone and is assigned after the amount-based
        // value set earlier.
        body.setActive(nlbAboveBelowSwitch.isChecked());

        return body;
    }

    /**
     * Called at the end of initializeViews, once every field is bound. Each focus listener pairs
     * an input with its label, and both text watchers re-check the apply button on every edit.
     */
    private void initListeners() {
        UtilListeners.setOnFocusChangeListener(getContext(), inputBelowValue, inputBelowAmountLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), inputAboveValue, inputAboveAmountLabel);

        inputBelowValue.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateContinueButton();
            }
        });

        inputAboveValue.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateContinueButton();
            }
        });
        btnApplyFilter.setOnClickListener(this);

    }

    /**
     * Uses three rules. First, with no active saved recipe, the switch must be on and at least one
     * amount entered. Second, with saved state and the switch on, the form counts as complete when
     * the below input differs from belowValue, or when the above input differs from aboveValue and
     * the two inputs are not both empty. Third, with saved state and the switch off, it returns
     * true, so applying can delete. Example: saved below 100 and above 200 with no edits gives
     * false and a grey button; changing above to 500 gives true.
     */
    private boolean isFormComplete() {
        if (!isAboveOrBelowAmountSet) {
            return (inputAboveValue.getAmount().compareTo(BigDecimal.valueOf(-1111111111)) != 0 ||
                    inputBelowValue.getAmount().compareTo(BigDecimal.valueOf(-1111111111)) != 0) &&
                    nlbAboveBelowSwitch.isChecked();
        } else if (nlbAboveBelowSwitch.isChecked()) {
            return inputBelowValue.getAmount().compareTo(belowValue) != 0 ||
                    (inputAboveValue.getAmount().compareTo(aboveValue) != 0 &&
                            (!(inputAboveValue.getAmount().compareTo(BigDecimal.valueOf(-1111111111)) == 0 &&
                                    inputBelowValue.getAmount().compareTo(BigDecimal.valueOf(-1111111111)) == 0)));
        }
        return true;
    }

    @Override
    public void initializeViews(View view) {
        containerProgress = view.findViewById(R.id.containerProgress);
        imageProductKind = view.findViewById(R.id.imageProductKind);
        textProductMainAmount = view.findViewById(R.id.textProductMainAmount);
        inputBelowAmountLabel = view.findViewById(R.id.inputBelowAmountLabel);
        inputAboveAmountLabel = view.findViewById(R.id.inputAboveAmountLabel);
        textProductAvailableLabel = view.findViewById(R.id.textProductAvailableLabel);
        textProductAvailableValue = view.findViewById(R.id.textProductAvailableValue);
        nlbAboveBelowSwitch = view.findViewById(R.id.nlbAboveBelowSwitch);
        btnApplyFilter = view.findViewById(R.id.btnApplyFilter);
        inputBelowValue = view.findViewById(R.id.inputBelowValue);
        // Both inputs are fixed to euro, whatever the product's own currency is.
        inputBelowValue.setCurrency(Currency.getInstance("EUR"));
        inputBelowValue.hideIcon();
        inputAboveValue = view.findViewById(R.id.inputAboveValue);
        inputAboveValue.setCurrency(Currency.getInstance("EUR"));
        inputAboveValue.hideIcon();

        // The bottom sheet is optional in the layout; when it is absent, sheetBehavior stays null
        // and the bottom-sheet methods cannot be used.
        llBottomSheet = view.findViewById(R.id.bottom_sheet_layout);
        if (llBottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(llBottomSheet);
            sheetBehavior.setHideable(true);
            // Starting collapsed with a peek height of 0 keeps the sheet out of sight until
            // showBottomSheet expands it.
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetBehavior.setPeekHeight(0);
        }
        initListeners();
    }

    @Override
    public void setRecipies(Recipes data, String specificationId) {

    }

    /**
     * isFormComplete runs twice here, but both calls read the same state, so state and colour
     * always agree: enabled with green, or disabled with grey.
     */
    final void updateContinueButton() {
        btnApplyFilter.setState(isFormComplete() ? ButtonState.ENABLED : ButtonState.DISABLED);
        btnApplyFilter.colorButton(isFormComplete() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> data, String specificationId,
            String notificationTitle) {

    }

    /**
     * Hides the loader and stores the setting, and fills the header only when a product summary is
     * present. When recipes exist, the first recipe's active flag alone sets the switch, and an
     * inactive first recipe also clears isAboveOrBelowAmountSet. restoreButtonState changes the
     * switch without firing onCheckedChanged, so loading never opens the confirmation dialog.
     */
    @Override
    public void setProductSummarySetting(SettingObject settingObject) {
        hideLoader();
        this.settingObject = settingObject;
        if (settingObject.getProductSummarySetting() != null) {
            setProductData();
        }
        if (settingObject.getProductSummarySetting() != null &&
                settingObject.getProductSummarySetting().getActionRecipes().size()
                        > 0) {
            if (settingObject.getProductSummarySetting().getActionRecipes().get(0).getActive()) {
                restoreButtonState(true);
            } else {
                isAboveOrBelowAmountSet = false;
                restoreButtonState(false);
            }

            for (ActionRecipe recipe : settingObject.getProductSummarySetting().getActionRecipes()) {
                if (recipe.getAmount() != null) {
                    // The conversion goes through double, so the scale follows Double.toString; a
                    // saved 100 becomes 100.0. compareTo ignores scale, so it still equals an
                    // input of 100.00.
                    BigDecimal amount = BigDecimal.valueOf(recipe.getAmount().doubleValue());
                    // A recipe that is neither below nor above, or whose amount equals the marker,
                    // leaves the stored values and inputs untouched.
                    if (recipe.isBalanceBelow()) {
                        if (amount.compareTo(BigDecimal.valueOf(-1111111111)) != 0) {
                            belowValue = amount;
                            inputBelowValue.setAmount(amount);
                        }
                    } else if (recipe.isBalanceAbove()) {
                        if (amount.compareTo(BigDecimal.valueOf(-1111111111)) != 0) {
                            aboveValue = amount;
                            inputAboveValue.setAmount(amount);
                        }
                    }
                }
            }
        } else {
            isAboveOrBelowAmountSet = false;
            restoreButtonState(false);
        }
    }

    /**
     * Of the two listeners, the first only closes the dialog and leaves the switch off. The second
     * checks the switch again without firing onCheckedChanged, then refreshes the apply button to
     * match.
     */
    public void showDialog(Context context, String title, String description) {
        AlertDialogInfo.showDialog(context,
                title, description,
                context.getString(R.string.above_below_account_balance_alert_button_yes),
                context.getString(R.string.above_below_account_balance_alert_button_cacnel),
                (dialog, which) -> dialog.cancel(),
                (dialog, which) -> {
                    restoreButtonState(true);
                    updateContinueButton();
                });
    }

    @Override
    public void showNotification(String title, String description) {

    }

    @Override
    public void hideElements() {

    }

    @Override
    public void showElements() {

    }

    @Override
    public void showLoader() {
        containerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        containerProgress.setVisibility(View.GONE);
    }

    /**
     * Sets the value before attaching the listener, so on the first call the change does not reach
     * onCheckedChanged; on later calls the listener is already attached and does fire.
     */
    @Override
    public void setButtonState(boolean isChecked) {
        nlbAboveBelowSwitch.setChecked(isChecked);
        nlbAboveBelowSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Refreshes the button first, so it reflects the new switch value even while the dialog is
     * open; only turning this switch off asks for confirmation.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateContinueButton();
        if (buttonView.getId() == R.id.nlbAboveBelowSwitch) {
            if (!nlbAboveBelowSwitch.isChecked()) {
                showDialog(getContext(),
                        getContext().getString(R.string.above_below_account_balance_alert_title),
                        getContext().getString(R.string.above_below_account_balance_alert_body));

            }
        }
    }

    /**
     * Does nothing unless the button is enabled. Each spec goes through the same chain: with no
     * saved recipe and an amount entered, it creates one; with the switch on and an amount
     * entered, it updates; otherwise, if a saved recipe exists, it deletes it. The update branch
     * is reached only with a saved recipe, because a missing recipe with an entered amount is
     * caught by the create branch. Example: clearing a saved above amount skips create and update
     * and deletes that recipe.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnApplyFilter && btnApplyFilter.isStateEnabled()) {
            ActionRecipe actionRecipeAbove =
                    getActionRecipeIfExist(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_ABOVE
                            .getText());
            boolean isAmountSet = inputAboveValue.getAmount().compareTo(BigDecimal.valueOf(-1111111111)) != 0;

            if (actionRecipeAbove == null && isAmountSet) {
                getContract().createBalanceRecipe(
                        createRecipePostReq(nlbAboveBelowSwitch,
                                NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_ABOVE.getText(),
                                getContext().getString(R.string.notifications_settings_acc_balance_below_above_title)));
            } else if (nlbAboveBelowSwitch.isChecked() && isAmountSet) {
                getContract().updateBalanceRecipe(
                        editObjectForUpdateRecipe(actionRecipeAbove, nlbAboveBelowSwitch,
                                NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_ABOVE.getText(),
                                getContext().getString(R.string.notifications_settings_acc_balance_below_above_title)));
            } else if (actionRecipeAbove != null) {
                getContract().deleteRecipe(actionRecipeAbove.getId());
            }
            // The same flag is reused, now holding the state of the below input.
            isAmountSet = inputBelowValue.getAmount().compareTo(BigDecimal.valueOf(-1111111111)) != 0;

            ActionRecipe actionRecipeBelow =
                    getActionRecipeIfExist(NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_BELOW
                            .getText());
            if (actionRecipeBelow == null && isAmountSet) {
                getContract().createBalanceRecipe(
                        createRecipePostReq(nlbAboveBelowSwitch,
                                NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_BELOW.getText(),
                                getContext().getString(R.string.notifications_settings_acc_balance_below_above_title)));
            } else if (nlbAboveBelowSwitch.isChecked() && isAmountSet) {
                getContract().updateBalanceRecipe(
                        editObjectForUpdateRecipe(actionRecipeBelow, nlbAboveBelowSwitch,
                                NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_BELOW.getText(),
                                getContext().getString(R.string.notifications_settings_acc_balance_below_above_title)));
            } else if (actionRecipeBelow != null) {
                getContract().deleteRecipe(actionRecipeBelow.getId());
            }
            // Published on every enabled click, even when neither spec sent a request.
            EventHelper.publish("bb.event.shared.form.finish");
        }
    }

    /**
     * Shows the arrangement name in the main amount text and the IBAN in the available label, and
     * chooses the icon from the product kind name.
     */
    private void setProductData() {
        textProductMainAmount.setText(settingObject.getProductSummarySetting().getArrangementName());
        textProductAvailableLabel.setText(settingObject.getProductSummarySetting().getIban());
        UtilProduct.setImageByProductKindName(imageProductKind,
                settingObject.getProductSummarySetting().getProductKindName());
    }

    /**
     * Returns the first recipe whose spec id matches, ignoring case, or null when none matches; it
     * needs a non-null product summary.
     */
    public ActionRecipe getActionRecipeIfExist(String specificationId) {
        for (ActionRecipe recipe : settingObject.getProductSummarySetting().getActionRecipes()) {
            if (recipe.getSpecificationId().equalsIgnoreCase(specificationId)) {
                return recipe;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.above_below_account_balance_layout;
    }

    /**
     * With the switch on, returns an UPDATE wrapper when a recipe exists and a CREATE wrapper when
     * none does. With the switch off it returns null, and if a recipe exists it also calls
     * deleteRecipe at once, as a side effect of this call.
     */
    public RecipePostReqWrapper getWrapperRecipePostReq(String specificationId) {
        RecipePostReqWrapper postReqWrapper;
        ActionRecipe actionRecipe = getActionRecipeIfExist(specificationId);
        if (actionRecipe != null) {
            if (nlbAboveBelowSwitch.isChecked()) {
                postReqWrapper = new RecipePostReqWrapper("UPDATE",
                        editObjectForUpdateRecipe(actionRecipe, nlbAboveBelowSwitch,
                                specificationId,
                                getContext().getString(R.string.notifications_settings_acc_balance_below_above_title)));
            } else {
                getContract().deleteRecipe(actionRecipe.getId());
                postReqWrapper = null;
            }
        } else {
            if (nlbAboveBelowSwitch.isChecked()) {
                postReqWrapper = new RecipePostReqWrapper("CREATE",
                        createRecipePostReq(nlbAboveBelowSwitch,
                                specificationId,
                                getContext().getString(R.string.notifications_settings_acc_balance_below_above_title)));
            } else {
                postReqWrapper = null;
            }
        }

        return postReqWrapper;
    }

    /**
     * Needs the bottom-sheet layout to be present. It fills the list with the transaction's
     * details and sends confirm and close taps to their callbacks, skipping any callback that is
     * null.
     */
    @Override
    public void showBottomSheet(Transaction transaction,
            ProfileWidget.BottomSheetConfirmListener bottomSheetConfirmListener,
            ProfileWidget.BottomSheetCancelListener bottomSheetCancelListener) {
        CustomButton buttonConfirm = llBottomSheet.findViewById(R.id.confirmButton);
        RecyclerView rv = llBottomSheet.findViewById(R.id.rvContainer);
        View imgClose = llBottomSheet.findViewById(R.id.imgClose);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setHasFixedSize(true);
        // Arrays.asList wraps the details array in a fixed-size list view rather than copying it.
        rv.setAdapter(new TransactionDetailListAdapter(getContext(), Arrays.asList(transaction.getDetails())));

        if (buttonConfirm != null) {
            buttonConfirm.setOnClickListener((view) -> {
                if (bottomSheetConfirmListener != null) {
                    bottomSheetConfirmListener.onBottomSheetConfirm(transaction);
                }
            });
        }

        if (imgClose != null) {
            imgClose.setOnClickListener((view) -> {
                if (bottomSheetCancelListener != null) {
                    bottomSheetCancelListener.onBottomSheetCancel();
                }
            });
        }

        // Handler() binds to the looper of the calling thread, and the sheet expands 200 ms later
        // rather than at once.
        final Handler handler = new Handler();
        handler.postDelayed(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED), 200);
    }

    @Override
    public void hideBottomSheet() {
        // Hiding works because initializeViews made the sheet hideable.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Detaching the listener around setChecked keeps this programmatic change from reaching
     * onCheckedChanged, so no dialog opens and the button is not refreshed; the listener is
     * attached again afterwards.
     */
    @Override
    public void restoreSwitchState(SwitchCompat switchCompat, boolean restore) {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(restore);
        switchCompat.setOnCheckedChangeListener(this);
    }

    @Override
    public void restoreButtonState(boolean restore) {
        nlbAboveBelowSwitch.setOnCheckedChangeListener(null);
        nlbAboveBelowSwitch.setChecked(restore);
        nlbAboveBelowSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Unlike restoreSwitchState, this does not detach the listener first, so if one is already
     * attached the change fires onCheckedChanged.
     */
    @Override
    public void setSwitchState(SwitchCompat theSwitch, boolean active) {
        theSwitch.setChecked(active);
        theSwitch.setOnCheckedChangeListener(this);
    }
}

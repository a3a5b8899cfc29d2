/*
 * Shows notification settings where the user picks SMS or PUSH delivery and turns per-event
 * notification recipes on or off, each switch tied to one specification id. Recipes arrive through
 * setRecipies, which stores them, checks the matching radio button and sets every switch from the
 * recipes of that channel, with listeners detached so no requests fire. A user toggle reaches
 * onCheckedChanged, which looks up the recipe for that switch's id and the current channel via
 * isRecipeExist, then creates, updates or deletes it through the contract. Radio clicks and the
 * two balance rows share one debounced listener, and a bottom sheet shows transaction details for
 * confirmation.
 */
package com.galdalor.model.view.widget.profile.views.notificationsettings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Action;
import com.galdalor.model.client.recipes.model.ActionRecipe;
import com.galdalor.model.client.recipes.model.Additions;
import com.galdalor.model.client.recipes.model.RecipePostReq;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.client.userProfileSettings.model.Setting;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettings;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.PermissionUtil;
import com.galdalor.model.util.SpannableStringUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.NotificationSettingId;
import com.galdalor.model.view.widget.profile.util.NotificationType;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.reviewpayment.views.adapter.TransactionDetailListAdapter;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * View for Notification Settings widget.
 */
public class NotificationSettingsWidgetView extends BaseProfileWidgetView implements CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag for errors caught while setting switches or sending recipe requests.
     */
    private static final String TAG = NotificationSettingsWidgetView.class.getSimpleName();
    /**
     * Row that opens the periodical balance settings for the current channel.
     */
    private View periodicalAccBalanceParent;
    /**
     * Row that opens the below/above balance settings for the current channel.
     */
    private View accBalanceBelowAboveParent;
    private SwitchCompat loginToNLBKlikSwitch;
    private SwitchCompat paymentSubmitedSwitch;
    private SwitchCompat eInvoiceDocumentReceivedSwitch;
    private SwitchCompat sepaDDReceivedSwitch;
    private SwitchCompat sepaDDPaymentInformationSwitch;
    private SwitchCompat incomeTransactionSwitch;
    private SwitchCompat budgetSwitch;
    private RadioButton radioSMS;
    private RadioButton radioPUSH;
    /**
     * Last non-null recipe list given to setRecipies; isRecipeExist and setActionRecipes read it,
     * and editObjectForUpdateRecipe changes entries of it in place.
     */
    private Recipes recipes;
    private TextView extendedAlertsBundleSubtitle;
    private SwitchCompat marketingPushNotifSwitch;
    /**
     * Progress overlay toggled by showLoader and hideLoader.
     */
    private CardView containerProgress;
    private NestedScrollView pushNotificationsScrollView;

    /**
     * Null when the layout has no bottom_sheet_layout; showBottomSheet and hideBottomSheet use it
     * directly, so they rely on initializeViews having found the sheet.
     */
    private BottomSheetBehavior sheetBehavior;
    private LinearLayout llBottomSheet;
    /**
     * One listener for both radio buttons and both balance rows, routed by view id; the debounce
     * drops rapid repeat taps so a channel switch is not requested twice.
     */
    private DebouncedOnClickListener debouncedOnClickListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (view.getId() == R.id.radioSMS) {
                try {
                    // A thrown InterruptedException is printed and not rethrown, so the radio
                    // stays checked whatever the contract did.
                    getContract().switchChannel(NotificationType.SMS.getText());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.radioPUSH) {
                try {
                    // True means the notification permission was requested instead of switching,
                    // so the UI must not show PUSH as selected.
                    if (showNotificationPermissionAlert(getContext())) {
                        // The channel was not switched, so the radio buttons go back to SMS.
                        radioPUSH.setChecked(false);
                        radioSMS.setChecked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.accBalanceBelowAboveParent) {
                // Passes the channel text from getNotificationType, which is an empty string when
                // neither radio button is checked.
                getContract().openBalanceSettings(getNotificationType());
            } else if (view.getId() == R.id.periodicalAccBalanceParent) {
                getContract().openPeriodicalBalanceSettings(getNotificationType());
            }
        }
    };

    /**
     * Creates new instance of NotificationSettingsWidgetView.
     *
     * @param context Context.
     */
    public NotificationSettingsWidgetView(Context context) {
        super(context);
    }

    /**
     * Builds the body for a recipe that does not exist yet: active state copied from the switch,
     * the given name and id, and fixed extras chosen by id. The action list always has two
     * entries, the delivery channel first and a NOTIFICATION action second. Example: the login
     * switch turned on while PUSH is checked gives active true and actions [PUSH, NOTIFICATION]
     * with empty additions.
     */
    private RecipePostReq createRecipePostReq(SwitchCompat switchCompat, String specificationId, String customName) {
        RecipePostReq recipePostReq = new RecipePostReq();
        Additions additions = new Additions();
        recipePostReq.setActive(switchCompat.isChecked());
        recipePostReq.setName(customName);
        recipePostReq.setSpecificationId(specificationId);
        // Only the income transaction recipe carries an amount, sent as the string "0.00000".
        if (specificationId.equalsIgnoreCase(
                NotificationSettingId.NOTIFICATION_SETTINGS_INCOME_TRANSACTION.getText())) {
            recipePostReq.setAmount("0.00000");

        }
        // Budget warning, budget success and periodical balance ids each get a fixed value in
        // additions; every other id sends an empty Additions object.
        if (specificationId.equalsIgnoreCase(
                NotificationSettingId.NOTIFICATION_SETTINGS_BUDGET_WARNING.getText())) {
            additions.setSpentPercentageWarning("80");

        } else if (specificationId.equalsIgnoreCase(
                NotificationSettingId.NOTIFICATION_SETTINGS_BUDGET_SUCCESS.getText())) {
            // The recurrence values here and below are fixed schedule strings in a cron-like
            // format, passed on unchanged.
            additions.setEventRecurrence("0 0 20 L * ?");

        } else if (specificationId.equalsIgnoreCase(
                NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_PERIODICAL.getText())) {
            additions.setEventRecurrence("0 10 12 * * ? *");
        }
        recipePostReq.setAdditions(additions);
        List<Action> actionArrayList = new ArrayList<>();
        Action action = new Action();
        // SMS only when its radio is checked; any other state, including neither checked, sends
        // PUSH.
        if (radioSMS.isChecked()) {
            action.setType(NotificationType.SMS.getText());
        } else {
            action.setType(NotificationType.PUSH.getText());
        }
        actionArrayList.add(action);
        Action actionNotification = new Action();
        actionNotification.setType(NotificationType.NOTIFICATION.getText());
        actionArrayList.add(actionNotification);
        recipePostReq.setActions(actionArrayList);
        return recipePostReq;
    }

    /**
     * Edits the given recipe in place and returns the same object, which is also the entry held in
     * recipes. Actions of the current channel set the recipe active when the switch is on, or are
     * removed when it is off; actions of other types whose enabled flag is false are removed and
     * the last one is remembered. Example: [SMS enabled, PUSH disabled, NOTIFICATION enabled] with
     * SMS checked and the switch on becomes [SMS, NOTIFICATION] with the recipe active.
     * onCheckedChanged calls this only when the switch is on.
     */
    private ActionRecipe editObjectForUpdateRecipe(SwitchCompat switchCompat, ActionRecipe actionRecipe) {
        String action = (radioSMS.isChecked()) ? NotificationType.SMS.getText() : NotificationType.PUSH.getText();
        Action actionTemp = null;
        for (int index = 0; index < actionRecipe.getActions().size(); index++) {
            if (actionRecipe.getActions().get(index).getType().equalsIgnoreCase(action)) {
                if (switchCompat.isChecked()) {
                    actionRecipe.setActive(switchCompat.isChecked());
                } else {
                    actionRecipe.getActions().remove(index);
                    // Stepping back after a removal keeps the element that shifted into this index
                    // from being skipped.
                    index--;
                }
            } else if (!actionRecipe.getActions().get(index).getEnabled()) {
                actionTemp = actionRecipe.getActions().get(index);
                actionRecipe.getActions().remove(index);
                index--;
            }
        }
        // When every action was removed, the recipe is marked inactive and the last removed
        // disabled action is put back so the list is not left empty.
        if (actionRecipe.getActions() == null || actionRecipe.getActions().size() == 0) {
            actionRecipe.setActive(false);
            actionRecipe.getActions().add(actionTemp);
        }
        return actionRecipe;
    }

    /**
     * Channel text of the checked radio, PUSH when only PUSH is checked, or an empty string when
     * neither is.
     */
    final String getNotificationType() {
        return radioSMS.isChecked() ? NotificationType.SMS.getText()
                : radioPUSH.isChecked() ? NotificationType.PUSH.getText() : "";
    }

    /**
     * Maps a specification id, compared ignoring case, to its switch; ids with no switch here,
     * such as the periodical balance or budget warning ids, return null.
     */
    private SwitchCompat getSwitchStateBySpecificationId(String specificationId) {
        if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_LOGIN.getText())) {
            return loginToNLBKlikSwitch;
        } else if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_PAYMENT_CONFIRMED.getText())) {
            return paymentSubmitedSwitch;
        } else if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_NEW_EINVOICE.getText())) {
            return eInvoiceDocumentReceivedSwitch;
        } else if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_NEW_SEPA_DD.getText())) {
            return sepaDDReceivedSwitch;
        } else if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_SEPADD_PAYMENT_INFORMATION.getText())) {
            return sepaDDPaymentInformationSwitch;
        } else if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_INCOME_TRANSACTION.getText())) {
            return incomeTransactionSwitch;
        } else if (specificationId.equalsIgnoreCase(NotificationSettingId.NOTIFICATION_SETTINGS_BUDGET_EXCEEDED.getText())) {
            return budgetSwitch;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        // Layout whose ids initializeViews looks up.
        return R.layout.default_marketing_push_notification_layout;
    }

    /**
     * Binds views and configures the bottom sheet, then wires click listeners. Switch check
     * listeners are not set here; setSwitchState, restoreSwitchState and setButtonState attach
     * them, so a switch reports no toggles until one of those has run for it.
     */
    @Override
    public void initializeViews(View view) {
        containerProgress = view.findViewById(R.id.containerProgress);
        radioSMS = view.findViewById(R.id.radioSMS);
        radioPUSH = view.findViewById(R.id.radioPUSH);
        accBalanceBelowAboveParent = view.findViewById(R.id.accBalanceBelowAboveParent);
        periodicalAccBalanceParent = view.findViewById(R.id.periodicalAccBalanceParent);
        loginToNLBKlikSwitch = view.findViewById(R.id.loginToNLBKlikSwitch);
        paymentSubmitedSwitch = view.findViewById(R.id.paymentSubmitedSwitch);
        eInvoiceDocumentReceivedSwitch = view.findViewById(R.id.eInvoiceDocumentReceivedSwitch);
        sepaDDReceivedSwitch = view.findViewById(R.id.sepaDDReceivedSwitch);
        sepaDDPaymentInformationSwitch = view.findViewById(R.id.sepaDDPaymentInformationSwitch);
        incomeTransactionSwitch = view.findViewById(R.id.incomeTransactionSwitch);
        budgetSwitch = view.findViewById(R.id.budgetSwitch);
        extendedAlertsBundleSubtitle = view.findViewById(R.id.extendedAlertsBundleSubtitle);
        pushNotificationsScrollView = view.findViewById(R.id.pushNotificationsScrollView);
        marketingPushNotifSwitch = view.findViewById(R.id.marketingPushNotifSwitch);

        llBottomSheet = view.findViewById(R.id.bottom_sheet_layout);

        // A hideable sheet with zero peek height takes no space while collapsed until
        // showBottomSheet expands it, and can later be fully hidden by hideBottomSheet.
        if (llBottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(llBottomSheet);
            sheetBehavior.setHideable(true);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetBehavior.setPeekHeight(0);
        }

        initListeners();
    }

    /**
     * Attaches the debounced listener to the radios and balance rows and turns part of the bundle
     * description into a link.
     */
    private void initListeners() {
        radioSMS.setOnClickListener(debouncedOnClickListener);
        radioPUSH.setOnClickListener(debouncedOnClickListener);
        accBalanceBelowAboveParent.setOnClickListener(debouncedOnClickListener);
        periodicalAccBalanceParent.setOnClickListener(debouncedOnClickListener);
        // The clickable span covers the linked substring inside the description text; tapping it
        // opens the URL from resources in whatever app handles ACTION_VIEW.
        SpannableString clickableString = SpannableStringUtil.createClickableString(getContext().getString(R.string.notifications_settings_group_description_bundle),
                getContext().getString(R.string.notifications_settings_group_description_bundle_linked),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        String url = getContext().getString(R.string.notifications_settings_group_description_bundle_link);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The parent call keeps the default link colour; only the underline is
                        // then removed.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });
        extendedAlertsBundleSubtitle.setText(clickableString);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        extendedAlertsBundleSubtitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the first recipe whose specification id matches ignoring case and which has at least
     * one action of the given type, or null. Example: recipes [A(login, [PUSH]), B(login, [SMS,
     * NOTIFICATION])] searched for SMS and login skips A and returns B. With an empty type only an
     * action with an empty type would match, so the caller normally goes on to create a recipe.
     */
    private ActionRecipe isRecipeExist(String notificationType, String notificationSpecificationId) {
        ActionRecipe recipe = null;
        boolean foundedInLoop;
        if (recipes != null && recipes.getActionRecipes() != null) {
            for (int i = 0; i < recipes.getActionRecipes().size(); i++) {
                if (recipes.getActionRecipes().get(i).getSpecificationId().equalsIgnoreCase(notificationSpecificationId) &&
                        recipes.getActionRecipes().get(i).getActions() != null) {
                    List<Action> actionList = recipes.getActionRecipes().get(i).getActions();
                    // Reset for each recipe so a match in an earlier recipe with the same id does
                    // not carry over.
                    foundedInLoop = false;
                    for (Action action : actionList) {
                        if (action.getType().equalsIgnoreCase(notificationType)) {
                            foundedInLoop = true;
                        }
                    }
                    if (foundedInLoop) {
                        recipe = recipes.getActionRecipes().get(i);
                        break;
                    }
                }
            }
        }

        return recipe;
    }

    /**
     * Turns all seven recipe switches off without firing onCheckedChanged; the marketing switch is
     * not touched.
     */
    private void restoreAllSwitchStates() {
        restoreSwitchState(loginToNLBKlikSwitch, false);
        restoreSwitchState(paymentSubmitedSwitch, false);
        restoreSwitchState(eInvoiceDocumentReceivedSwitch, false);
        restoreSwitchState(sepaDDReceivedSwitch, false);
        restoreSwitchState(sepaDDPaymentInformationSwitch, false);
        restoreSwitchState(incomeTransactionSwitch, false);
        restoreSwitchState(budgetSwitch, false);
    }

    /**
     * Resets every switch, then for each action of the given type with a non-null enabled flag
     * sets its recipe's switch to enabled and active. Later matches overwrite earlier ones, so for
     * two recipes with the same id the last one in the list decides the switch.
     */
    private void setActionRecipes(String type) {
        restoreAllSwitchStates();
        if (recipes != null && recipes.getActionRecipes() != null) {
            for (ActionRecipe actionRecipe : recipes.getActionRecipes()) {
                if (actionRecipe.getActions() != null) {
                    for (Action action : actionRecipe.getActions()) {
                        if (action.getType().equalsIgnoreCase(type) && action.getEnabled() != null) {
                            SwitchCompat switchState = null;
                            // An id with no mapped switch yields null; the resulting exception is
                            // caught and sent to the logger rather than stopping the loop.
                            try {
                                switchState = getSwitchStateBySpecificationId(actionRecipe.getSpecificationId());
                                restoreSwitchState(switchState, action.getEnabled() && actionRecipe.getActive());
                            } catch (Exception e) {
                                BBLogger.error(TAG, Objects.requireNonNull(e.getMessage()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the bottom sheet with the transaction's details and wires confirm and close, both of
     * which show the loader before calling their listener. A null listener makes that button do
     * nothing, not even show the loader.
     */
    @Override
    public void showBottomSheet(final Transaction transaction,
                                final ProfileWidget.BottomSheetConfirmListener bottomSheetConfirmListener,
                                final ProfileWidget.BottomSheetCancelListener bottomSheetCancelListener) {
        CustomButton confirmButton = llBottomSheet.findViewById(R.id.confirmButton);
        RecyclerView rvTransactionDetails = llBottomSheet.findViewById(R.id.rvContainer);

        final View closeLayout = llBottomSheet.findViewById(R.id.imgClose);
        rvTransactionDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTransactionDetails.setHasFixedSize(true);

        rvTransactionDetails.setAdapter(new TransactionDetailListAdapter(getContext(), Arrays.asList(transaction.getDetails())));
        if (confirmButton != null) {
            confirmButton.setOnClickListener(v -> {
                if (bottomSheetConfirmListener != null) {
                    showLoader();
                    bottomSheetConfirmListener.onBottomSheetConfirm(transaction);
                }
            });
        }
        if (closeLayout != null) {
            closeLayout.setOnClickListener(v -> {
                if (bottomSheetCancelListener != null) {
                    showLoader();
                    bottomSheetCancelListener.onBottomSheetCancel();
                }
            });
        }

        // The expand is posted 200 ms later on a Handler for the current thread's looper, while
        // the loader is hidden at once.
        new Handler().postDelayed(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED), 200L);
        hideLoader();
    }

    @Override
    public void hideBottomSheet() {
        // Works only because initializeViews made the sheet hideable.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Handles a toggle on any switch that has this view as its listener. It shows the loader and
     * hides the settings list first; nothing here shows them again, so showElements and hideLoader
     * must be called once the request finishes. For a recipe switch, a missing recipe for the
     * current channel is created, an existing one is updated when the switch is on and deleted
     * when it is off. Example: the payment switch turned off with SMS checked and an SMS payment
     * recipe present sends deleteRecipe with that recipe's id.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        showLoader();
        hideElements();
        // Stays empty when neither radio is checked, which makes isRecipeExist find nothing.
        String type = "";
        if (radioSMS.isChecked()) {
            type = NotificationType.SMS.getText();
        } else if (radioPUSH.isChecked()) {
            type = NotificationType.PUSH.getText();
        }
        ActionRecipe actionRecipe;
        if (buttonView.getId() == R.id.loginToNLBKlikSwitch) {
            try {
                actionRecipe = isRecipeExist(type, NotificationSettingId.NOTIFICATION_SETTINGS_LOGIN.getText());
                if (actionRecipe == null) {
                    getContract().createRecipe(createRecipePostReq(loginToNLBKlikSwitch,
                            NotificationSettingId.NOTIFICATION_SETTINGS_LOGIN.getText(),
                            getContext().getString(R.string.notifications_settings_login_title)));
                } else {
                    if (loginToNLBKlikSwitch.isChecked()) {
                        getContract().updateRecipe(editObjectForUpdateRecipe(loginToNLBKlikSwitch, actionRecipe));
                    } else {
                        // Turning a switch off deletes the whole recipe, including any other
                        // actions it holds.
                        getContract().deleteRecipe(actionRecipe.getId());
                    }
                }
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        } else if (buttonView.getId() == R.id.paymentSubmitedSwitch) {
            try {
                actionRecipe = isRecipeExist(type, NotificationSettingId.NOTIFICATION_SETTINGS_PAYMENT_CONFIRMED.getText());
                if (actionRecipe == null) {
                    getContract().createRecipe(createRecipePostReq(paymentSubmitedSwitch,
                            NotificationSettingId.NOTIFICATION_SETTINGS_PAYMENT_CONFIRMED.getText(),
                            getContext().getString(R.string.notifications_settings_payment_submitted_title)));
                } else {
                    if (paymentSubmitedSwitch.isChecked()) {
                        getContract().updateRecipe(editObjectForUpdateRecipe(paymentSubmitedSwitch, actionRecipe));
                    } else {
                        getContract().deleteRecipe(actionRecipe.getId());
                    }
                }
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        } else if (buttonView.getId() == R.id.eInvoiceDocumentReceivedSwitch) {
            try {
                actionRecipe = isRecipeExist(type, NotificationSettingId.NOTIFICATION_SETTINGS_NEW_EINVOICE.getText());
                if (actionRecipe == null) {
                    getContract().createRecipe(createRecipePostReq(eInvoiceDocumentReceivedSwitch,
                            NotificationSettingId.NOTIFICATION_SETTINGS_NEW_EINVOICE.getText(),
                            getContext().getString(R.string.notifications_settings_new_e_invoice_received_title)));
                } else {
                    if (eInvoiceDocumentReceivedSwitch.isChecked()) {
                        getContract().updateRecipe(editObjectForUpdateRecipe(eInvoiceDocumentReceivedSwitch, actionRecipe));
                    } else {
                        getContract().deleteRecipe(actionRecipe.getId());
                    }
                }
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        } else if (buttonView.getId() == R.id.sepaDDReceivedSwitch) {
            try {
                actionRecipe = isRecipeExist(type, NotificationSettingId.NOTIFICATION_SETTINGS_NEW_SEPA_DD.getText());
                if (actionRecipe == null) {
                    getContract().createRecipe(createRecipePostReq(sepaDDReceivedSwitch,
                            NotificationSettingId.NOTIFICATION_SETTINGS_NEW_SEPA_DD.getText(),
                            getContext().getString(R.string.notifications_settings_new_sepadd_received_title)));
                } else {
                    if (sepaDDReceivedSwitch.isChecked()) {
                        getContract().updateRecipe(editObjectForUpdateRecipe(sepaDDReceivedSwitch, actionRecipe));
                    } else {
                        getContract().deleteRecipe(actionRecipe.getId());
                    }
                }
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        } else if (buttonView.getId() == R.id.sepaDDPaymentInformationSwitch) {
            try {
                actionRecipe = isRecipeExist(type, NotificationSettingId.NOTIFICATION_SETTINGS_SEPADD_PAYMENT_INFORMATION.getText());
                if (actionRecipe == null) {
                    getContract().createRecipe(createRecipePostReq(sepaDDPaymentInformationSwitch,
                            NotificationSettingId.NOTIFICATION_SETTINGS_SEPADD_PAYMENT_INFORMATION.getText(),
                            getContext().getString(R.string.notifications_settings_sepadd_information_title)));
                } else {
                    if (sepaDDPaymentInformationSwitch.isChecked()) {
                        getContract().updateRecipe(editObjectForUpdateRecipe(sepaDDPaymentInformationSwitch, actionRecipe));
                    } else {
                        getContract().deleteRecipe(actionRecipe.getId());
                    }
                }
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        } else if (buttonView.getId() == R.id.incomeTransactionSwitch) {
            try {
                actionRecipe = isRecipeExist(type, NotificationSettingId.NOTIFICATION_SETTINGS_INCOME_TRANSACTION.getText());
                if (actionRecipe == null) {
                    getContract().createRecipe(createRecipePostReq(incomeTransactionSwitch,
                            NotificationSettingId.NOTIFICATION_SETTINGS_INCOME_TRANSACTION.getText(),
                            getContext().getString(R.string.notifications_settings_income_transaction_title)));
                } else {
                    if (incomeTransactionSwitch.isChecked()) {
                        getContract().updateRecipe(editObjectForUpdateRecipe(incomeTransactionSwitch, actionRecipe));
                    } else {
                        getContract().deleteRecipe(actionRecipe.getId());
                    }
                }
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        } else if (buttonView.getId() == R.id.budgetSwitch) {
            try {
                actionRecipe = isRecipeExist(type, NotificationSettingId.NOTIFICATION_SETTINGS_BUDGET_EXCEEDED.getText());
                if (actionRecipe == null) {
                    getContract().createRecipe(createRecipePostReq(budgetSwitch,
                            NotificationSettingId.NOTIFICATION_SETTINGS_BUDGET_EXCEEDED.getText(),
                            getContext().getString(R.string.notifications_settings_budget_notification_title)));
                } else {
                    if (budgetSwitch.isChecked()) {
                        getContract().updateRecipe(editObjectForUpdateRecipe(budgetSwitch, actionRecipe));
                    } else {
                        getContract().deleteRecipe(actionRecipe.getId());
                    }
                }
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        } else if (buttonView.getId() == R.id.marketingPushNotifSwitch) {
            UserProfileSettings userProfileSettings = new UserProfileSettings();
            ArrayList<Setting> settings = new ArrayList<>();
            settings.add(
                    new Setting("pushNotification",
                            String.valueOf(isChecked)));
            userProfileSettings.setSettings(settings);
            getContract().setMarketingPushNotifValue(userProfileSettings);
        }
    }

    /**
     * Sets the state with any current listener still attached, so if this view is already the
     * listener and the state changes, onCheckedChanged runs and sends a request.
     */
    @Override
    public void setSwitchState(SwitchCompat switchCompat, boolean isChecked) {
        switchCompat.setChecked(isChecked);
        switchCompat.setOnCheckedChangeListener(this);
    }

    @Override
    public void setButtonState(boolean isChecked) {
        marketingPushNotifSwitch.setChecked(isChecked);
        marketingPushNotifSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Detaching the listener before setChecked keeps this programmatic change from reaching
     * onCheckedChanged; re-attaching it makes later user toggles report again.
     */
    @Override
    public void restoreSwitchState(SwitchCompat switchCompat, boolean isChecked) {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(isChecked);
        switchCompat.setOnCheckedChangeListener(this);
    }

    /**
     * Same silent update as restoreSwitchState, for the marketing switch.
     */
    @Override
    public void restoreButtonState(boolean isChecked) {
        marketingPushNotifSwitch.setOnCheckedChangeListener(null);
        marketingPushNotifSwitch.setChecked(isChecked);
        marketingPushNotifSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void setProductSummarySetting(SettingObject productSummarySetting) {

    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettingRecipe,
                                                 String type,
                                                 String specificationId) {

    }

    /**
     * A null list keeps the previously stored recipes. A PUSH or SMS channel checks that radio and
     * fills the switches from its recipes; setChecked does not fire the click listener, so no
     * channel switch is requested. Any other or empty channel turns every recipe switch off and
     * publishes the form finish event.
     */
    @Override
    public void setRecipies(Recipes recipies, String notificationType) {
        if (recipies != null) {
            recipes = recipies;
        }

        if (!TextUtils.isEmpty(notificationType)) {
            if (notificationType.equalsIgnoreCase(NotificationType.PUSH.getText())) {
                radioPUSH.setChecked(true);
                setActionRecipes(NotificationType.PUSH.getText());
            } else if (notificationType.equalsIgnoreCase(NotificationType.SMS.getText())) {
                radioSMS.setChecked(true);
                setActionRecipes(NotificationType.SMS.getText());
            } else {
                restoreAllSwitchStates();
                EventHelper.publish("bb.event.shared.form.finish");
            }
        } else {
            restoreAllSwitchStates();
            EventHelper.publish("bb.event.shared.form.finish");
        }
    }

    @Override
    public void showNotification(String notificationType, String notificationSpecificationId) {

    }

    /**
     * Hidden by onCheckedChanged while a request is in flight.
     */
    @Override
    public void hideElements() {
        pushNotificationsScrollView.setVisibility(View.GONE);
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
     * Counterpart of hideElements; not called from this view itself.
     */
    @Override
    public void showElements() {
        pushNotificationsScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only on API 33 or later when POST_NOTIFICATIONS is not granted; it then
     * publishes a navigation event requesting the permission and leaves the channel unchanged.
     * Otherwise it asks the contract to switch to PUSH and returns false. Below API 33
     * notifications need no runtime permission, so the switch is requested directly.
     */
    private boolean showNotificationPermissionAlert(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                try {
                    getContract().switchChannel(NotificationType.PUSH.getText());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                EventHelper.publishNavigationEvent("bb.action.permissions.request", null,
                        PermissionUtil.getPermissionForNotifications());
                return true;
            }
        } else {
            try {
                getContract().switchChannel(NotificationType.PUSH.getText());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}

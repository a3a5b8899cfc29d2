/*
 * Lets a user turn a periodic account-balance notification on or off for one product and choose
 * daily, weekly or monthly delivery with a time, a day of week or a day of month.
 * setProductSummarySetting loads the stored recipe, restores the switch, radios and choosers from
 * its recurrence string, and attaches the chooser listeners. Each radio click or chooser change
 * then rebuilds the recurrence in expression and re-evaluates whether the apply button is enabled.
 * Pressing the enabled apply button creates, updates or deletes the recipe through the contract
 * and publishes a form-finish event. Turning the switch off asks for confirmation in a dialog, and
 * a separate bottom sheet shows transaction details for confirmation.
 */
package com.galdalor.model.view.widget.profile.views.periodicalccountbalance;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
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
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.Chooser;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.NotificationSettingId;
import com.galdalor.model.view.widget.profile.util.NotificationType;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.util.UtilPeriodBalance;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.reviewpayment.views.adapter.TransactionDetailListAdapter;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Acts as its own click listener for the period radios and the apply button, and as the checked
 * listener for the switch.
 */
public class PeriodicalAccountBalanceWidgetView extends BaseProfileWidgetView implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG = PeriodicalAccountBalanceWidgetView.class.getSimpleName();

    private SwitchCompat nlbPeriodicalSwitch;

    private RadioButton radioDaily;
    private RadioButton radioWeekly;
    private RadioButton radioMonthly;

    private ImageView imageProductKind;
    private TextView textProductMainAmount;
    private TextView textProductAvailableLabel;
    private TextView textProductAvailableValue;

    /**
     * daysInWeekList and timeList hold the texts shown in the choosers, while daysInWeekListCodes
     * and timeListCodes hold the values written into the expression at the same index, so each
     * pair must keep the same order and length.
     */
    private List<String> daysInWeekList;
    private List<String> daysInWeekListCodes;
    private List<String> daysOfMonthList;
    private List<String> timeList;
    private List<String> timeListCodes;

    private Chooser chooserDayInWeek;
    private Chooser chooserDayOfMonth;
    private Chooser chooserTimeOfDay;

    /**
     * Each index points into the matching list above and stays -1 until a value is restored from
     * the stored recurrence or picked in a chooser; calculateExpression and isFormComplete treat
     * -1 as no selection.
     */
    private int chooserDayInWeekIndex = -1;
    private int chooserDayOfMonthIndex = -1;
    private int chooserTimeOfDayIndex = -1;

    /**
     * Starts true and is only ever set false: when no usable stored recurrence exists, when the
     * stored recipe is inactive, or when the stored period reads as not set. With the switch off,
     * isFormComplete returns it, so the apply button is enabled only when an active stored recipe
     * exists to delete.
     */
    private boolean doesPeriodicalHaveValue = true;

    private LinearLayout llBottomSheet;

    private SettingObject settingObject;
    private View infoLayout;
    private BottomSheetBehavior sheetBehavior;
    private CustomButton btnApplyFilter;
    /**
     * Recurrence string sent in Additions; it keeps the value loaded by setProductSummarySetting
     * until a radio click or chooser change makes calculateExpression overwrite it.
     */
    private String expression;
    private CardView containerProgress;

    public PeriodicalAccountBalanceWidgetView(Context context) {
        super(context);
    }

    /**
     * Builds a seven-field string "0 minutes hours dayOfMonth * dayOfWeek *" from whichever
     * choosers are visible and have a selection. Traced: daily gives "0 m h ? * * *", weekly gives
     * "0 m h ? * code *" with the weekday code, and monthly with day 15 gives "0 m h 15 * ? *".
     * Whenever dayOfMonth holds a day, dayOfWeek is "?", and whenever dayOfWeek holds a weekday
     * code, dayOfMonth is "?". The minute is random on each call, so repeated calls give different
     * strings for the same choices.
     */
    private void calculateExpression() {
        String minutes;
        String hours;
        String dayOfMonth = "?";
        String dayOfWeek;
        String tempDay;
        if (chooserTimeOfDay.getVisibility() == View.VISIBLE && chooserTimeOfDayIndex != -1) {
            String tempHour = timeListCodes.get(chooserTimeOfDayIndex);

            // The hour code must parse as an integer, or parseInt throws NumberFormatException.
            // nextInt(h, h + 1) can only return h, so the hour is exactly the code: a code of "8"
            // gives hours "8". Without a time selection the hour falls back to "0" and dayOfWeek
            // to "?".
            int hourInRange = ThreadLocalRandom.current().nextInt(Integer.parseInt(tempHour), Integer.parseInt(tempHour) + 1);
            hours = String.valueOf(hourInRange);
            dayOfWeek = "*";
        } else {
            hours = "0";
            dayOfWeek = "?";
        }

        if (chooserDayOfMonth.getVisibility() == View.VISIBLE && chooserDayOfMonthIndex != -1) {
            tempDay = daysOfMonthList.get(chooserDayOfMonthIndex);

            // Days 29, 30 and 31 all become the token L, so a monthly pick of 31 at hour 8 with
            // random minute 17 yields "0 17 8 L * ? *"; the day-of-month chooser listener shows
            // infoLayout for these same three days.
            if (tempDay.equalsIgnoreCase("29") || tempDay.equalsIgnoreCase("30") || tempDay.equalsIgnoreCase("31")) {
                tempDay = "L";
            }
            // A day-of-month selection overrides the "*" set together with the time, so the
            // day-of-week field becomes "?".
            dayOfWeek = "?";
        } else {
            tempDay = "?";
        }

        // A weekday selection replaces dayOfWeek with its code and leaves dayOfMonth at "?";
        // otherwise the day-of-month result, which may be "?", moves into the day-of-month field.
        if (chooserDayInWeek.getVisibility() == View.VISIBLE && chooserDayInWeekIndex != -1) {
            dayOfWeek = daysInWeekListCodes.get(chooserDayInWeekIndex);
        } else {
            dayOfMonth = tempDay;
        }

        int oldValue = 0;
        int newValue = 59;

        // nextInt excludes the upper bound, so the minute is drawn from 0 to 58.
        minutes = String.valueOf(ThreadLocalRandom.current().nextInt(oldValue, newValue));

        expression = String.format("0 %s %s %s * %s *", minutes, hours, dayOfMonth, dayOfWeek);
        BBLogger.info(TAG, "calculateExpression: " + expression);
        // Every recalculation refreshes the apply button, which is how chooser and radio changes
        // reach its enabled state.
        updateContinueButton();
    }

    /**
     * The three checkX methods show only the choosers the period needs and recompute at once;
     * indexes picked under an earlier period stay stored but are ignored, because
     * calculateExpression reads only visible choosers.
     */
    private void checkDaily() {
        chooserDayInWeek.setVisibility(GONE);
        chooserDayOfMonth.setVisibility(GONE);
        chooserTimeOfDay.setVisibility(VISIBLE);
        calculateExpression();
    }

    private void checkWeekly() {
        chooserDayInWeek.setVisibility(VISIBLE);
        chooserDayOfMonth.setVisibility(GONE);
        chooserTimeOfDay.setVisibility(VISIBLE);
        calculateExpression();
    }

    private void checkMonthly() {
        chooserDayInWeek.setVisibility(GONE);
        chooserDayOfMonth.setVisibility(VISIBLE);
        chooserTimeOfDay.setVisibility(VISIBLE);
        calculateExpression();
    }

    /**
     * Builds a new recipe for the first save. Active follows the switch but is forced true when
     * the switch is GONE; amount is "0", the arrangement ids come from the product summary
     * setting, and the current expression goes into Additions. It carries two actions with only
     * their type set: one of the setting's notification type and one of the NOTIFICATION type.
     * Requires settingObject to hold a product summary setting.
     */
    private RecipePostReq createRecipePostReq(SwitchCompat nlbPeriodicalSwitch, String settingsName, String name) {
        RecipePostReq recipePostReq = new RecipePostReq();

        Additions additions = new Additions();

        recipePostReq.setActive(nlbPeriodicalSwitch.isChecked());

        if (nlbPeriodicalSwitch.getVisibility() == View.GONE) {
            recipePostReq.setActive(true);
        }
        recipePostReq.setName(name);
        recipePostReq.setSpecificationId(settingsName);
        recipePostReq.setAmount("0");

        recipePostReq.setArrangementId(settingObject.getProductSummarySetting().getArrangementId());
        additions.setEventRecurrence(expression);
        additions.setExternalArrangementId(settingObject.getProductSummarySetting().getExternalArrangementId());
        recipePostReq.setAdditions(additions);

        List<Action> actionList = new ArrayList<>();
        Action notificationAction = new Action();
        notificationAction.setType(settingObject.getNotificationType());

        Action productSummaryAction = new Action();
        productSummaryAction.setType(NotificationType.NOTIFICATION.getText());

        actionList.add(notificationAction);
        actionList.add(productSummaryAction);
        recipePostReq.setActions(actionList);

        return recipePostReq;
    }

    /**
     * Builds the update request from the first stored recipe. Id and action list come from that
     * recipe; name, specification, amount, arrangement ids and the current expression are
     * rewritten, and active follows the switch. Disabled actions are dropped, then any missing
     * action of the NOTIFICATION type or of the setting's notification type is appended as
     * enabled, so the result holds at least one of each.
     */
    private RecipePostReq editObjectForUpdateRecipe(ActionRecipe actionRecipe, SwitchCompat nlbPeriodicalSwitch, String settingsName, String name) {
        RecipePostReq recipePostReq = new RecipePostReq();

        recipePostReq.setId(actionRecipe.getId());
        recipePostReq.setActions(actionRecipe.getActions());

        recipePostReq.setName(name);
        recipePostReq.setSpecificationId(settingsName);
        recipePostReq.setAmount("0");
        recipePostReq.setArrangementId(settingObject.getProductSummarySetting().getArrangementId());

        Additions additions = new Additions();
        additions.setEventRecurrence(expression);
        additions.setExternalArrangementId(settingObject.getProductSummarySetting().getExternalArrangementId());
        recipePostReq.setAdditions(additions);

        // iterate list and delete which actions that are not enabled
        for (int x = 0; x < recipePostReq.getActions().size(); x++) {
            Action action = recipePostReq.getActions().get(x);
            if (!action.getEnabled()) {
                recipePostReq.getActions().remove(x);
                // Removing at x shifts the next action into slot x, so x is stepped back to
                // examine that slot; without this, an action right after a removed one would be
                // skipped. Filtering runs before the presence check below, so a type that had only
                // disabled actions is re-added as enabled.
                x--;
            }
        }

        // check is PRODUCT_SUMMARY and NOTIFICATION inside actionList
        boolean isNotificationInside = false;
        // isProductSummary tracks the setting's own notification type and isNotificationInside
        // tracks the NOTIFICATION type; both comparisons ignore case.
        boolean isProductSummary = false;
        for (Action action : recipePostReq.getActions()) {
            if (settingObject.getNotificationType().equalsIgnoreCase(action.getType())) {
                isProductSummary = true;
            }
            if (NotificationType.NOTIFICATION.getText().equalsIgnoreCase(action.getType())) {
                isNotificationInside = true;
            }
        }

        if (!isNotificationInside) {
            recipePostReq.getActions().add(new Action(true, NotificationType.NOTIFICATION.getText(), null));
        }

        if (!isProductSummary) {
            recipePostReq.getActions().add(new Action(true, settingObject.getNotificationType(), null));
        }

        recipePostReq.setActive(nlbPeriodicalSwitch.isChecked());

        return recipePostReq;
    }

    private void initListeners() {
        radioDaily.setOnClickListener(this);
        radioWeekly.setOnClickListener(this);
        radioMonthly.setOnClickListener(this);
        btnApplyFilter.setOnClickListener(this);
    }

    /**
     * With the switch on, the form is complete only when a period radio is checked and every
     * chooser that period uses has a selection with non-empty text; with no radio checked it is
     * incomplete. With the switch off, the result is doesPeriodicalHaveValue, so a switch-off can
     * be applied only against an active stored recipe.
     */
    private boolean isFormComplete() {
        if (nlbPeriodicalSwitch.isChecked()) {
            if (radioDaily.isChecked()) {
                if (chooserTimeOfDayIndex != -1 && !TextUtils.isEmpty(timeList.get(chooserTimeOfDayIndex)))
                    return true;
            } else if (radioWeekly.isChecked()) {
                if (chooserDayInWeekIndex != -1 && chooserTimeOfDayIndex != -1 && !TextUtils.isEmpty(timeList.get(chooserTimeOfDayIndex))
                        && !TextUtils.isEmpty(daysInWeekList.get(chooserDayInWeekIndex)))
                    return true;
            } else if (radioMonthly.isChecked()) {
                if (chooserDayOfMonthIndex != -1 && chooserTimeOfDayIndex != -1 && !TextUtils.isEmpty(timeList.get(chooserTimeOfDayIndex))
                        && !TextUtils.isEmpty(daysOfMonthList.get(chooserDayOfMonthIndex)))
                    return true;
            }
        } else {
            return doesPeriodicalHaveValue;
        }

        return false;
    }

    /**
     * Only closes the dialog, leaving the switch off.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    /**
     * Turns the switch back on without firing onCheckedChanged, so no second dialog opens, then
     * refreshes the apply button to match.
     */
    private void confirmDialog(DialogInterface dialog, int which) {
        restoreButtonState(true);
        updateContinueButton();
    }

    /**
     * With no stored recipe it creates one from the form. Otherwise it works only on the first
     * stored recipe: it updates that recipe when the switch is on and deletes it by id when the
     * switch is off. The form-finish event is published after the contract call in both branches.
     */
    private void prepareRecipeAndMakeApiCall() {
        if (settingObject.getProductSummarySetting().getActionRecipes().size() == 0) {
            // there is no value in back-end so create one
            getContract().createBalanceRecipe(createRecipePostReq(nlbPeriodicalSwitch,
                    NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_PERIODICAL.getText(),
                    getContext().getString(R.string.notifications_settings_periodical_acc_balance_title)));
            EventHelper.publish("bb.event.shared.form.finish");
        } else {
            // there is value in back-end so update or delete it

            if (nlbPeriodicalSwitch.isChecked()) {
                getContract().updateBalanceRecipe(editObjectForUpdateRecipe(settingObject.getProductSummarySetting().getActionRecipes().get(0), nlbPeriodicalSwitch,
                        NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_PERIODICAL.getText(),
                        getContext().getString(R.string.notifications_settings_periodical_acc_balance_title)));
            } else {
                getContract().deleteRecipe(settingObject.getProductSummarySetting().getActionRecipes().get(0).getId());
            }
            EventHelper.publish("bb.event.shared.form.finish");
        }
    }

    /**
     * Fills the weekday chooser, preselecting the given index when it is 0 or more, and sets the
     * listener that stores the picked index and recomputes the expression. It runs from
     * setProductSummarySetting, so picks are only tracked once settings have loaded; the other two
     * setChooser methods follow the same pattern.
     */
    private void setChooserDayInWeek(int chooserDayInWeekIndex) {
        if (chooserDayInWeekIndex >= 0) {
            chooserDayInWeek.setItems(daysInWeekList, chooserDayInWeekIndex);
        } else {
            chooserDayInWeek.setItems(daysInWeekList);
        }

        chooserDayInWeek.setOnChangeListener((index, value) -> {
            // onChange Action
            this.chooserDayInWeekIndex = index;
            calculateExpression();
        });
    }

    private void setChooserDayOfMonth(int chooserDayOfMonthIndex) {
        if (chooserDayOfMonthIndex >= 0) {
            chooserDayOfMonth.setItems(daysOfMonthList, chooserDayOfMonthIndex);
        } else {
            chooserDayOfMonth.setItems(daysOfMonthList);
        }

        chooserDayOfMonth.setOnChangeListener((index, value) -> {
            // onChange Action
            this.chooserDayOfMonthIndex = index;

            // infoLayout is made visible for 29, 30 or 31, the same days that calculateExpression
            // turns into L.
            if (value.equalsIgnoreCase("29") || value.equalsIgnoreCase("30") || value.equalsIgnoreCase("31")) {
                infoLayout.setVisibility(VISIBLE);
            }
            calculateExpression();
        });
    }

    private void setChooserTimeOfDay(int chooserTimeOfDayIndex) {
        if (chooserTimeOfDayIndex >= 0) {
            chooserTimeOfDay.setItems(timeList, chooserTimeOfDayIndex); // initial value
        } else {
            chooserTimeOfDay.setItems(timeList); // initial value
        }

        chooserTimeOfDay.setOnChangeListener((index, value) -> {
            // onChange Action
            this.chooserTimeOfDayIndex = index;
            calculateExpression();
        });
    }

    /**
     * Shows the arrangement name in the main amount view and the IBAN in the available label, and
     * picks the product image by product kind name.
     */
    private void setProductData() {
        textProductMainAmount.setText(settingObject.getProductSummarySetting().getArrangementName());
        textProductAvailableLabel.setText(settingObject.getProductSummarySetting().getIban());
        UtilProduct.setImageByProductKindName(imageProductKind, settingObject.getProductSummarySetting().getProductKindName());
    }

    private void updateContinueButton(){
        // isFormComplete is evaluated a second time for the colour: green when complete, grey
        // otherwise.
        btnApplyFilter.setState(isFormComplete() ? ButtonState.ENABLED:ButtonState.DISABLED);
        btnApplyFilter.colorButton(isFormComplete() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.periodical_account_balance_layout;
    }

    /**
     * STATE_HIDDEN is accepted because initializeViews made the sheet hideable; requires the
     * bottom sheet to have been found there, otherwise sheetBehavior is null.
     */
    @Override
    public void hideBottomSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void hideElements() {

    }

    @Override
    public void hideLoader() {
        containerProgress.setVisibility(GONE);
    }

    /**
     * Binds views and loads the chooser texts and codes, which must happen before
     * setProductSummarySetting or any chooser use. The bottom sheet starts collapsed with peek
     * height 0, so it is not visible until showBottomSheet expands it. Only the radio and
     * apply-button click listeners are attached here; the switch's checked listener is attached
     * later by restoreButtonState, restoreSwitchState, setButtonState or setSwitchState.
     */
    @Override
    public void initializeViews(View v) {
        containerProgress = v.findViewById(R.id.containerProgress);
        imageProductKind = v.findViewById(R.id.imageProductKind);
        textProductMainAmount = v.findViewById(R.id.textProductMainAmount);
        textProductAvailableLabel = v.findViewById(R.id.textProductAvailableLabel);
        textProductAvailableValue = v.findViewById(R.id.textProductAvailableValue);
        nlbPeriodicalSwitch = v.findViewById(R.id.nlbPeriodicalSwitch);

        infoLayout = v.findViewById(R.id.infoLayout);

        // radio buttons
        radioDaily = v.findViewById(R.id.radioDaily);
        radioWeekly = v.findViewById(R.id.radioWeekly);
        radioMonthly = v.findViewById(R.id.radioMonthly);

        // choosers
        daysInWeekList = UtilPeriodBalance.getDaysInWeekList(getContext());
        daysInWeekListCodes = UtilPeriodBalance.getDaysInWeekListCodes();
        daysOfMonthList = UtilPeriodBalance.getDaysOfMonthList();
        timeList = UtilPeriodBalance.getChooserTimeOfDayList(getContext());
        timeListCodes = UtilPeriodBalance.getChooserTimeOfDayListCodes();

        chooserDayInWeek = v.findViewById(R.id.chooserDayInWeek);
        chooserDayOfMonth = v.findViewById(R.id.chooserDayOfMonth);
        chooserTimeOfDay = v.findViewById(R.id.chooserTimeOfDay);

        // button
        btnApplyFilter = v.findViewById(R.id.btnApplyFilter);

        llBottomSheet = v.findViewById(R.id.bottom_sheet_layout);
        if (llBottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(llBottomSheet);
            sheetBehavior.setHideable(true);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetBehavior.setPeekHeight(0);
        }

        initListeners();

    }

    /**
     * Any checked change refreshes the apply button first; only unchecking the switch opens the
     * confirmation dialog, whose handlers decide whether the switch stays off.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        updateContinueButton();
        if (compoundButton.getId() == R.id.nlbPeriodicalSwitch) {
            if (!nlbPeriodicalSwitch.isChecked()) {
                showDialog(getContext(), getContext().getString(R.string.periodical_account_balance_alert_title),
                        getContext().getString(R.string.periodical_account_balance_alert_body));
            }
        }
    }

    /**
     * The apply button click also checks the button's own state, so a click while it is disabled
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.radioDaily) {
            checkDaily();
        } else if (v.getId() == R.id.radioWeekly) {
            checkWeekly();
        } else if (v.getId() == R.id.radioMonthly) {
            checkMonthly();
        } else if (v.getId() == R.id.btnApplyFilter) {
            if (btnApplyFilter.isStateEnabled())
                prepareRecipeAndMakeApiCall();
        }
    }

    /**
     * The listener is detached around setChecked so a programmatic change does not run
     * onCheckedChanged and, when turning the switch off, does not open the dialog; it is
     * re-attached afterwards in either case.
     */
    @Override
    public void restoreButtonState(boolean isChecked) {
        nlbPeriodicalSwitch.setOnCheckedChangeListener(null);
        nlbPeriodicalSwitch.setChecked(isChecked);
        nlbPeriodicalSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Same detach, set and re-attach sequence as restoreButtonState, applied to whichever switch
     * is passed in.
     */
    @Override
    public void restoreSwitchState(SwitchCompat v, boolean switchState) {
        v.setOnCheckedChangeListener(null);
        v.setChecked(switchState);
        v.setOnCheckedChangeListener(this);
    }

    /**
     * Unlike restoreButtonState, this leaves any listener already set in place during setChecked,
     * so a state change here runs onCheckedChanged if the listener was attached earlier.
     */
    @Override
    public void setButtonState(boolean hasProduct) {
        nlbPeriodicalSwitch.setChecked(hasProduct);
        nlbPeriodicalSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Hides the loader, shows product data when present, and restores the form from the first
     * stored recipe. Without a product setting, recipe, Additions or recurrence text, the choosers
     * are filled with no selection and the switch is turned off. Otherwise the stored expression
     * is kept as is, the switch follows the recipe's active flag, selectPeriod's text decides
     * which radio and choosers show, and the three indexes are parsed from the recurrence and
     * preselected. Nothing here recomputes the expression, so the stored minute survives until the
     * user edits something.
     */
    @Override
    public void setProductSummarySetting(SettingObject settingObject) {

        hideLoader();
        this.settingObject = settingObject;
        if (this.settingObject.getProductSummarySetting() != null) {
            setProductData();
        }
        // set chooser and switch state here from data received from api
        if (this.settingObject.getProductSummarySetting() == null || this.settingObject.getProductSummarySetting().getActionRecipes().size() <= 0 ||
                this.settingObject.getProductSummarySetting().getActionRecipes().get(0).getAdditions() == null ||
                TextUtils.isEmpty(this.settingObject.getProductSummarySetting().getActionRecipes().get(0).getAdditions().getEventRecurrence())) {
            doesPeriodicalHaveValue = false;
            setChooserTimeOfDay(-1);
            setChooserDayInWeek(-1);
            setChooserDayOfMonth(-1);
            restoreButtonState(false);
        } else {
            expression = settingObject.getProductSummarySetting().getActionRecipes().get(0).getAdditions().getEventRecurrence();

            if (this.settingObject.getProductSummarySetting().getActionRecipes().get(0).getActive()) {
                restoreButtonState(true);
            } else {
                doesPeriodicalHaveValue = false;
                restoreButtonState(false);
            }
            Additions additions = this.settingObject.getProductSummarySetting().getActionRecipes().get(0).getAdditions();

            if (!TextUtils.isEmpty(additions.getEventRecurrence())) {
                String selectPeriod = UtilPeriodBalance.selectPeriod(getContext(), expression,
                        this.settingObject.getProductSummarySetting().getActionRecipes().get(0).getActive());

                // The period is found by checking whether selectPeriod's text contains each
                // localized label in turn, so the first label that matches decides; the not-set
                // label hides all three choosers.
                if (selectPeriod.contains(getContext().getString(R.string.product_summary_settings_notifications_acc_not_set))) {
                    doesPeriodicalHaveValue = false;
                    chooserDayInWeek.setVisibility(GONE);
                    chooserDayOfMonth.setVisibility(GONE);
                    chooserTimeOfDay.setVisibility(GONE);
                } else if (selectPeriod.contains(getContext().getString(R.string.periodical_account_balance_daily))) {
                    chooserDayInWeek.setVisibility(GONE);
                    chooserDayOfMonth.setVisibility(GONE);
                    chooserTimeOfDay.setVisibility(VISIBLE);

                    radioDaily.setChecked(true);
                    radioMonthly.setChecked(false);
                    radioWeekly.setChecked(false);
                } else if (selectPeriod.contains(getContext().getString(R.string.periodical_account_balance_monthly))) {
                    chooserDayInWeek.setVisibility(GONE);
                    chooserDayOfMonth.setVisibility(VISIBLE);
                    chooserTimeOfDay.setVisibility(VISIBLE);

                    radioMonthly.setChecked(false);
                    radioMonthly.setChecked(true);
                    radioWeekly.setChecked(false);
                } else if (selectPeriod.contains(getContext().getString(R.string.periodical_account_balance_weekly))) {
                    chooserDayInWeek.setVisibility(VISIBLE);
                    chooserDayOfMonth.setVisibility(GONE);
                    chooserTimeOfDay.setVisibility(VISIBLE);

                    radioMonthly.setChecked(false);
                    radioMonthly.setChecked(false);
                    radioWeekly.setChecked(true);
                }

                // The indexes are parsed for all three choosers whatever the period; hidden
                // choosers keep their index, but calculateExpression ignores them.
                chooserTimeOfDayIndex = UtilPeriodBalance.getTimeOfDayIndex(additions.getEventRecurrence());
                setChooserTimeOfDay(chooserTimeOfDayIndex);

                chooserDayInWeekIndex = UtilPeriodBalance.getDayInWeekIndex(additions.getEventRecurrence());
                setChooserDayInWeek(chooserDayInWeekIndex);

                chooserDayOfMonthIndex = UtilPeriodBalance.getDayOfMonthIndex(additions.getEventRecurrence());
                setChooserDayOfMonth(chooserDayOfMonthIndex);
            }
        }
    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettings, String type, String name) {

    }

    @Override
    public void setRecipies(Recipes recipes, String specificationId) {

    }

    /**
     * Like setButtonState, but for whichever switch is passed in: the checked state is set before
     * the listener is attached.
     */
    @Override
    public void setSwitchState(SwitchCompat v, boolean switchState) {
        v.setChecked(switchState);
        v.setOnCheckedChangeListener(this);
    }

    /**
     * Fills the sheet's list with the transaction's details and wires confirm and close to the
     * given listeners, which are skipped when null. It then expands the sheet after a 200 ms delay
     * through a Handler on the calling thread's looper. Requires initializeViews to have found the
     * bottom sheet.
     */
    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener bottomSheetConfirmListener, ProfileWidget.BottomSheetCancelListener bottomSheetCancelListener) {
        CustomButton confirmButton = llBottomSheet.findViewById(R.id.confirmButton);
        RecyclerView rvContainer = llBottomSheet.findViewById(R.id.rvContainer);
        View imgClose = llBottomSheet.findViewById(R.id.imgClose);

        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContainer.setHasFixedSize(true);
        rvContainer.setAdapter(new TransactionDetailListAdapter(getContext(), Arrays.asList(transaction.getDetails())));

        if (confirmButton != null) {
            confirmButton.setOnClickListener(v -> {
                // notify
                notifyBottomSheetConfirm(bottomSheetConfirmListener, transaction, v);
            });
        }

        if (imgClose != null) {
            imgClose.setOnClickListener(v -> {
                // notify
                notifyBottomSheetCancel(bottomSheetCancelListener, v);
            });
        }

        new Handler().postDelayed(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED), 200);
    }

    private static void notifyBottomSheetConfirm(ProfileWidget.BottomSheetConfirmListener bottomSheetConfirmListener,
                                                 Transaction transaction, View v) {
        if (bottomSheetConfirmListener != null)
            bottomSheetConfirmListener.onBottomSheetConfirm(transaction);
    }

    private static void notifyBottomSheetCancel(ProfileWidget.BottomSheetCancelListener bottomSheetCancelListener, View v) {
        if (bottomSheetCancelListener != null)
            bottomSheetCancelListener.onBottomSheetCancel();
    }

    /**
     * Title and text come from the caller and the two button labels are fixed resources;
     * dismissDialog and confirmDialog are passed as the two button listeners, in that order.
     */
    public void showDialog(Context context, String title, String text) {
        AlertDialogInfo.showDialog(context, title, text,
                context.getString(R.string.periodical_account_balance_alert_button_yes),
                context.getString(R.string.periodical_account_balance_alert_button_cacnel),
                (dialog,
                 which) -> dismissDialog(dialog, which),
                (dialog,
                 which) -> confirmDialog(dialog, which));
    }

    @Override
    public void showElements() {

    }

    @Override
    public void showLoader() {
        containerProgress.setVisibility(VISIBLE);
    }

    @Override
    public void showNotification(String info, String type) {

    }
}

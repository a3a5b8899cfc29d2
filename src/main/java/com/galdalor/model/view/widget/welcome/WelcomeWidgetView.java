/*
 * Builds the welcome screen and sends its button taps to the widget contract. onCreate inflates
 * the layout, looks up the buttons, sets their labels and visibility, and then attaches listeners,
 * in that order, because the later steps use the looked-up fields. The soft-token state decides
 * whether the main button says biometric login, PIN login or activate. It also decides whether the
 * OTP button or the become-customer button is shown. Each resume shows at most one pending success
 * notification. A dialog lets the user retry login or leave the form after a biometric change.
 */
package com.galdalor.model.view.widget.welcome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import co.taltevio.nlb.TokenMigrationUtil;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.ForceUpdateManager;
import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.NetworkUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.BaseNativeView;

/**
 * WelcomeWidgetView class definition.
 */
public class WelcomeWidgetView extends BaseNativeView<WelcomeWidget> {
    /**
     * Main action button. setActionButtons sets its label and may disable it while offline, and a
     * tap puts it into the LOADING state.
     */
    CustomButton buttonContinueNext;

    /**
     * Shown only when a token is set up (biometric, enrolled or migrated). It is always the
     * opposite of buttonBecomeNLBCustomer.
     */
    CustomButton buttonOTP;

    CustomButton buttonBecomeNLBCustomer;

    private BBStorage bbStorage;

    private View needHelp;

    /**
     * Default constructor.
     *
     * @param context context
     */
    public WelcomeWidgetView(Context context) {
        super(context);
    }

    /**
     * Initialize the layout views.
     */
    private void initLayout(View view) {
        // These fields stay null until this runs, so setActionButtons and initListeners must
        // follow it.
        buttonContinueNext = view.findViewById(R.id.buttonContinueNext);
        buttonOTP = view.findViewById(R.id.buttonOTP);
        needHelp = view.findViewById(R.id.needHelp);
        buttonBecomeNLBCustomer = view.findViewById(R.id.buttonBecomeNLBCustomer);
    }

    /**
     * Set up the click listeners for the buttons and the help link.
     */
    private void initListeners() {
        buttonContinueNext.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A disabled or already loading button ignores taps. It is set to LOADING before
                // the contract call, so a second tap cannot start another login.
                if (buttonContinueNext.isStateEnabled()
                    && !ForceUpdateManager.shouldUpdate(getContext())) {
                    buttonContinueNext.setState(ButtonState.LOADING);
                    getContract().getClickLogin(buttonContinueNext);
                }
            }
        });

        buttonOTP.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // While a forced update is required, this tap does nothing, as with the other two
                // buttons.
                if (!ForceUpdateManager.shouldUpdate(getContext())) {
                    getContract().getClickOTP(buttonOTP);
                }

            }
        });

        buttonBecomeNLBCustomer.setOnClickListener((new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!ForceUpdateManager.shouldUpdate(getContext())) {
                    getContract().getClickBecomeANlbCustomer(buttonBecomeNLBCustomer);
                }
            }
        }));

        needHelp.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Opens the help address from the string resources in whatever app handles
                // ACTION_VIEW.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(getContext().getString(R.string.help_klik))));
            }
        });
    }

    /**
     * Sets up the label of LOGIN button and visibility of OTP and become customer buttons according to user status
     */
    private void setActionButtons() {
        ETSoftTokenWrapper etSoftTokenWrapper = ETSoftTokenWrapper.getInstance(getContext());
        final TokenMigrationUtil tokenMigrationUtil = TokenMigrationUtil.getInstance(getContext());
        // Biometric wins over PIN. For example, with biometrics off but a migrated token present,
        // the second branch runs: the label reads PIN login, OTP shows and the customer button
        // hides.
        if (etSoftTokenWrapper.isBiometricEnabled()) {
            buttonContinueNext.setText(R.string.login_with_biometric);
            buttonBecomeNLBCustomer.setVisibility(View.GONE);
            buttonOTP.setVisibility(View.VISIBLE);

        } else if (etSoftTokenWrapper.isEnrolled() || tokenMigrationUtil.doesTokenExists()) {
            buttonContinueNext.setText(R.string.login_with_pin);
            buttonBecomeNLBCustomer.setVisibility(View.GONE);
            buttonOTP.setVisibility(View.VISIBLE);
        } else {
            buttonContinueNext.setText(R.string.activate);
            buttonOTP.setVisibility(View.GONE);
            buttonBecomeNLBCustomer.setVisibility(View.VISIBLE);
        }

        // This only ever disables the button. Nothing here enables it again when the network
        // returns.
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            buttonContinueNext.setState(ButtonState.DISABLED);
        }
    }

    /**
     * Show notification message - depending on flags of the soft token wrapper.
     */
    private void showNotificationMessage() {
        final ETSoftTokenWrapper softTokenWrapper = ETSoftTokenWrapper.getInstance(getContext());
        // The flag is cleared before the notification is shown, so it appears once. If both flags
        // are set, the biometric message waits for a later resume.
        if (softTokenWrapper.isShowNotificationMessageAfterLogin()) {
            softTokenWrapper.showNotificationMessageAfterLogin(false);

            NudgeControllerUtil.showSuccessNotification(
                    getContext().getString(R.string.success),
                    getContext().getString(R.string.login_successfully_register));
        } else if (softTokenWrapper.isShowNotificationMessageAfterChangeBiometric()) {
            softTokenWrapper.showNotificationMessageAfterChangeBiometric(false);

            NudgeControllerUtil.showSuccessNotification(
                    getContext().getString(R.string.biometric_settings_enabled_title),
                    getContext().getString(R.string.biometric_settings_enabled_message));
        }
    }

    @Override
    public void onCreate(ViewGroup view) {
        super.onCreate(view);
        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        // The layout is attached to the given container, and the returned view is searched for the
        // buttons.
        View viewF = View.inflate(getContext(), R.layout.welcome_layout, view);
        initLayout(viewF);
        setActionButtons();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just on create, so pending notifications are shown
        // whenever the screen comes back.
        EventHelper.publish("bb.enrolment.toolbar.small");

        showNotificationMessage();
    }

    /**
     * Shows Dialog when biometric changed
     */
    public void showBiometricChangedDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.biometric_changed_err_title)
                .setMessage(R.string.biometric_changed_err_message)
                .setPositiveButton(R.string.biometric_changed_err_ok,
                        (dialog, button) -> {
                            dialog.dismiss();
                            // Login is retried only if the main button is still enabled, so it
                            // will not start while the button is disabled offline.
                            if (buttonContinueNext.isStateEnabled()) {
                                getContract().getClickLogin(buttonContinueNext);
                            }
                        })
                .setNegativeButton(R.string.biometric_changed_err_cancel,
                        (dialog, button) -> EventHelper.publish("bb.event.shared.form.finish"))
                .show();
    }
}

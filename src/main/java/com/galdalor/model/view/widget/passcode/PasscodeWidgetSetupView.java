/*
 * Passcode setup screen hosted by the enrollment activity that intercepts the back button while it
 * is resumed and asks the user to confirm cancelling registration. A back callback is created on
 * each resume and removed on pause and destroy, so at most one is attached while the screen is
 * visible. Choosing the cancel-registration button detaches the callback and replays back on the
 * activity, so the activity's normal back handling runs.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.EnrollmentActivity;

public class PasscodeWidgetSetupView extends BasePasscodeWidgetView {

    private final EnrollmentActivity activity;
    private OnBackPressedCallback backCallback;

    public PasscodeWidgetSetupView(@NonNull Context context) {
        super(context);
        // The context must be an EnrollmentActivity, otherwise this cast throws ClassCastException
        // at construction.
        activity = (EnrollmentActivity) context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.passcode_layout_setup;
    }

    @Override
    public void initializeTextViews() {
        textTitle.setText(R.string.passcode_setup_title);
        textMessage.setText(R.string.passcode_setup_message);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (backCallback != null) {
            backCallback.remove();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backCallback != null) {
            backCallback.remove();
        }
    }

    private void registerBackPressed() {
        // Detaches any earlier callback first, so repeated resumes do not stack several handlers
        // that would each open a dialog.
        if (backCallback != null) {
            backCallback.remove();
        }

        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showCancelRegistrationDialog();
            }
        };

        // Registered with the activity as lifecycle owner, so the dispatcher also drops the
        // callback once the activity is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
    }

    final void showCancelRegistrationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.cancel_registration_title)
                .setMessage(R.string.cancel_registration_description)
                .setNegativeButton(
                        R.string.cancel_registration_btn_cancel,
                        (dialog, i) -> {
                            dialog.dismiss();
                            // The callback must be removed before replaying back, otherwise the
                            // dispatcher would route the press to this same callback and reopen
                            // the dialog.
                            backCallback.remove();
                            activity.onBackPressed();

                        })
                .setPositiveButton(
                        R.string.cancel_registration_btn_exit,
                        (dialog, i) -> dialog.dismiss()
                );
        builder.create().show();
    }
}

/*
 * Shows the approval result for a consent or payment flow, chosen from the stored "psd2Type",
 * using the same layout as the error screen. It then logs the user out and opens the redirection
 * URI passed in the intent. A Handler posts the redirect three seconds after each resume and
 * onPause cancels it, so the countdown restarts whenever the screen returns to the foreground. The
 * timer and a button tap both lead to logoutAndRedirect, which clears the stored PSD2 keys and
 * ends the session. The session-end callback then logs out and launches the URI.
 */
package com.galdalor.model.view.psd2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.modules.SessionState;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.BaseActivity;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.util.ActivityUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

public class Psd2SuccessActivity extends BaseActivity {
    private static final String TAG = Psd2SuccessActivity.class.getSimpleName();
    private ErrorView errorView;
    private CustomButton retryButton;
    private Handler automaticRedirectionHandler;
    /**
     * Stored so onPause and logoutAndRedirect can remove the same instance that onResume posted.
     */
    private Runnable automaticRedirectionRunnable;
    private CardView containerProgress;
    private BBStorage bbStorage;
    /**
     * Stays null when the extra is missing or its JSON cannot be parsed.
     */
    private String redirectionUri;

    @Override
    public AppBarLayout getAppBarLayout() {
        return null;
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    @Override
    public void onNavigateToRootActivity(String pageName) {
    }

    @SuppressLint({"ResourceAsColor", "MissingInflatedId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the error-screen layout; ErrorView.show below swaps in the success texts and
        // icon.
        setContentView(R.layout.psd2_error_view);
        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);

        automaticRedirectionHandler = new Handler();
        automaticRedirectionRunnable = () -> redirectAutomatically();

        errorView = findViewById(R.id.errorView);
        errorView.setBackgroundColor(getResources().getColor(R.color.white));
        errorView.setVisibility(View.VISIBLE);
        retryButton = findViewById(R.id.retryButton);
        containerProgress = findViewById(R.id.containerProgress);
        // May be null; the branches below test for null themselves instead of substituting an
        // empty string.
        String psdType = bbStorage.getStorageComponent().getItem("psd2Type");
        try {
            Gson gson = new Gson();
            // The extra is parsed as JSON, so "\"abc\"" gives abc. Malformed text throws and is
            // only logged.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("redirectionUri")) {
                redirectionUri = gson.fromJson(getIntent().getExtras().getString("redirectionUri"), String.class);
            }
        } catch (Exception e) {
            BBLogger.debug(TAG, "redirectionUri is empty");
        }
        retryButton.setOnClickListener(this::onRetryClicked);
        // Consent wins when the type contains both words, and with neither word the layout
        // defaults stay. The consent branch sets the cancellation button text resource.
        if (psdType != null && psdType.contains("consent")) {
            errorView.show(true, R.string.nlb_psd2_approved_title, R.string.nlb_psd2_approved_description, R.drawable.ic_successfull_approved);
            retryButton.setText(R.string.nlb_psd2_cancellation_button);
        } else if (psdType != null && psdType.contains("payment")) {
            errorView.show(true, R.string.nlb_psd2_payment_approved_title, R.string.nlb_psd2_payment_approved_description, R.drawable.ic_successfull_approved);
            retryButton.setText(R.string.nlb_psd2_payment_approved_button);
        }
    }

    @Override
    public void onDestroy() {
        ((BackbaseApplication) getApplicationContext()).setUserLogin(false);
        super.onDestroy();
    }

    @Override
    public void  onResume() {
        super.onResume();
        // Every resume queues a new redirect 3000 ms out, and onPause removes it. Leaving and
        // returning within three seconds therefore restarts the full delay.
        automaticRedirectionHandler.postDelayed(automaticRedirectionRunnable, 3000);
    }

    @Override
    public void onPause() {
        automaticRedirectionHandler.removeCallbacks(automaticRedirectionRunnable);
        super.onPause();
    }
    /**
     * Runs as the endSession callback and ignores sessionState. It logs out and then opens
     * redirectionUri through ACTION_VIEW. If parsing or starting that activity throws, the catch
     * calls logout again.
     */
    private void handleSessionEnded(SessionState sessionState) {
        try {
            ActivityUtil.logout(this);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectionUri)));
        } catch (Exception exception) {
            ActivityUtil.logout(this);
        }
    }

    private void redirectAutomatically(){
        logoutAndRedirect();
    }

    private void onRetryClicked(View view){
        logoutAndRedirect();
    }

    /**
     * Hides the result and shows the progress card, then cancels the pending timer so a tap is not
     * followed by a second run. It then clears the PSD2 storage keys and ends the session
     * asynchronously.
     */
    private void logoutAndRedirect(){
        errorView.setVisibility(View.GONE);
        containerProgress.setVisibility(View.VISIBLE);
        if (automaticRedirectionHandler != null && automaticRedirectionRunnable != null) {
            automaticRedirectionHandler.removeCallbacks(automaticRedirectionRunnable);
        }

        bbStorage.getStorageComponent().removeItem("psd2Type");
        bbStorage.getStorageComponent().removeItem("psd2Id");
        bbStorage.getStorageComponent().removeItem("shouldRemove");
        Backbase.getInstance().getAuthClient().endSession(sessionState -> handleSessionEnded(sessionState));
    }
}

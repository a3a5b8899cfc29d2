/*
 * Shows a cancellation screen for a consent or payment flow, chosen from the "psd2Type" value in
 * persistent storage, then logs the user out and opens an external redirection URI. The redirect
 * starts in one of two ways: through a Handler and a stored Runnable three seconds after each
 * resume, or when the button is tapped. Both paths run logoutAndRedirect, which clears the stored
 * PSD2 keys and ends the session. The session-end callback performs the logout and launches the
 * URI that onCreate read from the intent extras.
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

public class Psd2ErrorActivity extends BaseActivity {
    private static final String TAG = Psd2ErrorActivity.class.getSimpleName();
    private ErrorView errorView;
    private CustomButton retryButton;
    /**
     * Created in onCreate with the no-argument constructor, so it posts to the looper of the
     * thread that runs onCreate.
     */
    private Handler automaticRedirectionHandler;
    /**
     * Kept as a field so removeCallbacks can match the exact instance that onResume posted.
     */
    private Runnable automaticRedirectionRunnable;
    private CardView containerProgress;
    private BBStorage bbStorage;
    /**
     * Read from the "redirectionUri" intent extra, and stays null when that extra is absent or
     * cannot be parsed.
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
        setContentView(R.layout.psd2_error_view);
        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        automaticRedirectionHandler = new Handler();
        automaticRedirectionRunnable = () -> redirectAutomatically();
        try {
            Gson gson = new Gson();
            // The intent and its extras are checked for null before the key lookup. The extra is
            // parsed as JSON text, so the literal "\"abc\"" yields abc. Malformed JSON throws, and
            // the catch only logs it.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("redirectionUri")) {
                redirectionUri = gson.fromJson(getIntent().getExtras().getString("redirectionUri"), String.class);
            }
        } catch (Exception e) {
            BBLogger.debug(TAG, "redirectionUri is empty");
        }
        errorView = findViewById(R.id.errorView);
        errorView.setBackgroundColor(getResources().getColor(R.color.white));
        errorView.setVisibility(View.VISIBLE);
        retryButton = findViewById(R.id.retryButton);
        containerProgress = findViewById(R.id.containerProgress);
        retryButton.setOnClickListener(this::onRetryClicked);
        String psdType = bbStorage.getStorageComponent().getItem("psd2Type");
        // A missing type becomes empty so the contains checks below can run. An empty or unmatched
        // type leaves the error view and button text as the layout defines them.
        if (psdType == null) psdType = "";
        // Consent is tested first, so a type string that contains both words shows the consent
        // texts.
        if (psdType.contains("consent")) {
            errorView.show(true, R.string.nlb_psd2_cancellation_title, R.string.nlb_psd2_cancellation_description, R.drawable.ic_error_warning);
            retryButton.setText(R.string.nlb_psd2_cancellation_button);
        } else if (psdType.contains("payment")) {
            errorView.show(true, R.string.nlb_psd2_payment_cancellation_title, R.string.nlb_psd2_payment_cancellation_description, R.drawable.ic_error_warning);
            retryButton.setText(R.string.nlb_psd2_payment_cancellation_button);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a redirect still queued from onResume so it cannot run after the activity is
        // destroyed. The next line then clears the application's user-login flag.
        automaticRedirectionHandler.removeCallbacks(automaticRedirectionRunnable);
        ((BackbaseApplication) getApplicationContext()).setUserLogin(false);
        super.onDestroy();
    }

    @Override
    public void  onResume() {
        super.onResume();
        // Queues the automatic redirect 3000 ms after every resume. Only onDestroy and
        // logoutAndRedirect remove it.
        automaticRedirectionHandler.postDelayed(automaticRedirectionRunnable, 3000);
    }
    /**
     * Runs as the endSession callback and does not read sessionState. It logs out first and then
     * opens redirectionUri in whatever app handles ACTION_VIEW. If parsing or starting that
     * activity throws, the catch calls logout again.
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
     * Swaps the message for the progress card and cancels any pending automatic redirect, so a
     * button tap is not followed by the timer's own run. It then removes the three PSD2 keys from
     * storage and ends the session asynchronously.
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

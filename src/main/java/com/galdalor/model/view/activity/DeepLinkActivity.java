package com.galdalor.model.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Date;

/**
 * An activity used to handle a deep link case scenario
 * <p>
 * Links that do not start with "backbase" are handed to the system to be viewed; otherwise the link is
 * forwarded to {@link com.galdalor.model.view.activity.EnrollmentActivity} when the user is not logged in,
 * or to {@link com.galdalor.model.view.activity.MainActivity} when the user is logged in.
 */
public class DeepLinkActivity extends BaseActivity {

    /**
     * Only links whose text starts with "backbase" are routed inside the app. A null uri starts
     * nothing and leaves this activity open.
     */
    private void openDeepLink(Uri uri, ActiveProcessHelper activeProcessHelper) {
        if (uri != null && !uri.toString().startsWith("backbase")) {
            // not a backbase link: let the system open it
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();
            return;
        }

        if (uri != null) {
            Intent intent;
            // The cast requires the application object to be a BackbaseApplication. A user who is
            // not logged in goes to enrollment, with the link carried as the intent data.
            if (!((BackbaseApplication) getApplicationContext()).isUserLogin()) {
                intent = new Intent(this, EnrollmentActivity.class);
                intent.setData(uri);
                startActivity(intent);
            } else {
                intent = new Intent(this, MainActivity.class);
                // Clearing the task makes MainActivity the only activity in it, so back does not
                // return to the screens that were open before the link.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Stamps the current time as the last login date before MainActivity starts.
                EnrollmentActivity.lastLoginDate = new Date();
                BBLogger.debug("LLD", "DeepLinkActivity, Set lastLoginDate: " + EnrollmentActivity.lastLoginDate.getTime());
                intent.setData(uri);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);

        ActiveProcessHelper activeProcessHelper =
                new ActiveProcessHelper(this, new ILoaderHelper() {
                    @Override
                    public void showLoader() {
                    }

                    @Override
                    public void hideLoader() {
                    }
                });

        Intent intent = getIntent();
        Uri uri = intent.getData();

        openDeepLink(uri, activeProcessHelper);
    }

    @Override
    public void onNavigateToRootActivity(String jsonActiveProcessData) {

    }

    @Nullable
    @Override
    public AppBarLayout getAppBarLayout() {
        return null;
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }
}

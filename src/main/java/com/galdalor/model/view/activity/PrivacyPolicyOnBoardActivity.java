package com.galdalor.model.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.Renderable;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.KeyboardUtils;
import com.galdalor.model.util.UtilPrivacyPolicy;
import com.galdalor.model.view.PageFragment;
import com.galdalor.model.view.util.ActivityUtil;
import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the privacy policy during onboarding.
 * Finishes and logs the user out when the privacy policy state is 1 or 3.
 */
public class PrivacyPolicyOnBoardActivity extends BaseActivity {

    private static final String TAG = "PrivacyPolicyOnBoardActivity";
    private static final int REQUEST_PERMISSIONS_CODE = 0;
    private Model currentModel;
    private AppCompatTextView largeToolbarTitle;
    private AppCompatTextView largeToolbarSubtitlePP;
    private String currentRenderableId;
    FragmentManager fragmentManager;
    private View containerProgress;
    /**
     * Holds -1 until onCreate reads the real state.
     */
    int stateOfPPVersion = -1;

    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Backbase.getInstance().clearTargetingParameters(); // clear top-down targeting parameters

        stateOfPPVersion = UtilPrivacyPolicy.getStateOfPPVersion(this, TAG);
        // Finishing inside onCreate skips onStart and onResume, so onResume never touches the
        // toolbar views this early return leaves null.
        if (stateOfPPVersion == 1
                || stateOfPPVersion == 3) {
            finish();
            ActivityUtil.logout(getApplicationContext());
            return;
        }

        // set the user interface
        setContentView(R.layout.activity_privacy);
        containerProgress = findViewById(R.id.containerProgress);
        // Shown and hidden within the same onCreate pass.
        containerProgress.setVisibility(View.VISIBLE);
        largeToolbarTitle = findViewById(R.id.largeToolbarTitle);
        largeToolbarSubtitlePP = findViewById(R.id.largeToolbarSubtitlePP);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        currentModel = Backbase.getInstance().getCurrentModel();
        // Must be set before the navigation event below, which sends getParentPageRefId.
        setParentPageRefId(currentModel.getExperience().getId());

        containerProgress.setVisibility(View.GONE);
        EventHelper.publishNavigationEvent("bb.action.privacy.policy.on.boarding.app", getParentPageRefId());

        fragmentManager = getSupportFragmentManager();
        // Keeps the up arrow and the keyboard in step with the back stack.
        fragmentManager.addOnBackStackChangedListener(new OnBackStackChangedListenerImpl(this));
    }

    /**
     * Sets the behavior of the activity (navigation behavior) when a new page is rendered in the activity.
     * <p>
     * Determined by the presence of the navigation.mode key/value in the page's preferences.
     * In case the navigation mode is {@code push}, the current page is added on the back stack (so it's navigated back to).
     * <p>
     * In any other case the {@code pageToBeRendered} becomes root and the back stack is cleared.
     *
     * @param currentPage          The {@link Renderable} currently rendered.
     * @param pageToBeRendered     The {@link Renderable} that will be rendered.
     * @param fragmentTransaction  The {@link FragmentTransaction} that will render the new page.
     */

    private void setPageNavigationMode(@Nullable Renderable currentPage, @Nullable Renderable pageToBeRendered,
                                       @NonNull FragmentTransaction fragmentTransaction) {
        // On the first render no page is current, so no back stack entry is added and the stack is
        // not cleared.
        if (currentPage != null && pageToBeRendered != null) {
            boolean isNavigationModePush = navigationModeIsPush(pageToBeRendered);

            if (navigationModeIsPush(pageToBeRendered)) {
                // The entry is named after the page being left.
                fragmentTransaction.addToBackStack(currentPage.getId());
            } else {
                clearFragmentBackStack();
            }
            // enable back navigation (arrow) when is a Push navigation.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(isNavigationModePush);
            }
        }
    }

    private boolean navigationModeIsPush(Renderable pageToBeRendered) {
        // Exact, case-sensitive match; a missing preference counts as not push.
        return "push".equals(pageToBeRendered.getPreference("navigation.mode"));
    }

    private void clearFragmentBackStack() {
        // popBackStack is asynchronous, so the count stays fixed during the loop and one pop is
        // queued per entry.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }
    }

    @Nullable
    @Override
    public AppBarLayout getAppBarLayout() {
        return null;
    }

    @Override
    public int getPermissionsRequestCode() {
        return REQUEST_PERMISSIONS_CODE;
    }

    /**
     * The back key neither finishes the activity nor pops fragments while the policy waits for
     * consent. Once it is accepted (the widget then goes back), the enrolment continues as
     * onCreate does for an accepted policy.
     */
    @Override
    public void onBackPressed() {
        // disable back when privacy policy for onBoard is visible
        if (UtilPrivacyPolicy.getStateOfPPVersion(this, TAG) == 1) {
            finish();
            ActivityUtil.logout(getApplicationContext());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // The up arrow returns from a pushed page; every item is reported as handled.
        if (item.getItemId() == android.R.id.home && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
        return true;
    }

    @Override
    public void onNavigateToRootActivity(String jsonActiveProcessData) {
    }

    @Override
    public void onRenderInNewActivityRequested(Intent intent) {
    }

    @Override
    public boolean activityShouldFinishOnBackPressed() {
        return true;
    }

    @Override
    public void onRenderInsideFragmentRequested(String pageId) {
        super.onRenderInsideFragmentRequested(pageId);

        Renderable pageToBeRendered = null;
        Renderable pageCurrentlyRendered = null;

        // Pages are looked up before currentRenderableId is overwritten, so the current page is
        // the previous one.
        if (currentRenderableId != null && !(currentModel == null)) {
            pageCurrentlyRendered = currentModel.getAllPages().get(currentRenderableId);
            pageToBeRendered = currentModel.getAllPages().get(pageId);
        }

        currentRenderableId = pageId;
        PageFragment pageFragment = PageFragment.newInstance(pageId);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        setPageNavigationMode(pageCurrentlyRendered, pageToBeRendered, fragmentTransaction);
        // The fragment is tagged with its page id.
        fragmentTransaction.replace(R.id.content_frame, pageFragment, pageId).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        BBLogger.debug("CTX", TAG + ", largeToolbarSubtitlePP.setText");
        largeToolbarTitle.setText(getString(R.string.privacy_privacy_before_login));
        largeToolbarSubtitlePP.setText(getString(R.string.privacy_policy_last_modified_date));
    }

    public static final class OnBackStackChangedListenerImpl implements FragmentManager.OnBackStackChangedListener {

        final PrivacyPolicyOnBoardActivity activity;

        private OnBackStackChangedListenerImpl(PrivacyPolicyOnBoardActivity activity) {
            this.activity = activity;
        }

        @SuppressLint("ResourceAsColor")
        private void setToolbarBehavior() {
            Fragment currentFragment = activity.fragmentManager.findFragmentById(R.id.content_frame);
            if (currentFragment instanceof PageFragment) {
                if (activity.getSupportActionBar() != null) {
                    // The up arrow shows only while there is an entry to return to. The keyboard
                    // is hidden on returning to the root page.
                    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(activity.fragmentManager.getBackStackEntryCount() > 0);
                }
                if (activity.fragmentManager.getBackStackEntryCount() == 0) {
                    KeyboardUtils.hideKeyboard(activity);
                }
            }
        }

        @Override
        public void onBackStackChanged() {
            setToolbarBehavior();
        }
    }
}

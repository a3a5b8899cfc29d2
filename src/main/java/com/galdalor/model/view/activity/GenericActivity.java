/*
 * Shows one page, named by the "INTENT_EXTRA_PAGE_ID" intent extra, as a PageFragment in the
 * content frame below a collapsing app bar. onCreate builds the layout, registers the search bar,
 * options menu and collapsing toolbar controllers, and either inflates a custom header or hides
 * it. It then subscribes to "bb.action.active.processes.closed", configures the toolbar and
 * renders the page; onDestroy removes that subscription. When an active process closes, the user
 * is sent to MainActivity in a fresh task, with known fields of the process's JSON copied as
 * extras.
 */
package com.galdalor.model.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.model.R;
import com.galdalor.model.view.ContainerRenderer;
import com.galdalor.model.view.PageFragment;
import com.galdalor.model.view.controller.ActivityOptionsMenuController;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarController;
import com.galdalor.model.view.controller.SearchBarController;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.json.JSONObject;

/**
 * Generic implementation of the {@link BaseActivity}.
 */
public class GenericActivity extends BaseActivity {

    private static final String TAG = "GenericActivity";
    /**
     * Returned by getPermissionsRequestCode as this activity's permission request code.
     */
    protected static final int REQUEST_PERMISSIONS_CODE = 2;
    /**
     * One instance per activity, so onDestroy unregisters the same receiver object that onCreate
     * registered.
     */
    private final OnActiveProcessClosedReceiver onActiveProcessClosedReceiver = new OnActiveProcessClosedReceiver();
    /**
     * Sentinel for "no custom header"; onCreate compares getCustomHeaderLayoutId against it.
     */
    protected final static int CUSTOM_HEADER_LAYOUT_ID = 0;
    private ContainerRenderer containerRenderer;

    @Nullable protected Toolbar toolbar;
    private ViewGroup header;
    protected ViewGroup customHeader;
    private ViewGroup headerContainer;
    protected AppBarLayout appBarLayout;

    /**
     * The field is assigned in onCreate, so callers must run after it.
     */
    public @NonNull
    final AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Needs the toolbar field set, so it must run after the findViewById calls in onCreate; the
     * title is hidden here and set through CollapsingToolbarController instead.
     */
    private void configureToolbar() {
        readBackButtonStyleExtra();
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            configureToolbarNavigation(toolbar);
            // The navigation arrow behaves like the back key, which finishes this activity because
            // activityShouldFinishOnBackPressed returns true.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    private void renderContent(Intent intent) {
        // Without this extra nothing is rendered and only an error is logged.
        String pageId = intent.getStringExtra("INTENT_EXTRA_PAGE_ID");

        if (pageId != null) {
            onRenderInsideFragmentRequested(pageId);
            // The page body goes into a fragment first, then the page's header content is rendered
            // into headerContainer by the ContainerRenderer.
            Renderable pageRenderable = getContainerRenderer().renderPage(pageId, headerContainer);
            ActionBar actionBar = getSupportActionBar();
            // A null renderable or missing action bar leaves the title unset.
            if (pageRenderable != null && actionBar != null) {
                getController(CollapsingToolbarController.class).setTitle(pageRenderable.getPreference("title"));
            }

            // hide header view if empty
            if (header.getChildCount() == 0) {
                header.setVisibility(View.GONE);
            }
        } else {
            BBLogger.error(TAG, "Page id not passed through intent of GenericActivity!");
        }

    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any rendering because renderContent reaches it through
        // getContainerRenderer.
        containerRenderer = new ContainerRenderer(this);

        // clear top-down targeting parameters
        backbase.clearTargetingParameters();

        setContentView(R.layout.activity_generic);

        appBarLayout = findViewById(R.id.appBarLayout);
        toolbar = findViewById(R.id.toolbar);
        headerContainer = appBarLayout.findViewById(R.id.header_container);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        header = findViewById(R.id.header);
        customHeader = findViewById(R.id.custom_header);
        ViewGroup contentFrame = findViewById(R.id.content_frame);

        registerController(new SearchBarController(GenericActivity.this));
        // The options menu controller is given the SearchBarController, so that controller must
        // already be registered.
        registerController(new ActivityOptionsMenuController(backbase, toolbar,  GenericActivity.this, getController(SearchBarController.class)));
        registerController(new CollapsingToolbarController(backbase, this, appBarLayout, collapsingToolbarLayout,
                toolbar, headerContainer, contentFrame));

        // Subclasses that override getCustomHeaderLayoutId get that layout inflated into
        // customHeader; the default 0 hides the custom header.
        if (getCustomHeaderLayoutId() != CUSTOM_HEADER_LAYOUT_ID) {
            LayoutInflater.from(this).inflate(getCustomHeaderLayoutId(), customHeader);
        } else {
            customHeader.setVisibility(View.GONE);
        }

        // register observer to navigate back to the root activity when the active process is closed
        Backbase.getInstance().registerObserver("bb.action.active.processes.closed", onActiveProcessClosedReceiver);

        // Runs after all controllers are registered because renderContent looks up
        // CollapsingToolbarController to set the title.
        configureToolbar();
        renderContent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getController(ActivityOptionsMenuController.class).buildOptionsMenu(menu);
        // The menu is built every time, but it is shown only when the controller reports it has
        // items.
        return getController(ActivityOptionsMenuController.class).hasOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false here keeps the menu hidden for this pass.
        return getController(ActivityOptionsMenuController.class).hasOptionsMenu();
    }

    @Override
    public int getPermissionsRequestCode() {
        return REQUEST_PERMISSIONS_CODE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the receiver, an inner class bound to this activity, from navigating after the
        // activity is destroyed.
        Backbase.getInstance().unregisterObserver(onActiveProcessClosedReceiver);
    }

    /**
     * Override to provide your own custom header layout id.
     *
     * @return layout id to be used as custom header for the GenericActivity, or 0 for none
     */
    @LayoutRes
    public int getCustomHeaderLayoutId() {
        return CUSTOM_HEADER_LAYOUT_ID;
    }

    /**
     * @return the {@link ContainerRenderer} used to render the page header content
     */
    @NonNull
    public ContainerRenderer getContainerRenderer() {
        return containerRenderer;
    }

    /**
     * Navigates the user back to the {@link MainActivity}.
     * <p>
     * The known fields of {@code jsonActiveProcessData} ("type", "action", "title", "is_contact_saved",
     * "is_contact_update" and "contact_error") are passed on as intent extras.
     *
     * @param jsonActiveProcessData data passed back to the app, may be {@code null}.
     */
    @Override
    public void onNavigateToRootActivity(String jsonActiveProcessData) {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards the current task, so MainActivity becomes the only
        // activity and this one is removed without calling finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try {
            // A null or empty string skips parsing, giving an intent with no extras; this is the
            // case when the close event arrives.
            if (jsonActiveProcessData != null && !jsonActiveProcessData.isEmpty()) {
                JSONObject jsonObject = new JSONObject(jsonActiveProcessData);
                if (jsonObject.has("type")) {
                    intent.putExtra("type", jsonObject.getString("type"));
                }
                if (jsonObject.has("action")) {
                    intent.putExtra("action", jsonObject.getString("action"));
                }
                if (jsonObject.has("title")) {
                    intent.putExtra("title", jsonObject.getString("title"));
                }
                if (jsonObject.has("is_contact_saved")) {
                    // getBoolean throws when the value is not a boolean, which the catch below
                    // absorbs.
                    intent.putExtra("is_contact_saved", jsonObject.getBoolean("is_contact_saved"));
                }
                if (jsonObject.has("is_contact_update")) {
                    intent.putExtra("is_contact_update", jsonObject.getBoolean("is_contact_update"));
                }
                if (jsonObject.has("contact_error")) {
                    intent.putExtra("contact_error", jsonObject.getString("contact_error"));
                }
            }
        } catch (Exception e) {
            // Failures are logged and navigation still proceeds, keeping extras copied before the
            // error: for {"type":"a","is_contact_saved":5}, "type" is set, then getBoolean throws.
            BBLogger.error(TAG, e);
        }

        startActivity(intent);
    }

    @Override
    public boolean activityShouldFinishOnBackPressed() {
        // Tells the base class that back navigation ends this activity rather than popping pages.
        return true;
    }

    @Override
    public void onRenderInsideFragmentRequested(String renderableId) {
        // The base class runs first; replace then swaps out any previous page fragment without
        // adding to the back stack, so back never returns to an earlier page here.
        super.onRenderInsideFragmentRequested(renderableId);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        PageFragment pageFragment = PageFragment.newInstance(renderableId);
        fragmentTransaction.replace(R.id.content_frame, pageFragment);

        // Commit the transaction.
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing all menu items, so no menus are inherited from the previous activity
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
    }

    /**
     * Registered in onCreate for the active-process-closed event; passing null sends the user to
     * MainActivity without extras.
     */
    public final class OnActiveProcessClosedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // active process is finished, navigate back to root activity
            onNavigateToRootActivity(null);
        }
    }

}

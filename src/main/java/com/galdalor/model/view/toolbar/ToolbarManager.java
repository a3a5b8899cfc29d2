/*
 * Switches the activity's app bar between a default toolbar and a shared product-summary toolbar,
 * and sets up that toolbar's title, icons and click actions for each page. Toolbar change and
 * badge update events arrive through the two receivers registered in the constructor, which call
 * setToolbar and updateToolbarNotificationBadge. showToolbar records the visible container and
 * toolbar, and each per-page update method then looks up its views inside currentToolbar, so a
 * toolbar must be shown before those methods or setTitleFromPreference run. Only the dashboard
 * setup caches the notification views, and badge updates do nothing until then.
 */
package com.galdalor.model.view.toolbar;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdalor.android.model.Renderable;
import com.galdalor.model.R;
import com.galdalor.model.util.AssetUtil;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.EventObservable;
import com.galdalor.model.view.activity.BaseActivity;
import com.galdalor.model.view.controller.NavigationController;
import com.galdalor.model.view.util.ComingSoonDialog;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

public final class ToolbarManager {

    /**
     * Preference key read from the current navigation item to get the title asset name.
     */
    private static final String PREFERENCE_TITLE = "title";

    private final BaseActivity activity;
    private final Toolbar defaultToolbar;
    private final View defaultToolbarContainer;
    private final View productSummaryToolbarContainer;

    /**
     * Last container and toolbar passed to showToolbar; hideToolbar hides the container but keeps
     * both references.
     */
    private View currentToolbarContainerView;
    private Toolbar currentToolbar;
    /**
     * Optional handler for the video icon; while it is null, the icon opens the coming-soon dialog
     * instead.
     */
    private IToolbarHelper iToolbarHelper;
    /**
     * The notification views are looked up only in updateDashboardToolbar and stay set after
     * leaving the dashboard; they are null before that.
     */
    private ConstraintLayout iconNotificationView;
    private TextView badgeNumber;
    private AppCompatImageView badgeBackground;



    /**
     * Finds the three toolbar views once in the app bar layout, then subscribes the two receivers
     * so toolbar change and badge update events are routed back into this instance.
     */
    public ToolbarManager(BaseActivity activity, AppBarLayout rootView) {
        this.activity = activity;
        defaultToolbar = rootView.findViewById(R.id.toolbarDefault);
        defaultToolbarContainer = rootView.findViewById(R.id.toolbarDefaultContainer);
        productSummaryToolbarContainer = rootView.findViewById(R.id.toolbarProductSummary);

        new EventObservable("bb.event.toolbar.change").observe(activity,
            new ToolbarManager$ToolbarChangedListener(this));
        new EventObservable("bb.event.toolbar.badge.update").observe(activity,
            new ToolbarManager$ToolbarBadgeUpdateReceiver(this, this));
    }

    /**
     * Does nothing until updateDashboardToolbar has cached the notification view.
     */
    private void displayNotificationIcon(boolean toDisplay) {
        if (iconNotificationView != null && toDisplay) {
            iconNotificationView.setVisibility(View.VISIBLE);
        } else if (iconNotificationView != null) {
            iconNotificationView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the visible container but still hands currentToolbar to setSupportActionBar, and
     * currentToolbar is null if no toolbar was ever shown.
     */
    private void hideToolbar() {
        if (currentToolbarContainerView != null) {
            currentToolbarContainerView.setVisibility(View.GONE);
        }
        activity.setSupportActionBar(currentToolbar);
    }

    /**
     * Button callback for the coming-soon dialog; it closes the dialog whatever button index it is
     * given.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Delegates to the registered helper if there is one; otherwise it shows a coming-soon dialog
     * using the current toolbar's context.
     */
    private void onVideoIconClick(View view) {
        if (iToolbarHelper != null) {
            iToolbarHelper.videoIconClick();
        } else {
            ComingSoonDialog.showComingDialog(currentToolbar.getContext(), ToolbarManager::dismissDialog);
        }
    }

    /**
     * Both badge views must already be cached by updateDashboardToolbar; the number and its
     * background are always shown or hidden together.
     */
    private void showBadge(boolean showBadge) {
        if (showBadge) {
            badgeNumber.setVisibility(View.VISIBLE);
            badgeBackground.setVisibility(View.VISIBLE);
        } else {
            badgeNumber.setVisibility(View.GONE);
            badgeBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the previously shown container before recording the new one; showing the same
     * container again hides it and then shows it again.
     */
    private void showToolbar(View toolbarContainerView, Toolbar toolbar) {
        if (currentToolbarContainerView != null) {
            currentToolbarContainerView.setVisibility(View.GONE);
        }
        currentToolbarContainerView = toolbarContainerView;
        currentToolbarContainerView.setVisibility(View.VISIBLE);
        currentToolbar = toolbar;
        activity.setSupportActionBar(currentToolbar);
    }

    /**
     * The dashboard reuses the product-summary icon slots: the main icon shows the user image and
     * opens the profile, and the badge icon shows notifications and opens the notification list.
     * It also caches the notification container and badge views for
     * updateToolbarNotificationBadge, then shows the notification container that setToolbar hid at
     * the start.
     */
    private void updateDashboardToolbar() {
        setTitleFromPreference();

        AppCompatImageView listeningButton = currentToolbar.findViewById(R.id.product_summary_toolbar_icon);
        AppCompatImageView profileIcon = currentToolbar.findViewById(R.id.notification_badge_number_icon);
        AppCompatImageView networthIcon =
            currentToolbar.findViewById(R.id.product_summary_nerworth_toolbar_icon);
        AppCompatImageView editProduct =
            currentToolbar.findViewById(R.id.product_summary_edit_product_icon);

        listeningButton.setVisibility(View.VISIBLE);
        profileIcon.setVisibility(View.VISIBLE);
        networthIcon.setVisibility(View.GONE);
        editProduct.setVisibility(View.GONE);

        iconNotificationView = currentToolbar.findViewById(R.id.product_summary_toolbar_icon_notification);
        badgeNumber = currentToolbar.findViewById(R.id.notification_badge_number);
        badgeBackground = currentToolbar.findViewById(R.id.notification_badge_number_background);

        listeningButton.setImageResource(R.drawable.ic_user);
        listeningButton.setOnClickListener(view -> EventHelper.publish("bb.action.profile.open"));
        profileIcon.setImageResource(R.drawable.ic_nlb_ico_notifications);
        profileIcon.setOnClickListener(view -> EventHelper.publish("bb.action.notifications-list.open"));

        this.displayNotificationIcon(true);
    }

    /**
     * Insights use the same setup as the products page.
     */
    private void updateInsightsToolbar() {
        updateProductSummaryToolbar();
    }

    /**
     * Only the main icon is set up here, for messages; the badge icon slot keeps whatever
     * visibility the previous page left it with.
     */
    private void updateMoreToolbar() {
        setTitleFromPreference();

        AppCompatImageView iconMessage = currentToolbar.findViewById(R.id.product_summary_toolbar_icon);
        AppCompatImageView networthIcon =
            currentToolbar.findViewById(R.id.product_summary_nerworth_toolbar_icon);
        AppCompatImageView editProduct =
            currentToolbar.findViewById(R.id.product_summary_edit_product_icon);

        iconMessage.setVisibility(View.VISIBLE);
        networthIcon.setVisibility(View.GONE);
        editProduct.setVisibility(View.GONE);

        iconMessage.setImageResource(R.drawable.ic_mail);
        iconMessage.setOnClickListener(view -> EventHelper.publish("bb.action.messages-list.open"));
    }

    /**
     * Uses the products page setup, then hides the badge icon slot that the dashboard setup makes
     * visible.
     */
    private void updatePaymentToolbar() {
        updateProductSummaryToolbar();
        AppCompatImageView profileIcon = currentToolbar.findViewById(R.id.notification_badge_number_icon);
        profileIcon.setVisibility(View.GONE);
    }

    /**
     * Shows all three icons, but sets a new image and click action only for the networth and edit
     * icons; the main icon keeps the ones the previous page gave it.
     */
    private void updateProductMenuToolbar() {
        setTitleFromPreference();

        AppCompatImageView listeningButton = currentToolbar.findViewById(R.id.product_summary_toolbar_icon);
        AppCompatImageView networthIcon =
            currentToolbar.findViewById(R.id.product_summary_nerworth_toolbar_icon);
        AppCompatImageView editProduct =
            currentToolbar.findViewById(R.id.product_summary_edit_product_icon);

        listeningButton.setVisibility(View.VISIBLE);
        networthIcon.setVisibility(View.VISIBLE);
        editProduct.setVisibility(View.VISIBLE);

        // Both end margins are set to the main icon's current width in pixels, and View.getWidth
        // reports 0 before the icon is laid out; for a 48 px icon, each gets a 48 px end margin.
        // updateProductSummaryToolbar later resets only the main icon's margin.
        ViewGroup.MarginLayoutParams marginLayoutParams =
            (ViewGroup.MarginLayoutParams) listeningButton.getLayoutParams();
        marginLayoutParams.setMarginEnd(listeningButton.getWidth());
        listeningButton.setLayoutParams(marginLayoutParams);

        marginLayoutParams = (ViewGroup.MarginLayoutParams) networthIcon.getLayoutParams();
        marginLayoutParams.setMarginEnd(listeningButton.getWidth());
        networthIcon.setLayoutParams(marginLayoutParams);

        networthIcon.setImageResource(R.drawable.ic_nlb_ico_networth);
        // Clicks go through DebouncedOnClickListener, and onDebouncedClick publishes the networth
        // open event.
        networthIcon.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(final View view) {
                EventHelper.publish("bb.event.networth.open");
            }
        });

        editProduct.setImageResource(R.drawable.ic_edit_products);
        editProduct.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(final View view) {
                EventHelper.publish("bb.event.open.product.settings.list");
            }
        });
    }

    /**
     * Shared by the products, insights and payment pages: shows the main icon with the video
     * camera image and hides the networth and edit icons.
     */
    private void updateProductSummaryToolbar() {
        setTitleFromPreference();

        AppCompatImageView listeningButton = currentToolbar.findViewById(R.id.product_summary_toolbar_icon);
        AppCompatImageView networthIcon =
            currentToolbar.findViewById(R.id.product_summary_nerworth_toolbar_icon);
        AppCompatImageView editProduct =
            currentToolbar.findViewById(R.id.product_summary_edit_product_icon);

        listeningButton.setVisibility(View.VISIBLE);
        networthIcon.setVisibility(View.GONE);
        editProduct.setVisibility(View.GONE);

        listeningButton.setImageResource(R.drawable.ic_video_camera);

        // Sets the end margin to 8 pixels, replacing the width-based margin the product menu page
        // may have set on this shared view.
        ViewGroup.MarginLayoutParams marginLayoutParams =
            (ViewGroup.MarginLayoutParams) listeningButton.getLayoutParams();
        marginLayoutParams.setMarginEnd(8);
        listeningButton.setLayoutParams(marginLayoutParams);
        listeningButton.setOnClickListener(this::onVideoIconClick);
    }

    /**
     * Needs currentToolbar to be set. If the toolbar has no title view or navigation has no
     * current item, the title is left unchanged; an item without a title preference makes
     * requireNonNull throw NullPointerException. The preference value is turned into display text
     * through AssetUtil using the toolbar's context.
     */
    public void setTitleFromPreference() {
        final TextView title = currentToolbar.findViewById(R.id.product_summary_toolbar_title);
        if (title != null) {
            final NavigationController controller = activity.getController(NavigationController.class);
            final Renderable item = controller.getCurrentRenderableItem();
            if (item != null) {
                final String preference = item.getPreference(PREFERENCE_TITLE);
                title.setText(AssetUtil.getStringByTitle(Objects.requireNonNull(preference),
                    currentToolbar.getContext()));
            }
        }
    }

    /**
     * Hides the notification icon first, so only the dashboard branch, which shows it again,
     * displays it. A null page makes the switch throw NullPointerException. DEFAULT, BILL_PAY and
     * any page without its own case get the default toolbar with a title from the preference.
     */
    @VisibleForTesting
    public void setToolbar(@NonNull final ToolbarEvent toolbarEvent) {
        this.displayNotificationIcon(false);
        switch (toolbarEvent.getToolbarPage()) {
            case NO_TOOLBAR:
                hideToolbar();
                break;
            case DASHBOARD:
                showToolbar(productSummaryToolbarContainer,
                    productSummaryToolbarContainer.findViewById(R.id.toolbar));
                updateDashboardToolbar();
                break;
            case MORE:
                showToolbar(productSummaryToolbarContainer,
                    productSummaryToolbarContainer.findViewById(R.id.toolbar));
                updateMoreToolbar();
                break;
            case PRODUCT_MENU:
                showToolbar(productSummaryToolbarContainer,
                    productSummaryToolbarContainer.findViewById(R.id.toolbar));
                updateProductMenuToolbar();
                break;
            case INSIGHT:
                // Opened before any other tab showed a toolbar (or over one without the product icons, e.g. the
                // default one): there is none to reconfigure yet.
                if (currentToolbar == null || currentToolbar.findViewById(R.id.product_summary_toolbar_icon) == null) {
                    showToolbar(productSummaryToolbarContainer,
                        productSummaryToolbarContainer.findViewById(R.id.toolbar));
                }
                updateInsightsToolbar();
                break;
            case PAYMENT:
                showToolbar(productSummaryToolbarContainer,
                    productSummaryToolbarContainer.findViewById(R.id.toolbar));
                updatePaymentToolbar();
                break;
            case PRODUCTS:
                showToolbar(productSummaryToolbarContainer,
                    productSummaryToolbarContainer.findViewById(R.id.toolbar));
                updateProductSummaryToolbar();
                break;
            // These pages show the product-summary toolbar with only its title updated, so its
            // icons keep the state the previous page left.
            case CONTACTS:
            case PAYMENT_UPN:
            case PAYMENT_INTERNAL:
                showToolbar(productSummaryToolbarContainer,
                    productSummaryToolbarContainer.findViewById(R.id.toolbar));
                setTitleFromPreference();
                break;
            case DEFAULT:
            case BILL_PAY:
                // no-break intended
            default:
                showToolbar(defaultToolbarContainer, defaultToolbar);
                setTitleFromPreference();
                break;

        }
    }

    public void setToolbarChangedEventData() {

    }

    /**
     * Passing null makes the video icon fall back to the coming-soon dialog.
     */
    public void setVideoIconClickListener(IToolbarHelper iToolbarHelper) {
        this.iToolbarHelper = iToolbarHelper;
    }

    /**
     * Ignored until the dashboard setup has cached the badge views. Counts from 1 to 99 are shown
     * as they are (5 shows "5"); zero or less hides the badge; larger counts are capped, so 150
     * shows "99".
     */
    public void updateToolbarNotificationBadge(int unreadNotificationsCount) {
        if (badgeNumber != null && iconNotificationView != null) {
            if (unreadNotificationsCount > 0 && unreadNotificationsCount <= 99) {
                showBadge(true);
                badgeNumber.setText(String.valueOf(unreadNotificationsCount));
            } else if (unreadNotificationsCount <= 0) {
                showBadge(false);
            } else {
                showBadge(true);
                badgeNumber.setText("99");
            }
        }
    }

}

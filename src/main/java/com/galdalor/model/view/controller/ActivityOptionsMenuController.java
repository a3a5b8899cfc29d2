/*
 * Holds an insertion-ordered map of menu item payloads keyed by callback event name, plus a
 * counter of open progress requests. Six broadcast receivers change this state when their events
 * arrive, and each then invalidates the activity's options menu. buildOptionsMenu turns the map
 * into menu items in insertion order, and hasOptionsMenu reports whether anything should be shown.
 * The receivers are registered with the given Backbase instance in the constructor and are
 * unregistered when the controller's lifecycle owner reaches ON_DESTROY.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.galdalor.android.Backbase;
import com.galdalor.model.util.EventHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Updates the activity's options menu.
 */
public final class ActivityOptionsMenuController extends Controller {

    /**
     * A callback name that starts with this prefix marks a search item.
     * encodeSearchActionCallbackEventName prepends the prefix and
     * decodeSearchActionCallbackEventName strips it off.
     */
    static final String CALLBACK_PREFIX_ACTION_SEARCH = "bb.action.open.searchbar.with.infix.string:";

    @NonNull
    final AppCompatActivity activity;
    @NonNull
    final Toolbar toolbar;
    @NonNull
    private final SearchBarController searchBarController;

    /**
     * Counts show-progress requests not yet matched by a hide. It is package-private so the show
     * and hide receivers can change it.
     */
    int optionsMenuShowProgressRequests;
    /**
     * The insertion order of this map becomes the order of the menu items. It is package-private
     * so the receivers can add, update and clear entries.
     */
    final Map<String, ActivityOptionsMenuController$OptionsMenuAddItemActionPayload> optionMenuItemsPayloads = new LinkedHashMap<>();

    /**
     * Creates an instance of the toolbar's action menu controller.
     *
     * @param backbase          A reference to the {@link com.galdalor.android.Backbase} instance.
     * @param toolbar           The toolbar to be updated by this controller.
     * @param activity          The {@link AppCompatActivity} from which this controller is created.
     * @param searchBarController Provides access to {@link SearchBarController#enableSearchBarOnMenuItem(MenuItem, String)}.
     */
    public ActivityOptionsMenuController(@NonNull Backbase backbase, @NonNull Toolbar toolbar,
            @NonNull AppCompatActivity activity, @NonNull SearchBarController searchBarController) {
        super(activity);
        this.toolbar = toolbar;
        this.activity = activity;
        this.searchBarController = searchBarController;

        // Each event name gets its own receiver, and every receiver works on this same instance's
        // map and counter.
        registerUntilDestroyed(backbase, "bb.action.options.menu.add.item",
                new ActivityOptionsMenuController$ContextMenuAddItemReceiver(this, 0));
        registerUntilDestroyed(backbase, "bb.action.options.menu.show.progress",
                new ActivityOptionsMenuController$ContextMenuShowProgressReceiver(this, 0));
        registerUntilDestroyed(backbase, "bb.action.options.menu.hide.progress",
                new ActivityOptionsMenuController$ContextMenuHideProgressReceiver(this, 0));
        registerUntilDestroyed(backbase, "bb.action.options.menu.item.enable",
                new ActivityOptionsMenuController$EnableItemReceiver(this, 0));
        registerUntilDestroyed(backbase, "bb.action.options.menu.item.disable",
                new ActivityOptionsMenuController$DisableItemReceiver(this, 0));
        registerUntilDestroyed(backbase, "bb.action.options.menu.clear.all",
                new ActivityOptionsMenuController$ClearAllItemReceiver(this, 0));
    }

    /**
     * Registers the receiver with Backbase and adds a lifecycle observer that unregisters it on
     * ON_DESTROY, so broadcasts stop reaching this controller once its owner is destroyed.
     */
    private void registerUntilDestroyed(Backbase backbase, String eventName, BroadcastReceiver receiver) {
        backbase.registerObserver(eventName, receiver);
        getLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                backbase.unregisterObserver(receiver);
            }
        });
    }

    @Nullable
    private static String decodeSearchActionCallbackEventName(@NonNull String callbackEventName) {
        // Returning null for names without the prefix is how buildOptionsMenu tells an ordinary
        // click item from a search item.
        if (!callbackEventName.startsWith(CALLBACK_PREFIX_ACTION_SEARCH)) {
            return null;
        }

        // replace removes every occurrence of the prefix, not only the leading one. For example,
        // the prefix followed by "acc" decodes to "acc".
        return callbackEventName.replace(CALLBACK_PREFIX_ACTION_SEARCH, "");
    }

    public static String encodeSearchActionCallbackEventName(@NonNull String searchPrefixText) {
        return CALLBACK_PREFIX_ACTION_SEARCH + searchPrefixText;
    }

    /**
     * Construct options menu based on added actions.
     *
     * @param menu supplied menu by system.
     */
    public void buildOptionsMenu(@NonNull Menu menu) {
        for (final Map.Entry<String, ActivityOptionsMenuController$OptionsMenuAddItemActionPayload> entry : optionMenuItemsPayloads.entrySet()) {
            MenuItem optionsMenuItem = null;

            final int titleStringRes = entry.getValue().getTitleStringRes();

            // A title of -1 comes from the removeOptionsMenu payload. menu.clear drops the items
            // added earlier in this loop, along with anything else already in the menu, so only
            // the items after this entry remain, led by an empty item. For example, the entries A,
            // B, marker, C yield an empty item followed by C.
            if (titleStringRes == -1) {
                // clears current menu and add empty item to following override toolbar title.
                menu.clear();
                optionsMenuItem = menu.add("");
            } else if (titleStringRes == 0) {
                // A title of 0 means no title resource, so the item is added with an empty string.
                optionsMenuItem = menu.add("");
            } else {
                optionsMenuItem = menu.add(titleStringRes);
            }

            /*
             * In case an overflow menu item, add menu item's text as item's content
             * description.
             */
            if (titleStringRes != 0 && titleStringRes != -1) {
                optionsMenuItem.setContentDescription(toolbar.getResources().getString(titleStringRes));
            }

            optionsMenuItem.setShowAsActionFlags(entry.getValue().getActionFlags());
            final boolean enabled = entry.getValue().isEnabled();
            optionsMenuItem.setEnabled(enabled);
            // An icon resource of 0 means the item has no icon.
            if (entry.getValue().getIconDrawableRes() != 0) {
                final Drawable iconDrawable =
                                ResourcesCompat.getDrawable(toolbar.getResources(), entry.getValue().getIconDrawableRes(), null);
                optionsMenuItem.setIcon(iconDrawable);
                if (!enabled && iconDrawable != null) {
                    // mutate gives this item its own drawable state, so the gray filter does not
                    // spread to other users of the same drawable.
                    iconDrawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                }
            }
            ActivityOptionsMenuController$OptionsMenuAddItemActionPayload value = entry.getValue();
            // An ordinary item publishes its stored callback event name when clicked, and
            // returning true marks the click as handled.
            if (decodeSearchActionCallbackEventName(value.getCallbackEventName()) == null) {
                optionsMenuItem
                                .setOnMenuItemClickListener((MenuItem.OnMenuItemClickListener) _menuItem -> {
                                    EventHelper.publish(entry.getValue().getCallbackEventName());
                                    return true;
                                });
            } else {
                // A search item gets a SearchView as its action view, and the decoded text after
                // the prefix is handed to the search bar controller.
                optionsMenuItem.setActionView(new SearchView(toolbar.getContext()));
                final String prefix = decodeSearchActionCallbackEventName(value.getCallbackEventName());
                searchBarController.enableSearchBarOnMenuItem(optionsMenuItem, prefix);
            }
        }
    }

    /**
     * Return true if no progress indicator is requested and the menu has any items to be added.
     *
     * @return true if no progress indicator is requested and the menu has any items to be added, otherwise false.
     */
    public boolean hasOptionsMenu() {
        // While any progress request is open, this returns false even when items are stored, which
        // leaves room for the toolbar spinner.
        if (optionsMenuShowProgressRequests == 0) {
            return !optionMenuItemsPayloads.isEmpty();
        }

        return false;
    }

}

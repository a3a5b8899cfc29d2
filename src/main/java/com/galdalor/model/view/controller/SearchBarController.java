/*
 * Connects a SearchView held in a menu item's action view to string events, published through
 * EventHelper and observed through EventObservable. enableSearchBarOnMenuItem must run first. It
 * stores the view, installs the listeners and builds the four event names from the prefix, and the
 * listeners and back-press handling read all of these. Expanding the view publishes the open
 * event, and each text change publishes the changed event with a JSON SearchValue payload. Closing
 * or backing out publishes the close event. An incoming set event writes its payload into the
 * query, then publishes a keyboard-close event and the close event.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.dto.SearchValue;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.EventObservable;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Connects a SearchView on a menu item to the "bb.action.<prefix>.search.*" events.
 */
public final class SearchBarController extends Controller {

    static final String TAG = "SearchBarController";

    /**
     * Null until enableSearchBarOnMenuItem runs. handleBackButtonPress checks for null, but the
     * receiver and listeners expect the view to be set.
     */
    SearchView searchView;

    //Search Bar events 
    String searchBarOpenEvent = "";
    /**
     * These names are only filled in by enableSearchBarOnMenuItem, so publishing earlier uses the
     * initial values.
     */
    String searchBarSetEvent = "";
    String searchBarChangedEvent = "";
    String searchBarCloseEvent = "";

    public SearchBarController(AppCompatActivity parentActivity) {
        super(parentActivity);
    }

    public void enableSearchBarOnMenuItem(MenuItem menuItem, String prefix) {
        // The menu item's action view must be an androidx SearchView, otherwise this cast throws
        // ClassCastException.
        searchView = (SearchView) menuItem.getActionView();
        // The stock search and close buttons are found from the root view by their appcompat ids
        // and given the app's own drawables.
        ImageView icon = searchView.getRootView().findViewById(R.id.search_button);
        ImageView closeIcon = searchView.getRootView().findViewById(R.id.search_close_btn);
        icon.setImageResource(R.drawable.ic_search_nlb);
        closeIcon.setImageResource(R.drawable.ic_close);
        searchView.setOnSearchClickListener(new SearchClickListener());
        searchView.setOnCloseListener(new SearchViewCloseListener());
        searchView.setOnQueryTextListener(new SearchViewQueryTextListener());
        // Integer.MAX_VALUE lifts the width cap so the expanded view can take the full toolbar
        // width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // With prefix "cart" this gives "bb.action.cart.search.open", and likewise for set,
        // changed and close.
        searchBarOpenEvent = String.format("bb.action.%s.search.open", prefix);
        searchBarSetEvent = String.format("bb.action.%s.search.set", prefix);
        searchBarChangedEvent = String.format("bb.action.%s.search.changed", prefix);
        searchBarCloseEvent = String.format("bb.action.%s.search.close", prefix);

        EventObservable searchObservable = new EventObservable(searchBarSetEvent);
        // The receiver is bound to the parent's lifecycle owner, so set events are observed only
        // while that lifecycle allows.
        searchObservable.observe(getLifecycleOwner(), new SearchSetReceiver());
    }

    /**
     * When the view is expanded, a back press publishes close, collapses the view and returns true
     * to consume the press. Otherwise it returns false so the caller handles the press.
     */
    @Override
    public boolean handleBackButtonPress() {
        if (searchView != null && !searchView.isIconified()) {
            sendCloseSearchBarEvent();
            searchView.onActionViewCollapsed();
            return true;
        }
        return false;
    }

    final void sendCloseSearchBarEvent() {
        EventHelper.publish(searchBarCloseEvent);
    }

    /**
     * This class gets set as a broadcast receiver for the event "bb.action.x.search.set",
     * When this event is received, and it contains a payload, the search box's current query will be set to the passed value.
     */
    final class SearchSetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing bundle, a missing payload, or a payload without a value all come back as
            // null here.
            final String searchValue = getSearchValueFromIntentExtras(intent.getExtras());
            if (searchValue == null) {
                BBLogger.error(TAG, "Event " + searchBarSetEvent + " received with no payload!");
                return;
            }

            // Passing false sets the text without submitting it. The text change still reaches the
            // query listener, so a changed event can follow.
            searchView.setQuery(searchValue, false);
            searchView.clearFocus();
            EventHelper.publish("bb.action.keyboard.close");
            // Close is announced although the view stays expanded with the new query.
            EventHelper.publish(searchBarCloseEvent);
        }

        @Nullable
        private String getSearchValueFromIntentExtras(@Nullable Bundle bundle) {
            if (bundle != null) {
                String payload = EventHelper.getEventPayload(bundle);
                if (payload != null) {
                    // Malformed JSON makes Gson throw out of onReceive. Valid JSON whose value is
                    // absent yields null, which takes the no-payload branch above.
                    SearchValue searchValue = new Gson().fromJson(payload, SearchValue.class);
                    return searchValue.value;
                }
            }
            return null;
        }
    }

    final class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Runs when the search icon is tapped to expand the view.
            EventHelper.publish(searchBarOpenEvent);
        }
    }

    final class SearchViewCloseListener implements SearchView.OnCloseListener {

        @Override
        public boolean onClose() {
            // A tap on the close button publishes the same close event as the back press.
            sendCloseSearchBarEvent();
            // this should be false or the view wont be reset and removed.
            return false;
        }
    }

    final class SearchViewQueryTextListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning false leaves submission to SearchView's default behaviour.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Every edit publishes, including clearing the text to an empty string. Returning true
            // marks the change as handled.
            sendSearchBarChangedEvent(s);
            return true;
        }


        /**
         * The payload is built with Gson and re-parsed into a JSONObject because publish takes a
         * JSONObject. A JSONException is logged and the event is dropped.
         */
        private void sendSearchBarChangedEvent(@NonNull String searchValue) {
            SearchValue search = new SearchValue(searchValue);
            String json = new Gson().toJson(search);
            try {
                EventHelper.publish(searchBarChangedEvent, new JSONObject(json));
            } catch (JSONException jsonException) {
                BBLogger.error(TAG, jsonException, jsonException.getLocalizedMessage());
            }
        }
    }
}

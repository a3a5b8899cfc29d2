/*
 * Shows the card settings screen with a collapsing toolbar and lets other code change its header
 * subtitle by posting the "bb.action.card.settings.set.subtitle" event through Backbase. onCreate
 * builds the receiver and registers it, and onDestroy unregisters that same instance, so subtitle
 * events are handled for the activity's lifetime. Each event's payload is read as a StringPayload:
 * the toolbar title is hidden, and the subtitle is shown with the value or hidden when the value
 * is empty.
 */
package com.galdalor.model.view.widget.cardsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.dto.StringPayload;

public class CardSettingsActivity extends GenericActivity {

    public static final String PRODUCT_OBJ = "product_object";
    private Backbase backbase;
    /**
     * Kept as a field so unregisterObservers removes the exact instance that was registered.
     */
    private CardsSubtitleReceiver cardsSubtitleReceiver;

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.contact_overview_toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the receiver and backbase must be set before registerObservers, which uses them.
        cardsSubtitleReceiver = new CardsSubtitleReceiver();
        backbase = Backbase.getInstance();
        registerObservers();
    }

    @Override
    public void onDestroy() {
        // Unregisters before teardown so no subtitle event reaches views of a destroyed activity.
        unregisterObservers();
        super.onDestroy();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // Runs on every resume, so expand/collapse and the title are reapplied each time the
        // screen returns.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.card_settings_title));
    }

    private void registerObservers() {
        backbase.registerObserver("bb.action.card.settings.set.subtitle", cardsSubtitleReceiver);
    }

    private void unregisterObservers() {
        backbase.unregisterObserver(cardsSubtitleReceiver);
    }

    public final class CardsSubtitleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final StringPayload payloadParams = EventHelper.getEventPayload(intent, StringPayload.class);
            // A missing or unreadable payload leaves the header unchanged.
            if (payloadParams != null) {
                setHeaderSubTitle(payloadParams.getValue());
            }
        }
    }

    private void setHeaderSubTitle(String subTitle) {
        final AppCompatTextView viewToolbarTitle = findViewById(R.id.product_overview_toolbar_title);
        // The title is hidden on every event, even an empty one. An empty or null value hides the
        // subtitle too and clears its text, leaving no header text. A value of "Debit card" shows
        // the subtitle with that text.
        viewToolbarTitle.setVisibility(View.GONE);
        final AppCompatTextView viewToolbarSubTitle = findViewById(R.id.product_overview_toolbar_subtitle);
        if (!TextUtils.isEmpty(subTitle)) {
            viewToolbarSubTitle.setVisibility(View.VISIBLE);
            viewToolbarSubTitle.setText(subTitle);
        } else {
            viewToolbarSubTitle.setVisibility(View.GONE);
            viewToolbarSubTitle.setText("");
        }
    }
}

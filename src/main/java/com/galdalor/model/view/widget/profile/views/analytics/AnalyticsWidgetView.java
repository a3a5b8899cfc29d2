/*
 * Shows the analytics consent text with a tappable privacy-policy phrase and a switch whose
 * changes are reported to the widget's contract. initializeViews looks up the text and the switch
 * and builds the clickable text. setButtonState and restoreButtonState set the switch and attach
 * this view as its listener, so onCheckedChanged forwards later user changes through
 * getContract().setAnalyticsValue. Most remaining profile callbacks have empty bodies.
 */
package com.galdalor.model.view.widget.profile.views.analytics;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.SpannableStringUtil;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class AnalyticsWidgetView extends BaseProfileWidgetView implements CompoundButton.OnCheckedChangeListener {


    /**
     * Package-private; assigned in initializeViews and rewritten by the click span below.
     */
    TextView appAnalyticsText;
    private SwitchCompat analyticsSwitch;

    public AnalyticsWidgetView(Context context) {
        super(context);
    }


    private void setSpannableTexts() {

        // SpannableStringUtil builds the full analytics text, with the clickable phrase handled by
        // this span.
        SpannableString appAnalyticsTextSpannable = SpannableStringUtil.createClickableString(
                getResources().getString(R.string.analytics_text),
                getResources().getString(R.string.analytics_clickable_text),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // A tap replaces the spannable with the plain analytics text and greys it
                        // out, so the link works only once until initializeViews runs again. It
                        // then publishes the privacy policy open event.
                        appAnalyticsText.setText(getResources().getString(R.string.analytics_text));
                        appAnalyticsText.setTextColor(getResources().getColor(R.color.dark_grey1));
                        EventHelper.publish("bb.action.privacy.policy.open.in.app");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // super keeps the span's default link styling, and then the underline is
                        // turned off.
                        ds.setUnderlineText(false);
                    }
                });

        appAnalyticsText.setText(appAnalyticsTextSpannable);
        // Without LinkMovementMethod the TextView would not deliver touches to the ClickableSpan.
        appAnalyticsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int id = buttonView.getId();
        // Only the analytics switch updates the contract value; other buttons routed here are
        // ignored.
        if (id == R.id.analyticsSwitch) {
            getContract().setAnalyticsValue(isChecked);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_analytics_layout;
    }

    @Override
    public void initializeViews(View root) {
        appAnalyticsText = root.findViewById(R.id.appAnalyticsText);

        analyticsSwitch = root.findViewById(R.id.analyticsSwitch);

        setSpannableTexts();
    }

    @Override
    public void setProductSummarySetting(SettingObject settingObject) {
        //not used
    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettings,
                                                 String userId, String productId) {
    }


    @Override
    public void setRecipies(Recipes recipes, String productId) {

    }

    @Override
    public void setSwitchState(SwitchCompat switchCompat, boolean isUpdating) {
        //not used
    }

    @Override
    public void restoreSwitchState(SwitchCompat switchCompat, boolean enabled) {
        //not used
    }

    @Override
    public void setButtonState(boolean isChecked) {
        // On the first call the checked state is set before the listener is attached, so this
        // initial value does not reach onCheckedChanged. On later calls the listener is already
        // attached and the change is reported.
        analyticsSwitch.setChecked(isChecked);
        analyticsSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void restoreButtonState(boolean wasUpdating) {
        // Detaching the listener first keeps the restored value from being reported to the
        // contract as a user change. The listener is then attached again for later taps.
        analyticsSwitch.setOnCheckedChangeListener(null);
        analyticsSwitch.setChecked(wasUpdating);
        analyticsSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public void hideElements() {

    }

    @Override
    public void showElements() {
        //not used

    }

    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener bottomSheetConfirmListener,
                                ProfileWidget.BottomSheetCancelListener bottomSheetCancelListener) {
        //not used

    }

    @Override
    public void hideBottomSheet() {
        //not used


    }

    @Override
    public void showNotification(String productId, String productName) {

    }
}

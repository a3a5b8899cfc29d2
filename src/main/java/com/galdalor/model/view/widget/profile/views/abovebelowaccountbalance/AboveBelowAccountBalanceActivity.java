/*
 * Shows the account-balance notification settings screen, using the product summary header with
 * its own title hidden and the collapsing toolbar showing the title instead.
 */
package com.galdalor.model.view.widget.profile.views.abovebelowaccountbalance;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class AboveBelowAccountBalanceActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before the lookup below, because the header view is searched for right after
        // it.
        super.onCreate(savedInstanceState);

        // Hide the text in the top.
        AppCompatTextView appCompatTextView = findViewById(R.id.product_summary_toolbar_title);
        appCompatTextView.setVisibility(View.GONE);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Set on every resume rather than once in onCreate, so the title and manual
        // expand/collapse are reapplied whenever this screen returns to the front.
        CollapsingToolbarControllerUtil
                .setTitle(getString(R.string.product_summary_settings_notifications_acc_balance_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

/*
 * Hosts the periodic account balance notification screen in the shared activity shell. It uses a
 * summary header whose built-in title is hidden. The collapsing toolbar carries the heading
 * instead, retitled and made manually expandable on each resume.
 */
package com.galdalor.model.view.widget.profile.views.periodicalccountbalance;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class PeriodicalAccountBalanceActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppCompatTextView appCompatTextView = findViewById(R.id.product_summary_toolbar_title);
        appCompatTextView.setVisibility(View.GONE);
    }

    @Override
    public void onPostResume() {
        // super.onPostResume runs first, so these two toolbar settings are the last ones applied
        // on each resume.
        super.onPostResume();
        CollapsingToolbarControllerUtil
                .setTitle(getString(R.string.product_summary_settings_notifications_acc_periodical_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);

    }
}

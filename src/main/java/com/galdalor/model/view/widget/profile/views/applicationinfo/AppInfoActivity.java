/*
 * Shows the application-info screen in a generic activity, giving it the product-summary header
 * and hiding that header's own toolbar title text. On each resume it hands the "about application"
 * title to the collapsing toolbar and allows the user to expand and collapse it by hand.
 */
package com.galdalor.model.view.widget.profile.views.applicationinfo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class AppInfoActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCompatTextView) findViewById(R.id.product_summary_toolbar_title)).setVisibility(View.GONE);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Done on every resume, not once in onCreate, so the toolbar title is set again whenever
        // the screen comes back to the front.
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.app_info_about_application_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

/*
 * Shows an analytics screen under the product summary header. On create it hides that header's own
 * title view, and on every resume it sets the collapsing toolbar title and allows manual expand
 * and collapse.
 */
package com.galdalor.model.view.widget.profile.views.analytics;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class AnalyticyActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, which must have inflated a view with this id; otherwise
        // findViewById returns null and setVisibility throws. Hiding it leaves the collapsing
        // toolbar title set in onPostResume as the visible title.
        final AppCompatTextView titleToolbarComponent = findViewById(R.id.product_summary_toolbar_title);
        titleToolbarComponent.setVisibility(View.GONE);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.security_block_analytics));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

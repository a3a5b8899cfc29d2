/*
 * Hosts the GDPR consent screen inside the shared generic activity and reuses the product summary
 * header layout. It hides that header's own title view when created. On each resume it sets the
 * collapsing toolbar title to the consent title and allows manual expand and collapse.
 */
package com.galdalor.model.view.widget.profile.views.gdprconsent;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class GdprConsentActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatTextView toolbarTitle = findViewById(R.id.product_summary_toolbar_title);
        // Hidden so that only the collapsing toolbar title set in onPostResume is shown.
        toolbarTitle.setVisibility(View.GONE);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Set here rather than in onCreate, so the title and the expand setting are applied again
        // each time the activity resumes.
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.gdpr_consent_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

/*
 * Hosts the consent details screen in the large-header layout, and after each resume lets the
 * collapsing toolbar be expanded and collapsed by hand and sets its title.
 */
package com.galdalor.model.view.widget.profilemenu.consentdetails;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class ConsentDetailsActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.consent_details_title));
    }
}

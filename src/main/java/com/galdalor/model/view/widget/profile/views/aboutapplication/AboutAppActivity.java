/*
 * Activity for the about-application page. It gives the generic activity a custom header layout,
 * and after each resume it sets the toolbar title and allows manual expand and collapse.
 */
package com.galdalor.model.view.widget.profile.views.aboutapplication;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class AboutAppActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.about_app_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

/*
 * Hosts the adviser details screen in a GenericActivity with a custom collapsing header layout,
 * and on every resume sets the toolbar title and allows manual expand and collapse.
 */
package com.galdalor.model.view.widget.profile.views.adviserdetails;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

/**
 * Activity used to host {@link com.galdalor.model.view.widget.profile.views.adviserdetails.AdviserDetailsWidgetView}.
 */
public class AdviserDetailsActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // Runs after super.onPostResume, so the title is applied again each time the screen
        // returns to the foreground.
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.private_banker_header));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

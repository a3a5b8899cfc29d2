package com.galdalor.model.view.widget.productssettings;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

/**
 * List of native backbase accounts and ability to change the visibility and name of products.
 *
 * @hide
 */
public class ProductsSettingsActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Called after super so the collapsing toolbar accepts manual expand and collapse each
        // time the activity resumes.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

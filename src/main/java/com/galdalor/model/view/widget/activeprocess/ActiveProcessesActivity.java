/*
 * Hosts the active-processes screen: it uses the product-summary header layout and, on every
 * post-resume, sets the collapsing toolbar's title and allows manual expand and collapse.
 */
package com.galdalor.model.view.widget.activeprocess;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class ActiveProcessesActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.more_active_processes_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

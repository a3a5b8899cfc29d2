/*
 * Hosts the products screen in the generic activity, using the transactions header layout, and
 * after each resume lets the collapsing toolbar expand and collapse manually with the products
 * title.
 */
package com.galdalor.model.view.widget.products;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class ProductActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.products));
    }
}

/*
 * Screen for the tags view that uses the transactions header layout and keeps the collapsing
 * toolbar collapsed and locked after every resume.
 */
package com.galdalor.model.view.widget.tags;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class TagsActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // Runs after the superclass resume, so these toolbar settings take effect last.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(false);
        CollapsingToolbarControllerUtil.setExpandToolbar(false);
    }
}

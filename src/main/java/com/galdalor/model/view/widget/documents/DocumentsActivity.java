/*
 * Documents archive screen that supplies its own header layout and sets up the collapsing toolbar
 * when resumed.
 */
package com.galdalor.model.view.widget.documents;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class DocumentsActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_documents_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Done on every post-resume, after the base class work, so the title and manual
        // expand/collapse are set again each time the screen returns.
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.documents_archive));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }


}

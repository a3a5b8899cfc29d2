/*
 * Hosts the PDF viewer screen in the shared generic activity, using the large collapsing-header
 * layout.
 */
package com.galdalor.model.view.widget.pdf;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class PdfActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Set after resume, so the title and manual expand and collapse are applied each time the
        // screen returns to the foreground.
        CollapsingToolbarControllerUtil.setTitle("Pdf viewer");
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

/*
 * Hosts recipient selection under a large collapsing header.
 */
package com.galdalor.model.view.widget.selectrecipient;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class SelectRecipientActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // This is set on every resume, after super, so manual toolbar expand and collapse is
        // allowed again each time the screen returns.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

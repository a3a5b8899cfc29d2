package com.galdalor.model.view.widget.profile.views.privacyandsecurity;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

/**
 * Hosts the privacy and security view using the transactions header layout.
 */
public class PrivacyAndSecurityActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Reapplied on every resume, after the base class's own resume work.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.privacy_and_security_title));
    }
}

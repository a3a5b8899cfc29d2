/*
 * Hosts the biometric-settings page and titles its collapsing toolbar by the current biometric
 * state, which it reads from the soft-token wrapper on each resume. When biometrics are on, the
 * title offers to disable them. When they are off, it offers to enable them.
 */
package com.galdalor.model.view.widget.profile.views.biometricsettings;

import com.galdalor.model.R;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class BiometricSettingsActivity extends GenericActivity {

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Manual expand and collapse is allowed here, and the same call is made again after the
        // title is chosen.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);

        // The state is checked again on every resume, so the title follows a change made on the
        // page once the activity returns to the front.
        if (ETSoftTokenWrapper.getInstance(getApplicationContext()).isBiometricEnabled()) {
            CollapsingToolbarControllerUtil.setTitle(getString(R.string.biometric_settings_disable));
        } else {
            CollapsingToolbarControllerUtil.setTitle(getString(R.string.biometric_settings_enable));
        }

        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }
}

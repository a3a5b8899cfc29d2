/*
 * Hosts the app-settings page and, on each resume, lets the user expand and collapse the toolbar
 * by hand and titles it with the language-settings string.
 */
package com.galdalor.model.view.widget.profile.views.appsettings;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class AppSettingsActivity extends GenericActivity {

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.app_settings_language_title));
    }

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }
}

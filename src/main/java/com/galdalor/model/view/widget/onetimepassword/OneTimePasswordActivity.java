/*
 * Hosts the one-time password screen with a large header, sets the collapsing toolbar title on
 * post-resume, and adds a copy item to the options menu on each resume.
 */
package com.galdalor.model.view.widget.onetimepassword;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.util.ActivityUtil;

public class OneTimePasswordActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onBackPressed() {
        // Pressing back logs the user out instead of returning to the previous screen.
        ActivityUtil.logout(this);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.otp_generator_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This action string is the same one the widget's copy receiver is registered for.
        ActivityOptionsMenuControllerUtil
                .addItemInOptionsMenu(R.drawable.ic_copy, R.string.copy, "bb.action.product.overview.details.copy");
    }
}

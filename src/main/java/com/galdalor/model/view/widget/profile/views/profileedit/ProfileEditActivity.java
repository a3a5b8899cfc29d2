/*
 * Screen for editing the profile: it gives the shared activity base a header layout and, after
 * each resume, sets the collapsing toolbar title and lets the user expand or collapse it.
 */
package com.galdalor.model.view.widget.profile.views.profileedit;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class ProfileEditActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.profile_edit_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

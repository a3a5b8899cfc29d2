/*
 * Screen hosting the user channel widgets under a large header layout. On every post-resume it
 * sets the collapsing toolbar title and lets the user expand or collapse the toolbar by hand.
 */
package com.galdalor.model.view.widget.profile.views.userchannel;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class UserChannelActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        CollapsingToolbarControllerUtil.setTitle(getString(R.string.block_mobile));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

/*
 * Screen that hosts the profile details: it supplies the product summary header layout, and on
 * every resume it sets the collapsing toolbar title from a string resource and allows manual
 * expand and collapse.
 */
package com.galdalor.model.view.widget.profile.views.profiledetails;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class ProfileDetailsActivity extends GenericActivity {

  @Override
  public int getCustomHeaderLayoutId() {
    return R.layout.product_summary_header;
  }

  @Override
  public void onPostResume() {
    super.onPostResume();
    CollapsingToolbarControllerUtil.setTitle(getString(R.string.profile_details_title));

    CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
  }
}

/*
 * Shows the licences screen inside the shared activity shell. It uses the product summary header
 * and hides that header's own title view at creation. After each resume it pushes the licences
 * title into the collapsing toolbar and allows manual expand and collapse.
 */
package com.galdalor.model.view.widget.profile.views.licences;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class LicencesActivity extends GenericActivity {

  @Override
  public int getCustomHeaderLayoutId() {
    return R.layout.product_summary_header;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((AppCompatTextView) findViewById(R.id.product_summary_toolbar_title)).setVisibility(View.GONE);
  }

  @Override
  public void onPostResume() {
    super.onPostResume();
    // Done in onPostResume, so the toolbar title and expand setting are applied again every time
    // the screen comes back to the front.
    CollapsingToolbarControllerUtil.setTitle(getString(R.string.licences_title));
    CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
  }
}

/*
 * Hosts the create-assets form inside the generic activity shell. It supplies the product overview
 * toolbar layout, hides that toolbar's title and subtitle text views once the activity is created,
 * and allows manual expand and collapse of the collapsing toolbar.
 */
package com.galdalor.model.view.widget.product360.createassets;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class CreateCustomAssetsActivity extends GenericActivity {

    @Override public int getCustomHeaderLayoutId() {
        return R.layout.product_overview_toolbar;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatTextView mTvHeaderTitle = findViewById(R.id.product_overview_toolbar_title);
        AppCompatTextView mTvHeaderSubTitle = findViewById(R.id.product_overview_toolbar_subtitle);
        mTvHeaderTitle.setVisibility(View.GONE);
        mTvHeaderSubTitle.setVisibility(View.GONE);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs after every resume, so the flag is set again each time this screen returns to the
        // foreground.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

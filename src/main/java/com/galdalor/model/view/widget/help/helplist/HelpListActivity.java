/*
 * Hosts the help list screen in the generic activity shell, using the contacts toolbar layout.
 * After each resume it allows manual expand and collapse of the collapsing toolbar, sets the help
 * list title and hides the toolbar subtitle view.
 */
package com.galdalor.model.view.widget.help.helplist;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class HelpListActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.contacts_toolbar;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.help_list_title));
        final AppCompatTextView tvSubtitle = findViewById(R.id.product_overview_toolbar_subtitle);
        tvSubtitle.setVisibility(View.GONE);
    }
}

/*
 * Hosts the language selection screen: it gives the shared activity base its header layout and,
 * after each resume, allows manual expand and collapse of the collapsing toolbar and sets the
 * language title.
 */
package com.galdalor.model.view.widget.profile.views.selectlanguage;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class SelectLanguageActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.language_title));
    }
}

/*
 * Screen that hosts the access-to-accounts widget under a custom header layout. After each resume
 * it lets the user expand or collapse the toolbar by hand and sets the toolbar title.
 */
package com.galdalor.model.view.widget.profilemenu.accesstoaccounts;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class AccessToAccountsActivity extends GenericActivity {

    public static final String PRODUCT_OBJ = "product_object";

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_details_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.access_to_accounts_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event name here is the same string that AccessToAccountsWidget registers its
        // ComingSoonInfoReceiver for while it is resumed.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(
                R.drawable.ic_info_black,
                R.string.info,
                "bb.event.accestoaccounts.details.info.menu"
        );
    }
}

/*
 * Hosts the split-transaction screen with a custom transaction header, the split title, a
 * collapsing toolbar kept collapsed, and an add button in the options menu.
 */
package com.galdalor.model.view.widget.splittransaction;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

/**
 * The main class for Split Transaction implementation {@link GenericActivity}.
 */

public class SplitTransactionActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.transaction_details_category_open_split_transaction));
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Stops the user from expanding or collapsing the toolbar, then holds it collapsed; the
        // title is applied again after these calls.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(false);
        CollapsingToolbarControllerUtil.setExpandToolbar(false);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.transaction_details_category_open_split_transaction));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action string matches the one SplitTransactionWidget registers its add-category
        // receiver for, so tapping this item opens the add-category flow.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_nlb_ico_add,
                R.string.transaction_details_category_split_add_category,
                "bb.action.transaction.split.categories.plus.button");
    }
}

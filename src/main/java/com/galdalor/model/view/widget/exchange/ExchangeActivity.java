/*
 * Hosts the exchange screen under a large header. Each resume adds an info item to the options
 * menu carrying the same action name ExchangeWidget observes to open its info dialog. After
 * resume, the collapsing toolbar gets the exchange title and allows manual expand and collapse.
 */
package com.galdalor.model.view.widget.exchange;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class ExchangeActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_info_black,
                R.string.info, "bb.action.currency.exchange.rates.details.info");
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.exchange));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}

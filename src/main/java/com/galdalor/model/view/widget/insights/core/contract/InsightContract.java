/*
 * Declares the callback a view uses to hand a chosen menu item back to its controller, on top of
 * the native contract.
 */
package com.galdalor.model.view.widget.insights.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.menuitem.MenuItem;

public interface InsightContract extends NativeContract {
    void selectedItem(MenuItem menuItem);
}

/*
 * Callback from the More view to its controller, carrying the menu item the user tapped.
 */
package com.galdalor.model.view.widget.more.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.menuitem.MenuItem;

public interface MoreContract extends NativeContract {

    void selectedMoreItem(MenuItem selectedItem);
}

/*
 * Callback for a tapped FilterSelectItem; its method has the same name as
 * OnFilterItemClickListener's.
 */
package com.galdalor.model.view.widget.filter.views.listeners;

import com.galdalor.model.view.widget.filter.views.details.status.FilterSelectItem;

public interface OnFilterSelectItemClickListener {

    void onFilterItemCLick(FilterSelectItem filterItem);
}

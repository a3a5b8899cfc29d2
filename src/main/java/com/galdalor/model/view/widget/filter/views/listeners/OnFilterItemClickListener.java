/*
 * Callback that FilterWidgetView gives its adapter to receive a tapped filter row.
 */
package com.galdalor.model.view.widget.filter.views.listeners;

import com.galdalor.model.view.widget.filter.views.model.FilterItem;

public interface OnFilterItemClickListener {

    void onFilterItemCLick(FilterItem filterItem);
}

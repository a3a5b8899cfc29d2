/*
 * Defines what filter receivers and detail views call on the filter host. Receivers replace the
 * filter or trigger applyFilter. Detail views write edits into getFilterTemp, call
 * applyDetailsFilter, and read the committed state back through getFilter.
 */
package com.galdalor.model.view.widget.filter.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.view.widget.filter.views.model.FilterItem;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.filter.views.model.FilterType;

public interface FilterContract extends NativeContract {

    void setMode(final FilterType mode);

    FilterType getMode();

    FilterQueryItem getFilter();

    FilterQueryItem getFilterTemp();

    void setFilter(final FilterQueryItem filter);

    boolean isFilterActive();

    void openMenu(final FilterItem filterItem);

    void applyFilter();

    void applyDetailsFilter();
}

/*
 * Lets the status screen read and replace row items without knowing which adapter shows them.
 */
package com.galdalor.model.view.widget.filter.views.details.status;

import androidx.annotation.NonNull;

import java.util.List;

public interface AdapterSelector {

    void setData(@NonNull List<FilterSelectItem> items);

    void notifyDataSetChanged();

    List<FilterSelectItem> getItems();

}

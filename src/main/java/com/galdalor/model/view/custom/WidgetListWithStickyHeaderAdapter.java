package com.galdalor.model.view.custom;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.view.custom.decorater.StickyHeaderInterface;

/**
 * A {@link WidgetListAdapter} whose rows sit under headers; {@link WidgetListView} pins the header
 * of the top row.
 */
public abstract class WidgetListWithStickyHeaderAdapter extends WidgetListAdapter<RecyclerView.ViewHolder>
        implements StickyHeaderInterface {
}

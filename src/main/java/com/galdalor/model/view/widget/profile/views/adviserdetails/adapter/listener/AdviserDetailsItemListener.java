package com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.listener;

import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.model.AdviserDetailsAdapterItem;

/**
 * Click listener used inside the adapter and view holder.
 */
public interface AdviserDetailsItemListener {

    /**
     * Method trigger when a item is pressed.
     *
     * @param item - {@link AdviserDetailsAdapterItem} - current item.
     */
    void onItemClick(AdviserDetailsAdapterItem item);
}

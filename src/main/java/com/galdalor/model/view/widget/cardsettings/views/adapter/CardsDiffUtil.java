/*
 * Lets DiffUtil work out how the list of debit cards changed. A card keeps its identity while its
 * id matches, and it is redrawn when the two items differ by equals. A null list counts as empty,
 * so there is nothing to compare.
 */
package com.galdalor.model.view.widget.cardsettings.views.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.galdalor.model.client.cardsettings.model.CustomCardItem;

import java.util.List;
import java.util.Objects;

/**
 * Compares two lists of debit cards: the same card is the same id; its content changed when
 * anything else (e.g. the lock) did.
 */
public final class CardsDiffUtil extends DiffUtil.Callback {

    private final List<CustomCardItem> oldList;
    private final List<CustomCardItem> newList;

    public CardsDiffUtil(List<CustomCardItem> oldList, List<CustomCardItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list has size 0, so DiffUtil never asks for its items.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals makes two null ids count as the same card.
        return Objects.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Relies on the equals of CustomCardItem. Without an override, only the same instance
        // counts as unchanged.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}

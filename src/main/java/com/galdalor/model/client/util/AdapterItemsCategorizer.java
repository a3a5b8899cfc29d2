/*
 * Marks where each run of equal categories starts and ends in a list the caller has already sorted
 * by category. It sets flags on the items in place and returns the same list. Neighbours are
 * compared with Objects.equals, so null categories group together.
 */
package com.galdalor.model.client.util;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

public final class AdapterItemsCategorizer {

    private AdapterItemsCategorizer() {}

    public static <T extends CategorizableAdapterItem> List<T> categorizeSorted(@NonNull List<T> listItems) {
        if (listItems.isEmpty()) return listItems;

        listItems.get(0).setFirstInCategory(true);

        for (int i = 1; i < listItems.size(); i++) {
            CategorizableAdapterItem current = listItems.get(i - 1);
            CategorizableAdapterItem next = listItems.get(i);
            // For categories A, A, B, step i=2 marks the second item last and the third item
            // first.
            if (!Objects.equals(current.getCategory(), next.getCategory())) {
                current.setLastInCategory(true);
                next.setFirstInCategory(true);
            }
        }
        listItems.get(listItems.size() - 1).setLastInCategory(true);

        return listItems;
    }

}

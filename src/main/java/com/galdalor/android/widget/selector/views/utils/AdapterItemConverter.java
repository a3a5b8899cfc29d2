/*
 * Turns a list of recipient models into adapter rows, pairing each model with a view type and
 * optionally inserting a header row before each group. Both methods walk the list once and keep a
 * group index. The index advances by one whenever an item's type identifier differs from the
 * current one, and it selects both the header and the view-type entry.
 */
package com.galdalor.android.widget.selector.views.utils;

import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.widget.selector.views.adapter.AdapterItem;
import com.galdalor.android.widget.selector.views.adapter.AdapterItem.ItemType;

import java.util.ArrayList;
import java.util.List;

public final class AdapterItemConverter {

    private AdapterItemConverter() {
        // Helper class
    }

    public static List<AdapterItem> convertRecipientModelToAdapterItem(
            List<RecipientModel> paymentModelList, @Nullable List<String> itemTypes, int defaultTypeId) {
        List<AdapterItem> adapterItemList = new ArrayList<>();
        int currentTypeId = defaultTypeId;

        for (RecipientModel paymentModel : paymentModelList) {
            // The index counts groups, not identifier values: with defaultTypeId 0 and identifiers
            // 0,0,2 the indices are 0,0,1.
            if (paymentModel.getTypeIdentifier() != currentTypeId) {
                currentTypeId++;
            }
            ItemType itemType = ItemType.PRODUCT_View;
            if (itemTypes != null) {
                // Each itemTypes entry is a numeric string parsed for ItemType.fromId. A
                // non-numeric entry throws NumberFormatException, and having fewer entries than
                // groups throws IndexOutOfBoundsException. Without itemTypes every row is
                // PRODUCT_View.
                itemType = ItemType.fromId(Integer.parseInt(itemTypes.get(currentTypeId)));
            }

            adapterItemList.add(new AdapterItem(paymentModel, itemType));
        }
        return adapterItemList;
    }

    public static List<AdapterItem> convertRecipientModelToAdapterItemWithHeaders(
            List<RecipientModel> paymentModelList, @Nullable List<String> itemHeaders, @Nullable List<String> itemTypes) {
        List<AdapterItem> adapterItemsList = new ArrayList<>();
        // Starting at -1 makes the first item open group 0, so its header comes first.
        int currentTypeId = -1;

        for (RecipientModel paymentItem : paymentModelList) {
            if (itemHeaders != null && paymentItem.getTypeIdentifier() != currentTypeId) {
                currentTypeId++;
                // For example, identifiers 0,0,1 with headers A,B give A, item, item, B, item.
                adapterItemsList.add(new AdapterItem(itemHeaders.get(currentTypeId)));
            } else if (paymentItem.getTypeIdentifier() != currentTypeId) {
                currentTypeId++;
            }
            ItemType itemType = ItemType.PRODUCT_View;
            if (itemTypes != null) {
                itemType = ItemType.fromId(Integer.parseInt(itemTypes.get(currentTypeId)));
            }

            adapterItemsList.add(new AdapterItem(paymentItem, itemType));
        }
        return adapterItemsList;
    }
}

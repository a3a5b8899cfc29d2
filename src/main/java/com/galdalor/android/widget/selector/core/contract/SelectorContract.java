/*
 * Declares what a selector widget needs from its data source: the page size, initial and paged
 * recipient loading through a RecipientListener, selection handling, ID exclusion, and the header
 * and cell type lists.
 */
package com.galdalor.android.widget.selector.core.contract;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.rendering.android.NativeContract;

import java.util.List;

import kotlin.NotImplementedError;

public interface SelectorContract extends NativeContract {

    int getSize();

    void load(RecipientListener recipientListener);

    void loadMore(int pagedItems, RecipientListener recipientListener);

    void onItemSelected(RecipientModel recipientModel);

    boolean isIdExcluded(String id);

    List<String> getHeadersList();

    List<String> getCellsTypeList();

    /**
     * Implementers that support searching must override this, because the default throws a Kotlin
     * NotImplementedError.
     */
    default void setQuery(String query) {
        throw new NotImplementedError("The method 'setQuery' is not implemented.");
    }
}

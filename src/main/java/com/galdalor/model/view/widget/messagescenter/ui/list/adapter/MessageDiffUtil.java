/*
 * Tells the list adapter's differ how two message rows relate: rows with equal ids are the same
 * row, and such a row is rebound only when the two items differ by equals.
 */
package com.galdalor.model.view.widget.messagescenter.ui.list.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.galdalor.model.view.widget.messagescenter.ui.list.adapter.entities.MessageAdapterItem;

public final class MessageDiffUtil extends DiffUtil.ItemCallback<MessageAdapterItem> {

    @Override
    public boolean areContentsTheSame(@NonNull final MessageAdapterItem oldItem,
                                      @NonNull final MessageAdapterItem newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(@NonNull final MessageAdapterItem oldItem,
                                   @NonNull final MessageAdapterItem newItem) {
        return oldItem.getId().equals(newItem.getId());
    }
}

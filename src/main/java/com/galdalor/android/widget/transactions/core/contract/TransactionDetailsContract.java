/*
 * Declares the actions a transaction details view can call beyond NativeContract: a check-image
 * support query, note editing and deletion, category selection, check troubleshooting, and opening
 * check images for a given side.
 */
package com.galdalor.android.widget.transactions.core.contract;

import com.galdalor.android.client.transactions.dto.TransactionCheckImageSide;
import com.galdalor.android.rendering.android.NativeContract;

import org.jetbrains.annotations.NotNull;

public interface TransactionDetailsContract extends NativeContract {

    boolean isCheckImageSupported();

    void openNoteEditor();

    void deleteNote();

    void openCategorySelection();

    void openCheckTroubleshooting();

    void openCheckImages(@NotNull TransactionCheckImageSide side);
}

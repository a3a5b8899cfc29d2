/*
 * Single-method callback that receives the non-null DocumentationViewItem.Document whenever a
 * document click is reported.
 */
package com.galdalor.androidretailoriginationcomponent.adapters.documents;

import com.galdalor.androidretailoriginationcomponent.entities.DocumentationViewItem;

import org.jetbrains.annotations.NotNull;

public interface DocumentClickListener {
    void onDocumentClicked(@NotNull DocumentationViewItem.Document document);
}

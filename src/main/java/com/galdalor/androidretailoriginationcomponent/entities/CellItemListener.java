/*
 * Callback for a click on a list cell, given the clicked view and an optional position.
 */
package com.galdalor.androidretailoriginationcomponent.entities;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CellItemListener {

    public void onItemClicked(@NotNull View v, @Nullable Integer position);
}

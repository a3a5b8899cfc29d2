/*
 * Extends the native contract with one accessor that returns the menu's items as a list that is
 * never null.
 */
package com.galdalor.model.menu.widget.core.contract;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.menu.widget.core.MenuItem;

import java.util.List;

public interface MenuContract extends NativeContract {

    @NonNull
    List<MenuItem> getItems();
}

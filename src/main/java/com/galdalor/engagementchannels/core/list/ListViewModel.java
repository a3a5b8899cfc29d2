/*
 * A list view model that exposes its data as LiveData and offers calls to load a page, retry a
 * page and refresh.
 */
package com.galdalor.engagementchannels.core.list;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface ListViewModel {
    @NotNull
    LiveData<ListData> getList();

    void loadPage();

    void retryPage();

    void refresh();
}

/*
 * Display actions a statement widget can be told to perform: show or hide the loader, start
 * loading statements, or open the year picker.
 */
package com.galdalor.model.view.widget.statement.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface StatementView<T extends StatementContract> extends NativeView<T> {
    void showLoader();

    void hideLoader();

    void loadStatements();

    void showYearDatePicker();
}

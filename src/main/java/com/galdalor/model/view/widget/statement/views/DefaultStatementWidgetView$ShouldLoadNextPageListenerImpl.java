/*
 * Bridges the list view's next-page callback to DefaultStatementWidgetView, so each callback
 * fetches the widget's current page for its selected year.
 */
package com.galdalor.model.view.widget.statement.views;

import com.galdalor.model.view.custom.WidgetListView;

public final class DefaultStatementWidgetView$ShouldLoadNextPageListenerImpl
        implements WidgetListView.ShouldLoadNextPageListener {

    final DefaultStatementWidgetView widgetView;

    private DefaultStatementWidgetView$ShouldLoadNextPageListenerImpl(DefaultStatementWidgetView view) {
        super();
        this.widgetView = view;
    }

    public void shouldLoadNextPage() {
        this.widgetView.getStatements();
    }

    /**
     * The int argument is not read; this constructor only forwards to the private one.
     */
    public DefaultStatementWidgetView$ShouldLoadNextPageListenerImpl(DefaultStatementWidgetView view, int unused) {
        this(view);
    }
}

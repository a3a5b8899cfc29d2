/*
 * Callback for an arrangement request made for one product from the product summary widget,
 * keeping both for the reply. On success it asks the widget whether card settings may open for the
 * returned arrangement, then either navigates there or leaves the alert to the widget. On error it
 * hides the widget's loader and hands the response to AlertDialogError.
 */
package com.galdalor.model.view.widget.products.core;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.accounts.listeners.ArrangementListener;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.alertdialog.AlertDialogError;

final class ArrangementListenerImpl implements ArrangementListener {

    final ProductSummaryWidgetExtend widget;

    final Product product;

    ArrangementListenerImpl(final ProductSummaryWidgetExtend widget, final Product product) {
        this.widget = widget;
        this.product = product;
    }

    @Override
    public void onError(final Response response) {
        widget.getView().hideLoader();
        AlertDialogError.getMessageFromServer(response);
    }

    @Override
    public void onSuccess(final ArrangementItem responseItem) {
        if (widget.canOpenCardSettings(responseItem)) {
            widget.getView().hideLoader();
            final FormatterJSON formatterJSON = new FormatterJSON(product);
            // The navigation event is tagged with the widget's renderable id and carries the
            // product formatted as JSON.
            EventHelper.publishNavigationEvent("bb.action.card.settings.open", widget.getRenderable().getId(),
                    formatterJSON.formatterJSONObject()
            );
        } else {
            widget.showCardSettingsUnavailableAlert(product);
        }
    }
}

/*
 * Handles the result of an e-invoice status update for an EInvoiceWidget, as used for rejection. A
 * failure shows the error dialog and a success closes the form and announces the finished
 * rejection. The widget's loader is hidden in both cases.
 */
package com.galdalor.model.view.widget.payments.einvoice.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.einvoice.model.EInvoiceStatusItem;
import com.galdalor.model.client.einvoice.model.EInvoiceStatusListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceView;

public final class EInvoiceRejectListener implements EInvoiceStatusListener {
   /**
    * The widget whose context and view both callbacks use. It is set once in the constructor.
    */
   final EInvoiceWidget widget;

   public EInvoiceRejectListener(EInvoiceWidget widget) {
      this.widget = widget;
   }

   @Override
   public void onError(Response response) {
      AlertDialogError.showErrorDialog(this.widget.context, response);
      ((EInvoiceView)this.widget.getView()).hideLoader();
   }

   @Override
   public void onSuccess(EInvoiceStatusItem success) {
      ((EInvoiceView)this.widget.getView()).hideLoader();
      // The form-finish event is published before bb.event.finish.success.reject.
      EventHelper.publish("bb.event.shared.form.finish");
      EventHelper.publish("bb.event.finish.success.reject");
   }
}

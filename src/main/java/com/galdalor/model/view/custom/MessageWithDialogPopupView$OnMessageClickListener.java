/*
 * Click listener for MessageWithDialogPopupView that opens an AlertDialog with the view's title
 * and current message text, and an OK button that dismisses it.
 */
package com.galdalor.model.view.custom;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.model.R;

public final class MessageWithDialogPopupView$OnMessageClickListener implements View.OnClickListener {
   final MessageWithDialogPopupView popupView;

   /**
    * Only reachable through the public constructor below.
    */
   private MessageWithDialogPopupView$OnMessageClickListener(MessageWithDialogPopupView view) {
      this.popupView = view;
   }

   /**
    * The int argument is ignored and only selects this overload.
    */
   public MessageWithDialogPopupView$OnMessageClickListener(MessageWithDialogPopupView view, int unused) {
      this(view);
   }

   // Entry point called by the shared dialog button listener
   public static void $r8$lambda$Pe1yqX3KtXpmdxcVPnOyxMrSEAQ(DialogInterface dialog, int which) {
      // Dismisses whatever dialog it is given; which is not used.
      dismissDialog(dialog, which);
   }

   private static void dismissDialog(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

   @Override
   public void onClick(View v) {
      // The text is read at click time, so changes made after inflation appear in the dialog.
      String message = this.popupView.messageText.getText().toString();
      (new AlertDialog.Builder(this.popupView.getContext())).setTitle(this.popupView.titleText).setMessage(message).setPositiveButton(R.string.shared_alert_button_ok, (dialog, which) -> dialog.dismiss()).show();
   }
}

/*
 * Receives a Cancel press, or an OK press with the selected item index.
 */
package com.galdalor.model.view.alertdialog;

public interface RadioButtonListAlertDialogListener {
    void onNegativeButton();

    void onPositiveButton(int selectedItemIndex);
}

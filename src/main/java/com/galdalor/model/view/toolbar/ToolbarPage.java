/*
 * Names each page whose toolbar layout ToolbarManager.setToolbar selects.
 */
package com.galdalor.model.view.toolbar;

public enum ToolbarPage {
    BILL_PAY,
    PRODUCTS,
    DEFAULT,
    NO_TOOLBAR,
    PAYMENT,
    PAYMENT_UPN,
    PAYMENT_INTERNAL,
    MORE,
    DASHBOARD,
    PRODUCT_MENU,
    INSIGHT,
    CONTACTS
}

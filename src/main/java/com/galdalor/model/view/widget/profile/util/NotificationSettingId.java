/*
 * Maps each notification setting constant to the text code it carries, which getText returns
 * unchanged. Most codes are words, but two are plain digits.
 */
package com.galdalor.model.view.widget.profile.util;

public enum NotificationSettingId {
    NOTIFICATION_SETTINGS_LOGIN("Login"),
    NOTIFICATION_SETTINGS_PAYMENT_CONFIRMED("PaymentConfirmed"),
    NOTIFICATION_SETTINGS_PAYMENT_REJECTED("PaymentRejected"),
    NOTIFICATION_SETTINGS_VITA_PREMIUM_UNPAID("VitaPremiumUnpaid"),
    NOTIFICATION_SETTINGS_VITA_EXPIRE("VitaExpire"),
    NOTIFICATION_SETTINGS_PRODUCT_EXPIRE("ProductExpire"),
    NOTIFICATION_SETTINGS_PRODUCT_RENEW("ProductRenew"),
    NOTIFICATION_SETTINGS_OVERDRAFT_EXPIRE("OverdraftExpire"),
    NOTIFICATION_SETTINGS_ID_EXPIRE("IdExpire"),
    /**
     * Its code is the numeric string "2" rather than a name like most others, so any code
     * comparison must match this exact text.
     */
    NOTIFICATION_SETTINGS_NEW_MESSAGE_RECEIVED("2"),
    NOTIFICATION_SETTINGS_NEW_EINVOICE("NewEInvoice"),
    NOTIFICATION_SETTINGS_NEW_SEPA_DD("NewSdd"),
    NOTIFICATION_SETTINGS_SEPADD_PAYMENT_INFORMATION("Sdd2Pay"),
    /**
     * Also a numeric code, "1". It is the only other constant here whose code is a number rather
     * than a word.
     */
    NOTIFICATION_SETTINGS_INCOME_TRANSACTION("1"),
    NOTIFICATION_SETTINGS_BUDGET_WARNING("BudgetWarning"),
    NOTIFICATION_SETTINGS_BUDGET_EXCEEDED("BudgetExceeded"),
    NOTIFICATION_SETTINGS_BUDGET_SUCCESS("BudgetSuccess"),
    NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_BELOW("AccountBalanceBelow"),
    NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_ABOVE("AccountBalanceAbove"),
    NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_PERIODICAL("AccountBalancePeriodical");


    /**
     * Code returned by getText. It is set once at construction and never changed.
     */
    private final String status;


    NotificationSettingId(String status) {
        this.status = status;
    }

    public String getText() {
        return this.status;
    }
}

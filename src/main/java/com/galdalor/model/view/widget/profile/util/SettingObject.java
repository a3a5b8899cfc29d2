/*
 * Mutable holder that pairs a product summary setting with a notification type string, so both
 * travel together as one argument, for example to setProductSummarySetting on the profile view.
 */
package com.galdalor.model.view.widget.profile.util;

import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;

public final class SettingObject {
    private ProductSummarySetting productSummarySetting;
    /**
     * Plain string rather than a NotificationType constant; nothing here ties it to those codes.
     */
    private String notificationType;


    /**
     * Stores both references as given; nothing checks them, so either may be null.
     */
    public SettingObject(ProductSummarySetting productSummarySetting, String notificationType) {
        this.productSummarySetting = productSummarySetting;
        this.notificationType = notificationType;
    }


    public String getNotificationType() {
        return notificationType;
    }

    public ProductSummarySetting getProductSummarySetting() {
        return productSummarySetting;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setProductSummarySetting(ProductSummarySetting productSummarySetting) {
        this.productSummarySetting = productSummarySetting;
    }

}

package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySettingsListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

import java.util.List;

/**
 * Loads product-summary settings and hands them to the view with the two notification types given
 * at construction.
 */
public final class ProfileWidget$11 implements ProductSummarySettingsListener {
    final String accBalanceType;
    final String notificationType;
    final ProfileWidget widget;

    public ProfileWidget$11(ProfileWidget widget, String str, String str2) {
        this.widget = widget;
        this.accBalanceType = str;
        this.notificationType = str2;
    }

    public void onSuccess(List<ProductSummarySetting> productSummarySettings) {
        // A null list keeps the widget's previous settings, and the view is still updated with
        // that cached list.
        if (productSummarySettings != null) {
            this.widget.productSummarySettings = productSummarySettings;
        }
        ((ProfileView) this.widget.getView()).setProductSummarySettingsRecipes(this.widget.productSummarySettings, this.accBalanceType, this.notificationType);
    }

    /**
     * Failure hides the loader, ends the form and shows the error. The cached settings are not
     * touched.
     */
    public void onError(Response error) {
        ((ProfileView) this.widget.getView()).hideLoader();
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        EventHelper.publish("bb.event.shared.form.finish");
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
    }
}

package com.galdalor.model.view.widget.profilemenu.consentdetails.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.consentclient.model.ConsentItem;

/**
 * The consent details view interface.
 */
public interface ConsentDetailsView<T extends ConsentDetailsContract> extends NativeView<T> {

    /**
     * Update the view with a consent item.
     * @param consentItem The consent item.
     */
    void updateViewWithConsentItem(ConsentItem consentItem);

    /**
     * Show the icon based on the navigation type.
     * @param consentStatus status of the consent item.
     */
    void showToolbarIconByNavigationType(String consentStatus);
}

package com.galdalor.model.view.widget.profilemenu.consentdetails.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.consentclient.model.ConsentItem;

/**
 * The consent details contract interface.
 */
public interface ConsentDetailsContract extends NativeContract {

    /**
     * Open the consent details.
     * @param consentDetail param consentDetail
     */
    void openConsentDetails(ConsentItem consentDetail);
}

/*
 * Pairs a PSD2 login status string with a list of ConsentItem objects, as a plain holder with no
 * Parcel or JSON mapping.
 */
package com.galdalor.model.client.consentclient.model;

import java.util.List;

public final class ConsentListItemsWithPSD2Status {

    private String pSD2LoginStatus;

    private List<ConsentItem> consentItemList;

    public ConsentListItemsWithPSD2Status(String pSD2LoginStatus, List<ConsentItem> consentItemList) {
        this.pSD2LoginStatus = pSD2LoginStatus;
        this.consentItemList = consentItemList;
    }

    public List<ConsentItem> getConsentItemList() {
        return consentItemList;
    }

    public String getpSD2LoginStatus() {
        return pSD2LoginStatus;
    }

    /**
     * The match is case-sensitive: only the exact text ENABLED gives true, so "enabled" or a null
     * status gives false.
     */
    public boolean isLoginEnabled() {
        return "ENABLED".equals(pSD2LoginStatus);
    }

    public void setConsentItemList(List<ConsentItem> consentItemList) {
        this.consentItemList = consentItemList;
    }

    public void setpSD2LoginStatus(String pSD2LoginStatus) {
        this.pSD2LoginStatus = pSD2LoginStatus;
    }
}

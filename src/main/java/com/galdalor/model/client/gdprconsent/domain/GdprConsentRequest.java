/*
 * Carries the consents and marketing entries a caller wants to set. GdprClient turns it into the
 * POST body with Gson, so the field names become the JSON keys. It can also cross a Parcel as two
 * typed lists.
 */
package com.galdalor.model.client.gdprconsent.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class GdprConsentRequest implements Parcelable {

    public GdprConsentRequest(List<Consent> consents, List<Marketing> marketingList) {
        this.consents = consents;
        this.marketingList = marketingList;
    }

    private List<Consent> consents;
    private List<Marketing> marketingList;

    /**
     * Typed lists store no class names, so each CREATOR must match its element type. The order
     * must match writeToParcel: consents first, then marketingList.
     */
    public GdprConsentRequest(Parcel in) {
        consents = in.createTypedArrayList(Consent.CREATOR);
        marketingList = in.createTypedArrayList(Marketing.CREATOR);
    }

    public static final Creator<GdprConsentRequest> CREATOR = new Creator<GdprConsentRequest>() {
        @Override
        public GdprConsentRequest createFromParcel(Parcel in) {
            return new GdprConsentRequest(in);
        }

        @Override
        public GdprConsentRequest[] newArray(int size) {
            return new GdprConsentRequest[size];
        }
    };

    public static Creator<GdprConsentRequest> getCREATOR() {
        return CREATOR;
    }

    public List<Consent> getConsents() {
        return consents;
    }

    public List<Marketing> getMarketingList() {
        return marketingList;
    }

    public void setConsents(List<Consent> consents) {
        this.consents = consents;
    }

    public void setMarketingList(List<Marketing> marketingList) {
        this.marketingList = marketingList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a -1 length and is read back as null, not as an empty list.
        parcel.writeTypedList(consents);
        parcel.writeTypedList(marketingList);
    }
}

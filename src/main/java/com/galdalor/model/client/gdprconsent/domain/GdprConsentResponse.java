/*
 * Result of parsing the consent JSON with Gson, holding consent and marketing lists plus two plain
 * strings, and it can pass through a Parcel. Unlike GdprConsentRequest, its lists are written with
 * writeList. writeList records each element's class, so readList can find its CREATOR through the
 * given class loader.
 */
package com.galdalor.model.client.gdprconsent.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class GdprConsentResponse implements Parcelable {

    private List<Consent> consents;
    private String marketing;
    private List<Marketing> marketingList;
    private String polls;

    /**
     * The order must match writeToParcel: polls, marketing, consents, then marketingList. Each
     * list is created empty first because readList adds into an existing list.
     */
    public GdprConsentResponse(Parcel parcel) {
        polls = parcel.readString();
        marketing = parcel.readString();
        consents = new ArrayList<>();
        parcel.readList(consents, Consent.class.getClassLoader());
        marketingList = new ArrayList<>();
        parcel.readList(marketingList, Marketing.class.getClassLoader());
    }

    public static final Creator<GdprConsentResponse> CREATOR = new Creator<GdprConsentResponse>() {
        @Override
        public GdprConsentResponse createFromParcel(Parcel in) {
            return new GdprConsentResponse(in);
        }

        @Override
        public GdprConsentResponse[] newArray(int size) {
            return new GdprConsentResponse[size];
        }
    };

    public static Creator<GdprConsentResponse> getCREATOR() {
        return CREATOR;
    }

    public List<Consent> getConsents() {
        return consents;
    }

    public String getMarketing() {
        return marketing;
    }

    public List<Marketing> getMarketingList() {
        return marketingList;
    }

    public String getPolls() {
        return polls;
    }

    public void setConsents(List<Consent> consents) {
        this.consents = consents;
    }

    public void setMarketing(String marketing) {
        this.marketing = marketing;
    }

    public void setMarketingList(List<Marketing> marketingList) {
        this.marketingList = marketingList;
    }

    public void setPolls(String polls) {
        this.polls = polls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Every list element is a Consent or a Marketing, and both are Parcelable, so writeList
        // can store them.
        parcel.writeString(polls);
        parcel.writeString(marketing);
        parcel.writeList(consents);
        parcel.writeList(marketingList);
    }
}

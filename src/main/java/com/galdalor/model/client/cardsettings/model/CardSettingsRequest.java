/*
 * Builds the body of a card settings change: the arrangement id and type, the SRMvalues toggles,
 * the SMS flag, the gsm string, a blockCard string and an Additions block, each named for JSON by
 * @SerializedName. Unlike the other models here, it parcels with typed calls (writeString,
 * writeParcelable and a single byte for the Boolean) instead of writeValue. writeToParcel and the
 * Parcel constructor must keep the same field order. arrangementType is final and has no setter,
 * so it is fixed once a constructor runs.
 */
package com.galdalor.model.client.cardsettings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CardSettingsRequest implements Parcelable {

    public static final Creator<CardSettingsRequest> CREATOR = new Creator<CardSettingsRequest>() {
        @Override
        public CardSettingsRequest createFromParcel(Parcel parcel) {
            return new CardSettingsRequest(parcel);
        }

        @Override
        public CardSettingsRequest[] newArray(int i) {
            return new CardSettingsRequest[i];
        }
    };
    @Expose
    @SerializedName("arrangementId")
    private String arrangementId;
    @Expose
    @SerializedName("srmValues")
    private SRMvalues srmValues;

    @Expose
    @SerializedName("arrangementType")
    private final String arrangementType;

    @Expose
    @SerializedName("smsOn")
    private Boolean smsOn;

    @Expose
    @SerializedName("gsm")
    private String gsm;

    @Expose
    @SerializedName("blockCard")
    private String blockCard;

    @Expose
    @SerializedName("additions")
    private Additions additions;

    public CardSettingsRequest(String arrangementId, SRMvalues srmValues, String arrangementType, Boolean smsOn, String gsm, String blockCard, Additions additions) {
        this.arrangementId = arrangementId;
        this.srmValues = srmValues;
        this.arrangementType = arrangementType;
        this.smsOn = smsOn;
        this.gsm = gsm;
        this.blockCard = blockCard;
        this.additions = additions;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, SRMvalues, type, SMS byte,
     * gsm, blockCard, Additions.
     */
    public CardSettingsRequest(Parcel in) {
        this.arrangementId = in.readString();
        // readParcelable returns null when a null was written, so a missing srmValues or additions
        // round-trips as null.
        this.srmValues = in.readParcelable(SRMvalues.class.getClassLoader());
        this.arrangementType = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte checkedByte = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value, such as the
        // 2 written for false, gives false.
        this.smsOn = checkedByte == 0 ? null : checkedByte == 1;
        this.gsm = in.readString();
        this.blockCard = in.readString();
        this.additions = in.readParcelable(Additions.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Additions getAdditions() {
        return additions;
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public String getArrangementType() {
        return arrangementType;
    }

    public String getBlockCard() {
        return blockCard;
    }

    public String getGsm() {
        return gsm;
    }

    public Boolean getSmsOn() {
        return smsOn;
    }

    public SRMvalues getSrmValues() {
        return srmValues;
    }

    public void setAdditions(Additions additions) {
        this.additions = additions;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public void setBlockCard(String blockCard) {
        this.blockCard = blockCard;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setSmsOn(Boolean smsOn) {
        this.smsOn = smsOn;
    }

    public void setSrmValues(SRMvalues srmValues) {
        this.srmValues = srmValues;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.arrangementId);
        dest.writeParcelable(this.srmValues, flags);
        dest.writeString(this.arrangementType);

        // A Boolean has no direct Parcel write, so null, true and false map to 0, 1 and 2; writing
        // false as 0 would read back as null.
        if (this.smsOn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) (this.smsOn ? 1 : 2));
        }

        dest.writeString(this.gsm);
        dest.writeString(this.blockCard);
        dest.writeParcelable(this.additions, flags);
    }
}

/*
 * Pairs an arrangement identifier with the list of balance history entries for it, filled from
 * JSON through the Gson annotations and passed between Android components as a Parcelable. Writing
 * to a Parcel lets the Additions parent write its own state first, then the identifier, then the
 * typed list. The Parcel constructor reads back in that same order, and CREATOR sends unparcelling
 * into that constructor. Equality and hash code also include the parent's result, so matching
 * identifier and entries alone are not enough for two objects to be equal.
 */
package com.galdalor.android.client.accounts.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ArrangementWithBalanceHistory extends Additions {

    @Expose
    @SerializedName("arrangementId")
    private String arrangementId;

    /**
     * Starts as an empty list, so an object made with the no-argument constructor returns an empty
     * list rather than null. The two-argument constructor and the setter can still replace it with
     * null.
     */
    @Expose
    @SerializedName("balanceHistory")
    private List<BalanceHistoryItem> balanceHistory = new ArrayList<>();

    public ArrangementWithBalanceHistory() {
    }

    /**
     * Keeps the given list reference as it is, so later changes to that list show through this
     * object.
     */
    public ArrangementWithBalanceHistory(String arrangementId, List<BalanceHistoryItem> balanceHistory) {
        this.arrangementId = arrangementId;
        this.balanceHistory = balanceHistory;
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public List<BalanceHistoryItem> getBalanceHistory() {
        return balanceHistory;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public void setBalanceHistory(List<BalanceHistoryItem> balanceHistory) {
        this.balanceHistory = balanceHistory;
    }

    @Override
    public String toString() {
        return "ArrangementWithBalanceHistory{" +
                "arrangementId='" + arrangementId + '\'' +
                ", balanceHistory=" + balanceHistory +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ArrangementWithBalanceHistory)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ArrangementWithBalanceHistory that = (ArrangementWithBalanceHistory) o;
        // List.equals compares entries pair by pair in order, so the same entries in a different
        // order make the objects unequal.
        return Objects.equals(arrangementId, that.arrangementId) && Objects
                .equals(balanceHistory, that.balanceHistory);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), arrangementId, balanceHistory);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.arrangementId);
        // writeTypedList writes a count and then each entry through its own writeToParcel. A null
        // list is written as a negative count, which createTypedArrayList below reads back as
        // null.
        dest.writeTypedList(this.balanceHistory);
    }

    /**
     * Reads must follow the write order in writeToParcel exactly: parent state, then identifier,
     * then list.
     */
    public ArrangementWithBalanceHistory(Parcel in) {
        super(in);
        this.arrangementId = in.readString();
        this.balanceHistory = in.createTypedArrayList(BalanceHistoryItem.CREATOR);
    }

    public static final Parcelable.Creator<ArrangementWithBalanceHistory> CREATOR = new Parcelable.Creator<ArrangementWithBalanceHistory>() {
        @Override
        public ArrangementWithBalanceHistory createFromParcel(Parcel source) {
            return new ArrangementWithBalanceHistory(source);
        }

        @Override
        public ArrangementWithBalanceHistory[] newArray(int size) {
            return new ArrangementWithBalanceHistory[size];
        }
    };
}

/*
 * Holds one optional flag that Gson fills from the JSON key isDefaultCurrencyExchangeRate and that
 * can be passed through a Parcel; the Parcel constructor and writeToParcel must read and write
 * that single value in the same order.
 */
package com.galdalor.model.client.exchange;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Additions implements Parcelable {

  @SerializedName("isDefaultCurrencyExchangeRate")
  @Expose
  private Boolean isDefaultCurrencyExchangeRate;
  public final static Parcelable.Creator<Additions> CREATOR = new Creator<Additions>() {

    public Additions createFromParcel(Parcel in) {
      return new Additions(in);
    }

    public Additions[] newArray(int size) {
      return (new Additions[size]);
    }

  };

  public Additions(Parcel in) {
    // readValue restores null as well as true or false, so a flag missing from the JSON stays null
    // after a Parcel round trip.
    this.isDefaultCurrencyExchangeRate = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
  }

  public Additions() {
  }

  public Boolean getDefaultCurrencyExchangeRate() {
    return isDefaultCurrencyExchangeRate;
  }

  public void setDefaultCurrencyExchangeRate(Boolean isDefaultCurrencyExchangeRate) {
    this.isDefaultCurrencyExchangeRate = isDefaultCurrencyExchangeRate;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(isDefaultCurrencyExchangeRate);
  }

}

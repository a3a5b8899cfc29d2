// Stand-in for com.microblink.recognizers.photopay.slovenia.slip.SlovenianSlipRecognizerSettings
// (payment-slip scanner SDK, not served here). A stand-in: which optional slip fields to read.
package com.microblink.recognizers.photopay.slovenia.slip;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * This stub keeps only the two read flags. Clone and the parcel carry just these, the parcel as a
 * two-element boolean array that CREATOR reads back in the same order, and each copy gets a
 * freshly allocated native context.
 */
public final class SlovenianSlipRecognizerSettings extends RecognizerSettings {

    private boolean readPaymentDescription;
    private boolean readRecipientName;

    public SlovenianSlipRecognizerSettings() {
    }

    @Override
    public SlovenianSlipRecognizerSettings clone() {
        SlovenianSlipRecognizerSettings copy = new SlovenianSlipRecognizerSettings();
        copy.readPaymentDescription = readPaymentDescription;
        copy.readRecipientName = readRecipientName;
        return copy;
    }

    public boolean shouldReadPaymentDescription() {
        return readPaymentDescription;
    }

    public boolean shouldReadRecipientName() {
        return readRecipientName;
    }

    public void setReadPaymentDescription(boolean readPaymentDescription) {
        this.readPaymentDescription = readPaymentDescription;
    }

    public void setReadRecipientName(boolean readRecipientName) {
        this.readRecipientName = readRecipientName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{readPaymentDescription, readRecipientName});
    }

    public static final Parcelable.Creator<SlovenianSlipRecognizerSettings> CREATOR = new Parcelable.Creator<SlovenianSlipRecognizerSettings>() {
        @Override
        public SlovenianSlipRecognizerSettings createFromParcel(Parcel in) {
            boolean[] flags = new boolean[2];
            in.readBooleanArray(flags);
            SlovenianSlipRecognizerSettings s = new SlovenianSlipRecognizerSettings();
            s.readPaymentDescription = flags[0];
            s.readRecipientName = flags[1];
            return s;
        }

        @Override
        public SlovenianSlipRecognizerSettings[] newArray(int size) {
            return new SlovenianSlipRecognizerSettings[size];
        }
    };
}

/*
 * Represents a loan interaction reply: a LoanResponse body, an interaction id, the current Step
 * and a list of ActionError. Gson populates it from the JSON keys named in SerializedName. As a
 * Parcelable, writeToParcel stores body, interactionId, step and actionErrors in that order, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads them in the same order.
 */
package com.galdalor.model.client.activeprocess.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.flow.ActionError;
import com.galdalor.android.flow.Step;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public final class LoanInteractionResponse implements Parcelable {

    /**
     * Android reads objects of this class back from a Parcel only through a public static field
     * with this exact name.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<LoanInteractionResponse> CREATOR = new Parcelable.Creator<LoanInteractionResponse>() {
        public LoanInteractionResponse createFromParcel(Parcel source) {
            return new LoanInteractionResponse(source);
        }

        public LoanInteractionResponse[] newArray(int size) {
            return new LoanInteractionResponse[size];
        }
    };

    /**
     * Explicitly null, so missing errors in the JSON show up as null; check before iterating.
     */
    @SerializedName("actionErrors")
    @Expose
    private List<ActionError> actionErrors = null;

    @SerializedName("step")
    @Expose
    private Step step;

    @SerializedName("body")
    @Expose
    private LoanResponse body;

    @SerializedName("interactionId")
    @Expose
    private String interactionId;

    @SuppressWarnings("unused")
    public LoanInteractionResponse(Parcel parcel) {
        // The LoanResponse class loader is needed for the Parcel to load the body's concrete
        // class; null is preserved.
        body = parcel.readParcelable(LoanResponse.class.getClassLoader());
        interactionId = parcel.readString();
        // Casting the raw readValue result is valid only while the third written value is the
        // step.
        step = (Step) parcel.readValue(Step.class.getClassLoader());
        // Produces an ArrayList or null; the element type is unchecked.
        actionErrors = parcel.readArrayList(ActionError.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ActionError> getActionErrors() {
        return actionErrors;
    }

    public LoanResponse getBody() {
        return body;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public Step getStep() {
        return step;
    }

    public void setActionErrors(List<ActionError> actionErrors) {
        this.actionErrors = actionErrors;
    }

    public void setBody(LoanResponse body) {
        this.body = body;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public void setStep(Step step) {
        this.step = step;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor. writeValue throws at runtime if Step is
        // not a Parcelable, Serializable or another type Parcel supports.
        dest.writeParcelable(this.body, flags);
        dest.writeString(this.interactionId);
        dest.writeValue(this.step);
        dest.writeList(this.actionErrors);
    }
}

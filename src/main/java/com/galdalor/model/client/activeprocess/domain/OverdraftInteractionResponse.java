/*
 * Holds an overdraft interaction reply: an OverdraftResponse body, an interaction id, the current
 * Step and the ActionError list. Gson maps each field to and from the JSON key in its
 * SerializedName annotation. To pass it between Android components, writeToParcel writes body,
 * interactionId, step, then actionErrors, and the Parcel constructor, invoked by CREATOR, reads
 * them in that same sequence.
 */
package com.galdalor.model.client.activeprocess.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.flow.ActionError;
import com.galdalor.android.flow.Step;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public final class OverdraftInteractionResponse implements Parcelable {

    /**
     * The Parcelable contract requires this public static field named CREATOR; without it the
     * object cannot be read back from a Parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<OverdraftInteractionResponse> CREATOR = new Parcelable.Creator<OverdraftInteractionResponse>() {
        public OverdraftInteractionResponse createFromParcel(Parcel source) {
            return new OverdraftInteractionResponse(source);
        }

        public OverdraftInteractionResponse[] newArray(int size) {
            return new OverdraftInteractionResponse[size];
        }
    };

    /**
     * Null by default; a JSON reply lacking actionErrors leaves this null, not an empty list.
     */
    @SerializedName("actionErrors")
    @Expose
    private List<ActionError> actionErrors = null;

    @SerializedName("step")
    @Expose
    private Step step;

    @SerializedName("body")
    @Expose
    private OverdraftResponse body;

    @SerializedName("interactionId")
    @Expose
    private String interactionId;

    @SuppressWarnings("unused")
    public OverdraftInteractionResponse(Parcel parcel) {
        // Reads the body with the OverdraftResponse class loader so its class resolves; a null
        // body comes back null.
        body = parcel.readParcelable(OverdraftResponse.class.getClassLoader());
        interactionId = parcel.readString();
        // The cast to Step relies on the third written value being the step.
        step = (Step) parcel.readValue(Step.class.getClassLoader());
        // Comes back as an ArrayList, or null if null was written.
        actionErrors = parcel.readArrayList(ActionError.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ActionError> getActionErrors() {
        return actionErrors;
    }

    public OverdraftResponse getBody() {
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

    public void setBody(OverdraftResponse body) {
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
        // Order body, interactionId, step, actionErrors must stay aligned with the Parcel
        // constructor; writeValue throws at runtime for types Parcel cannot handle.
        dest.writeParcelable(this.body, flags);
        dest.writeString(this.interactionId);
        dest.writeValue(this.step);
        dest.writeList(this.actionErrors);
    }
}

/*
 * Models the reply of a change-card interaction step: a ChangeCardFlowResponse body, an
 * interaction id, the Step reached and any ActionError entries. Gson fills the fields from the
 * JSON keys given in the SerializedName annotations. For passing between Android components,
 * writeToParcel flattens body, interactionId, step and actionErrors in that order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.galdalor.model.client.activeprocess.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.flow.ActionError;
import com.galdalor.android.flow.Step;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public final class ChangeCardsInteractionResponse implements Parcelable {

    /**
     * Must stay a public static field named CREATOR, since Android locates it reflectively when
     * unparceling.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ChangeCardsInteractionResponse> CREATOR = new Parcelable.Creator<ChangeCardsInteractionResponse>() {
        public ChangeCardsInteractionResponse createFromParcel(Parcel source) {
            return new ChangeCardsInteractionResponse(source);
        }

        public ChangeCardsInteractionResponse[] newArray(int size) {
            return new ChangeCardsInteractionResponse[size];
        }
    };

    /**
     * Null until JSON or setActionErrors supplies a list; an absent key leaves it null, not empty.
     */
    @SerializedName("actionErrors")
    @Expose
    private List<ActionError> actionErrors = null;

    @SerializedName("step")
    @Expose
    private Step step;

    @SerializedName("body")
    @Expose
    private ChangeCardFlowResponse body;

    @SerializedName("interactionId")
    @Expose
    private String interactionId;

    @SuppressWarnings("unused")
    public ChangeCardsInteractionResponse(Parcel parcel) {
        // Uses the ChangeCardFlowResponse class loader so the Parcel can instantiate the body's
        // class; a null body round-trips as null.
        body = parcel.readParcelable(ChangeCardFlowResponse.class.getClassLoader());
        interactionId = parcel.readString();
        // The Step cast depends on writeToParcel having written a Step as the third value;
        // reordering either side makes this cast fail.
        step = (Step) parcel.readValue(Step.class.getClassLoader());
        // Returns an ArrayList, or null when a null list was written.
        actionErrors = parcel.readArrayList(ActionError.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ActionError> getActionErrors() {
        return actionErrors;
    }

    public ChangeCardFlowResponse getBody() {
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

    public void setBody(ChangeCardFlowResponse body) {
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
        // Keep this order identical to the Parcel constructor. The step goes through writeValue,
        // which throws at runtime if Step is not a type Parcel supports.
        dest.writeParcelable(this.body, flags);
        dest.writeString(this.interactionId);
        dest.writeValue(this.step);
        dest.writeList(this.actionErrors);
    }
}

/*
 * Gson-mapped pair of string fields, uid and contentType, bound to JSON keys of the same names.
 * Plain getters and setters with no validation are its only behaviour.
 */
package com.galdalor.model.client.statement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Document {
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("contentType")
    @Expose
    private String contentType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

}

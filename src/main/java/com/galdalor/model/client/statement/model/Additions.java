/*
 * Gson-mapped holder for two string fields, downloadCount and lastDownloadDateTime, bound to JSON
 * keys of the same names. Both stay as strings, so any numeric or date handling falls to the
 * caller.
 */
package com.galdalor.model.client.statement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Additions {
    @SerializedName("downloadCount")
    @Expose
    private String downloadCount;
    @SerializedName("lastDownloadDateTime")
    @Expose
    private String lastDownloadDateTime;

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getLastDownloadDateTime() {
        return lastDownloadDateTime;
    }

    public void setLastDownloadDateTime(String lastDownloadDateTime) {
        this.lastDownloadDateTime = lastDownloadDateTime;
    }

}

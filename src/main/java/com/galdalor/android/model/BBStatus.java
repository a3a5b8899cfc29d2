package com.galdalor.android.model;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * The BBStatus model is a model translation of the application status
 * returned by the server.
 */
@DoNotObfuscate
@SuppressWarnings({"unused", "required for open source"})
public class BBStatus {

    /**
     * The <code>AppStatus enum</code> defining status data structures.
     */
    public enum AppStatus {
        /**
         * OK is the only value that does not describe a degraded or missing app state.
         */
        OK,
        DEPRECATED,
        OBSOLETE,
        UNAVAILABLE
    }

    // Not final, so setStatus can replace it after construction; it may be null.
    @Nullable
    private AppStatus status;

    @Nullable
    private final String link;

    /**
     * The BBStatus model constructor, used to define objects of type {@link BBStatus}.
     *
     * @param status reflecting the status of the application
     *               see also {@link AppStatus}
     * @param link   with link information
     */
    public BBStatus(@Nullable final AppStatus status,
                    @Nullable final String link) {
        this.status = status;
        this.link = link;
    }

    // Gson uses this constructor when parsing, so fields missing from the status JSON keep these
    // defaults instead of becoming null.
    public BBStatus() {
        // Default: unavailable with an empty link
        this.status = AppStatus.UNAVAILABLE;
        this.link = "";
    }

    /**
     * Returns the link from this {@link BBStatus}.
     *
     * @return the link status of the application {@link String}
     */
    @Nullable
    public String getLink() {
        return link;
    }

    /**
     * Returns the {@link AppStatus} enum from this {@link BBStatus}.
     *
     * @return the {@link AppStatus} enum. This function can return null!
     */
    @Nullable
    public AppStatus getStatus() {
        return status;
    }

    /**
     * Sets the {@link AppStatus} enum to the existing {@link BBStatus}
     *
     * @param status that should be set
     */
    public void setStatus(@Nullable final AppStatus status) {
        this.status = status;
    }
}

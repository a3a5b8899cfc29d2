/*
 * Gson DTO carrying a major and a minor version number, written as "major" and "minor"; the
 * constructor boxes both ints into Integer fields.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
@DoNotObfuscate
public class Upv {

    @SerializedName("major")
    @Expose
    private Integer major;
    @SerializedName("minor")
    @Expose
    private Integer minor;

    public Upv(int major, int minor) {
        super();
        this.major = major;
        this.minor = minor;
    }
}

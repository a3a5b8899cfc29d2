package com.galdalor.model.client.payment.domen;

/**
 * The body of a cancel request: the payment order's version.
 */
public class Version {

    private String version;

    public Version() {
    }

    public Version(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}

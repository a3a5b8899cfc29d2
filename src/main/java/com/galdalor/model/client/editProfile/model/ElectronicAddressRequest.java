/*
 * Request body holding an address, a primary flag and a type. The full constructor sets all three
 * at once; the no-argument one leaves address and type null and primary false, for setters or a
 * deserializer.
 */
package com.galdalor.model.client.editProfile.model;

/**
 * Body of POST profile-data/electronic-addresses/{id}: the new e-mail address, whether it is primary, and its type.
 */
public class ElectronicAddressRequest {

    private String address;
    /**
     * A primitive, so it can't be null and defaults to false.
     */
    private boolean primary;
    private String type;

    public ElectronicAddressRequest() {
    }

    public ElectronicAddressRequest(String address, boolean primary, String type) {
        this.address = address;
        this.primary = primary;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}

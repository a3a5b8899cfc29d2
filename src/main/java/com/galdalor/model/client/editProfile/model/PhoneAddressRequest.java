/*
 * Request body for a phone number. The full constructor takes type, primary, number in that order,
 * while the e-mail request puts the address first, so the argument order needs care.
 */
package com.galdalor.model.client.editProfile.model;

/**
 * Body of POST profile-data/phone-addresses/{id}: the address type, whether it is primary, and the new number.
 */
public class PhoneAddressRequest {

    private String type;
    private boolean primary;
    private String number;

    /**
     * Leaves type and number null and primary false.
     */
    public PhoneAddressRequest() {
    }

    public PhoneAddressRequest(String type, boolean primary, String number) {
        this.type = type;
        this.primary = primary;
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}

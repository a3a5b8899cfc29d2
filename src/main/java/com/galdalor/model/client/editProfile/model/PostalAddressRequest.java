/*
 * Plain data holder for one postal address in an edit-profile request. It has no Gson annotations,
 * so any Gson serialization uses the field names themselves as JSON keys. It is not Parcelable and
 * carries no checks, so every field accepts any value, including null.
 */
package com.galdalor.model.client.editProfile.model;

public final class PostalAddressRequest {
    private String type;
    /**
     * A primitive, so it defaults to false when the no-args constructor is used or the value is
     * never set.
     */
    private boolean primary;
    private String addressLine;
    private String streetName;
    private String townName;
    private String postalCode;
    private String country;
    private String buildingNumber;

    /**
     * Leaves every string null and primary false; callers fill the fields through the setters.
     */
    public PostalAddressRequest() {
    }

    /**
     * Argument order differs from the getter order: type, primary, addressLine, streetName,
     * townName, postalCode, country, then buildingNumber last. Callers passing many adjacent
     * strings positionally must follow this sequence exactly, since the compiler cannot catch a
     * swapped pair.
     */
    public PostalAddressRequest(String type, boolean primary, String addressLine, String streetName, String townName, String postalCode, String country, String buildingNumber) {
        this.type = type;
        this.primary = primary;
        this.addressLine = addressLine;
        this.streetName = streetName;
        this.townName = townName;
        this.postalCode = postalCode;
        this.country = country;
        this.buildingNumber = buildingNumber;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getTownName() {
        return townName;
    }

    public String getType() {
        return type;
    }

    /**
     * Boolean getter uses the is prefix, which bean-style tools map to the property primary.
     */
    public boolean isPrimary() {
        return primary;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setType(String type) {
        this.type = type;
    }
}

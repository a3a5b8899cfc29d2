/*
 * Mutable per-country record that IBANValidator fills from each JSON entry's bban, len, name and
 * example values, storing it under the entry's two-letter country code.
 */
package com.galdalor.android.widget.paymentorder.dto.form;

public final class IBAN {

    private String bban;
    private String example;
    /**
     * validateIBAN rejects any IBAN whose full length differs from this value, which stays zero
     * until set.
     */
    private int len;
    private String name;

    public IBAN() {
    }

    public String getBban() {
        return bban;
    }

    public String getExample() {
        return example;
    }

    public int getLen() {
        return len;
    }

    public String getName() {
        return name;
    }

    public void setBban(String bban) {
        this.bban = bban;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setName(String name) {
        this.name = name;
    }
}

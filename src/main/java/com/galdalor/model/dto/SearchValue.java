package com.galdalor.model.dto;

/**
 * Payload of the search bar events: the text typed, e.g. {"value":"rent"}.
 */
public final class SearchValue {

    public String value;

    public SearchValue(String value) {
        this.value = value;
    }
}

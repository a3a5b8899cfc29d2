package com.galdalor.android.client.contacts.dto;

/**
 * Whether a contact is active; sent as its constant name ("activeStatus").
 */
public enum ActiveContactStatus {
    ACTIVE,
    INACTIVE
}

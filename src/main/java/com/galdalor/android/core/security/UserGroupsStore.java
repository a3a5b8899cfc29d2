package com.galdalor.android.core.security;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The user groups (hashes) the portal sent with the last server model ("user-groups" header),
 * handed to the web widgets' configuration.
 */
public final class UserGroupsStore {

    private UserGroupsStore() {
    }

    @NonNull
    public static List<String> getUserGroups() {
        List<String> groups = SecurityViolationReporter.getKnownHashes();
        return groups != null ? new ArrayList<>(groups) : new ArrayList<>();
    }
}

package com.galdalor.model.client.accessgroup.domain;

/**
 * One access group (user context) of the signed-in user, as the access-control service lists it
 * (GET .../accessgroups/usercontext): its id, name, description and additions.
 */
public final class AccessGroupResponse {

    private String id;
    private String name;
    private String description;
    private Additions additions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Additions getAdditions() {
        return additions;
    }
}

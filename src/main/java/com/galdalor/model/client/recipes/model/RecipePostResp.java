package com.galdalor.model.client.recipes.model;

import java.util.Map;

/**
 * The reply to a created action recipe: its id and additions.
 */
public class RecipePostResp {

    private String id;
    private Map<String, String> additions;

    public RecipePostResp() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, String> getAdditions() {
        return additions;
    }

    public void setAdditions(Map<String, String> additions) {
        this.additions = additions;
    }

}

/*
 * Wraps a list of RecipePostReq objects into one request body.
 */
package com.galdalor.model.client.recipes.model;

import java.util.List;

public final class UpdateAllRecipesReq {

    /**
     * Has no Gson annotations, so a default Gson writes this field under the name actionRecipes.
     * The list is stored as given.
     */
    private List<RecipePostReq> actionRecipes;

    public UpdateAllRecipesReq(List<RecipePostReq> actionRecipes) {
        this.actionRecipes = actionRecipes;
    }

    public List<RecipePostReq> getActionRecipes() {
        return actionRecipes;
    }

    public void setActionRecipes(List<RecipePostReq> actionRecipes) {
        this.actionRecipes = actionRecipes;
    }
}

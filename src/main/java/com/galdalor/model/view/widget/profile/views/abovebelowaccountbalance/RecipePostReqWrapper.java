/*
 * Mutable holder pairing a type string with a RecipePostReq; the constructor sets both fields, the
 * setters can replace either one later, and neither is checked for null.
 */
package com.galdalor.model.view.widget.profile.views.abovebelowaccountbalance;

import com.galdalor.model.client.recipes.model.RecipePostReq;

public final class RecipePostReqWrapper {

    private String type;
    private RecipePostReq recipePostReq;

    public RecipePostReqWrapper(String type, RecipePostReq recipePostReq) {
        this.type = type;
        this.recipePostReq = recipePostReq;
    }


    public RecipePostReq getRecipePostReq() {
        return recipePostReq;
    }


    public String getType() {
        return type;
    }

    public void setRecipePostReq(RecipePostReq recipePostReq) {
        this.recipePostReq = recipePostReq;
    }

    public void setType(String type) {
        this.type = type;
    }

}

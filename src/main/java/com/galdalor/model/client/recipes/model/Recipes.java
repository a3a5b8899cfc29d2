/*
 * Wraps the list of action recipes from a server reply; the list is null until a setter or
 * deserializer sets it.
 */
package com.galdalor.model.client.recipes.model;

import java.util.List;

/**
 * The action-recipes list: {actionRecipes[]}.
 */
public class Recipes {

    private List<ActionRecipe> actionRecipes;

    public Recipes() {
    }

    public List<ActionRecipe> getActionRecipes() {
        return actionRecipes;
    }

    public void setActionRecipes(List<ActionRecipe> actionRecipes) {
        this.actionRecipes = actionRecipes;
    }

}

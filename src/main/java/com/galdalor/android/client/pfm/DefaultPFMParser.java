/*
 * Turns JSON text into PFM data objects with Gson. A single goal or category maps straight to its
 * class. Goal, category and budget lists go through a TypeToken, so Gson keeps the element type
 * that erasure would drop. The Gson instance is fixed at construction, and the no-argument
 * constructor uses a default one.
 */
package com.galdalor.android.client.pfm;

import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.pfm.dto.GoalItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class DefaultPFMParser implements PFMParser {
    private final Gson gson;

    public DefaultPFMParser() {
        this(new Gson());
    }

    /**
     * A Gson passed in here, with any settings or adapters it holds, is used for every parse this
     * parser performs.
     */
    public DefaultPFMParser(final Gson mGson) {
        this.gson = mGson;
    }

    @Override
    public List<GoalItem> parseGoals(String goalJson) {
        Type type = new TypeToken<List<GoalItem>>() {}.getType();
        return gson.fromJson(goalJson, type);
    }

    @Override
    public GoalItem parseGoal(String goalItem) {
        return gson.fromJson(goalItem, GoalItem.class);
    }

    @Override
    public CategoryItem parseCategory(String categoryJson) {
        return gson.fromJson(categoryJson, CategoryItem.class);
    }

    @Override
    public List<CategoryItem> parseCategories(String categoriesJson) {
        Type type = new TypeToken<List<CategoryItem>>() {}.getType();
        return gson.fromJson(categoriesJson, type);
    }

    @Override
    public List<BudgetItem> parseBudgets(String budgetsJson) {
        Type type = new TypeToken<List<BudgetItem>>() {}.getType();
        return gson.fromJson(budgetsJson, type);
    }
}

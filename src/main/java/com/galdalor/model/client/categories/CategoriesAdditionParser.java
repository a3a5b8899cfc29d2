/*
 * Contract for turning a raw response string into a list of category additions.
 */
package com.galdalor.model.client.categories;

import com.galdalor.model.client.categories.model.CategoryAddition;

import java.util.List;

public interface CategoriesAdditionParser {

    List<CategoryAddition> parse(String response);

}

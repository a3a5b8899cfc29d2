/*
 * Adds input filters to an EditText without stacking duplicates, and applies an all-caps filter
 * through that same path.
 */
package com.galdalor.model.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UtilEditText {
    private UtilEditText() {

    }

    public static void addInputFilter(EditText editText, InputFilter filter) {
        List<InputFilter> inputFilterList = new ArrayList<>(Arrays.asList(editText.getFilters()));
        boolean containsFilter = false;
        for (int i = 0; i < inputFilterList.size(); i++) {
            // Filters match by exact runtime class, so a subclass does not count as the same
            // filter. Every matching entry is replaced in place, which keeps the filter order, and
            // the new filter is appended only when nothing matched.
            if (inputFilterList.get(i).getClass().equals(filter.getClass())) {
                inputFilterList.set(i, filter);
                containsFilter = true;
            }
        }
        if (!containsFilter) {
            inputFilterList.add(filter);
        }
        editText.setFilters(inputFilterList.toArray(new InputFilter[inputFilterList.size()]));
    }

    public static void setAllCapsFilterToEditText(EditText editText) {
        InputFilter allCaps = new InputFilter.AllCaps();
        addInputFilter(editText, allCaps);
    }
}

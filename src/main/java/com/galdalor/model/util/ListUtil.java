package com.galdalor.model.util;

import java.util.List;

/**
 * Lookups in plain lists for the pickers (countries and the like): the index of the first item a
 * filter accepts, and the items' display texts in list order.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * Tells whether an item of the list matches a value.
     */
    public interface CustomFilterForList {
        boolean filter(Object item, String value);
    }

    /**
     * Turns an item of the list into the text shown for it.
     */
    public interface CustomConverterForList {
        String convert(Object item);
    }

    /**
     * @return the index of the first item the filter accepts for value, or -1 (also for a null list)
     */
    public static int getItemIndexFromListByFilter(List<?> list, String value, CustomFilterForList filter) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (filter.filter(list.get(i), value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the texts of the items, in list order (empty for a null list)
     */
    public static CharSequence[] convertListToCharSet(List<?> list, CustomConverterForList converter) {
        if (list == null) {
            return new CharSequence[0];
        }
        CharSequence[] texts = new CharSequence[list.size()];
        for (int i = 0; i < list.size(); i++) {
            texts[i] = converter.convert(list.get(i));
        }
        return texts;
    }
}

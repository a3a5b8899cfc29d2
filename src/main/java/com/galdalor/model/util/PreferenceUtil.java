/*
 * Holds two kinds of state: values persisted in the private SharedPreferences file "SharedData",
 * and static in-memory holders for three filters and a tab position that last only while the
 * process lives. Persistent reads and writes all go through openShare, which yields null for a
 * null Context; the getters then return a fixed fallback instead of the caller's default, and the
 * setters do nothing. The filter setters replace null with a new FilterQueryItem, so the filter
 * getters never return null.
 */
package com.galdalor.model.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;

public final class PreferenceUtil {

    /**
     * The getter returns this same instance, so a caller that mutates it changes the filter seen
     * by every other caller.
     */
    private static FilterQueryItem filterQueryItem = new FilterQueryItem();
    private static FilterQueryItem pastPaymentfilterQueryItem = new FilterQueryItem();
    private static FilterQueryItem eDocumentFilterQueryItem = new FilterQueryItem();
    /**
     * Starts at 0 and is not persisted, so it resets when the process restarts.
     */
    private static int tabPosition;

    public static int getValue(Context context, String key, int defaultValue) {
        SharedPreferences sharedPreferences = openShare(context);
        if (sharedPreferences != null)
            return sharedPreferences.getInt(key, defaultValue);
        // Returned for a null context, regardless of defaultValue.
        return -1;
    }

    public static String getValue(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = openShare(context);
        if (sharedPreferences != null)
            return sharedPreferences.getString(key, defaultValue);
        // Empty string for a null context, not defaultValue.
        return "";
    }

    /**
     * A null defaultValue throws NullPointerException when unboxed for getBoolean.
     */
    public static boolean getValue(Context context, String key, Boolean defaultValue) {
        SharedPreferences sharedPreferences = openShare(context);
        if (sharedPreferences != null)
            return sharedPreferences.getBoolean(key, defaultValue);
        // False for a null context, even when defaultValue is true.
        return false;
    }

    private PreferenceUtil() {
    }

    public static FilterQueryItem getEDocumentFilter() {
        return eDocumentFilterQueryItem;
    }

    public static FilterQueryItem getPastPaymentFilter() {
        return pastPaymentfilterQueryItem;
    }

    public static int getTabPosition() {
        return tabPosition;
    }

    public static FilterQueryItem getTransactionFilter() {
        return filterQueryItem;
    }

    private static SharedPreferences openShare(Context context) {
        if (context != null) {
            // Every key in this class shares the one file "SharedData", so keys must not collide
            // across features.
            return context.getSharedPreferences("SharedData", Context.MODE_PRIVATE);
        }
        return null;
    }

    public static void setEDocumentFilter(FilterQueryItem eDocumentFilter) {
        if (eDocumentFilter != null) {
            eDocumentFilterQueryItem = eDocumentFilter;
        } else {
            eDocumentFilterQueryItem = new FilterQueryItem();
        }
    }

    public static void setPastPaymentFilter(FilterQueryItem pastPaymentFilter) {
        if (pastPaymentFilter != null) {
            pastPaymentfilterQueryItem = pastPaymentFilter;
        } else {
            pastPaymentfilterQueryItem = new FilterQueryItem();
        }
    }

    public static void setSelectedProduct(Context context, Boolean isSelectedProductAccount) {
        SharedPreferences sharedPreferences = openShare(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The fixed key "selectedProduct" can be read back with getValue(context,
            // "selectedProduct", default); a null Boolean fails here on unboxing.
            editor.putBoolean("selectedProduct", isSelectedProductAccount);
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a following getValue already sees the new value.
            editor.apply();
        }
    }

    public static void setTabPosition(int tabPosition) {
        PreferenceUtil.tabPosition = tabPosition;
    }

    public static void setTransactionFilter(FilterQueryItem filter) {
        if (filter != null) {
            filterQueryItem = filter;
        } else {
            filterQueryItem = new FilterQueryItem();
        }
    }

    public static void setValue(Context context , String key, Boolean value) {
        SharedPreferences sharedPreferences = openShare(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }
}

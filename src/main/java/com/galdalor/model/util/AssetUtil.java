/*
 * Resolves drawables and strings from name keys fixed at class load: one map for icons, one for
 * menu labels and one for screen titles. Each getter returns null for an unknown key instead of
 * throwing, and the maps are written only in the static initializer.
 */
package com.galdalor.model.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galdalor.model.R;

import java.util.HashMap;
import java.util.Map;

public final class AssetUtil {

    private static final Map<String, Integer> drawables = new HashMap<>();
    /**
     * Maps menu keys to short label string resources, read by getStringByName.
     */
    private static final Map<String, Integer> stringsMenu;
    private static final Map<String, Integer> stringsTitle;

    //initialize list of drawable resources
    static {
        // The double-brace map is an anonymous HashMap subclass whose entries are copied into
        // drawables; keys need not match drawable names, e.g. "ic_trending_up" gives ic_cashflow.
        drawables.putAll(new HashMap<String, Integer>() {{
            put("ic_navigations_accounts", R.drawable.ic_nlb_ico_home_nav);
            put("ic_navigations_notifications", R.drawable.ic_nlb_ico_notifications_mobile);
            put("ic_navigations_products", R.drawable.ic_nlb_ico_product_summary);
            put("ic_place", R.drawable.ic_pin_drop);
            put("ic_photo_camera", R.drawable.ic_camera_alt);
            put("ic_person", R.drawable.ic_person);
            put("ic_description", R.drawable.ic_description);
            put("ic_navigations_payments", R.drawable.ic_nlb_ico_pay_mobile);
            put("ic_navigations_more", R.drawable.ic_nlb_more);
            put("ic_navigations_insights", R.drawable.ic_nlb_ico_insights);
            put("ic_piechart", R.drawable.ic_nlb_ico_budget);
            put("ic_insert_chart_outlined", R.drawable.ic_nlb_ico_spending);
            put("ic_trending_up", R.drawable.ic_cashflow);
            put("ic_credit_card", R.drawable.ic_cards);
            put("ic_message", R.drawable.ic_message);
            put("ic_exit_to_app", R.drawable.ic_exit_to_app);
            put("ic_account_balance_wallet", R.drawable.ic_wallet);
            put("ic_people", R.drawable.ic_people);
        }});

        // Uses the same keys as stringsTitle, so one menu key yields a label here and a title from
        // getStringByTitle; "menu_accounts" uses the same string in both.
        stringsMenu = new HashMap<>();
        stringsMenu.put("menu_home", R.string.menu_home);
        stringsMenu.put("menu_accounts", R.string.menu_accounts);
        stringsMenu.put("menu_pay", R.string.menu_pay);
        stringsMenu.put("menu_insights", R.string.menu_insights);
        stringsMenu.put("menu_more", R.string.menu_more);

        stringsTitle = new HashMap<>();
        stringsTitle.put("menu_home", R.string.menu_home_title);
        stringsTitle.put("menu_accounts", R.string.menu_accounts);
        stringsTitle.put("menu_pay", R.string.menu_pay_title);
        stringsTitle.put("menu_insights", R.string.menu_insights_title);
        stringsTitle.put("menu_more", R.string.menu_more_title);
    }

    private AssetUtil() {
        super();
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("Util class should not be instantiated");
    }

    @Nullable
    public static Drawable getDrawableByName(@NonNull String name, @NonNull Context context) {
        Integer id = drawables.get(name);
        if (id == null) {
            return null;
        } else {
            // ContextCompat.getDrawable applies the context's theme across API levels.
            return ContextCompat.getDrawable(context, id);
        }
    }

    @Nullable
    public static String getStringByName(@NonNull String name, @NonNull Context context) {
        Integer id = stringsMenu.get(name);
        if (id == null) {
            return null;
        } else {
            // Resolved through the context's resources, so the text follows that context's locale.
            return context.getResources().getString(id);
        }
    }

    @Nullable
    public static String getStringByTitle(@NonNull String name, @NonNull Context context) {
        // Same lookup as getStringByName, but against stringsTitle.
        Integer id = stringsTitle.get(name);
        if (id == null) {
            return null;
        } else {
            return context.getResources().getString(id);
        }
    }
}

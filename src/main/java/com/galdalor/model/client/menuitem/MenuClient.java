/*
 * Builds two fixed lists of MenuItem entries, one for insights and one for more. Each entry pairs
 * an integer type code with a title and subtitle read from the Context's string resources and a
 * drawable resource id. Across both lists the type codes 12 to 20 each appear exactly once.
 */
package com.galdalor.model.client.menuitem;

import android.content.Context;

import com.galdalor.model.R;

import java.util.ArrayList;
import java.util.List;

public final class MenuClient
{
    /**
     * The private constructor keeps this static-only holder from being instantiated.
     */
    private MenuClient() {}

    /**
     * Returns a new list on each call, so callers may change it freely; it holds three items in
     * insertion order, with types 15, 16 and 17.
     */
    public static List<MenuItem> getInsightsMenuItems(Context context) {
        List<MenuItem> menuItems = new ArrayList<>();

        menuItems.add(new MenuItem(15, context.getString(R.string.insights_menu_cashflow_title),
                context.getString(R.string.insights_menu_cashflow_subtitle), R.drawable.ic_nlb_ico_cashflow));
        menuItems.add(new MenuItem(16, context.getString(R.string.insights_menu_income_title),
                context.getString(R.string.insights_menu_income_subtitle), R.drawable.ic_nlb_ico_offers));
        menuItems.add(new MenuItem(17, context.getString(R.string.insights_menu_spending_title),
                context.getString(R.string.insights_menu_spending_subtitle), R.drawable.ic_nlb_ico_budget));
        return menuItems;

    }

    /**
     * Returns six items whose type codes run 18, 12, 13, 19, 14, 20, so list position and type
     * order differ.
     */
    public static List<MenuItem> getMoreMenuItems(Context context)
    {
        List<MenuItem> menuItems = new ArrayList<>();

        menuItems.add(new MenuItem(18, context.getString(R.string.more_button_budget_title), context.getString(R.string.more_button_budget_subtitle), R.drawable.ic_nlb_ico_budget));
        // Types 12 and 19 share the document icon, so the drawable alone does not identify an
        // entry.
        menuItems.add(new MenuItem(12, context.getString(R.string.more_widget_documents_title), context.getString(R.string.more_button_documents_subtitle), R.drawable.ic_nlb_ico_document));
        menuItems.add(new MenuItem(13, context.getString(R.string.more_widget_offers_title),
                context.getString(R.string.more_button_offers_subtitle), R.drawable.ic_nlb_ico_offers));
        menuItems.add(new MenuItem(19, context.getString(R.string.more_active_processes_title),
                context.getString(R.string.more_button_active_processes_subtitle), R.drawable.ic_nlb_ico_document));
        menuItems.add(new MenuItem(14, context.getString(R.string.more_widget_help_title),
                context.getString(R.string.more_button_help_subtitle), R.drawable.ic_nlb_ico_vest));
        menuItems.add(new MenuItem(20, context.getString(R.string.more_widget_approval_title),
                context.getString(R.string.more_button_approval_subtitle), R.drawable.ic_approval));

        return menuItems;
    }

}

/*
 * Builds the fixed item lists for the help list widget from string and drawable resources. Both
 * methods keep no state and return a new ArrayList on each call. The cards come in a fixed order,
 * with an optional leading premium card. Each FAQ entry is kept only when both of its texts are
 * present.
 */
package com.galdalor.model.view.widget.help.helplist.views.util;

import android.content.Context;
import android.text.TextUtils;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.help.helplist.views.model.CardItemModel;
import com.galdalor.model.view.widget.help.helplist.views.model.FAQItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>HelpListRepository</h1>
 * This is utility class for initializing help list widget models.
 */
public final class HelpListRepository {
    
    /**
     * Private constructor keeps the class static-only; nothing in the class creates an instance.
     */
    private HelpListRepository() {
    }
    
    /**
     * Initialize card item model as list.
     *
     * @param context         {@link Context}
     * @param showPremiumCard whether the premium card is added
     * @return {@link List< CardItemModel >}
     */
    public static List<CardItemModel> getCardItems(Context context, Boolean showPremiumCard) {
        // Cards are appended in display order. List position and id match when the premium card is
        // shown, but without it positions 0 and 1 hold ids 1 and 2.
        List<CardItemModel> cardItems = new ArrayList<>();
        // showPremiumCard is a boxed Boolean that is unboxed here, so a null argument throws
        // NullPointerException; callers must pass true or false.
        if (showPremiumCard) {
            cardItems.add(
                    new CardItemModel(0,
                            context.getString((R.string.help_list_card_item_title_0)),
                            context.getString((R.string.help_list_card_item_subtitle_0)),
                            R.drawable.ic_premium_plus_247));
        }
        // The two support cards are always added, so the result holds three cards (ids 0, 1, 2)
        // with the premium card and two cards (ids 1, 2) without it.
        cardItems.add(new CardItemModel(1,
                context.getString((R.string.help_list_card_item_title_1)),
                context.getString((R.string.help_list_card_item_subtitle_1)),
                R.drawable.ic_support_247));
        cardItems.add(new CardItemModel(2,
                context.getString((R.string.help_list_card_item_title_2)),
                context.getString((R.string.help_list_card_item_subtitle_2)),
                R.drawable.ic_support_other));
        return cardItems;
    }
    
    /**
     * Initialize frequently asked question item model as list.
     * Items with an empty title or subtitle are skipped.
     *
     * @param context {@link Context}
     * @return {@link List< FAQItemModel >}
     */
    public static List<FAQItemModel> getFAQList(Context context) {
        // Each FAQ id is tied to its resource number, not its list position, so ids can have gaps.
        // For example, if title 2 resolves to an empty string, the result holds ids 1, 3, 4, 5.
        List<FAQItemModel> itemList = new ArrayList<>();
        
        //Add item
        String title1 = context.getString(R.string.help_list_faq_item_title_1);
        String subtitle1 = context.getString(R.string.help_list_faq_item_subtitle_1);
        // TextUtils.isEmpty treats null and an empty string alike, so leaving either the title or
        // the subtitle empty drops the whole entry.
        if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(subtitle1)) {
            itemList.add(
                    new FAQItemModel(1, title1,
                            subtitle1));
        }
        //Add item
        String title2 = context.getString(R.string.help_list_faq_item_title_2);
        String subtitle2 = context.getString(R.string.help_list_faq_item_subtitle_2);
        if (!TextUtils.isEmpty(title2) && !TextUtils.isEmpty(subtitle2)) {
            itemList.add(
                    new FAQItemModel(2, title2,
                            subtitle2));
        }
        //Add item
        String title3 = context.getString(R.string.help_list_faq_item_title_3);
        String subtitle3 = context.getString(R.string.help_list_faq_item_subtitle_3);
        if (!TextUtils.isEmpty(title3) && !TextUtils.isEmpty(subtitle3)) {
            itemList.add(
                    new FAQItemModel(3, title3,
                            subtitle3));
        }
        //Add item
        String title4 = context.getString(R.string.help_list_faq_item_title_4);
        String subtitle4 = context.getString(R.string.help_list_faq_item_subtitle_4);
        if (!TextUtils.isEmpty(title4) && !TextUtils.isEmpty(subtitle4)) {
            itemList.add(
                    new FAQItemModel(4, title4,
                            subtitle4));
        }
        //Add item
        String title5 = context.getString(R.string.help_list_faq_item_title_5);
        String subtitle5 = context.getString(R.string.help_list_faq_item_subtitle_5);
        if (!TextUtils.isEmpty(title5) && !TextUtils.isEmpty(subtitle5)) {
            itemList.add(
                    new FAQItemModel(5, title5,
                            subtitle5));
        }
        // The list may be empty when no title and subtitle pair is complete, but it is never null.
        return itemList;
    }
    
}

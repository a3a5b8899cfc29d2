/*
 * Declares what the contract side can drive on a help list view: toggling a loading state, handing
 * over card and FAQ lists, and opening one of two option dialogs for a card.
 */
package com.galdalor.model.view.widget.help.helplist.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.view.widget.help.helplist.views.model.CardItemModel;
import com.galdalor.model.view.widget.help.helplist.views.model.FAQItemModel;

import java.util.List;

public interface HelpListView<T extends HelpListContract> extends NativeView<T> {

    void showLoader();

    void hideLoader();

    void setCardItems(List<CardItemModel> items);

    void setFAQItems(List<FAQItemModel> items);

    void showAlertDialogUsefulContacts(CardItemModel item);

    void showAlertDialogNlb(CardItemModel item);

}

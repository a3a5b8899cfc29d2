/*
 * Declares what a help list view calls on the object it is initialized with. That covers loading
 * card and FAQ data, forwarding item and button clicks, and starting authorized chat, video or
 * voice sessions.
 */
package com.galdalor.model.view.widget.help.helplist.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.view.widget.help.helplist.views.model.CardItemModel;
import com.galdalor.model.view.widget.help.helplist.views.model.FAQItemModel;

public interface HelpListContract extends NativeContract {

    void loadCardItems();

    void loadFAQItems();

    void onCardItemClick(CardItemModel item);

    void onFAQItemClick(FAQItemModel item);

    void onButtonItemClick();

    void startAuthorizedChat();

    void startAuthorizedVideoCall();

    void startAuthorizedVoiceCall();

}

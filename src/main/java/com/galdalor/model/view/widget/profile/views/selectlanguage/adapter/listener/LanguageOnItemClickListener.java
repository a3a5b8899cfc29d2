/*
 * Narrows the generic widget list click callback to LanguageItem, so the listener is handed the
 * clicked language item itself.
 */
package com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.listener;

import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.model.LanguageItem;

public interface LanguageOnItemClickListener extends WidgetListItemClickListener<LanguageItem> {

    /**
     * The parameter receives the clicked LanguageItem, not an index.
     */
    @Override
    void onItemClicked(final LanguageItem pos);
}

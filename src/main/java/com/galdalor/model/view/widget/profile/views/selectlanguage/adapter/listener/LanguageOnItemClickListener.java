package com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.listener;

import com.galdalor.model.view.custom.WidgetListItemClickListener;

/**
 * Language list click callback; the argument is an Object, so implementers cast it.
 */
public interface LanguageOnItemClickListener extends WidgetListItemClickListener {

    @Override
    void onItemClicked(final Object pos);
}

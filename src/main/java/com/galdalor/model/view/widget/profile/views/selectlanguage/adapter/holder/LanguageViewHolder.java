/*
 * Row view for one language: bind stores the item and its selected flag, shows the localized name,
 * and dims and marks the row when it is the current language. The click handler set up in the
 * constructor reads those stored fields at click time, so a reused holder reports the item it was
 * last bound to. Clicks on the selected row are ignored.
 */
package com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.listener.LanguageOnItemClickListener;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.model.LanguageItem;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    private static final float ALPHA_TEXT_DISABLED_VIEW = 0.4f;
    private static final float ALPHA_ICON_DISABLED_VIEW = 0.6f;

    /**
     * Package-private fields written by bind and read by the click handler; before the first bind,
     * languageItem is null and selected is false.
     */
    boolean selected;
    LanguageItem languageItem;

    private final View languageListItemContainer;

    private final TextView languageName;
    private final SolidCircleBackgroundImageView languageSelected;

    public LanguageViewHolder(@NonNull View itemView, @Nullable LanguageOnItemClickListener listener) {
        super(itemView);
        languageName = itemView.findViewById(R.id.languageName);
        languageSelected = itemView.findViewById(R.id.languageSelected);
        languageListItemContainer = itemView.findViewById(R.id.languageListItemContainer);

        // The listener sits on itemView while bind toggles clickability on
        // languageListItemContainer; the selected check inside the handler is what stops a click
        // on the current language from being reported.
        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With a null listener every row ignores taps.
                if (listener != null && !selected) {
                    listener.onItemClicked(languageItem);
                }
            }
        });
    }

    public void bind(LanguageItem language) {
        languageItem = language;
        selected = language.isSelected();

        languageName.setText(LanguageUtil.getLanguageText(languageName.getContext(), language.getLanguageName()));
        if(selected){
            // Selected row: text at 0.4 and icon at 0.6 opacity, shown as not choosable; the else
            // branch resets both to full opacity for recycled holders.
            languageName.setAlpha(ALPHA_TEXT_DISABLED_VIEW);
            languageSelected.setAlpha(ALPHA_ICON_DISABLED_VIEW);
            languageListItemContainer.setClickable(false);
        } else {
            languageName.setAlpha(1f);
            languageSelected.setAlpha(1f);
            languageListItemContainer.setClickable(true);
        }

        // The selection icon appears only on the selected row; GONE rather than INVISIBLE also
        // frees its space on other rows.
        languageSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
    }


}

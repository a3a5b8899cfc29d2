/*
 * RecyclerView adapter that shows one row per LanguageItem, inflating select_language_item for
 * each holder and giving every holder the same click listener. Binding fills a row from the item
 * at that position and then runs the base class's appearance animation. The list is held by
 * reference, so the caller's list is what gets read.
 */
package com.galdalor.model.view.widget.profile.views.selectlanguage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListAdapter;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.holder.LanguageViewHolder;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.listener.LanguageOnItemClickListener;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.model.LanguageItem;

import java.util.List;

public final class LanguagesListAdapter extends WidgetListAdapter {

    private List<LanguageItem> languages;
    private LanguageOnItemClickListener onItemClickListener;

    public LanguagesListAdapter(List<LanguageItem> languages, LanguageOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.languages = languages;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_language_item, parent, false);
        return new LanguageViewHolder(itemView, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LanguageViewHolder
        // instances.
        onBindViewHolder((LanguageViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        // RecyclerView supplies positions from 0 to getItemCount() minus one, so get stays in
        // range while the list is unchanged.
        holder.bind(languages.get(position));
        animateItemAppearance(holder, holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Reads the current size on each call, so the row count follows the held list.
        return languages.size();
    }
}

/*
 * Keeps a name-sorted list of tags, each wrapped with a selection flag, and shows them as rows
 * whose holders report clicks to the shared listener. setTagItems replaces the list and updateWith
 * appends to it; both add entries as unselected, sort by name and redraw. setSelectedTags flags
 * only entries already loaded, so it must follow a load, and getSelectedItemsList reads the flags
 * back.
 */
package com.galdalor.model.view.widget.tags.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.model.R;
import com.galdalor.model.client.transaction.model.Tag;
import com.galdalor.model.view.custom.WidgetListAdapter;
import com.galdalor.model.view.widget.tags.views.adapter.holder.MultiSelectTagViewHolder;
import com.galdalor.model.view.widget.tags.views.adapter.listener.TagOnItemClickListener;
import com.galdalor.model.view.widget.tags.views.model.MultiSelectTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MultiSelectTagsListAdapter extends WidgetListAdapter<MultiSelectTagViewHolder> {

    private final TagOnItemClickListener onItemClickListener;
    /**
     * The adapter position indexes this list directly; it is re-sorted by tag name after every
     * load or append.
     */
    private final List<MultiSelectTag> tags = new ArrayList<>();

    @NonNull
    @Override
    public MultiSelectTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_list_item, parent, false);
        return new MultiSelectTagViewHolder(viewItem, onItemClickListener);
    }

    public void onBindViewHolder(@NonNull final MultiSelectTagViewHolder holder, final int position) {
        MultiSelectTag item = tags.get(position);
        holder.bind(item);
        animateItemAppearance(holder, holder.getItemView());
    }

    public MultiSelectTagsListAdapter(TagOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * @return a list of all selected tags
     */
    public List<Tag> getSelectedItemsList() {
        // Returns the selected tags in list order, so sorted by name; a fresh list is built on
        // each call, so editing it leaves the adapter's entries alone.
        List<Tag> selectedItemsList = new ArrayList<>();
        for (MultiSelectTag tag : tags) {
            if (tag.isSelected()) {
                selectedItemsList.add(tag.getTagItem());
            }
        }
        return selectedItemsList;
    }

    /**
     * @param tagList which contains all the selected tags
     */
    public void setSelectedTags(@Nullable List<Tag> tagList) {

        // A null or empty list returns early, leaving every current flag as it was and skipping
        // the redraw.
        if (tagList == null){
            return;
        }

        if (tagList.isEmpty()) {
            return;
        }

        for (MultiSelectTag tag : tags) {
            // Each entry is set to true or false by the Tag's equality, e.g. items A, B, C with
            // the list [B] end as false, true, false.
            tag.setSelected(tagList.contains(tag.getTagItem()));
        }

        notifyDataSetChanged();

    }

    /**
     * @param items list of items for tags
     */
    public void setTagItems(List<Tag> items) {

        tags.clear();
        for (Tag tag : items) {
            this.tags.add(new MultiSelectTag(tag, false));
        }

        sortTagsByName();

        notifyDataSetChanged();
    }

    /**
     * adds items to the list
     */
    public void updateWith(List<Tag> tagList) {
        // Each tag is appended as a new unselected entry even if an equal tag is already listed;
        // flags on existing entries are kept.
        for (Tag tag : tagList) {
            this.tags.add(new MultiSelectTag(tag, false));
        }
        sortTagsByName();
        notifyDataSetChanged();
    }

    private void sortTagsByName() {
        // Uses plain String.compareTo on names, so ordering is case-sensitive: "Zoo" sorts before
        // "apple" because uppercase letters come first.
        Collections.sort(tags, (tag, newTag) ->
                tag.getTagItem().getName()
                        .compareTo(newTag.getTagItem().getName()));
    }
}

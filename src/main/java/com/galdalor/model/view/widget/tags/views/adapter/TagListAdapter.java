package com.galdalor.model.view.widget.tags.views.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.transaction.model.Tag;
import com.galdalor.model.view.custom.WidgetListAdapter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.tags.views.adapter.holder.TagViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * allItems is the full set and filteredItems is what is displayed. Positions and getItemCount
 * always refer to filteredItems.
 */
public final class TagListAdapter extends WidgetListAdapter<RecyclerView.ViewHolder> {
    private List<Tag> allItems = new ArrayList<>();
    private List<Tag> filteredItems = new ArrayList<>();
    private String filter = "";
    private ShowEmptyState showEmptyState;
    private WidgetListItemClickListener onClickListener;

    /**
     * @param allItems of all tags to display
     * @param onClickListener a click listener on a tag item
     */
    public TagListAdapter(@NonNull List<Tag> allItems, @NonNull WidgetListItemClickListener onClickListener) {
        // Keeps the caller's list rather than a copy, so addItem, removeItem and setItems modify
        // that same list.
        this.allItems = allItems;
        this.onClickListener = onClickListener;
        // Fills filteredItems with all items. The early return never applies here, because the
        // stored filter starts out empty.
        filterItemsByTagName("");
    }

    /**
     * @param allItems of all tags to display
     * @param onClickListener a click listener on a tag item
     * @param showEmptyState interface for showing and hiding an empty state view
     */
    public TagListAdapter(@NonNull List<Tag> allItems,
                          @NonNull WidgetListItemClickListener onClickListener,
                          @NonNull ShowEmptyState showEmptyState) {
        this.allItems = allItems;
        this.onClickListener = onClickListener;
        this.showEmptyState = showEmptyState;
        filterItemsByTagName("");
    }

    /**
     * Adds a new item to the list of all items and filters them by the current name filter
     *
     * @param item a Backbase Tag
     */
    public void addItem(Tag item) {
        // Tags with an empty or null name are ignored, as are tags already present by equals.
        if (TextUtils.isEmpty(item.getName())) {
            return;
        }
        if (!allItems.contains(item)) {
            allItems.add(item);
            refreshFilter();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the filtered items
     */
    public void clear() {
        // Only the displayed list is emptied. allItems is kept, so the next filter pass rebuilds
        // the view from it.
        filteredItems.clear();
        filter = "";
        notifyDataSetChanged();
    }

    /**
     * Filters all tags by their names (ignoring lower / upper case)
     *
     * @param name name of the tags to be filtered
     */
    public void filterItemsByTagName(String name) {
        // Do not filter again if the string is the same.
        if (this.filter.length() > 0 && this.filter.equals(name)) {
            // Skips only a repeat of a non-empty filter. An empty filter always rebuilds, e.g.
            // "fo" then "fo" returns here, but "" then "" does not.
            return;
        }

        this.filter = name;

        // Empty previous filter results
        filteredItems.clear();

        if (TextUtils.isEmpty(name)) {
            // A copy is required: the clear() above would otherwise empty allItems on the next
            // pass if both fields shared one list.
            filteredItems = new ArrayList<>(allItems);
            // The listener is optional. When present, it receives the visible count after every
            // pass, so 0 can trigger the empty state.
            if (showEmptyState != null) {
                showEmptyState.changeItemsSize(filteredItems.size());
            }
            notifyDataSetChanged();
        } else {
            for (Tag tag : allItems) {
                // Case-insensitive substring match, e.g. "oo" matches "Food". Tag names must be
                // non-null.
                if (tag.getName().toLowerCase().contains(name.toLowerCase())) {
                    filteredItems.add(tag);
                }
            }
            if (showEmptyState != null) {
                showEmptyState.changeItemsSize(filteredItems.size());
            }
            notifyDataSetChanged();
        }
    }

    // Re-applies the current filter even though its text did not change
    private void refreshFilter() {
        // Blanking the stored filter defeats the same-string early return, so the current filter
        // is re-run against the changed allItems.
        String currentFilter = filter;
        filter = "";
        filterItemsByTagName(currentFilter);
    }

    @Override
    public int getItemCount() {
        return filteredItems != null ? filteredItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Tag item = filteredItems.get(position);
        // The cast holds because onCreateViewHolder only creates TagViewHolder instances.
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.bind(item, onClickListener);
        animateItemAppearance(tagViewHolder, tagViewHolder.itemView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_list_item, parent, false);
        return new TagViewHolder(view);
    }

    public void removeItem(Tag tag) {
        // Uses the tag's string form, not its name, to decide whether to ignore it.
        if (TextUtils.isEmpty(tag.toString())) {
            return;
        }
        if (allItems.contains(tag)) {
            allItems.remove(tag);
            refreshFilter();
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the array of all tag items and displays them according to the current name filter
     *
     * @param items List of tags to be displayed
     */
    public void setItems(List<Tag> items) {
        // An empty list is ignored, so this method cannot clear the items.
        if (items.isEmpty()) {
            return;
        }
        // Clears and refills the existing list instance instead of replacing the field.
        allItems.clear();
        allItems.addAll(items);
        refreshFilter();
        notifyDataSetChanged();
    }

    /**
     * Sets the interface on the adapter to show or hide an empty state
     *
     * @param showEmptyState show / hide empty state interface
     */
    public void setShowEmptyStateListener(ShowEmptyState showEmptyState) {
        this.showEmptyState = showEmptyState;
    }

    public interface ShowEmptyState {
        void changeItemsSize(int size);
    }

}

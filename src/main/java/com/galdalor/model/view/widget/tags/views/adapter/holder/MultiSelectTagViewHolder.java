/*
 * Shows one selectable tag row. bind stores the wrapped tag, writes its name with a leading "#",
 * and shows selection by making a check image visible and dimming the row. Row clicks go through a
 * debounced listener that passes whatever item bind last stored to the adapter's listener.
 */
package com.galdalor.model.view.widget.tags.views.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.widget.tags.views.adapter.listener.TagOnItemClickListener;
import com.galdalor.model.view.widget.tags.views.model.MultiSelectTag;

public final class MultiSelectTagViewHolder extends RecyclerView.ViewHolder {
    private static final float ALPHA_ENABLED_VIEW = 1.0f;
    private static final float ALPHA_DISABLED_VIEW = 0.25f;

    private final TextView tagName;
    private final SolidCircleBackgroundImageView tagSelected;
    /**
     * Only bind sets this, and it is read when a click arrives; until the first bind it is null,
     * so an earlier click passes null to the listener.
     */
    MultiSelectTag item;

    public MultiSelectTagViewHolder(@NonNull final View itemView, @Nullable final TagOnItemClickListener tagOnItemClickListener) {
        super(itemView);

        tagName = itemView.findViewById(R.id.tvTagName);
        tagSelected = itemView.findViewById(R.id.tagSelected);

        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The constructor allows a null listener, in which case clicks do nothing.
                if (tagOnItemClickListener != null) {
                    tagOnItemClickListener.multiSelectTag(item);
                }
            }
        });
    }

    private void setSelectedItem(final boolean itemSelected) {
        tagSelected.setVisibility(itemSelected ? View.VISIBLE : View.GONE);
        // A selected row is dimmed to 0.25 alpha with the check visible; an unselected row is
        // fully opaque and its check is removed from the layout.
        itemView.setAlpha(itemSelected ? ALPHA_DISABLED_VIEW : ALPHA_ENABLED_VIEW);
    }

    public void bind(MultiSelectTag item) {

        this.item = item;

        // With an empty name, the item is still stored for clicks, the text is cleared and the
        // selection look follows the current item.
        if (TextUtils.isEmpty(item.getTagItem().getName())) {
            tagName.setText("");
            setSelectedItem(this.item.isSelected());
            return;
        }

        // For example, the name "travel" is shown as "#travel".
        tagName.setText(String.format("#%s", this.item.getTagItem().getName()));
        setSelectedItem(this.item.isSelected());

    }

    public View getItemView() {
        return itemView;
    }
}

/*
 * Shows a tag's name with a "#" prefix and, when its count is positive, a plural-aware use count.
 * bind stores the tag and listener that onClick later reports to. onClick drops any click that
 * comes within 800 ms of the last accepted one.
 */
package com.galdalor.model.view.widget.tags.views.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.transaction.model.Tag;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

public final class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final long CLICK_TIME_INTERVAL = 800;

    private final TextView tvTag;
    private final TextView tvNumberOfUses;

    private Tag tag;
    private WidgetListItemClickListener onClickListener;

    /**
     * Starts at construction time, so clicks within the first 800 ms after the holder is created
     * are also ignored.
     */
    private long mLastClickTime = System.currentTimeMillis();

    public TagViewHolder(View itemView) {
        super(itemView);
        tvTag = itemView.findViewById(R.id.tvTagName);
        tvNumberOfUses = itemView.findViewById(R.id.tvNumberOfUses);
        itemView.setOnClickListener(this);
    }

    public void bind(@NonNull Tag tag, WidgetListItemClickListener onClickListener) {
        this.tag = tag;
        this.onClickListener = onClickListener;

        tvTag.setText(String.format("#%s", tag.getName()));

        if (tag.getCount() > 0) {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            String uses = itemView.getResources().getQuantityString(R.plurals.tags_adapter_uses, tag.getCount(), tag.getCount());
            tvNumberOfUses.setText(uses);
            tvNumberOfUses.setVisibility(View.VISIBLE);
        } else {
            tvNumberOfUses.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            long currentTime = System.currentTimeMillis();
            // A rejected click leaves the time unchanged: if the last accepted click was at 1000,
            // clicks at 1500 and 1900 are 500 ms after it (ignored) and 900 ms after it
            // (accepted).
            if ((currentTime - mLastClickTime) < CLICK_TIME_INTERVAL) {
                return;
            }
            mLastClickTime = currentTime;
            onClickListener.onItemClicked(tag);
        }
    }
}

/*
 * Displays FAQ entries as titled rows in a RecyclerView and reports the tapped entry's model to an
 * OnFAQItemClickListener. It follows the same bind, click and entry-animation pattern as the card
 * list. Each bind stores the item and listener on the holder, and rows animate only while no
 * scroll has been recorded and only at positions beyond the highest animated so far.
 */
package com.galdalor.model.view.widget.help.helplist.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.animation.ShowFadeInUpAnimator;
import com.galdalor.model.view.widget.help.helplist.views.model.FAQItemModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FAQListAdapter extends RecyclerView.Adapter<FAQListAdapter.FAQViewHolder> {

    /**
     * May be null, including through setData; getItemCount then reports zero rows.
     */
    private List<FAQItemModel> items;
    private OnFAQItemClickListener listener;
    /**
     * Starts at -1 so the first row, position 0, animates; setData does not reset it.
     */
    private int lastPosition = -1;
    /**
     * Set only by onScrollListener once a caller adds it to a RecyclerView, and never cleared, so
     * the first scroll ends all row animation.
     */
    private boolean scrolled;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolled = true;
        }
    };

    public FAQListAdapter(List<FAQItemModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public FAQViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new FAQViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.faq_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FAQViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
        if (!scrolled) {
            if (position > lastPosition) {
                // The first value is 50 times the position, giving 150 for the fourth row at
                // position 3; 300 is fixed.
                ShowFadeInUpAnimator
                    .animate(holder.itemView, 50L * position, 300L, holder.itemView.getContext());
                lastPosition = position;
            }
        }
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setData(List<FAQItemModel> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setFAQItemClickListener(OnFAQItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnFAQItemClickListener {

        void onClickListener(FAQItemModel item);
    }

    public static final class FAQViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imageView;
        TextView title;
        OnFAQItemClickListener listener;
        FAQItemModel model;

        public FAQViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageTo);
            this.title = itemView.findViewById(R.id.tvTitle);

            // Registered once; onItemClick reads the model stored by the latest bind, so recycled
            // rows report their current item, and nothing happens while no listener is set.
            itemView.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    onItemClick(v);
                }
            });
        }

        public void bind(FAQItemModel item, OnFAQItemClickListener listener) {
            this.title.setText(item.getTitle());
            this.listener = listener;
            this.model = item;
        }

        public void onItemClick(View v) {
            if (this.listener != null) {
                listener.onClickListener(model);
            }
        }
    }
}

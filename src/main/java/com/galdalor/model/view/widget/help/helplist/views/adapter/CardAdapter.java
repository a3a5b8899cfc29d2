/*
 * Displays help cards in a RecyclerView, each as an icon, contact avatar or name initials plus a
 * title and subtitle. Binding puts the current model and click listener into the row's holder, and
 * a click on the row reports that model to the OnCardItemClickListener. Rows get an entry
 * animation as they first bind, in increasing position order, until the adapter records a scroll
 * through the listener it exposes.
 */
package com.galdalor.model.view.widget.help.helplist.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.models.UtilContact;
import com.galdalor.model.view.animation.ShowFadeInUpAnimator;
import com.galdalor.model.view.widget.help.helplist.views.model.CardItemModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    /**
     * May be null; getItemCount treats that as zero rows, so onBindViewHolder is never asked for a
     * position in it.
     */
    private List<CardItemModel> cardItemModelList;
    private OnCardItemClickListener listener;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on first bind.
     */
    private int lastPosition = -1;
    /**
     * Becomes true only through onScrollListener, and only once that listener has been added to a
     * RecyclerView; it never resets, so after the first scroll no row animates again.
     */
    private boolean scrolled;

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolled = true;
        }
    };

    public CardAdapter(List<CardItemModel> cardItemModelList) {
        this.cardItemModelList = cardItemModelList;
    }

    @Override
    public int getItemCount() {
        return cardItemModelList != null ? cardItemModelList.size() : 0;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.card_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holder.bind(cardItemModelList.get(position), listener);
        if (!scrolled) {
            // Only positions beyond lastPosition animate, so rows scrolled back into view are not
            // animated again: after positions 0 to 5 have shown, rebinding 3 is skipped. setData
            // does not reset lastPosition, so rows at already-seen positions of a new list do not
            // animate either.
            if (position > lastPosition) {
                // The second argument grows by 50 per position, giving 200 for position 4, while
                // 300 is the same for every row.
                ShowFadeInUpAnimator
                    .animate(holder.itemView, 50L * position, 300L, holder.itemView.getContext());
                lastPosition = position;
            }
        }
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setCardItemClickListener(OnCardItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCardItemClickListener {

        void onClickListener(CardItemModel item);
    }

    public void setData(List<CardItemModel> list) {
        this.cardItemModelList = list;
        notifyDataSetChanged();

    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imageView;
        ImageView defaultImageTo;
        TextView title;
        TextView subtitle;
        TextView nameInitialsTo;
        OnCardItemClickListener listener;
        CardItemModel model;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageTo);
            this.defaultImageTo = itemView.findViewById(R.id.defaultImageTo);
            this.title = itemView.findViewById(R.id.tvTitle);
            this.subtitle = itemView.findViewById(R.id.tvSubtitle);
            this.nameInitialsTo = itemView.findViewById(R.id.nameInitialsTo);

            // Attached once per holder; it reads the listener and model fields that bind
            // refreshes, so a recycled holder reports the item it currently shows.
            itemView.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    onItemClick(v);
                }
            });
        }

        public void bind(CardItemModel item, OnCardItemClickListener listener) {
            Context context = itemView.getContext();
            this.model = item;
            this.listener = listener;

            this.title.setText(item.getTitle());
            this.subtitle.setText(item.getSubtitle());

            // Every branch sets the visibility of all three image views, since a recycled holder
            // may carry the state of a different kind of card.
            if (!model.isContact()) {
                this.imageView.setImageDrawable(ResourcesCompat
                    .getDrawable(context.getResources(), item.getDrawableIcon(), null));
                imageView.setVisibility(View.VISIBLE);
                defaultImageTo.setVisibility(View.GONE);
                nameInitialsTo.setVisibility(View.GONE);
            } else {
                // TextUtils.isEmpty treats null and an empty string alike, so a contact with
                // either gets initials over the default image; imageView becomes INVISIBLE rather
                // than GONE, which keeps its space in the layout.
                if (TextUtils.isEmpty(item.getAvatarUrl())) {
                    UtilContact.bindNameInitials(this.nameInitialsTo, item.getTitle());
                    imageView.setVisibility(View.INVISIBLE);
                    defaultImageTo.setVisibility(View.VISIBLE);
                    nameInitialsTo.setVisibility(View.VISIBLE);
                } else {
                    // The application context must be a BackbaseApplication or this cast throws
                    // ClassCastException. The image comes from the contact's own avatar URL.
                    BackbaseApplication application = ((BackbaseApplication) itemView.getContext()
                        .getApplicationContext());
                    application.getImageLoader()
                        .load(item.getAvatarUrl(), imageView,
                            itemView.getContext());

                    imageView.setVisibility(View.VISIBLE);
                    defaultImageTo.setVisibility(View.INVISIBLE);
                    nameInitialsTo.setVisibility(View.INVISIBLE);
                }
            }

        }

        public void onItemClick(View v) {
            if (this.listener != null) {
                listener.onClickListener(model);
            }
        }
    }
}
